/*
 * Holds a profile response. It contains an error code and message and the profile's name, title,
 * location, URL and user id. It also has view, patient and forum counts, a verification value, and
 * a filename, path and URL for both a profile image and a logo image. Fields typed as Object
 * accept any value shape. Every numeric field is a boxed Integer, so each is null rather than 0
 * until a value is set, and callers must check before unboxing.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class UpdateProfileResponse {
    /**
     * DocTitle, EyeHealthScore, MetaDesc, MetaTags, Records and ScoreProfileFactor are all typed
     * as Object. Their runtime type depends on what was stored, so each needs an instanceof check
     * before a cast.
     */
    private Object DocTitle;
    private String EHBgID;
    private Integer EpForumCount;
    private String EpLocation;
    private String EpName;
    private Integer EpPatientCount;
    private Integer EpProfileIndex;
    /**
     * Boxed here, unlike the int ErrorCode in UpdateBlogResponse, so getErrorCode() == 0 throws
     * NullPointerException when no code was set. Check for null first, or compare with
     * Integer.valueOf(0).equals(...).
     */
    private Integer ErrorCode;
    private String ErrorMessage;
    private Object EyeHealthScore;
    /**
     * The logo image and the profile image each have three strings (filename, path and URL) that
     * are stored independently; setting one does not update the others.
     */
    private String LogoImageFilename;
    private String LogoImagePath;
    private String LogoImageURL;
    private Object MetaDesc;
    private Object MetaTags;
    private String ProfileImageFilename;
    private String ProfileImagePath;
    private String ProfileImageURL;
    private Object Records;
    private Object ScoreProfileFactor;
    /**
     * Verification is held as a number, not a boolean, and is null when not set; the class stores
     * it without any range check.
     */
    private Integer isEpVerified;
    private String EpProfileURL;
    private String EpTitle;
    private Integer EpUserID;
    private Integer EpViewCount;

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

    /**
     * Returns the raw Integer; a check such as getIsEpVerified() == 1 unboxes it and throws
     * NullPointerException if it was never set.
     */
    public Integer getIsEpVerified() {
        return isEpVerified;
    }

    public String getLogoImageFilename() {
        return LogoImageFilename;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public String getLogoImageURL() {
        return LogoImageURL;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getProfileImageFilename() {
        return ProfileImageFilename;
    }

    public String getProfileImagePath() {
        return ProfileImagePath;
    }

    public String getProfileImageURL() {
        return ProfileImageURL;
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

    /**
     * Needs this. because the parameter has the same name as the field; the other setters assign
     * without it because their parameter names differ in case.
     */
    public void setEHBgID(String EHBgID) {
        this.EHBgID = EHBgID;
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

    public void setLogoImageFilename(String logoImageFilename) {
        LogoImageFilename = logoImageFilename;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public void setLogoImageURL(String logoImageURL) {
        LogoImageURL = logoImageURL;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setProfileImageFilename(String profileImageFilename) {
        ProfileImageFilename = profileImageFilename;
    }

    public void setProfileImagePath(String profileImagePath) {
        ProfileImagePath = profileImagePath;
    }

    public void setProfileImageURL(String profileImageURL) {
        ProfileImageURL = profileImageURL;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }
}
