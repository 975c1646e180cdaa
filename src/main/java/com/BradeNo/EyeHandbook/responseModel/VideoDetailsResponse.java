/*
 * Gson fills VideoData from the "VideoData" object of a single video reply, and getVideoData
 * returns it unchanged, or null when that key is missing. Each field binds to the key in its
 * SerializedName and is read only through a getter.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video's details, read from "VideoData". The keys are those of the video list
 * (VideoListAllResponse); rank, type and view are kept as text.
 */
public class VideoDetailsResponse {
    @SerializedName("VideoData")
    private VideoData videoData;

    public VideoData getVideoData() {
        return videoData;
    }

    public static class VideoData {
        /**
         * The only numeric field; it reads as 0 when absent, and every text field stays null.
         */
        @SerializedName("Video_Id")
        private int id;
        @SerializedName("Video_Title")
        private String title;
        @SerializedName("Video_Author")
        private String author;
        @SerializedName("VideoCategory_Name")
        private String categoryName;
        @SerializedName("Video_Description")
        private String videoDescription;
        @SerializedName("Video_Thumbnail")
        private String thumbnail;
        @SerializedName("Video_Url")
        private String videoUrl;
        @SerializedName("Video_Type")
        private String type;
        /**
         * "rank" has no Video_ prefix, unlike the other keys, and must stay written exactly like
         * this to be read.
         */
        @SerializedName("rank")
        private String rank;
        @SerializedName("Video_View")
        private String view;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getType() {
            return type;
        }

        public String getRank() {
            return rank;
        }

        public String getView() {
            return view;
        }
    }
}
