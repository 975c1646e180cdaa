/*
 * Wraps the "CommentsData" JSON array of comments and returns it through a getter that never
 * yields null. Each comment holds a comment id, its text, a video id and an int read from
 * "TimeInterval".
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoCommentListResponse {
    @SerializedName("CommentsData")
    private ArrayList<VideoCommentModel> videoCommentModels;

    public ArrayList<VideoCommentModel> getVideoCommentModels() {
        if (videoCommentModels == null)
            videoCommentModels = new ArrayList<>();
        return videoCommentModels;
    }

    public void setVideoCommentModels(ArrayList<VideoCommentModel> videoCommentModels) {
        this.videoCommentModels = videoCommentModels;
    }

    public static class VideoCommentModel {
        /**
         * The JSON key is "TimeInterval" while the field and its accessors use Comments_Date, so
         * searching the code for the key finds only this annotation. The int is stored as received
         * with no conversion.
         */
        @SerializedName("TimeInterval")
        private int Comments_Date;
        @SerializedName("Comments_Id")
        private int Comments_Id;
        @SerializedName("Comments_Text")
        private String content;
        /**
         * "Video_Id" lands in a field named id, so getId() returns the video's id; the comment's
         * own id comes from getComments_Id().
         */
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
