/*
 * Gathers a media list query for Gson to write under the annotated keys: an id, a type, paging,
 * direction, search text and a sort column. Accessors and fields are interleaved, and
 * as_SortColumn is declared last, after its getter and setter.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class MediaListRequest {

    /**
     * The four int fields are primitives, so each is sent as 0 when never set. The three String
     * fields stay null and are skipped under Gson's default settings.
     */
    @SerializedName("ai_MCID")
    private int ai_MCID;
    @SerializedName("ai_PageSize")
    private int ai_PageSize;
    @SerializedName("ai_PageStart")
    private int ai_PageStart;
    @SerializedName("ai_Type")
    private int ai_Type;
    @SerializedName("as_PageDirection")
    private String as_PageDirection;
    @SerializedName("as_SearchString")
    private String as_SearchString;


    public int getAi_MCID() {
        return ai_MCID;
    }

    public void setAi_MCID(int ai_MCID) {
        this.ai_MCID = ai_MCID;
    }

    public int getAi_PageSize() {
        return ai_PageSize;
    }

    public void setAi_PageSize(int ai_PageSize) {
        this.ai_PageSize = ai_PageSize;
    }

    public int getAi_PageStart() {
        return ai_PageStart;
    }

    public void setAi_PageStart(int ai_PageStart) {
        this.ai_PageStart = ai_PageStart;
    }

    public int getAi_Type() {
        return ai_Type;
    }

    public void setAi_Type(int ai_Type) {
        this.ai_Type = ai_Type;
    }

    public String getAs_PageDirection() {
        return as_PageDirection;
    }

    public void setAs_PageDirection(String as_PageDirection) {
        this.as_PageDirection = as_PageDirection;
    }

    public String getAs_SearchString() {
        return as_SearchString;
    }

    public void setAs_SearchString(String as_SearchString) {
        this.as_SearchString = as_SearchString;
    }

    public String getAs_SortColumn() {
        return as_SortColumn;
    }

    public void setAs_SortColumn(String as_SortColumn) {
        this.as_SortColumn = as_SortColumn;
    }

    /**
     * Declared after its accessors, and Gson picks it up the same way as the fields at the top.
     */
    @SerializedName("as_SortColumn")
    private String as_SortColumn;
}
