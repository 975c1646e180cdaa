/*
 * Collects paging, search text, category, question id, sort type and a show-user-post value for a
 * forum list query, written by Gson under the annotated keys. Every field is an object type, so
 * any filter left unset is null and, under Gson's default settings, absent from the JSON.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForumsListRequest {
    @SerializedName("ai_PageStart")
    private Integer aiPageStart;

    @SerializedName("as_SearchString")
    private String asSearchString;

    /**
     * Despite the "ai" prefix the category id is a String, so it is sent as JSON text, and a
     * numeric id has to be turned into a String before setAiCategoryId accepts it.
     */
    @SerializedName("ai_CategoryId")
    private String aiCategoryId;

    @SerializedName("ai_PageSize")
    private Integer aiPageSize;

    @SerializedName("as_QuestionID")
    private String asQuestionID;

    @SerializedName("as_SortType")
    private String asSortType;

    /**
     * aiShowUserPost is an Integer, so it is sent as a JSON number and can be left null so that
     * nothing is sent for it.
     */
    @SerializedName("ai_ShowUserPost")
    private Integer aiShowUserPost;

    public String getAiCategoryId() {
        return aiCategoryId;
    }

    public Integer getAiPageSize() {
        return aiPageSize;
    }

    public Integer getAiPageStart() {
        return aiPageStart;
    }

    public Integer getAiShowUserPost() {
        return aiShowUserPost;
    }

    public String getAsQuestionID() {
        return asQuestionID;
    }

    public String getAsSearchString() {
        return asSearchString;
    }

    public String getAsSortType() {
        return asSortType;
    }

    public void setAiCategoryId(String aiCategoryId) {
        this.aiCategoryId = aiCategoryId;
    }

    public void setAiPageSize(Integer aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAiPageStart(Integer aiPageStart) {
        this.aiPageStart = aiPageStart;
    }

    public void setAiShowUserPost(Integer aiShowUserPost) {
        this.aiShowUserPost = aiShowUserPost;
    }

    public void setAsQuestionID(String asQuestionID) {
        this.asQuestionID = asQuestionID;
    }

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }

    public void setAsSortType(String asSortType) {
        this.asSortType = asSortType;
    }
}
