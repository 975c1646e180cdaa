/*
 * Carries a session ID, first and last name, role ID, profile image, two int scores and an
 * ErrorCode/ErrorMessage pair, plus several Object-typed slots. Each field sits behind a plain
 * getter and setter that store and return the value unchanged.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class EPSignupResponse {

    /**
     * AppSessionID stays null until set, and nothing here checks its format.
     */
    private String AppSessionID;
    private Object DocTitle;
    private int ErrorCode;
    private String ErrorMessage;
    /**
     * EyeHealthScore and ScoreProfileFactor are int here, while DoctorViewDetailResponse types the
     * same names as Object, so values cannot pass between the two classes without conversion. When
     * unset they read 0.
     */
    private int EyeHealthScore;
    private String FirstName;
    private String LastName;
    /**
     * MenuList, RecordList and Records are all Object. Whatever collection or map is placed in
     * them is returned as is, and the caller must cast it.
     */
    private Object MenuList;
    private Object MetaDesc;
    private Object MetaTags;
    private String ProfileImage;
    private Object RecordList;
    private Object Records;
    /**
     * RoleID is an int that reads 0 when unset, whereas EhbGIdResponse.EhbGIdUserDetails keeps
     * RoleID as a String.
     */
    private int RoleID;
    private int ScoreProfileFactor;

    public String getAppSessionID() {
        return AppSessionID;
    }

    public Object getDocTitle() {
        return DocTitle;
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
