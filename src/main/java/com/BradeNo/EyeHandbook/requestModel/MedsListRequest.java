/*
 * Describes a meds list query: paging, page direction, search text, sort column and two dg
 * filters. Gson writes each field under the key in its annotation.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class MedsListRequest {
    /**
     * Page size and start are boxed Integers, unlike the int paging fields in MediaListRequest.
     * Leaving them unset gives null, and under Gson's default settings no key at all, rather than
     * 0.
     */
    @SerializedName("ai_PageSize")
    private Integer aiPageSize;
    @SerializedName("ai_PageStart")
    private Integer aiPageStart;
    @SerializedName("as_PageDirection")
    private String asPageDirection;
    @SerializedName("as_SearchString")
    private String asSearchString;
    @SerializedName("as_SortColumn")
    private String asSortColumn;
    /**
     * These two fields keep underscored Java names while the rest use camelCase. The annotations
     * fix the keys either way, so renaming the fields would not change the JSON.
     */
    @SerializedName("as_dgClass")
    private String as_dgClass;
    @SerializedName("as_dgType")
    private String as_dgType;

    public Integer getAiPageSize() {
        return aiPageSize;
    }

    public Integer getAiPageStart() {
        return aiPageStart;
    }

    public String getAsPageDirection() {
        return asPageDirection;
    }

    public String getAsSearchString() {
        return asSearchString;
    }

    public String getAsSortColumn() {
        return asSortColumn;
    }

    public String getAs_dgClass() {
        return as_dgClass;
    }

    public String getAs_dgType() {
        return as_dgType;
    }

    public void setAiPageSize(Integer aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAiPageStart(Integer aiPageStart) {
        this.aiPageStart = aiPageStart;
    }

    public void setAsPageDirection(String asPageDirection) {
        this.asPageDirection = asPageDirection;
    }

    public void setAsSearchString(String asSearchString) {
        this.asSearchString = asSearchString;
    }

    public void setAsSortColumn(String asSortColumn) {
        this.asSortColumn = asSortColumn;
    }

    public void setAs_dgClass(String as_dgClass) {
        this.as_dgClass = as_dgClass;
    }

    public void setAs_dgType(String as_dgType) {
        this.as_dgType = as_dgType;
    }
}
