/*
 * Models a reply whose ResponseData object carries an AnswerId plus ImagePosted and VideoPosted
 * strings, read by Gson through @SerializedName.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class AddForumsAnswersListResponse {

    @SerializedName("ResponseData")
    private AddForumsAnswerListData addForumsAnswerListData;

    public AddForumsAnswerListData getAddForumsAnswerListData() {
        return addForumsAnswerListData;
    }

    public void setAddForumsAnswerListData(AddForumsAnswerListData addForumsAnswerListData) {
        this.addForumsAnswerListData = addForumsAnswerListData;
    }

    public static class AddForumsAnswerListData
    {
        /**
         * The value comes from the AnswerId key even though the field and its accessors use the
         * questionId name; as an Integer it is null when the key is absent, and unboxing that null
         * to int throws NullPointerException.
         */
        @SerializedName("AnswerId")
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
