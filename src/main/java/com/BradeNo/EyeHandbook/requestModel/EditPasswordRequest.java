/*
 * Carries the old and the new password as Strings under the keys as_OldPassword and
 * as_NewPassword; nothing in this class checks or compares the two values.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class EditPasswordRequest {
    @SerializedName("as_NewPassword")
    private String asNewPassword;

    @SerializedName("as_OldPassword")
    private String asOldPassword;

    public String getAsNewPassword() {
        return asNewPassword;
    }

    public String getAsOldPassword() {
        return asOldPassword;
    }

    public void setAsNewPassword(String asNewPassword) {
        this.asNewPassword = asNewPassword;
    }

    public void setAsOldPassword(String asOldPassword) {
        this.asOldPassword = asOldPassword;
    }
}
