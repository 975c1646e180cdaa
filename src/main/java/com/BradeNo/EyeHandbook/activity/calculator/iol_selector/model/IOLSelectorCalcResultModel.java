/*
 * Result entry naming one IOL, with an int drawable value. Two results are equal when their names
 * match, whatever their drawables, and hashCode follows the name, so a set or indexOf treats
 * same-named results as one entry.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class IOLSelectorCalcResultModel implements Serializable {

    private String iolName;
    private int iolDrawable;

    public IOLSelectorCalcResultModel(String iolName, int iolDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof IOLSelectorCalcResultModel))
            return false;
        return ((IOLSelectorCalcResultModel) obj).getIolName().equals(getIolName());
    }

    /**
     * Hashes only the name, which matches equals; a null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return iolName == null ? 0 : iolName.hashCode();
    }

    public int getIolDrawable() {
        return iolDrawable;
    }

    public String getIolName() {
        return iolName;
    }

    public void setIolDrawable(int iolDrawable) {
        this.iolDrawable = iolDrawable;
    }

    public void setIolName(String iolName) {
        this.iolName = iolName;
    }
}
