/*
 * Holds a parsed reply with a status, the same block of Ep-prefixed profile values as
 * SignupResponse, and several Object fields. No @SerializedName is present, so with Gson the keys
 * must match the field names exactly. Unlike SignupResponse, ErrorCode here is an Integer, and
 * EyeHealthScore and ScoreProfileFactor are Object, so the same keys parse more loosely: a missing
 * code gives null, and a score may be any JSON value.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class SignupSelectDoctorResponse {
    private Object DocTitle;
    private String EHBgID;
    private Integer EpForumCount;
    private String EpLocation;
    private String EpName;
    private Integer EpPatientCount;
    private Integer EpProfileIndex;
    private String EpProfileURL;
    private String EpTitle;
    private Integer EpUserID;
    private Integer EpViewCount;
    /**
     * Integer, so getErrorCode returns null when the key is missing. Comparing two Integers with
     * == compares references, and unboxing a null throws a NullPointerException.
     */
    private Integer ErrorCode;
    private String ErrorMessage;
    /**
     * Typed Object; with Gson a JSON number arrives as a Double, for example 5.0 for 5, so code
     * that expects an int must convert it.
     */
    private Object EyeHealthScore;
    /**
     * An Integer, so null marks an absent value apart from 0. Its accessors are spelled
     * getIsEpVerified and setIsEpVerified.
     */
    private Integer isEpVerified;
    /**
     * MetaDesc, MetaTags and Records, like DocTitle, are typed Object and are only stored and
     * returned; no method here reads into them.
     */
    private Object MetaDesc;
    private Object MetaTags;
    private Object Records;
    private Object ScoreProfileFactor;

    public Object getDocTitle() {
        return DocTitle;
    }

    public String getEHBgID() {
        return EHBgID;
    }

    public Integer getEpForumCount() {
        return EpForumCount;
    }

    public String getEpLocation() {
        return EpLocation;
    }

    public String getEpName() {
        return EpName;
    }

    public Integer getEpPatientCount() {
        return EpPatientCount;
    }

    public Integer getEpProfileIndex() {
        return EpProfileIndex;
    }

    public String getEpProfileURL() {
        return EpProfileURL;
    }

    public String getEpTitle() {
        return EpTitle;
    }

    public Integer getEpUserID() {
        return EpUserID;
    }

    public Integer getEpViewCount() {
        return EpViewCount;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public Integer getIsEpVerified() {
        return isEpVerified;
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

    public void setEHBgID(String eHBgID) {
        EHBgID = eHBgID;
    }

    public void setEpForumCount(Integer epForumCount) {
        EpForumCount = epForumCount;
    }

    public void setEpLocation(String epLocation) {
        EpLocation = epLocation;
    }

    public void setEpName(String epName) {
        EpName = epName;
    }

    public void setEpPatientCount(Integer epPatientCount) {
        EpPatientCount = epPatientCount;
    }

    public void setEpProfileIndex(Integer epProfileIndex) {
        EpProfileIndex = epProfileIndex;
    }

    public void setEpProfileURL(String epProfileURL) {
        EpProfileURL = epProfileURL;
    }

    public void setEpTitle(String epTitle) {
        EpTitle = epTitle;
    }

    public void setEpUserID(Integer epUserID) {
        EpUserID = epUserID;
    }

    public void setEpViewCount(Integer epViewCount) {
        EpViewCount = epViewCount;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(Object eyeHealthScore) {
        EyeHealthScore = eyeHealthScore;
    }

    public void setIsEpVerified(Integer isEpVerified) {
        this.isEpVerified = isEpVerified;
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
