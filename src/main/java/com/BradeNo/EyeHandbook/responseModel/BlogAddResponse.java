/*
 * Models a reply with an int ErrorCode, string ErrorMessage and ForumDocUploadPath, and six fields
 * typed as Object whose shape the class leaves open.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class BlogAddResponse {

    /**
     * When Gson fills these Object fields, each holds whatever the JSON value was: a String, a
     * Boolean, a Double for any number (5 arrives as 5.0), a map for an object, a list for an
     * array, or null; test with instanceof before casting.
     */
    private Object DocTitle;
    private Object EyeHealthScore;
    /**
     * ErrorCode reads 0 when the key is absent.
     */
    private int ErrorCode;
    private Object Records;
    private String ErrorMessage;
    private Object ScoreProfileFactor;
    private Object MetaDesc;
    private String ForumDocUploadPath;
    private Object MetaTags;

    public Object getDocTitle() {
        return DocTitle;
    }

    public void setDocTitle(Object DocTitle) {
        this.DocTitle = DocTitle;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public void setEyeHealthScore(Object EyeHealthScore) {
        this.EyeHealthScore = EyeHealthScore;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getRecords() {
        return Records;
    }

    public void setRecords(Object Records) {
        this.Records = Records;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public void setScoreProfileFactor(Object ScoreProfileFactor) {
        this.ScoreProfileFactor = ScoreProfileFactor;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public void setMetaDesc(Object MetaDesc) {
        this.MetaDesc = MetaDesc;
    }

    public String getForumDocUploadPath() {
        return ForumDocUploadPath;
    }

    public void setForumDocUploadPath(String ForumDocUploadPath) {
        this.ForumDocUploadPath = ForumDocUploadPath;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public void setMetaTags(Object MetaTags) {
        this.MetaTags = MetaTags;
    }
}
