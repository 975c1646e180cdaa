/*
 * Holds the ordered rows of one grader page; GraderPagerAdapter hands each instance to its own
 * page fragment. getData swaps a null list, as can come through setData or the list constructor,
 * for a stored empty list.
 */
package com.BradeNo.EyeHandbook.activity.Grader.A_model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GraderModel implements Serializable {
    private List<GraderKeyValueModel> data;

    public GraderModel() {
        this.data = new ArrayList<>();
    }

    public List<GraderKeyValueModel> getData() {
        if (data == null) data = new ArrayList<>();
        return data;
    }

    public void setData(List<GraderKeyValueModel> data) {
        this.data = data;
    }

    public GraderModel(List<GraderKeyValueModel> data) {
        this.data = data;
    }
}
