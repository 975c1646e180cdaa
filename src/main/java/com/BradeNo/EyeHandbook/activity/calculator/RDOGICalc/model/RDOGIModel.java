package com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc.model;

/**
 * One spinner choice of the RD-OGI score: the text shown and the points it adds to the total.
 */
public class RDOGIModel {
    private String title;
    private double value;

    public RDOGIModel(String title, double value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }
}
