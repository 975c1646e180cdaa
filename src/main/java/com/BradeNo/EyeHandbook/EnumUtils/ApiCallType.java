package com.BradeNo.EyeHandbook.EnumUtils;

/** Whether a list request loads the first page or the next one. */
public enum ApiCallType {
    initial,
    loadMore
}
