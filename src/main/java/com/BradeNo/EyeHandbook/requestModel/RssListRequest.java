/*
 * Carries one option string for an RSS list call, sent by Gson under the as_Option key.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class RssListRequest {
    @SerializedName("as_Option")
    private String asOption;

    public String getAsOption() {
        return asOption;
    }

    public void setAsOption(String asOption) {
        this.asOption = asOption;
    }
}
