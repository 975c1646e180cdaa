/*
 * Holds a status reply with an error code and message, two path strings and several fields typed
 * Object whose shape is left open. No @SerializedName is present, so if Gson fills it, each JSON
 * key must match the capitalized field name exactly.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class RequestProfileResponse {
    /**
     * Typed Object, so a deserializer keeps whatever JSON arrives. With Gson, a number becomes a
     * Double, an object a map and an array a list, and callers must check the type before casting.
     */
    private Object DocTitle;
    /**
     * An int, so a missing code and a code of 0 look the same to callers.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private Object EyeHealthScore;
    /**
     * Both path strings are stored as received, with no check that they are well formed.
     */
    private String MedIDPath;
    private Object MetaDesc;
    private Object MetaTags;
    private String PhotoIDPath;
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

    public String getMedIDPath() {
        return MedIDPath;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getPhotoIDPath() {
        return PhotoIDPath;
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

    public void setMedIDPath(String medIDPath) {
        MedIDPath = medIDPath;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setPhotoIDPath(String photoIDPath) {
        PhotoIDPath = photoIDPath;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }
}
