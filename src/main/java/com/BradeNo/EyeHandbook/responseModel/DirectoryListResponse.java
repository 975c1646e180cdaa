/*
 * Models one page of directory results: pagination metadata in a PaginationDataModel plus a list
 * of DirectoryListData rows. Each row holds a user's name, profession, profile text and image,
 * registration ID, screen name, distance and coordinates. The outer fields have no
 * @SerializedName, so when read by Gson their JSON keys are their own capitalised field names. The
 * row fields are bound to explicit keys. The outer class and the rows both implement Serializable.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DirectoryListResponse implements Serializable {

    /**
     * Java serialization of this object includes this field, which succeeds only if the field is
     * null or its PaginationDataModel is itself Serializable.
     */
    private PaginationDataModel PaginationData;
    private ArrayList<DirectoryListData> UserListData;


    /**
     * Unlike the list getter below, this has no fallback and returns null when no pagination data
     * was set.
     */
    public PaginationDataModel getPaginationData() {
        return PaginationData;
    }

    /**
     * A null list is replaced by a new empty list that is stored, so callers can loop over the
     * rows without a null check, and later calls return that same list.
     */
    public ArrayList<DirectoryListData> getUserListData() {
        if (UserListData == null)
            UserListData = new ArrayList<>();
        return UserListData;
    }

    public void setPaginationData(PaginationDataModel paginationData) {
        PaginationData = paginationData;
    }

    public void setUserListData(ArrayList<DirectoryListData> userListData) {
        UserListData = userListData;
    }

    public static class DirectoryListData implements Serializable {
        @SerializedName("FirstName")
        private String firstName;

        @SerializedName("LastName")
        private String lastName;

        @SerializedName("Profession")
        private String profession;

        @SerializedName("Profile")
        private String profile;

        @SerializedName("ProfileImage")
        private String profileImage;

        @SerializedName("RegistrationId")
        private Integer registrationId;

        @SerializedName("ScreenName")
        private String screenName;

        /**
         * userDistance is a boxed Integer and stays null when its key is absent. userLatitude and
         * userLongitude are primitive doubles, so a missing coordinate reads as 0.0 and cannot be
         * told apart from a real zero coordinate.
         */
        @SerializedName("User_Distance")
        private Integer userDistance;

        @SerializedName("User_Latitude")
        private double userLatitude;

        @SerializedName("User_Longitude")
        private double userLongitude;

        public String getFirstName() {
            return firstName;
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

        public Integer getRegistrationId() {
            return registrationId;
        }

        public String getScreenName() {
            return screenName;
        }

        /**
         * Unboxing this into an int throws NullPointerException when no distance was set.
         */
        public Integer getUserDistance() {
            return userDistance;
        }

        public double getUserLatitude() {
            return userLatitude;
        }

        public double getUserLongitude() {
            return userLongitude;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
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

        public void setRegistrationId(Integer registrationId) {
            this.registrationId = registrationId;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setUserDistance(Integer userDistance) {
            this.userDistance = userDistance;
        }

        public void setUserLatitude(double userLatitude) {
            this.userLatitude = userLatitude;
        }

        public void setUserLongitude(double userLongitude) {
            this.userLongitude = userLongitude;
        }
    }

}
