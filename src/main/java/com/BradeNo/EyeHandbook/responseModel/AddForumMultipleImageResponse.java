/*
 * Models a JSON reply in two parts, mapped by Gson through @SerializedName: a QuestionData object
 * with one question's text, media links, category and poster fields, and an UploadData object
 * holding an ImagePosted string and a numeric QuestionId. The outer class exposes both parts
 * through getters only, while the nested classes have a getter and setter for every field. All
 * three types implement Serializable, so a filled reply can be written out as one object graph.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddForumMultipleImageResponse implements Serializable {

    /**
     * Filled from the QuestionData key; if the reply lacks that key or sends null, the field stays
     * null, so callers of getQuestionDataModel must check before reading nested values.
     */
    @SerializedName("QuestionData")
    private QuestionDataModel questionDataModel;

    /**
     * Filled from the UploadData key under the same rule: absent or null in the JSON means null
     * here.
     */
    @SerializedName("UploadData")
    private UploadDataModel uploadDataModel;

    /**
     * The outer class has no setters, so both parts are set by field-level mapping such as Gson or
     * by Java deserialization; the getter returns the stored object itself, so edits through it
     * change this reply.
     */
    public QuestionDataModel getQuestionDataModel() {
        return questionDataModel;
    }

    public UploadDataModel getUploadDataModel() {
        return uploadDataModel;
    }

    /**
     * Must stay Serializable: serializing the outer reply writes this object too, and a
     * non-serializable nested type would make that fail with NotSerializableException.
     */
    public static class UploadDataModel implements Serializable
    {
        @SerializedName("ImagePosted")
        private String imagePosted;
        /**
         * Read from QuestionId as a primitive int, so a missing key leaves 0, which can't be told
         * apart from a real 0; the question id in QuestionDataModel comes from the different key
         * Question_Id and is kept as a String.
         */
        @SerializedName("QuestionId")
        private int questionId;

        public String getImagePosted() {
            return imagePosted;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setImagePosted(String imagePosted) {
            this.imagePosted = imagePosted;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }

    /**
     * Serializable for the same reason as UploadDataModel; every field is a String, even counts
     * and ids, so numeric use needs parsing, e.g. answercount "3" gives 3 through
     * Integer.parseInt, while a null or non-numeric value throws NumberFormatException.
     */
    public static class QuestionDataModel implements Serializable
    {
        @SerializedName("answercount")
        private String answercount;
        @SerializedName("CategoryId")
        private String categoryId;
        @SerializedName("CategoryName")
        private String categoryName;
        /**
         * Kept as the raw text of IsCommentAllowed rather than a boolean, so code has to compare
         * the string itself instead of testing it as a flag.
         */
        @SerializedName("IsCommentAllowed")
        private String isCommentAllowed;
        @SerializedName("Question_Id")
        private String questionId;
        /**
         * QuestionImage is the first image slot and Question_ImageURL2 to Question_ImageURL5 the
         * next four, five slots in all; the first key is spelled on a different pattern from the
         * rest, and any slot whose key is absent stays null.
         */
        @SerializedName("QuestionImage")
        private String questionImage;
        @SerializedName("Question_ImageURL2")
        private String questionImageURL2;
        @SerializedName("Question_ImageURL3")
        private String questionImageURL3;
        @SerializedName("Question_ImageURL4")
        private String questionImageURL4;
        @SerializedName("Question_ImageURL5")
        private String questionImageURL5;
        @SerializedName("QuestionShareLink")
        private String questionShareLink;
        @SerializedName("QuestionVideo")
        private String questionVideo;
        @SerializedName("QuestionVideoThumb")
        private String questionVideoThumb;
        @SerializedName("ScreenName")
        private String screenName;
        /**
         * Keys text, title, userid and username are lowercase while most others are capitalised;
         * Gson matches annotation names exactly, case included, so each must keep the server's
         * spelling.
         */
        @SerializedName("text")
        private String text;
        @SerializedName("TimeInterval")
        private String timeInterval;
        @SerializedName("title")
        private String title;
        @SerializedName("UserImage")
        private String userImage;
        @SerializedName("userid")
        private String userid;
        @SerializedName("username")
        private String username;

        public String getAnswercount() {
            return answercount;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getIsCommentAllowed() {
            return isCommentAllowed;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        public String getQuestionImageURL2() {
            return questionImageURL2;
        }

        public String getQuestionImageURL3() {
            return questionImageURL3;
        }

        public String getQuestionImageURL4() {
            return questionImageURL4;
        }

        public String getQuestionImageURL5() {
            return questionImageURL5;
        }

        public String getQuestionShareLink() {
            return questionShareLink;
        }

        public String getQuestionVideo() {
            return questionVideo;
        }

        public String getQuestionVideoThumb() {
            return questionVideoThumb;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getText() {
            return text;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public String getTitle() {
            return title;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAnswercount(String answercount) {
            this.answercount = answercount;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setIsCommentAllowed(String isCommentAllowed) {
            this.isCommentAllowed = isCommentAllowed;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setQuestionImage(String questionImage) {
            this.questionImage = questionImage;
        }

        public void setQuestionImageURL2(String questionImageURL2) {
            this.questionImageURL2 = questionImageURL2;
        }

        public void setQuestionImageURL3(String questionImageURL3) {
            this.questionImageURL3 = questionImageURL3;
        }

        public void setQuestionImageURL4(String questionImageURL4) {
            this.questionImageURL4 = questionImageURL4;
        }

        public void setQuestionImageURL5(String questionImageURL5) {
            this.questionImageURL5 = questionImageURL5;
        }

        public void setQuestionShareLink(String questionShareLink) {
            this.questionShareLink = questionShareLink;
        }

        public void setQuestionVideo(String questionVideo) {
            this.questionVideo = questionVideo;
        }

        public void setQuestionVideoThumb(String questionVideoThumb) {
            this.questionVideoThumb = questionVideoThumb;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
