/*
 * Holds a parsed list of comments from the "AllLectureComments" array; each comment has an id,
 * text, a time value and a video id. The getter always hands callers a non-null list.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SlideCommentListResponse {
    @SerializedName("AllLectureComments")
    private ArrayList<SlideCommentListData> videoCommentModels;

    public ArrayList<SlideCommentListData> getVideoCommentModels() {
        // Gson leaves the field null when the key is absent or null. Creating and storing an empty
        // list here means later calls return that same instance, and passing null to the setter
        // brings back the lazy creation.
        if (videoCommentModels == null) {
            videoCommentModels = new ArrayList<>();
        }
        return videoCommentModels;
    }

    public void setVideoCommentModels(ArrayList<SlideCommentListData> videoCommentModels) {
        this.videoCommentModels = videoCommentModels;
    }

    public static class SlideCommentListData {
        /**
         * The "TimeInterval" key maps to an int. With Gson, a value that is not an integer, or is
         * outside int range, fails the whole parse.
         */
        @SerializedName("TimeInterval")
        private int Comments_Date;
        @SerializedName("Comments_Id")
        private int Comments_Id;
        @SerializedName("Comments_Text")
        private String content;
        @SerializedName("Video_Id")
        private int id;

        public int getComments_Date() {
            return Comments_Date;
        }

        public int getComments_Id() {
            return Comments_Id;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setComments_Date(int comments_Date) {
            Comments_Date = comments_Date;
        }

        public void setComments_Id(int comments_Id) {
            Comments_Id = comments_Id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
