/*
 * Holds one String value that Gson sends under the key ab_BShow; it stays null, and is omitted
 * under Gson defaults, until it is set.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ChangeVisibilityRequest {
    @SerializedName("ab_BShow")
    private String abBShow;

    public String getAbBShow() {
        return abBShow;
    }

    public void setAbBShow(String abBShow) {
        this.abBShow = abBShow;
    }
}
