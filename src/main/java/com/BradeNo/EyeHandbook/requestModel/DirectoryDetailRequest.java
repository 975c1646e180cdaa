/*
 * Wraps a single user id, held as a String, which Gson sends under the key ai_UserID.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class DirectoryDetailRequest {
    @SerializedName("ai_UserID")
    private String ai_UserID;

    public String getAi_UserID() {
        return ai_UserID;
    }

    public void setAi_UserID(String ai_UserID) {
        this.ai_UserID = ai_UserID;
    }
}
