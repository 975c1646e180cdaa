/*
 * Carries a single device identifier for a logout call.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class LogOutRequest {
    /**
     * Gson sends this under as_UDID, whatever the field is named.
     */
    @SerializedName("as_UDID")
    private String aiUDID;

    public String getAiUDID() {
        return aiUDID;
    }

    public void setAiUDID(String aiUDID) {
        this.aiUDID = aiUDID;
    }
}
