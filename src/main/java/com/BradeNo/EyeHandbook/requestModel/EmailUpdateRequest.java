/*
 * Holds one email address String, sent by Gson under the key as_Email; no format check happens in
 * this class.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class EmailUpdateRequest {
    @SerializedName("as_Email")
    private String as_Email;

    public String getAs_Email() {
        return as_Email;
    }

    public void setAs_Email(String as_Email) {
        this.as_Email = as_Email;
    }
}
