/*
 * Holds the parsed reply for one forum question's detail screen. Gson fills the top-level object
 * from the QuestionData, AnswerListData and PaginationData keys into the three nested classes.
 * Each field binds to its @SerializedName key or, where none is given, to a key spelled like the
 * field under Gson's default naming. Gson writes the private fields directly, so the setters only
 * matter for code that builds or changes an object by hand. Missing keys leave String and object
 * fields null, ints 0 and booleans false; only the answer list is swapped for an empty list when
 * read.
 */
package com.BradeNo.EyeHandbook.responseModel;

import android.text.TextUtils;

import com.BradeNo.EyeHandbook.models.MultipleImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson matches fields by key name, not by position, so declaring the fields after their accessors
 * does not change how the reply is read.
 */
public class ForumsDetailListResponse {

    /**
     * One answer under the question, one instance per element of the AnswerListData array; likes
     * (text) and likeCount (int) come from two separate keys, and neither is derived from the
     * other here.
     */
    public static class ForumsDetailAnswerListData {


        /**
         * Kept as text, unlike likeCount, so callers that need a numeric id must parse it and
         * handle null.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("text")
        private String text;


        public String getAnswerImage() {
            return answerImage;
        }

        public String getAnswerVideo() {
            return answerVideo;
        }

        public String getAnswerVideoThumb() {
            return answerVideoThumb;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns 0 both when the reply sends 0 and when it omits likeCount, because an int field
         * cannot be null.
         */
        public int getLikeCount() {
            return likeCount;
        }

