/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.BradeNo.EyeHandbook.fragment;

public abstract class AbstractFragmentMarker {
}
