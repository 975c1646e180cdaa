/*
 * Gson reads "ImageData" into a nested object holding only an id and a url. The outer getter
 * returns null when that key is missing, so check it before reading either field. Neither class
 * has setters.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one random Eye Atlas image, read from "ImageData".
 */
public class EyeAtlasRandomImageResponse {
    @SerializedName("ImageData")
    private EyeAtlasRandomImageData eyeAtlasRandomImageData;

    public EyeAtlasRandomImageData getEyeAtlasRandomImageData() {
        return eyeAtlasRandomImageData;
    }

    public static class EyeAtlasRandomImageData {
        @SerializedName("id")
        private String id;
        @SerializedName("url")
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
