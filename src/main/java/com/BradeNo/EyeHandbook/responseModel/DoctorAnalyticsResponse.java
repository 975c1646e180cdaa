/*
 * Holds an error code and message, an HTML text string, and six values typed only as Object:
 * DocTitle, EyeHealthScore, MetaDesc, MetaTags, Records and ScoreProfileFactor. Only the int and
 * String fields have a fixed shape. The Object ones hold whatever was assigned, and each is
 * returned exactly as stored.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class DoctorAnalyticsResponse {

    /**
     * Because these fields are typed as Object, callers must check the runtime type with
     * instanceof before casting. A wrong cast throws ClassCastException, and an unset value is
     * null.
     */
    private Object DocTitle;

    /**
     * ErrorCode is a primitive int, so it reads as 0 until set.
     */
    private int ErrorCode;

    private String ErrorMessage;

    private Object EyeHealthScore;

    private String HTMLText;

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

    public String getHTMLText() {
        return HTMLText;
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

    public void setHTMLText(String HTMLText) {
        this.HTMLText = HTMLText;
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
