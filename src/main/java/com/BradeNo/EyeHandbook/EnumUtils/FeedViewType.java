package com.BradeNo.EyeHandbook.EnumUtils;

/** A feed row holds one post or a pager of ads. */
public enum FeedViewType {
    FEED_NORMAL,
    FEED_AD
}
