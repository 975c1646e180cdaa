/*
 * Holds a parsed reply whose "ImageData" object gives two URLs, a full image and a thumbnail. Gson
 * maps each JSON key to its field through @SerializedName, so the Java field names can change
 * without affecting parsing.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateImageResponse {
    @SerializedName("ImageData")
    private ProfileUpdateImageData profileUpdateImageData;

    public ProfileUpdateImageData getProfileUpdateImageData() {
        return profileUpdateImageData;
    }

    public void setProfileUpdateImageData(ProfileUpdateImageData profileUpdateImageData) {
        this.profileUpdateImageData = profileUpdateImageData;
    }

    /**
     * Declared static so Gson can create it on its own. Either URL stays null when its key is
     * missing.
     */
    public static class ProfileUpdateImageData {
        @SerializedName("ImageURL")
        private String imageURL;
        @SerializedName("ThumbURL")
        private String thumbURL;

        public String getImageURL() {
            return imageURL;
        }

        public String getThumbURL() {
            return thumbURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setThumbURL(String thumbURL) {
            this.thumbURL = thumbURL;
        }
    }
}
