/*
 * Holds a parsed reply that mixes status fields (error code and message), session and user fields
 * (session id, names, role, profile image), a block of Ep-prefixed profile values and several
 * loosely typed Object fields. No @SerializedName appears, so with Gson each JSON key must match
 * the field name letter for letter, including the capitals and the lowercase isEpVerified. Number
 * types are mixed: the int fields read 0 when absent, and the Integer fields read null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class SignupResponse {

    /**
     * Four ints in one declaration. ErrorCode, RoleID, ScoreProfileFactor and EyeHealthScore each
     * read 0 when the key is missing, so 0 cannot tell an absent value from a real zero. With
     * Gson, a value that is not an integer in int range fails the whole parse.
     */
    private int ErrorCode,RoleID, ScoreProfileFactor,EyeHealthScore;
    /**
     * Kept as a plain String, with no check on its format or length.
     */
    private String AppSessionID;
    private Object DocTitle;
    private String EHBgID;
    /**
     * The Ep-prefixed counts and ids are Integer, so their getters return null when the key is
     * absent. A caller that unboxes one into an int then gets a NullPointerException.
     */
    private Integer EpForumCount;
    private String EpLocation;
    private String EpName;
    private Integer EpPatientCount;
    private Integer EpProfileIndex;
    private String EpProfileURL;
    private String EpTitle;
    private Integer EpUserID;
    private Integer EpViewCount;
    private String ErrorMessage;
    private String FirstName;
    private String LastName;
    /**
     * MenuList, RecordList and Records are typed Object. With Gson an array arrives as a list and
     * an object as a map, so callers must check and cast before use.
     */
    private Object MenuList;
    private Object MetaDesc;
    private Object MetaTags;
    private String ProfileImage;
    private Object RecordList;
    private Object Records;
    /**
     * The name is lowercase, unlike its neighbours. The accessors getIsEpVerified and
     * setIsEpVerified capitalize it, but a name-based mapper still expects the key isEpVerified.
     */
    private Integer isEpVerified;

    public String getAppSessionID() {
        return AppSessionID;
    }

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

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getEyeHealthScore() {
        return EyeHealthScore;
    }

    public String getFirstName() {
        return FirstName;
    }

    public Integer getIsEpVerified() {
        return isEpVerified;
    }

    public String getLastName() {
        return LastName;
    }

    public Object getMenuList() {
        return MenuList;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public Object getRecordList() {
        return RecordList;
    }

    public Object getRecords() {
        return Records;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public void setAppSessionID(String appSessionID) {
        AppSessionID = appSessionID;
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

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(int eyeHealthScore) {
        EyeHealthScore = eyeHealthScore;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setIsEpVerified(Integer isEpVerified) {
        this.isEpVerified = isEpVerified;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMenuList(Object menuList) {
        MenuList = menuList;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public void setRecordList(Object recordList) {
        RecordList = recordList;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setScoreProfileFactor(int scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }
}
