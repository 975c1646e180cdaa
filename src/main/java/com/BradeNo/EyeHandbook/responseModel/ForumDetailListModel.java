/*
 * Mutable data holder for one forum answer: its id and text, the author's id, name and image,
 * optional image and video attachments with a video thumbnail, a time interval, and two like
 * values. Every field has a plain getter and setter that stores or returns the value unchanged, so
 * strings default to null and ints to 0.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class ForumDetailListModel {

    /**
     * id : 2
     * text :
     * userid : 26
     * username :
     * TimeInterval : 1
     * like : 0
     * UserImage :
     * AnswerImage :
     * AnswerVideo :
     * AnswerVideoThumb :
     * LikeCount : 0
     */

    private int id;
    private String text;
    private int userid;
    private String username;
    private int TimeInterval;
    /**
     * Stored apart from likeCount; the setters never update one from the other, so a caller
     * changing one must set the other itself.
     */
    private int like;
    private String UserImage;
    /**
     * Attachment fields hold strings as given; an empty value, as in the sample, stays empty and
     * is not turned into null.
     */
    private String AnswerImage;
    private String AnswerVideo;
    private String AnswerVideoThumb;
    private int likeCount;

    public String getAnswerImage() {
        return AnswerImage;
    }

    public String getAnswerVideo() {
        return AnswerVideo;
    }

    public String getAnswerVideoThumb() {
        return AnswerVideoThumb;
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getText() {
        return text;
    }

    public int getTimeInterval() {
        return TimeInterval;
    }

    public String getUserImage() {
        return UserImage;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeInterval(int timeInterval) {
        TimeInterval = timeInterval;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
