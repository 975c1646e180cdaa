/*
 * Holds a video list query that Gson writes under the annotated keys: category id, order, paging,
 * search text and sort type. as_SortType is declared after its accessors, at the end.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class VideoListRequest {

    /**
     * All four ints are primitives and go out as 0 when unset. as_Search and as_SortType stay null
     * and are skipped under Gson's default settings.
     */
    @SerializedName("ai_CatID")
    private int ai_CatID;
    @SerializedName("ai_Order")
    private int ai_Order;
    @SerializedName("ai_PageSize")
    private int ai_PageSize;
    @SerializedName("ai_PageStart")
    private int ai_PageStart;
    @SerializedName("as_Search")
    private String as_Search;

    public int getAi_CatID() {
        return ai_CatID;
    }

    public int getAi_Order() {
        return ai_Order;
    }

    public int getAi_PageSize() {
        return ai_PageSize;
    }

    public int getAi_PageStart() {
        return ai_PageStart;
    }

    public String getAs_Search() {
        return as_Search;
    }

    public String getAs_SortType() {
        return as_SortType;
    }

    public void setAi_CatID(int ai_CatID) {
        this.ai_CatID = ai_CatID;
    }

    public void setAi_Order(int ai_Order) {
        this.ai_Order = ai_Order;
    }

    public void setAi_PageSize(int ai_PageSize) {
        this.ai_PageSize = ai_PageSize;
    }

    public void setAi_PageStart(int ai_PageStart) {
        this.ai_PageStart = ai_PageStart;
    }

    public void setAs_Search(String as_Search) {
        this.as_Search = as_Search;
    }

    public void setAs_SortType(String as_SortType) {
        this.as_SortType = as_SortType;
    }

    /**
     * Declared last, after getAs_SortType and setAs_SortType, which use it before its declaration
     * as Java allows for fields.
     */
    @SerializedName("as_SortType")
    private String as_SortType;
}
