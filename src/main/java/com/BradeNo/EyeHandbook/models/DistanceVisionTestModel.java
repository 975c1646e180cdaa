package com.BradeNo.EyeHandbook.models;

/** One line of the distance vision chart: the optotype image, its acuity label and its size. */
public class DistanceVisionTestModel {
    private final int imageRes;
    private final String bottomText;
    private final float imageSize;

    public DistanceVisionTestModel(int imageRes, String bottomText, float imageSize) {
        this.imageRes = imageRes;
        this.bottomText = bottomText;
        this.imageSize = imageSize;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getBottomText() {
        return bottomText;
    }

    public float getImageSize() {
        return imageSize;
    }
}
