/*
 * Gathers profile values, counters and session identifiers into one body that Gson writes under
 * the annotated keys. Every field is an Integer or a String, so each one starts as null and, under
 * Gson's default settings, is left out of the JSON until a setter fills it. A caller can therefore
 * send only the values it has. The getters and setters are plain pass-throughs with no checks or
 * conversions.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class EpSyncRequest {

    /**
     * aiEpUserID and aiRegistrationId are two separate numeric ids sent side by side; the class
     * keeps them independent and never derives one from the other.
     */
    @SerializedName("ai_EpUserID")
    private Integer aiEpUserID;

    /**
     * The session id and other identifiers such as as_EHBgID are Strings, so their text goes out
     * unchanged.
     */
    @SerializedName("as_AppSessionID")
    private String asAppSessionID;

    @SerializedName("ai_RegistrationId")
    private Integer aiRegistrationId;

    @SerializedName("as_EpName")
    private String asEpName;

    @SerializedName("as_EpTitle")
    private String asEpTitle;

    @SerializedName("as_EpLocation")
    private String asEpLocation;

    /**
     * The profile URL is a plain String; it is not parsed or checked as a URL before being sent.
     */
    @SerializedName("as_EpProfileURL")
    private String asEpProfileURL;

    /**
     * The key begins with "ab" but the value is an Integer, so this flag is written as a JSON
     * number, such as 1, rather than as a JSON boolean.
     */
    @SerializedName("ab_isEpVerified")
    private Integer abIsEpVerified;

    @SerializedName("as_EHBgID")
    private String asEHBgID;

    @SerializedName("ai_EpProfileIndex")
    private Integer aiEpProfileIndex;

    @SerializedName("ai_loginTypeID")
    private Integer aiLoginTypeID;

    /**
     * The three counters are Integers with no lower bound enforced here, so a negative or null
     * count passes through as given.
     */
    @SerializedName("ai_EpPatientCount")
    private Integer aiEpPatientCount;

    @SerializedName("ai_EpViewCount")
    private Integer aiEpViewCount;

    @SerializedName("ai_EpForumCount")
    private Integer aiEpForumCount;

    public Integer getAbIsEpVerified() {
        return abIsEpVerified;
    }

    public Integer getAiEpForumCount() {
        return aiEpForumCount;
    }

    public Integer getAiEpPatientCount() {
        return aiEpPatientCount;
    }

    public Integer getAiEpProfileIndex() {
        return aiEpProfileIndex;
    }

    public Integer getAiEpUserID() {
        return aiEpUserID;
    }

    public Integer getAiEpViewCount() {
        return aiEpViewCount;
    }

    public Integer getAiLoginTypeID() {
        return aiLoginTypeID;
    }

    public Integer getAiRegistrationId() {
        return aiRegistrationId;
    }

    public String getAsAppSessionID() {
        return asAppSessionID;
    }

    public String getAsEHBgID() {
        return asEHBgID;
    }

    public String getAsEpLocation() {
        return asEpLocation;
    }

    public String getAsEpName() {
        return asEpName;
    }

    public String getAsEpProfileURL() {
        return asEpProfileURL;
    }

    public String getAsEpTitle() {
        return asEpTitle;
    }

    public void setAbIsEpVerified(Integer abIsEpVerified) {
        this.abIsEpVerified = abIsEpVerified;
    }

    public void setAiEpForumCount(Integer aiEpForumCount) {
        this.aiEpForumCount = aiEpForumCount;
    }

    public void setAiEpPatientCount(Integer aiEpPatientCount) {
        this.aiEpPatientCount = aiEpPatientCount;
    }

    public void setAiEpProfileIndex(Integer aiEpProfileIndex) {
        this.aiEpProfileIndex = aiEpProfileIndex;
    }

    public void setAiEpUserID(Integer aiEpUserID) {
        this.aiEpUserID = aiEpUserID;
    }

    public void setAiEpViewCount(Integer aiEpViewCount) {
        this.aiEpViewCount = aiEpViewCount;
    }

    public void setAiLoginTypeID(Integer aiLoginTypeID) {
        this.aiLoginTypeID = aiLoginTypeID;
    }

    public void setAiRegistrationId(Integer aiRegistrationId) {
        this.aiRegistrationId = aiRegistrationId;
    }

    public void setAsAppSessionID(String asAppSessionID) {
        this.asAppSessionID = asAppSessionID;
    }

    public void setAsEHBgID(String asEHBgID) {
        this.asEHBgID = asEHBgID;
    }

    public void setAsEpLocation(String asEpLocation) {
        this.asEpLocation = asEpLocation;
    }

    public void setAsEpName(String asEpName) {
        this.asEpName = asEpName;
    }

    public void setAsEpProfileURL(String asEpProfileURL) {
        this.asEpProfileURL = asEpProfileURL;
    }

    public void setAsEpTitle(String asEpTitle) {
        this.asEpTitle = asEpTitle;
    }
}
