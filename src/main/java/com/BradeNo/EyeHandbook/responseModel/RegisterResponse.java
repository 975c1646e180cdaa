/*
 * Holds a parsed reply whose "UserInfo" object is a user's profile record, filled by Gson through
 * the @SerializedName key on each field, so JSON keys and Java names are independent. Every
 * profile value except UserId arrives as a String, including flags and coordinates, so callers
 * convert them themselves. When "UserInfo" is absent, getUserInfo returns null and no profile
 * value can be read.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    /**
     * The whole profile hangs off this one field, so callers must check it for null before reading
     * any user value.
     */
    @SerializedName("UserInfo")
    private UserData userInfo;

    public UserData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserData userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Declared static so Gson can create it directly; its getters and setters only pass values
     * through, with no trimming, defaults or validation.
     */
    public static class UserData {
        @SerializedName("Address")
        private String address;
        @SerializedName("AuthBy")
        private String authBy;
        /**
         * Kept as a String rather than a boolean, so the server's text is stored unparsed and any
         * check on the flag must compare strings.
         */
        @SerializedName("bShowInDirectory")
        private String bShowInDirectory;

        public String getAddress() {
            return address;
        }

        public String getAuthBy() {
            return authBy;
        }

        /**
         * The getters are grouped here while their fields are declared further down; Gson maps by
         * annotation, not by position, so this split has no effect on parsing.
         */
        public String getCity() {
            return city;
        }

        public String getCompany() {
            return company;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCountry() {
            return country;
        }

        public String getDoximityAccountId() {
            return doximityAccountId;
        }

        public String getDoximityId() {
            return doximityId;
        }

        public String getDoximityToken() {
            return doximityToken;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNewUser() {
            return newUser;
        }

        public String getPhone() {
            return phone;
        }

        public String getProfession() {
            return profession;
        }

        public String getProfile() {
            return profile;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getRegistrationNo() {
            return RegistrationNo;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getState() {
            return state;
        }

        public String getUserForumImage() {
            return userForumImage;
        }

        public int getUserId() {
            return userId;
        }

        @SerializedName("City")
        private String city;
        @SerializedName("Company")
        private String company;
        @SerializedName("ContactEmail")
        private String contactEmail;
        @SerializedName("ContactPhone")
        private String contactPhone;
        @SerializedName("Country")
        private String country;
        /**
         * These three fields map underscore-spelled keys that differ from their camel-case field
         * names. The token is held as plain text, like every other field.
         */
        @SerializedName("Doximity_Account_Id")
        private String doximityAccountId;
        @SerializedName("Doximity_Id")
        private String doximityId;
        @SerializedName("Doximity_Token")
        private String doximityToken;
        /**
         * The field name eHBgID gives the accessor names geteHBgID and seteHBgID, which keep the
         * lowercase letter. Renaming the field would not change its JSON key "EHBgID".
         */
        @SerializedName("EHBgID")
        private String eHBgID;
        @SerializedName("EmailId")
        private String emailId;
        @SerializedName("FirstName")
        private String firstName;
        @SerializedName("LastName")
        private String lastName;
        /**
         * Coordinates arrive as Strings, so callers must parse them and handle null or non-numeric
         * text themselves.
         */
        @SerializedName("Latitude")
        private String latitude;
        @SerializedName("Longitude")
        private String longitude;
        /**
         * A String, not a boolean, so its meaning rests on the exact text received.
         */
        @SerializedName("NewUser")
        private String newUser;
        @SerializedName("Phone")
        private String phone;
        @SerializedName("Profession")
        private String profession;
        @SerializedName("Profile")
        private String profile;
        @SerializedName("ProfileImage")
        private String profileImage;
        /**
         * The capitalized field name is bound to its key by the annotation; the setter assigns it
         * without "this." because the parameter name differs in case.
         */
        @SerializedName("RegistrationNo")
        private String RegistrationNo;
        @SerializedName("ScreenName")
        private String screenName;
        @SerializedName("State")
        private String state;
        @SerializedName("UserForumImage")
        private String userForumImage;
        /**
         * The only numeric field. A missing key leaves 0, and a value that is not an integer
         * within int range makes Gson fail the whole parse.
         */
        @SerializedName("UserId")
        private int userId;

        public String getbShowInDirectory() {
            return bShowInDirectory;
        }

        public String geteHBgID() {
            return eHBgID;
        }

        /**
         * Gson writes fields by reflection and does not call these setters; they serve only code
         * that builds or edits a UserData by hand.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuthBy(String authBy) {
            this.authBy = authBy;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDoximityAccountId(String doximityAccountId) {
            this.doximityAccountId = doximityAccountId;
        }

        public void setDoximityId(String doximityId) {
            this.doximityId = doximityId;
        }

        public void setDoximityToken(String doximityToken) {
            this.doximityToken = doximityToken;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNewUser(String newUser) {
            this.newUser = newUser;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public void setRegistrationNo(String registrationNo) {
            RegistrationNo = registrationNo;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUserForumImage(String userForumImage) {
            this.userForumImage = userForumImage;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setbShowInDirectory(String bShowInDirectory) {
            this.bShowInDirectory = bShowInDirectory;
        }

        public void seteHBgID(String eHBgID) {
            this.eHBgID = eHBgID;
        }
    }
}
