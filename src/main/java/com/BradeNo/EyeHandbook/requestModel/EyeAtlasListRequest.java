/*
 * Bundles a category id, category and type names, a search string, an image id and paging values
 * for an atlas list query, for Gson to write under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class EyeAtlasListRequest {

    /**
     * The category id is a primitive int, so it is always sent and defaults to 0. The category,
     * type and search Strings may instead be null and are then left out.
     */
    @SerializedName("ai_CategoryId")
    private int aiCategoryId;

    @SerializedName("as_Category")
    private String asCategory;

    @SerializedName("as_Type")
    private String asType;

    @SerializedName("as_Search")
    private String asSearch;

    /**
     * The image id is held as a String even though it names an id, so it is sent as JSON text.
     */
    @SerializedName("as_ImageId")
    private String asImageId;

    @SerializedName("ai_PageStart")
    private Integer aiPageStart;

    @SerializedName("ai_PageSize")
    private Integer aiPageSize;

    public int getAiCategoryId() {
        return aiCategoryId;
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

    public String getAsImageId() {
        return asImageId;
    }

    public String getAsSearch() {
        return asSearch;
    }

    public String getAsType() {
        return asType;
    }

    public void setAiCategoryId(int aiCategoryId) {
        this.aiCategoryId = aiCategoryId;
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

    public void setAsImageId(String asImageId) {
        this.asImageId = asImageId;
    }

    public void setAsSearch(String asSearch) {
        this.asSearch = asSearch;
    }

    public void setAsType(String asType) {
        this.asType = asType;
    }
}
