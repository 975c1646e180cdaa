package com.BradeNo.EyeHandbook.models;

import java.io.Serializable;

/** An image of a forum post: its slot (1..5) and its path or address. */
public class MultipleImageModel implements Serializable {
    private final int imageId;
    private final String imagePath;

    public MultipleImageModel(int imageId, String imagePath) {
        this.imageId = imageId;
        this.imagePath = imagePath;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }
}
