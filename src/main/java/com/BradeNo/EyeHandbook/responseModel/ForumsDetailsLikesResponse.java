/*
 * Wraps the reply to a like action: Gson reads the LikeData object and its AnswerId number, so a
 * missing LikeData leaves getLikeData null and a missing AnswerId leaves 0.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class ForumsDetailsLikesResponse {

    public LikeData getLikeData() {
        return likeData;
    }


    public void setLikeData(LikeData likeData) {
        this.likeData = likeData;
    }

    public static class LikeData {

        public int getAnswerId() {
            return AnswerId;
        }

        public void setAnswerId(int answerId) {
            AnswerId = answerId;
        }

        @SerializedName("AnswerId")
        private int AnswerId;
    }

    @SerializedName("LikeData")
    private LikeData likeData;
}
