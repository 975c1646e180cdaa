/*
 * Gson reads the "UserInfo" object of a sign-in reply into LoginData, and each field binds to the
 * key in its SerializedName rather than to its field name. The outer object only hands back that
 * nested profile; nothing here checks or changes it after parsing. Apart from the user id, every
 * field is text, including the latitude, longitude, new-user marker and directory flag, so callers
 * convert them themselves.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of postLogin.php and postLogInWithSocialID.php: the signed-in user's profile.
 */
public class LoginListResponse {

    /**
     * Null when the reply has no "UserInfo" object, so callers must check getLoginData before
     * reading any field.
     */
    @SerializedName("UserInfo")
    private LoginData loginData;

    public LoginData getLoginData() {
        return loginData;
    }

    public static class LoginData {
        /**
         * The only numeric field; when the key is absent it reads as 0.
         */
        @SerializedName("UserId")
        private int userId;
        /**
         * The key is "EHBgID", while the getter is named geteHBgID after the field's lower-case e.
         */
        @SerializedName("EHBgID")
        private String eHBgID;
        @SerializedName("NewUser")
        private String newUser;
        @SerializedName("FirstName")
        private String firstName;
        @SerializedName("LastName")
        private String lastName;
        @SerializedName("ScreenName")
        private String screenName;
        @SerializedName("EmailId")
        private String emailId;
        @SerializedName("Profile")
        private String profile;
        @SerializedName("Profession")
        private String profession;
        @SerializedName("Phone")
        private String phone;
        @SerializedName("ContactPhone")
        private String contactPhone;
        @SerializedName("ContactEmail")
        private String contactEmail;
        @SerializedName("Company")
        private String company;
        @SerializedName("City")
        private String city;
        @SerializedName("State")
        private String state;
        @SerializedName("Country")
        private String country;
        /**
         * Latitude and longitude arrive as strings, so they must be parsed before any arithmetic;
         * an empty or non-numeric value makes that parse fail.
         */
        @SerializedName("Latitude")
        private String latitude;
        @SerializedName("Longitude")
        private String longitude;
        @SerializedName("ProfileImage")
        private String profileImage;
        @SerializedName("UserForumImage")
        private String userForumImage;
        /**
         * Kept as the raw text the server sends, and nothing here turns it into a boolean, so
         * callers compare it against the text they expect.
         */
        @SerializedName("bShowInDirectory")
        private String bShowInDirectory;

        public int getUserId() {
            return userId;
        }

        public String geteHBgID() {
            return eHBgID;
        }

        public String getNewUser() {
            return newUser;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getScreenName() {
            return screenName;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getProfile() {
            return profile;
        }

        public String getProfession() {
            return profession;
        }

        public String getPhone() {
            return phone;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public String getCompany() {
            return company;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getUserForumImage() {
            return userForumImage;
        }

        public String getbShowInDirectory() {
            return bShowInDirectory;
        }
    }
}
