/*
 * Holds the category, type, id, search text and paging values for an equipment list query,
 * serialized by Gson under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class EquipmentsListRequest {
    @SerializedName("as_Category")
    private String asCategory;

    @SerializedName("as_Type")
    private String asType;

    /**
     * aiEMID is a primitive int and is always written, as 0 when unset. The other fields are
     * objects that stay null and are left out under Gson defaults.
     */
    @SerializedName("ai_EMID")
    private int aiEMID;

    @SerializedName("as_SearchString")
    private String asSearchString;

    /**
     * Paging uses Integers, so a request can omit paging entirely; nothing here checks that the
     * start or size is positive.
     */
    @SerializedName("ai_PageStart")
    private Integer aiPageStart;

    @SerializedName("ai_PageSize")
    private Integer aiPageSize;

    public int getAiEMID() {
        return aiEMID;
    }

    public Integer getAiPageSize() {
        return aiPageSize;
    }

    public Integer getAiPageStart() {
        return aiPageStart;
    }

    public String getAsCategory() {
        return asCategory;
    }

    public String getAsSearchString() {
        return asSearchString;
    }

    public String getAsType() {
        return asType;
    }

    public void setAiEMID(int aiEMID) {
        this.aiEMID = aiEMID;
    }

    public void setAiPageSize(Integer aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAiPageStart(Integer aiPageStart) {
        this.aiPageStart = aiPageStart;
    }

    public void setAsCategory(String asCategory) {
        this.asCategory = asCategory;
    }

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }

    public void setAsType(String asType) {
        this.asType = asType;
    }
}
