/*
 * Carries paging values and a search string for a news list query, each sent under its annotated
 * key.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class NewsListRequest {
    /**
     * These are primitive ints, so a new instance sends ai_PageSize and ai_PageStart as 0 until
     * the setters run.
     */
    @SerializedName("ai_PageSize")
    private int ai_PageSize;
    @SerializedName("ai_PageStart")
    private int ai_PageStart;
    @SerializedName("as_SearchString")
    private String as_SearchString;

    public int getAi_PageSize() {
        return ai_PageSize;
    }

    public int getAi_PageStart() {
        return ai_PageStart;
    }

    public String getAs_SearchString() {
        return as_SearchString;
    }

    public void setAi_PageSize(int ai_PageSize) {
        this.ai_PageSize = ai_PageSize;
    }

    public void setAi_PageStart(int ai_PageStart) {
        this.ai_PageStart = ai_PageStart;
    }

    public void setAs_SearchString(String as_SearchString) {
        this.as_SearchString = as_SearchString;
    }
}
