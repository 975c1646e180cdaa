/*
 * Holds a category id, paging values and a search string for a manual list query, each sent under
 * its annotated key.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ManualListRequest {
    /**
     * The three ints are primitives, so a new instance sends 0 for category, page size and page
     * start until the setters run.
     */
    @SerializedName("ai_CategoryID")
    private int aiCategoryID;
    @SerializedName("ai_PageSize")
    private int aiPageSize;
    /**
     * The field is named asPageStart but serialized as ai_PageStart, and its getter and setter use
     * the field's name.
     */
    @SerializedName("ai_PageStart")
    private int asPageStart;
    @SerializedName("as_SearchString")
    private String asSearchString;

    public int getAiCategoryID() {
        return aiCategoryID;
    }

    public int getAiPageSize() {
        return aiPageSize;
    }

    public int getAsPageStart() {
        return asPageStart;
    }

    public String getAsSearchString() {
        return asSearchString;
    }

    public void setAiCategoryID(int aiCategoryID) {
        this.aiCategoryID = aiCategoryID;
    }

    public void setAiPageSize(int aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAsPageStart(int asPageStart) {
        this.asPageStart = asPageStart;
    }

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }
}
