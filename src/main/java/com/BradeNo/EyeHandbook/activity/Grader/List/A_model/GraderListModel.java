/*
 * Holds a grader type paired with the display name shown for it; both fields can be replaced
 * through setters, and the constructor accepts null for either.
 */
package com.BradeNo.EyeHandbook.activity.Grader.List.A_model;

import com.BradeNo.EyeHandbook.EnumUtils.GraderType;

import java.io.Serializable;

/**
 * Serializable works for the grader field because Java enums such as GraderType serialize by name.
 */
public class GraderListModel implements Serializable {

    private GraderType grader;
    private String graderName;
    public GraderListModel(GraderType grader, String graderName){
        this.grader = grader;
        this.graderName = graderName;
    }

    public GraderType getGrader() {
        return grader;
    }

    public String getGraderName() {
        return graderName;
    }

    public void setGrader(GraderType grader) {
        this.grader = grader;
    }

    public void setGraderName(String graderName) {
        this.graderName = graderName;
    }
}
