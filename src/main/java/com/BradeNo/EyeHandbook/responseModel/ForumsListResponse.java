/*
 * Mutable data holder for one forum question: id, title and body text, the asker's id, name and
 * image, a time interval, an answer count, the category as both id and name, and optional image,
 * video and video-thumbnail strings. Each getter returns its field as stored and each setter
 * overwrites it without validation, so unset ints read 0 and unset strings null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class ForumsListResponse {

    /**
     * id : 11
     * title : Whats going on
     * text : Whats going on?
     * userid : 26
     * username :
     * TimeInterval : 3
     * answercount : 0
     * CategoryId : 1
     * QuestionImage :
     * QuestionVideo :
     * QuestionVideoThumb :
     * CategoryName : Retina
     * UserImage :
     */

    private int id;
    private String title;
    private String text;
    private int userid;
    private String username;
    private int TimeInterval;
    /**
     * Held as a plain number; nothing here keeps it in step with any list of answers, so it
     * changes only through setAnswercount.
     */
    private int answercount;
    /**
     * CategoryId and CategoryName are set separately, and no code here checks that they name the
     * same category, e.g. 1 and Retina in the sample.
     */
    private int CategoryId;
    /**
     * Question media fields may be empty strings, as in the sample, and are kept exactly as
     * passed.
     */
    private String QuestionImage;
    private String QuestionVideo;
    private String QuestionVideoThumb;
    private String CategoryName;
    private String UserImage;

    public int getAnswercount() {
        return answercount;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getId() {
        return id;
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

    public String getText() {
        return text;
    }

    public int getTimeInterval() {
        return TimeInterval;
    }

    public String getTitle() {
        return title;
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

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeInterval(int timeInterval) {
        TimeInterval = timeInterval;
    }

    public void setTitle(String title) {
        this.title = title;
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
