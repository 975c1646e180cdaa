/*
 * Ties each feed item kind to the server's ContentTypeID. getIntValue returns that number, from 1
 * to 9 in declaration order.
 */
package com.BradeNo.EyeHandbook.EnumUtils;

/** Feed item kinds, as the server's ContentTypeID. */
public enum FeedModuleType {
    NEWS(1),
    FORUM(2),
    EHB_ATLAS(3),
    VIDEO(4),
    EHB_MANUAL(5),
    NORMAL_AD(6),
    PRIMARY_AD(7),
    SECONDARY_AD(8),
    FORUM_AD(9);

    private final int intValue;

    FeedModuleType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
