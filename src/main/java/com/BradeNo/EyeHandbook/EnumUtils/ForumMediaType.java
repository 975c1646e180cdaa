package com.BradeNo.EyeHandbook.EnumUtils;

/** Media attached to a forum post, as the server's MediaTypeID. */
public enum ForumMediaType {
    IMAGE(1),
    VIMEO(2);

    private final int intValue;

    ForumMediaType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
