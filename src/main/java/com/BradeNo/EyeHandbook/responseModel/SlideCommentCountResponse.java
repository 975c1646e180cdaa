/*
 * Holds a parsed reply whose "CountData" object carries a single "Count" value.
 * getCommentCountData returns null when that object is missing.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class SlideCommentCountResponse {
    @SerializedName("CountData")
    private CommentCountData commentCountData;

    public CommentCountData getCommentCountData() {
        return commentCountData;
    }

    public void setCommentCountData(CommentCountData commentCountData) {
        this.commentCountData = commentCountData;
    }

    public static class CommentCountData {
        @SerializedName("Count")
        private String Count;

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }
    }
}
