/*
 * Holds the parameters of a leaderboard list query as a plain bean. Gson writes each field under
 * the key named in its @SerializedName. Callers fill it through the setters and pass the instance
 * on to be serialized.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class LeaderBoardListRequest {

    /**
     * Every field is a boxed Integer or a String, so an unset field stays null. Under Gson's
     * default settings a null field is left out of the JSON instead of being sent as zero.
     */
    @SerializedName("ai_List")
    private Integer aiList;
    @SerializedName("ai_OrderBy")
    private String aiOrderBy;
    @SerializedName("ai_PageSize")
    private Integer aiPageSize;
    @SerializedName("ai_PageStart")
    private Integer aiPageStart;
    @SerializedName("as_SearchString")
    private String asSearchString;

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

    public String getAsSearchString() {
        return asSearchString;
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

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }
}
