/*
 * Maps one page of a leaderboard reply, read through Gson SerializedName keys, into a pagination
 * block and a list of user entries. Both nested classes are static, so Gson can build them without
 * an outer instance. Callers read the end flag and total count from
 * getLeaderBoardListPaginationData and iterate getLeaderBoardListResponses for the rows; the list
 * getter never returns null, while the pagination getter can.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeaderBoardAllListResponse {

    /**
     * Gson matches the SerializedName value exactly and case-sensitively, so a reply without a
     * PaginationData key leaves this field null.
     */
    @SerializedName("PaginationData")
    private LeaderBoardListPaginationData leaderBoardListPaginationData;
    @SerializedName("UserListData")
    private ArrayList<LeaderBoardListResponse> leaderBoardListResponses;

    public LeaderBoardListPaginationData getLeaderBoardListPaginationData() {
        return leaderBoardListPaginationData;
    }

    /**
     * Creates and keeps an empty list when the field is null, for example when the reply had no
     * UserListData key, so later calls return the same instance and items added to it stay.
     */
    public ArrayList<LeaderBoardListResponse> getLeaderBoardListResponses() {

        if (leaderBoardListResponses == null) {
            leaderBoardListResponses = new ArrayList<>();
        }

        return leaderBoardListResponses;
    }

    public void setLeaderBoardListPaginationData(LeaderBoardListPaginationData leaderBoardListPaginationData) {
        this.leaderBoardListPaginationData = leaderBoardListPaginationData;
    }

    /**
     * Null is accepted here; the next getter call then replaces it with a fresh empty list.
     */
    public void setLeaderBoardListResponses(ArrayList<LeaderBoardListResponse> leaderBoardListResponses) {
        this.leaderBoardListResponses = leaderBoardListResponses;
    }

    /**
     * Both values are primitives, so a missing key leaves isResultEnded false and totalRecords 0,
     * which reads the same as a reply saying "not ended, zero records".
     */
    public static class LeaderBoardListPaginationData {
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;
        @SerializedName("TotalRecords")
        private int totalRecords;

        public int getTotalRecords() {
            return totalRecords;
        }

        public boolean isResultEnded() {
            return isResultEnded;
        }

        /**
         * The setter name drops the is prefix, so bean-style tools see a property named
         * resultEnded, while Gson fills the field directly under the annotated key.
         */
        public void setResultEnded(boolean resultEnded) {
            isResultEnded = resultEnded;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    /**
     * One row of the user list; counts, IDs and the verified flag arrive as strings and stay text,
     * so any numeric comparison or sorting needs a parse by the caller.
     */
    public static class LeaderBoardListResponse {
        @SerializedName("EpForumCount")
        private String epForumCount;
        @SerializedName("EpLocation")
        private String epLocation;
        @SerializedName("EpName")
        private String epName;
        @SerializedName("EpPatientCount")
        private String epPatientCount;
        @SerializedName("EpProfileURL")
        private String epProfileURL;
        @SerializedName("EpTitle")
        private String epTitle;
        @SerializedName("EpUserID")
        private String epUserID;
        @SerializedName("EpViewCount")
        private String epViewCount;
        @SerializedName("FirstName")
        private String firstName;
        /**
         * This key starts with a lowercase is, unlike the capitalized keys around it, and must
         * keep that spelling because matching is exact.
         */
        @SerializedName("isEPVerified")
        private String isEPVerified;
        /**
         * Boxed Integer, so an absent isPremium reads null instead of 0; unboxing it into an int
         * without a check throws NullPointerException.
         */
        @SerializedName("isPremium")
        private Integer isPremium;
        @SerializedName("LastName")
        private String lastName;
        @SerializedName("Profession")
        private String profession;
        @SerializedName("Profile")
        private String profile;
        @SerializedName("ProfileImage")
        private String profileImage;
        /**
         * Primitive int, so a missing RegistrationId reads 0.
         */
        @SerializedName("RegistrationId")
        private int registrationId;
        @SerializedName("ScreenName")
        private String screenName;

        public String getEpForumCount() {
            return epForumCount;
        }

        public String getEpLocation() {
            return epLocation;
        }

        public String getEpName() {
            return epName;
        }

        public String getEpPatientCount() {
            return epPatientCount;
        }

        public String getEpProfileURL() {
            return epProfileURL;
        }

        public String getEpTitle() {
            return epTitle;
        }

        public String getEpUserID() {
            return epUserID;
        }

        public String getEpViewCount() {
            return epViewCount;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getIsEPVerified() {
            return isEPVerified;
        }

        public Integer getIsPremium() {
            return isPremium;
        }

        public String getLastName() {
            return lastName;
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

        public int getRegistrationId() {
            return registrationId;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setEpForumCount(String epForumCount) {
            this.epForumCount = epForumCount;
        }

        public void setEpLocation(String epLocation) {
            this.epLocation = epLocation;
        }

        public void setEpName(String epName) {
            this.epName = epName;
        }

        public void setEpPatientCount(String epPatientCount) {
            this.epPatientCount = epPatientCount;
        }

        public void setEpProfileURL(String epProfileURL) {
            this.epProfileURL = epProfileURL;
        }

        public void setEpTitle(String epTitle) {
            this.epTitle = epTitle;
        }

        public void setEpUserID(String epUserID) {
            this.epUserID = epUserID;
        }

        public void setEpViewCount(String epViewCount) {
            this.epViewCount = epViewCount;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIsEPVerified(String isEPVerified) {
            this.isEPVerified = isEPVerified;
        }

        public void setIsPremium(Integer isPremium) {
            this.isPremium = isPremium;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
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

        public void setRegistrationId(int registrationId) {
            this.registrationId = registrationId;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }
    }
}
