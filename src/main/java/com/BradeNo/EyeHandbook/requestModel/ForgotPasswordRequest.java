/*
 * Holds the one email String sent under the key as_EmailID, a different key from the as_Email used
 * by EmailUpdateRequest.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    @SerializedName("as_EmailID")
    private String as_EmailID;

    public String getAs_EmailID() {
        return as_EmailID;
    }

    public void setAs_EmailID(String as_EmailID) {
        this.as_EmailID = as_EmailID;
    }
}
