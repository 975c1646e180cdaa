/*
 * Holds the home screen reply: Gson fills the Version, BadgeCount, UserInfo and Carousel keys into
 * four nested classes. Fields bind by their @SerializedName keys and, for the two unannotated
 * carousel fields, by field name. Nearly every value, counts and flags included, is kept as text,
 * so callers parse or compare strings themselves. Missing objects read as null through their
 * getters, except the carousel list, which its getter replaces with a stored empty list.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeAllListResponse {

    /**
     * Latest and minimum version values for Android and iOS, all as strings. No comparison happens
     * here, so callers must parse them before comparing, since plain text order puts "10" before
     * "9".
     */
    public static class HomeVersion {

        @SerializedName("iAndroidLatestVersion")
        private String iAndroidLatestVersion;

        @SerializedName("iAndroidMinimumVersion")
        private String iAndroidMinimumVersion;


        @SerializedName("iOSLatestVersion")
        private String iOSLatestVersion;

        @SerializedName("iOSMinimumVersion")
        private String iOSMinimumVersion;

        public String getiAndroidLatestVersion() {
            return iAndroidLatestVersion;
        }

        public String getiAndroidMinimumVersion() {
            return iAndroidMinimumVersion;
        }

        public String getiOSLatestVersion() {
            return iOSLatestVersion;
        }

        public String getiOSMinimumVersion() {
            return iOSMinimumVersion;
        }

        public void setiAndroidLatestVersion(String iAndroidLatestVersion) {
            this.iAndroidLatestVersion = iAndroidLatestVersion;
        }

        public void setiAndroidMinimumVersion(String iAndroidMinimumVersion) {
            this.iAndroidMinimumVersion = iAndroidMinimumVersion;
        }

        public void setiOSLatestVersion(String iOSLatestVersion) {
            this.iOSLatestVersion = iOSLatestVersion;
        }

        public void setiOSMinimumVersion(String iOSMinimumVersion) {
            this.iOSMinimumVersion = iOSMinimumVersion;
        }
    }

    /**
     * User identity values read from UserInfo, all as text; eHBgID binds to the key EHBgID, whose
     * capital E differs from the field name, so the annotation is what makes it bind.
     */
    public static class HomeUserInfo {

        public String getEpProfileIndex() {
            return epProfileIndex;
        }

        public String getEpUserID() {
            return epUserID;
        }

        public String getEpUserName() {
            return epUserName;
        }

        public String getRoleID() {
            return roleID;
        }

        public String getUserProfileMsg() {
            return userProfileMsg;
        }


        @SerializedName("EHBgID")
        private String eHBgID;

        public String geteHBgID() {
            return eHBgID;
        }

        @SerializedName("EpProfileIndex")
        private String epProfileIndex;

        @SerializedName("EpUserID")
        private String epUserID;

        @SerializedName("EpUserName")
        private String epUserName;

        @SerializedName("RoleID")
        private String roleID;

        @SerializedName("UserProfileMsg")
        private String userProfileMsg;

        public void setEpProfileIndex(String epProfileIndex) {
            this.epProfileIndex = epProfileIndex;
        }

        public void setEpUserID(String epUserID) {
            this.epUserID = epUserID;
        }

        public void setEpUserName(String epUserName) {
            this.epUserName = epUserName;
        }

        public void setRoleID(String roleID) {
            this.roleID = roleID;
        }

        public void setUserProfileMsg(String userProfileMsg) {
            this.userProfileMsg = userProfileMsg;
        }

        public void seteHBgID(String eHBgID) {
            this.eHBgID = eHBgID;
        }


    }

    /**
     * Badge and profile-state values from BadgeCount. The unread counts and the IsEmailVerified
     * and IsProfileCompleted flags are strings, so a missing key gives null rather than 0 or
     * false, and callers must handle null before parsing.
     */
    public static class HomeBadgeCount {

        public String getEmail() {
            return email;
        }

        /**
         * The field getEmail gives this accessor the doubled name getGetEmail; it returns the
         * getEmail key's value, separate from email, which is read from Email.
         */
        public String getGetEmail() {
            return getEmail;
        }

        public String getGetEmailMsg() {
            return getEmailMsg;
        }

        public String getIsEmailVerified() {
            return isEmailVerified;
        }

        public String getIsProfileCompleted() {
            return isProfileCompleted;
        }

        public String getProfileUpdateMsg() {
            return profileUpdateMsg;
        }

        public String getUnreadForums() {
            return unreadForums;
        }

        public String getUnreadNews() {
            return unreadNews;
        }

        public String getVerifyEmailMsg() {
            return verifyEmailMsg;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGetEmail(String getEmail) {
            this.getEmail = getEmail;
        }

        public void setGetEmailMsg(String getEmailMsg) {
            this.getEmailMsg = getEmailMsg;
        }

        public void setIsEmailVerified(String isEmailVerified) {
            this.isEmailVerified = isEmailVerified;
        }

        public void setIsProfileCompleted(String isProfileCompleted) {
            this.isProfileCompleted = isProfileCompleted;
        }

        public void setProfileUpdateMsg(String profileUpdateMsg) {
            this.profileUpdateMsg = profileUpdateMsg;
        }

        public void setUnreadForums(String unreadForums) {
            this.unreadForums = unreadForums;
        }

        public void setUnreadNews(String unreadNews) {
            this.unreadNews = unreadNews;
        }

        public void setVerifyEmailMsg(String verifyEmailMsg) {
            this.verifyEmailMsg = verifyEmailMsg;
        }

        @SerializedName("Email")
        private String email;

        /**
         * Lower-case keys getEmail, getEmailMsg, unreadForums and unreadNews sit beside
         * capitalized ones, and each annotation has to match the reply's spelling exactly.
         */
        @SerializedName("getEmail")
        private String getEmail;

        @SerializedName("getEmailMsg")
        private String getEmailMsg;

        @SerializedName("IsEmailVerified")
        private String isEmailVerified;

        @SerializedName("IsProfileCompleted")
        private String isProfileCompleted;

        @SerializedName("ProfileUpdateMsg")
        private String profileUpdateMsg;

        @SerializedName("unreadForums")
        private String unreadForums;

        @SerializedName("unreadNews")
        private String unreadNews;

        @SerializedName("VerifyEmailMsg")
        private String verifyEmailMsg;


    }

    /**
     * One carousel item, one per element of the Carousel array. relId and id are ints and read as
     * 0 when absent, and the two unannotated fields stay null when their keys are missing.
     */
    public static class HomeCrousalResponse {

        /**
         * Lists all seven fields, quoting the strings but not the ints. With relId 3, message
         * "Hi", id 7 and the rest null, it begins HomeCrousalResponse{relId=3, message='Hi', id=7,
         * type='null', so a null string prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "HomeCrousalResponse{" +
                    "relId=" + relId +
                    ", message='" + message + '\'' +
                    ", id=" + id +
                    ", type='" + type + '\'' +
                    ", cURL='" + cURL + '\'' +
                    ", fromTitle='" + fromTitle + '\'' +
                    ", fromEpUserId='" + fromEpUserId + '\'' +
                    '}';
        }

        public int getRelId() {
            return relId;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns 0 when the reply gives no id.
         */
        public int getId() {

            return id;
        }

        public String getType() {
            return type;
        }

        public String getcURL() {
            return cURL;
        }

        public String getFromTitle() {
            return fromTitle;
        }

        public String getFromEpUserId() {
            return fromEpUserId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setcURL(String cURL) {
            this.cURL = cURL;
        }

        public void setFromTitle(String fromTitle) {
            this.fromTitle = fromTitle;
        }

        public void setFromEpUserId(String fromEpUserId) {
            this.fromEpUserId = fromEpUserId;
        }

        @SerializedName("relId")
        private int relId;
        @SerializedName("message")
        private String message;
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        /**
         * Bound to the thumbnail key, so getcURL and setcURL read and write the thumbnail value.
         */
        @SerializedName("thumbnail")
        private String cURL;
        /**
         * Unannotated: under Gson's default naming these read the keys fromTitle and fromEpUserId.
         */
        private String fromTitle;
        private String fromEpUserId;


    }


    public HomeVersion getHomeVersion() {
        return homeVersion;
    }

    public void setHomeVersion(HomeVersion homeVersion) {
        this.homeVersion = homeVersion;
    }

    /**
     * Any of the four top-level keys may be absent, and only getHomeCrousalResponses guards
     * against a null result.
     */
    @SerializedName("Version")
    private HomeVersion homeVersion;

    public void setHomeBadgeCount(HomeBadgeCount homeBadgeCount) {
        this.homeBadgeCount = homeBadgeCount;
    }

    public void setHomeUserInfo(HomeUserInfo homeUserInfo) {
        this.homeUserInfo = homeUserInfo;
    }

    public void setHomeCrousalResponses(ArrayList<HomeCrousalResponse> homeCrousalResponses) {
        this.homeCrousalResponses = homeCrousalResponses;
    }

    public HomeBadgeCount getHomeBadgeCount() {
        return homeBadgeCount;
    }

    public HomeUserInfo getHomeUserInfo() {
        return homeUserInfo;
    }

    /**
     * Replaces a null carousel with an empty list and stores it, so callers can loop without a
     * null check and items added to the returned list stay in this object. Passing null to the
     * setter resets it for the next call.
     */
    public ArrayList<HomeCrousalResponse> getHomeCrousalResponses() {
        if (homeCrousalResponses == null) {
            homeCrousalResponses = new ArrayList<>();
        }
        return homeCrousalResponses;
    }

    @SerializedName("BadgeCount")
    private HomeBadgeCount homeBadgeCount;

    @SerializedName("UserInfo")
    private HomeUserInfo homeUserInfo;

    @SerializedName("Carousel")
    private ArrayList<HomeCrousalResponse> homeCrousalResponses;
}
