/*
 * Holds one row of a grader screen: a key string, a list of value lines, a cell type that selects
 * a title or detail layout, and a bullet type that selects how the values are formatted. The
 * shorter constructors fill the missing parts with defaults, cell type DETAIL and bullet type
 * NORMAL. getValues replaces a null list with an empty one, so readers never receive null values.
 * GraderModel groups these rows, and the grader adapters read all four fields when binding a row.
 */
package com.BradeNo.EyeHandbook.activity.Grader.A_model;

import com.BradeNo.EyeHandbook.EnumUtils.BulletPointType;
import com.BradeNo.EyeHandbook.EnumUtils.GraderCellType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GraderKeyValueModel implements Serializable {
    private String key;
    private List<String> values;
    private GraderCellType cellType;
    private BulletPointType bulletType;

    public GraderKeyValueModel(String key, List<String> values, GraderCellType TitleCellType, BulletPointType bulletType) {
        this.key = key;
        // The list is stored as passed, not copied, so later changes made by the caller show up in
        // this row.
        this.values = values;
        cellType = TitleCellType;
        this.bulletType = bulletType;
    }

    public BulletPointType getBulletType() {
        return bulletType;
    }

    public GraderCellType getCellType() {
        return cellType;
    }

    public String getKey() {
        return key;
    }

    /**
     * Creates and stores an empty list when values is null; the stored list itself is returned, so
     * adding to it changes this row.
     */
    public List<String> getValues() {
        if (values == null) values = new ArrayList<>();
        return values;
    }

    public void setBulletType(BulletPointType bulletType) {
        this.bulletType = bulletType;
    }

    public void setCellType(GraderCellType cellType) {
        this.cellType = cellType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public GraderKeyValueModel(String key, List<String> values, GraderCellType TitleCellType) {
        this.key = key;
        this.values = values;
        cellType = TitleCellType;
        bulletType = BulletPointType.NORMAL;
    }

    public GraderKeyValueModel(String key, List<String> values, BulletPointType bulletType) {
        this.key = key;
        this.values = values;
        cellType = GraderCellType.DETAIL;
        this.bulletType = bulletType;
    }
    /**
     * Starts with its own empty list, so this row has no value lines until some are added through
     * getValues.
     */
    public GraderKeyValueModel(String key, GraderCellType TitleCellType, BulletPointType bulletType) {
        this.key = key;
        this.values = new ArrayList<>();
        cellType = TitleCellType;
        this.bulletType = bulletType;
    }

    /**
     * values stays null here; the first getValues call replaces it with an empty list.
     */
    public GraderKeyValueModel(String key, GraderCellType cellType) {
        this.key = key;
        this.cellType = cellType;
        bulletType = BulletPointType.NORMAL;
    }

    public GraderKeyValueModel(String key, List<String> values) {
        this.key = key;
        this.values = values;
        cellType = GraderCellType.DETAIL;
        bulletType = BulletPointType.NORMAL;
    }
}
