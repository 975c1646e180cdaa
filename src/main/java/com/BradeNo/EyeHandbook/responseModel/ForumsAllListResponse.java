/*
 * Holds one page of forum questions parsed from JSON by Gson, together with pagination data that
 * gives the total count and whether the list has ended. The question list getter creates and
 * stores an empty list when the field is null. The pagination getter returns null when the block
 * is missing. Parsing depends only on the @SerializedName keys, not on the mixed-case Java field
 * names.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Unlike the other response types in this package, it does not implement Serializable, and neither
 * do its nested classes.
 */
public class ForumsAllListResponse {

    @SerializedName("PaginationData")
    private ForumsListPaginationData forumsListPaginationData;

    @SerializedName("QuestionListData")
    private ArrayList<ForumsListResponse> forumsListResponses;

    /**
     * Null when the JSON has no PaginationData object.
     */
    public ForumsListPaginationData getForumsListPaginationData() {
        return forumsListPaginationData;
    }

    /**
     * Lazily creates and keeps an empty list, so repeated calls return the same instance.
     */
    public ArrayList<ForumsListResponse> getForumsListResponses() {
        if (forumsListResponses == null) {
            forumsListResponses = new ArrayList<>();
        }
        return forumsListResponses;
    }

    public void setForumsListPaginationData(ForumsListPaginationData forumsListPaginationData) {
        this.forumsListPaginationData = forumsListPaginationData;
    }

    public void setForumsListResponses(ArrayList<ForumsListResponse> forumsListResponses) {
        this.forumsListResponses = forumsListResponses;
    }

    /**
     * Both fields are primitives, so a missing key leaves false or 0. A missing IsResultEnded
     * therefore reads the same as "more results available".
     */
    public static class ForumsListPaginationData {

        @SerializedName("IsResultEnded")
        private boolean isResultEnded;

        @SerializedName("TotalRecords")
        private
        int totalRecords;

        public int getTotalRecords() {
            return totalRecords;
        }

        public boolean isResultEnded() {
            return isResultEnded;
        }

        /**
         * Named without the "is" prefix even though it writes isResultEnded. Gson sets the field
         * directly and never calls this method.
         */
        public void setResultEnded(boolean resultEnded) {
            isResultEnded = resultEnded;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    /**
     * One forum question. Several Java names differ from their JSON keys: AnswerCount maps to
     * answercount, Question_Id to id, RegistrationId to userid, and Name to username. Search by
     * the annotation string when matching them to server data.
     */
    public static class ForumsListResponse {

        @SerializedName("AnswerCount")
        private
        String answercount;


        @SerializedName("QuesCategory_Id")
        private
        String CategoryId;

        @SerializedName("QuesCategory_Name")
        private
        String CategoryName;

        @SerializedName("Question_Id")
        private
        String id;

        @SerializedName("IsCommentAllowed")
        private
        String isCommentAllowed;

        /**
         * The only primitive here: when the key is absent it stays 0. All other fields are null
         * when missing.
         */
        @SerializedName("MediaTypeID")
        private
        int mediaTypeID;

        @SerializedName("ScreenName")
        private
        String screenName;

        @SerializedName("Question_ImageURL")
        private
        String QuestionImage;

        @SerializedName("Question_VideoURL")
        private
        String QuestionVideo;

        @SerializedName("Question_VideoThumbURL")
        private
        String QuestionVideoThumb;

        @SerializedName("Question_Text")
        private
        String text;

        /**
         * Read as a String here, while the FeedData entry in the feed response reads the same
         * TimeInterval key as an int.
         */
        @SerializedName("TimeInterval")
        private
        String TimeInterval;

        @SerializedName("Question_Title")
        private
        String title;

        @SerializedName("UserForum_Image")
        private
        String UserImage;

        @SerializedName("RegistrationId")
        private
        String userid;

        @SerializedName("Name")
        private
        String username;

        /**
         * Returns the answer count as text, null if absent; callers parse it themselves.
         */
        public String getAnswercount() {
            return answercount;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getId() {
            return id;
        }

        public String getIsCommentAllowed() {
            return isCommentAllowed;
        }

        public int getMediaTypeID() {
            return mediaTypeID;
        }

        public String getQuestionImage() {
            return QuestionImage;
        }

        public String getQuestionVideo() {
            return QuestionVideo;
        }

        public String getQuestionVideoThumb() {
            return QuestionVideoThumb;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getText() {
            return text;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public String getTitle() {
            return title;
        }

        public String getUserImage() {
            return UserImage;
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
            CategoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCommentAllowed(String isCommentAllowed) {
            this.isCommentAllowed = isCommentAllowed;
        }

        public void setMediaTypeID(int mediaTypeID) {
            this.mediaTypeID = mediaTypeID;
        }

        public void setQuestionImage(String questionImage) {
            QuestionImage = questionImage;
        }

        public void setQuestionVideo(String questionVideo) {
            QuestionVideo = questionVideo;
        }

        public void setQuestionVideoThumb(String questionVideoThumb) {
            QuestionVideoThumb = questionVideoThumb;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTimeInterval(String timeInterval) {
            TimeInterval = timeInterval;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


}
