/*
 * Models a reply whose QuestionData object carries a QuestionId with ImagePosted and VideoPosted
 * strings, mapped by Gson via @SerializedName.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class AddForumsQuestionListResponse
{
    /**
     * Null when the reply has no QuestionData key, so check it before reading the nested id or
     * media strings.
     */
    @SerializedName("QuestionData")
    private AddForumsListData addForumsListData;

    public AddForumsListData getAddForumsListData() {
        return addForumsListData;
    }

    public void setAddForumsListData(AddForumsListData addForumsListData) {
        this.addForumsListData = addForumsListData;
    }

    public static class AddForumsListData
    {
        /**
         * Boxed Integer: null if QuestionId is missing, and auto-unboxing that null, as in int id
         * = getQuestionId(), throws NullPointerException.
         */
        @SerializedName("QuestionId")
        private Integer questionId;
        @SerializedName("ImagePosted")
        private String imagePosted;
        @SerializedName("VideoPosted")
        private String videoPosted;

        public String getImagePosted() {
            return imagePosted;
        }

        public Integer getQuestionId() {
            return questionId;
        }

        public String getVideoPosted() {
            return videoPosted;
        }

        public void setImagePosted(String imagePosted) {
            this.imagePosted = imagePosted;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public void setVideoPosted(String videoPosted) {
            this.videoPosted = videoPosted;
        }
    }
}
