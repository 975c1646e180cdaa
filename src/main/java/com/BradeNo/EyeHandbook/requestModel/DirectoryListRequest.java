/*
 * Collects the paging, ordering, search text, location and profile filters for a directory list
 * query, which Gson turns into JSON under the annotated keys. Every field is an Integer or a
 * String, so any filter left unset stays null and, under Gson's default settings, is left out of
 * the body. Since all its fields are themselves serializable, the class's Serializable marker lets
 * an instance pass whole through Java serialization. toString gives a readable dump for logging.
 */
package com.BradeNo.EyeHandbook.requestModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DirectoryListRequest implements Serializable {
    @SerializedName("ai_List")
    private Integer aiList;

    /**
     * The key and field name start with "ai" but the value is a String, so it goes out as a JSON
     * string.
     */
    @SerializedName("ai_OrderBy")
    private String aiOrderBy;

    /**
     * aiPageStart and aiPageSize are Integers rather than ints, so a caller can leave paging unset
     * and nothing, not 0, is sent for it. No check here keeps either value positive.
     */
    @SerializedName("ai_PageStart")
    private Integer aiPageStart;

    @SerializedName("ai_PageSize")
    private Integer aiPageSize;

    @SerializedName("as_SearchString")
    private String asSearchString;

    /**
     * Latitude and longitude are kept as Strings, so whatever text the caller sets is sent as a
     * JSON string with no numeric check in this class.
     */
    @SerializedName("as_Latitude")
    private String asLatitude;

    @SerializedName("as_Longitude")
    private String asLongitude;

    @SerializedName("as_Country")
    private String asCountry;

    @SerializedName("as_State")
    private String asState;

    @SerializedName("as_City")
    private String asCity;

    @SerializedName("as_Profession")
    private String asProfession;

    @SerializedName("as_Profile")
    private String asProfile;

    /**
     * The Java name differs from the JSON key: userId is written as ai_UserID, and it is a String,
     * as in DirectoryDetailRequest.
     */
    @SerializedName("ai_UserID")
    private String userId;

    public Integer getAiList() {
        return aiList;
    }

    public String getAiOrderBy() {
        return aiOrderBy;
    }

    public Integer getAiPageSize() {
        return aiPageSize;
    }

    public Integer getAiPageStart() {
        return aiPageStart;
    }

    public String getAsCity() {
        return asCity;
    }

    public String getAsCountry() {
        return asCountry;
    }

    public String getAsLatitude() {
        return asLatitude;
    }

    public String getAsLongitude() {
        return asLongitude;
    }

    public String getAsProfession() {
        return asProfession;
    }

    public String getAsProfile() {
        return asProfile;
    }

    public String getAsSearchString() {
        return asSearchString;
    }

    public String getAsState() {
        return asState;
    }

    public String getUserId() {
        return userId;
    }

    public void setAiList(Integer aiList) {
        this.aiList = aiList;
    }

    public void setAiOrderBy(String aiOrderBy) {
        this.aiOrderBy = aiOrderBy;
    }

    public void setAiPageSize(Integer aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAiPageStart(Integer aiPageStart) {
        this.aiPageStart = aiPageStart;
    }

    public void setAsCity(String asCity) {
        this.asCity = asCity;
    }

    public void setAsCountry(String asCountry) {
        this.asCountry = asCountry;
    }

    public void setAsLatitude(String asLatitude) {
        this.asLatitude = asLatitude;
    }

    public void setAsLongitude(String asLongitude) {
        this.asLongitude = asLongitude;
    }

    public void setAsProfession(String asProfession) {
        this.asProfession = asProfession;
    }

    public void setAsProfile(String asProfile) {
        this.asProfile = asProfile;
    }

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }

    public void setAsState(String asState) {
        this.asState = asState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists every field except userId, with each String wrapped in single quotes; a null field
     * prints as the word null, for example "aiList=null".
     */
    @NonNull
    @Override
    public String toString() {
        return "DirectoryListRequest{" +
                "aiList=" + aiList +
                ", aiOrderBy='" + aiOrderBy + '\'' +
                ", aiPageStart=" + aiPageStart +
                ", aiPageSize=" + aiPageSize +
                ", asSearchString='" + asSearchString + '\'' +
                ", asLatitude='" + asLatitude + '\'' +
                ", asLongitude='" + asLongitude + '\'' +
                ", asCountry='" + asCountry + '\'' +
                ", asState='" + asState + '\'' +
                ", asCity='" + asCity + '\'' +
                ", asProfession='" + asProfession + '\'' +
                ", asProfile='" + asProfile + '\'' +
                '}';
    }
}
