package com.BradeNo.EyeHandbook.EnumUtils;

/** Feed ad kinds, as the server's MediaTypeID. */
public enum FeedADType {
    AD_IMAGE(1),
    AD_HTML(2),
    AD_VIMEO(3);

    private final int intValue;

    FeedADType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
