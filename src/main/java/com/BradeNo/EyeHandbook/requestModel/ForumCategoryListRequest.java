/*
 * Wraps a single int category under the key ai_Category; as a primitive it is always sent, as 0
 * when unset.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForumCategoryListRequest {
    @SerializedName("ai_Category")
    private int aiCategory;

    public int getAiCategory() {
        return aiCategory;
    }

    public void setAiCategory(int aiCategory) {
        this.aiCategory = aiCategory;
    }
}
