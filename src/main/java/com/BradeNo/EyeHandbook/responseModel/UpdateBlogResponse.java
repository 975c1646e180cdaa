/*
 * Holds a response made of an error code and message, an upload path string, and several fields
 * typed as Object whose shape is not fixed here. No field carries a name annotation, so any JSON
 * binding must use keys spelled exactly like the capitalised field names.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class UpdateBlogResponse {
    /**
     * Typed as Object, so it holds whatever value arrives, which from Gson could be a String, a
     * Double, a List or a Map; callers must check the type before casting.
     */
    private Object DocTitle;
    /**
     * Primitive int, so a response without ErrorCode reads as 0 here, the same as an explicit 0.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private Object EyeHealthScore;
    private String ForumDocUploadPath;
    private Object MetaDesc;
    private Object MetaTags;
    private Object Records;
    private Object ScoreProfileFactor;


    public Object getDocTitle() {
        return DocTitle;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public String getForumDocUploadPath() {
        return ForumDocUploadPath;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public Object getRecords() {
        return Records;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }


    public void setDocTitle(Object docTitle) {
        DocTitle = docTitle;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(Object eyeHealthScore) {
        EyeHealthScore = eyeHealthScore;
    }

    public void setForumDocUploadPath(String forumDocUploadPath) {
        ForumDocUploadPath = forumDocUploadPath;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }
}
