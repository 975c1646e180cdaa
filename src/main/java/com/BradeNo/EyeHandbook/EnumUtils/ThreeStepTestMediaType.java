package com.BradeNo.EyeHandbook.EnumUtils;

/** A three-step-test page shows an image or a video. */
public enum ThreeStepTestMediaType {
    image,
    video
}
