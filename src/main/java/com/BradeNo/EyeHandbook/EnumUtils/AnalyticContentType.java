package com.BradeNo.EyeHandbook.EnumUtils;

/** What happened to the item logged (used as the analytics parameter key). */
public enum AnalyticContentType {
    appeared("appeared"),
    clicked("clicked"),
    skipped("skipped");

    private final String stringValue;

    AnalyticContentType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
