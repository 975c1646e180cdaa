package com.BradeNo.EyeHandbook.EnumUtils;

/** How the lines of a grader row are marked; the _IGNORE_FIRST kinds leave the first line unmarked. */
public enum BulletPointType {
    NORMAL,
    NORMAL_IGNORE_FIRST,
    NUMBER,
    NUMBER_IGNORE_FIRST,
    ALPHABETIC,
    ALPHABETIC_IGNORE_FIRST
}
