/*
 * Declares an empty abstract class with no members that cannot be instantiated directly.
 */
package com.BradeNo.EyeHandbook.utils;

public abstract class AbstractUtilMarkerTwo {
}
