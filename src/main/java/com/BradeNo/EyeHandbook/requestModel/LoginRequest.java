/*
 * Bundles email, password, login type, social id and udid as Strings that Gson writes under the
 * keys in their annotations. The fields sit below the accessors, which makes no difference to Gson
 * because it reads the annotations.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    /**
     * All five fields are Strings, so any left unset stay null. Under Gson's default settings
     * those fields are left out of the JSON.
     */
    @SerializedName("as_Email")
    private String as_Email;

    public String getAs_Email() {
        return as_Email;
    }

    public String getAs_LoginTypeID() {
        return as_LoginTypeID;
    }

    public String getAs_Pswd() {
        return as_Pswd;
    }

    public String getAs_SocialID() {
        return as_SocialID;
    }

    public String getAs_udid() {
        return as_udid;
    }

    public void setAs_Email(String as_Email) {
        this.as_Email = as_Email;
    }

    public void setAs_LoginTypeID(String as_LoginTypeID) {
        this.as_LoginTypeID = as_LoginTypeID;
    }

    public void setAs_Pswd(String as_Pswd) {
        this.as_Pswd = as_Pswd;
    }

    public void setAs_SocialID(String as_SocialID) {
        this.as_SocialID = as_SocialID;
    }

    public void setAs_udid(String as_udid) {
        this.as_udid = as_udid;
    }

    @SerializedName("as_LoginTypeID")
    private String as_LoginTypeID;
    @SerializedName("as_Pswd")
    private String as_Pswd;
    @SerializedName("as_SocialID")
    private String as_SocialID;
    @SerializedName("as_udid")
    private String as_udid;
}
