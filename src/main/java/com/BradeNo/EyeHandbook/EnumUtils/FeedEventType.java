package com.BradeNo.EyeHandbook.EnumUtils;

/** What the user did on a feed item. */
public enum FeedEventType {
    DETAIL,
    COMMENT,
    LIKE,
    SHARE
}
