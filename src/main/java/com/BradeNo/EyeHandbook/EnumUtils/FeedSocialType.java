package com.BradeNo.EyeHandbook.EnumUtils;

/** Which part of a feed item was opened. */
public enum FeedSocialType {
    TYPE_DETAIL,
    TYPE_COMMENT
}
