/*
 * Maps a JSON list under "3DLibraryList" onto entries that each hold a title, an object URL and a
 * thumbnail URL. The list is returned through a getter that never yields null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThreeDAllListResponse {
    /**
     * The annotation is required because the key starts with a digit and so cannot be a Java field
     * name.
     */
    @SerializedName("3DLibraryList")
    private ArrayList<ThreeDListResponse> threeDListResponses;

    /**
     * Stores the empty list it creates, so repeated calls share one instance when the key was
     * absent, and items added through it are kept.
     */
    public ArrayList<ThreeDListResponse> getThreeDListResponses() {
        if (threeDListResponses==null)
            threeDListResponses=new ArrayList<>();
        return threeDListResponses;
    }

    public void setThreeDListResponses(ArrayList<ThreeDListResponse> threeDListResponses) {
        this.threeDListResponses = threeDListResponses;
    }

    public static class ThreeDListResponse {
        @SerializedName("ObjectTitle")
        private String ObjectTitle;
        @SerializedName("ObjectURL")
        private String ObjectURL;
        @SerializedName("ThumbnailURL")
        private String ThumbnailURL;

        public String getObjectTitle() {
            return ObjectTitle;
        }

        public String getObjectURL() {
            return ObjectURL;
        }

        public String getThumbnailURL() {
            return ThumbnailURL;
        }

        public void setObjectTitle(String objectTitle) {
            ObjectTitle = objectTitle;
        }

        public void setObjectURL(String objectURL) {
            ObjectURL = objectURL;
        }

        public void setThumbnailURL(String thumbnailURL) {
            ThumbnailURL = thumbnailURL;
        }
    }
}
