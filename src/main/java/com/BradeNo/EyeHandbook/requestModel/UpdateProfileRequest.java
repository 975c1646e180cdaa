/*
 * Collects the full set of profile fields into one body that Gson writes under the keys in the
 * annotations. The fields cover a user id, session id, name, contact details, address, company,
 * profession, profile text, registration number and a show flag. Every field is either a String or
 * a boxed Integer, so a caller may fill only some of them. Under Gson's default settings the null
 * ones are left out of the JSON rather than sent empty.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest {

    /**
     * The ab_bShow flag is typed as a String, not a boolean, so whatever text the caller sets is
     * sent as is. A null value means the key is omitted.
     */
    @SerializedName("ab_bShow")
    private String abBShow;
    /**
     * A boxed Integer, so an unset user id is null rather than 0, unlike the primitive int ids in
     * classes such as MediaViewRequest.
     */
    @SerializedName("ai_UserID")
    private Integer aiUserID;
    @SerializedName("as_Address")
    private String asAddress;
    /**
     * The session id is an ordinary body field sent beside the profile data, and this class
     * neither fills nor checks it.
     */
    @SerializedName("as_AppSessionID")
    private String asAppSessionID;
    @SerializedName("as_City")
    private String asCity;
    @SerializedName("as_Company")
    private String asCompany;
    /**
     * Contact email and contact phone are separate from as_Phone below, and each is sent under its
     * own key.
     */
    @SerializedName("as_ContactEmail")
    private String asContactEmail;
    @SerializedName("as_ContactPhone")
    private String asContactPhone;
    @SerializedName("as_Country")
    private String asCountry;
    @SerializedName("as_FirstName")
    private String asFirstName;
    @SerializedName("as_LastName")
    private String asLastName;
    @SerializedName("as_Phone")
    private String asPhone;
    @SerializedName("as_Profession")
    private String asProfession;
    @SerializedName("as_Profile")
    private String asProfile;
    @SerializedName("as_State")
    private String asState;
    /**
     * The only field here with an underscored Java name. Its key is as_RegistrationNo, matching
     * the accessor names.
     */
    @SerializedName("as_RegistrationNo")
    private String as_RegistrationNo;

    public String getAbBShow() {
        return abBShow;
    }

    public Integer getAiUserID() {
        return aiUserID;
    }

    public String getAsAddress() {
        return asAddress;
    }

    public String getAsAppSessionID() {
        return asAppSessionID;
    }

    public String getAsCity() {
        return asCity;
    }

    public String getAsCompany() {
        return asCompany;
    }

    public String getAsContactEmail() {
        return asContactEmail;
    }

    public String getAsContactPhone() {
        return asContactPhone;
    }

    public String getAsCountry() {
        return asCountry;
    }

    public String getAsFirstName() {
        return asFirstName;
    }

    public String getAsLastName() {
        return asLastName;
    }

    public String getAsPhone() {
        return asPhone;
    }

    public String getAsProfession() {
        return asProfession;
    }

    public String getAsProfile() {
        return asProfile;
    }

    public String getAsState() {
        return asState;
    }

    public String getAs_RegistrationNo() {
        return as_RegistrationNo;
    }

    public void setAbBShow(String abBShow) {
        this.abBShow = abBShow;
    }

    public void setAiUserID(Integer aiUserID) {
        this.aiUserID = aiUserID;
    }

    public void setAsAddress(String asAddress) {
        this.asAddress = asAddress;
    }

    public void setAsAppSessionID(String asAppSessionID) {
        this.asAppSessionID = asAppSessionID;
    }

    public void setAsCity(String asCity) {
        this.asCity = asCity;
    }

    public void setAsCompany(String asCompany) {
        this.asCompany = asCompany;
    }

    public void setAsContactEmail(String asContactEmail) {
        this.asContactEmail = asContactEmail;
    }

    public void setAsContactPhone(String asContactPhone) {
        this.asContactPhone = asContactPhone;
    }

    public void setAsCountry(String asCountry) {
        this.asCountry = asCountry;
    }

    public void setAsFirstName(String asFirstName) {
        this.asFirstName = asFirstName;
    }

    public void setAsLastName(String asLastName) {
        this.asLastName = asLastName;
    }

    public void setAsPhone(String asPhone) {
        this.asPhone = asPhone;
    }

    public void setAsProfession(String asProfession) {
        this.asProfession = asProfession;
    }

    public void setAsProfile(String asProfile) {
        this.asProfile = asProfile;
    }

    public void setAsState(String asState) {
        this.asState = asState;
    }

    public void setAs_RegistrationNo(String as_RegistrationNo) {
        this.as_RegistrationNo = as_RegistrationNo;
    }
}
