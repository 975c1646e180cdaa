package com.BradeNo.EyeHandbook.EnumUtils;

/** View types of the feed list. */
public enum FeedContentType {
    TYPE_FORUMS(1);

    private final int intValue;

    FeedContentType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