        public String getLikes() {
            return likes;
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

        public String getUserImage() {
            return userImage;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setAnswerImage(String answerImage) {
            this.answerImage = answerImage;
        }

        public void setAnswerVideo(String answerVideo) {
            this.answerVideo = answerVideo;
        }

        public void setAnswerVideoThumb(String answerVideoThumb) {
            this.answerVideoThumb = answerVideoThumb;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLikes(String likes) {
            this.likes = likes;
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

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @SerializedName("userid")
        private String userid;

        @SerializedName("username")
        private String username;

        /**
         * The keys from here down are capitalized (AnswerImage, ScreenName, UserImage,
         * TimeInterval) while id, text, userid, username, likes and likeCount are lower-case; each
         * annotation must match the reply's spelling exactly or the field stays null.
         */
        @SerializedName("AnswerImage")
        private String answerImage;

        @SerializedName("AnswerVideo")
        private String answerVideo;

        @SerializedName("AnswerVideoThumb")
        private String answerVideoThumb;

        @SerializedName("ScreenName")
        private String screenName;

        @SerializedName("UserImage")
        private String userImage;

        @SerializedName("TimeInterval")
        private String timeInterval;

        @SerializedName("likes")
        private String likes;

        @SerializedName("likeCount")
        private int likeCount;

    }


    /**
     * The question itself, read from the single QuestionData object. Accessor names and JSON keys
     * differ in places: id comes from CategoryId and answerCount from answercount. like, likeCount
     * and the three Answer fields have no annotation, so they bind to keys spelled exactly like
     * the field names.
     */
    public static class ForumDetailListModel {

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Reads as 0 when MediaTypeID is missing from the reply.
         */
        public int getMediaTypeID() {
            return mediaTypeID;
        }

        /**
         * Kept as text, so callers that show or compare it as a number must parse it and handle
         * null.
         */
        public String getAnswerCount() {
            return answerCount;
        }

        public String getLike() {
            return like;
        }

        public int getLikeCount() {
            return likeCount;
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

        public String getQuestion_ImageURL2() {
            return question_ImageURL2;
        }

        public String getQuestion_ImageURL3() {
            return question_ImageURL3;
        }

        public String getQuestion_ImageURL4() {
            return question_ImageURL4;
        }

        public String getQuestion_ImageURL5() {
            return question_ImageURL5;
        }

        /**
         * Builds a new list on every call from the five image fields in fixed slot order 1 to 5,
         * skipping any that TextUtils.isEmpty treats as empty (null or ""). Each entry is created
         * with its slot number, so gaps show in the numbers but not in the positions. With
         * QuestionImage "a", ImageURL2 null and ImageURL3 "c", the result is [(1, "a"), (3, "c")],
         * whose second entry sits at index 1 but carries slot 3. Changing the returned list does
         * not touch the model, and with no images it is empty, never null.
         */
        public ArrayList<MultipleImageModel> getQuestionImageList() {
            ArrayList<MultipleImageModel> data = new ArrayList<>();
            if (!TextUtils.isEmpty(getQuestionImage()))
                data.add(new MultipleImageModel(1, getQuestionImage()));
            if (!TextUtils.isEmpty(getQuestion_ImageURL2()))
                data.add(new MultipleImageModel(2, getQuestion_ImageURL2()));
            if (!TextUtils.isEmpty(getQuestion_ImageURL3()))
                data.add(new MultipleImageModel(3, getQuestion_ImageURL3()));
            if (!TextUtils.isEmpty(getQuestion_ImageURL4()))
                data.add(new MultipleImageModel(4, getQuestion_ImageURL4()));
            if (!TextUtils.isEmpty(getQuestion_ImageURL5()))
                data.add(new MultipleImageModel(5, getQuestion_ImageURL5()));
            return data;
        }

        public int getIsAd() {
            return isAd;
        }

        public String getQuestionShareLink() {
            return questionShareLink;
        }

        public String getScreenName() {
            return ScreenName;
        }

        public String getUserImage() {
            return UserImage;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        /**
         * Kept as text rather than a boolean, so callers must compare its string value and allow
         * for null.
         */
        public String getIsCommentAllowed() {
            return IsCommentAllowed;
        }

        public String getAnswerImage() {
            return AnswerImage;
        }

        public String getAnswerVideo() {
            return AnswerVideo;
        }

        public String getAnswerVideoThumb() {
            return AnswerVideoThumb;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMediaTypeID(int mediaTypeID) {
            this.mediaTypeID = mediaTypeID;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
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

        public void setQuestion_ImageURL2(String question_ImageURL2) {
            this.question_ImageURL2 = question_ImageURL2;
        }

        public void setQuestion_ImageURL3(String question_ImageURL3) {
            this.question_ImageURL3 = question_ImageURL3;
        }

        public void setQuestion_ImageURL4(String question_ImageURL4) {
            this.question_ImageURL4 = question_ImageURL4;
        }

        public void setQuestion_ImageURL5(String question_ImageURL5) {
            this.question_ImageURL5 = question_ImageURL5;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public void setQuestionShareLink(String questionShareLink) {
            this.questionShareLink = questionShareLink;
        }

        public void setScreenName(String screenName) {
            ScreenName = screenName;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public void setTimeInterval(String timeInterval) {
            TimeInterval = timeInterval;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public void setIsCommentAllowed(String isCommentAllowed) {
            IsCommentAllowed = isCommentAllowed;
        }

        public void setAnswerImage(String answerImage) {
            AnswerImage = answerImage;
        }

        public void setAnswerVideo(String answerVideo) {
            AnswerVideo = answerVideo;
        }

        public void setAnswerVideoThumb(String answerVideoThumb) {
            AnswerVideoThumb = answerVideoThumb;
        }

        /**
         * Filled from the CategoryId key, so getId returns the CategoryId value from the reply.
         */
        @SerializedName("CategoryId")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("userid")
        private String userid;
        @SerializedName("username")
        private String username;
        @SerializedName("MediaTypeID")
        private int mediaTypeID;
        /**
         * Binds only to the all-lower-case key answercount.
         */
        @SerializedName("answercount")
        private String answerCount;
        /**
         * No annotation: under Gson's default naming these read the keys like and likeCount,
         * spelled exactly as here, and stay null or 0 if the reply lacks them.
         */
        private String like;
        private int likeCount;
        /**
         * Slot 1 in getQuestionImageList; the four Question_ImageURL fields below supply slots 2
         * to 5.
         */
        @SerializedName("QuestionImage")
        private String QuestionImage;
        @SerializedName("QuestionVideo")
        private String QuestionVideo;
        @SerializedName("QuestionVideoThumb")
        private String QuestionVideoThumb;
        @SerializedName("Question_ImageURL2")
        private String question_ImageURL2;
        @SerializedName("Question_ImageURL3")
        private String question_ImageURL3;
        @SerializedName("Question_ImageURL4")
        private String question_ImageURL4;
        @SerializedName("Question_ImageURL5")
        private String question_ImageURL5;
        @SerializedName("IsAd")
        private int isAd;
        @SerializedName("QuestionShareLink")
        private String questionShareLink;
        @SerializedName("ScreenName")
        private String ScreenName;
        @SerializedName("UserImage")
        private String UserImage;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CategoryName")
        private String CategoryName;
        @SerializedName("IsCommentAllowed")
        private String IsCommentAllowed;
        /**
         * Unannotated, so bound by field name to the keys AnswerImage, AnswerVideo and
         * AnswerVideoThumb.
         */
        private String AnswerImage;
        private String AnswerVideo;
        private String AnswerVideoThumb;

    }

    /**
     * Paging state for the answer list, read from PaginationData. If the whole object is missing,
     * getForumsDetailPaginationData returns null rather than an instance holding false and 0, so
     * callers must check for null before reading these values.
     */
    public static class ForumsDetailPaginationData {
        public boolean isResultEnded() {
            return isResultEnded;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setResultEnded(boolean resultEnded) {
            isResultEnded = resultEnded;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        @SerializedName("IsResultEnded")
        private boolean isResultEnded;
        @SerializedName("TotalRecords")
        private int totalRecords;
    }

    @SerializedName("QuestionData")
    private ForumDetailListModel forumDetailListModel;
    @SerializedName("AnswerListData")
    private ArrayList<ForumsDetailAnswerListData> forumsDetailAnswerListData;
    /**
     * The field has the same name as its type. In expressions inside this class the bare name
     * means this field, as in setForumsDetailPaginationData, while in type positions it still
     * names the nested class.
     */
    @SerializedName("PaginationData")
    private ForumsDetailPaginationData ForumsDetailPaginationData;

    /**
     * Returns null when the reply has no QuestionData; no empty default is created.
     */
    public ForumDetailListModel getForumDetailListModel() {
        return forumDetailListModel;
    }

    /**
     * Unlike the other two getters, this one replaces a null list (AnswerListData absent or null)
     * with an empty one and stores it. Callers can loop without a null check, and items added to
     * the returned list stay in this response.
     */
    public ArrayList<ForumsDetailAnswerListData> getForumsDetailAnswerListData() {
        if (forumsDetailAnswerListData == null) {
            forumsDetailAnswerListData = new ArrayList<>();
        }
        return forumsDetailAnswerListData;
    }

    public ForumsDetailPaginationData getForumsDetailPaginationData() {
        return ForumsDetailPaginationData;
    }

    public void setForumDetailListModel(ForumDetailListModel forumDetailListModel) {
        this.forumDetailListModel = forumDetailListModel;
    }

    /**
     * Passing null puts the field back to null, and the next getForumsDetailAnswerListData call
     * stores a fresh empty list.
     */
    public void setForumsDetailAnswerListData(ArrayList<ForumsDetailAnswerListData> forumsDetailAnswerListData) {
        this.forumsDetailAnswerListData = forumsDetailAnswerListData;
    }

    public void setForumsDetailPaginationData(ForumsDetailPaginationData forumsDetailPaginationData) {
        ForumsDetailPaginationData = forumsDetailPaginationData;
    }
}
