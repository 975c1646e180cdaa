/*
 * Holds a doctor-relationship reply as plain fields with no annotations, so any mapper filling it
 * must match keys to these exact field names, such as ErrorCode and isMyDoctor. Several fields are
 * typed Object, so they hold whatever the mapper built for that key, and callers check the runtime
 * type before casting. Getters and setters only store and return values.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class MyDoctorResponse {
    private Object DocTitle;
    /**
     * A primitive int reads 0 until set, so a missing code looks the same as a code of 0.
     */
    private int ErrorCode;
    private Object MetaDesc;
    private Object MetaTags;
    private String ErrorMessage;
    private Object Records;
    private Object EyeHealthScore;
    private Object ScoreProfileFactor;
    /**
     * setMyDoctor writes this field and isMyDoctor() reads it, so bean tools see a property named
     * myDoctor, not isMyDoctor; the same holds for isMyPrimaryDoctor. Both flags read false when
     * never set.
     */
    private boolean isMyDoctor;
    private boolean isMyPrimaryDoctor;
    private String MyDoctorStatusTitle;
    private String PrimaryDoctorStatusTitle;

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

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getMyDoctorStatusTitle() {
        return MyDoctorStatusTitle;
    }

    public String getPrimaryDoctorStatusTitle() {
        return PrimaryDoctorStatusTitle;
    }

    public Object getRecords() {
        return Records;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public boolean isMyDoctor() {
        return isMyDoctor;
    }

    public boolean isMyPrimaryDoctor() {
        return isMyPrimaryDoctor;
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

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setMyDoctor(boolean myDoctor) {
        isMyDoctor = myDoctor;
    }

    public void setMyDoctorStatusTitle(String myDoctorStatusTitle) {
        MyDoctorStatusTitle = myDoctorStatusTitle;
    }

    public void setMyPrimaryDoctor(boolean myPrimaryDoctor) {
        isMyPrimaryDoctor = myPrimaryDoctor;
    }

    public void setPrimaryDoctorStatusTitle(String primaryDoctorStatusTitle) {
        PrimaryDoctorStatusTitle = primaryDoctorStatusTitle;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }
}
