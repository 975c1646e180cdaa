package com.BradeNo.EyeHandbook.MtUtils;

/** A piece of work with no arguments and no result (run by MtThread). */
public interface VoidFunction {
    void Function();
}
