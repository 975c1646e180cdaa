/*
 * Wraps one screen name for a name update. Gson writes it under as_ScreenName, or omits it when
 * null under default settings.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateNameRequest {

    @SerializedName("as_ScreenName")
    private String as_ScreenName;

    public String getAs_ScreenName() {
        return as_ScreenName;
    }

    public void setAs_ScreenName(String as_ScreenName) {
        this.as_ScreenName = as_ScreenName;
    }
}
