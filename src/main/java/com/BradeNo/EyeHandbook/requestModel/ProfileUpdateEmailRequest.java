/*
 * Wraps the single email value for an email update, which Gson sends under the as_Email key.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateEmailRequest {
    @SerializedName("as_Email")
    private String asEmail;

    public String getAsEmail() {
        return asEmail;
    }

    public void setAsEmail(String asEmail) {
        this.asEmail = asEmail;
    }
}
