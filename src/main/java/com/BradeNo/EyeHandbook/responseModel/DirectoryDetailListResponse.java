/*
 * Models one user's directory details as a nested JSON object. The outer class holds a single
 * DirectoryDetailListData, bound to the "UserDetails" key. The nested class binds each of its
 * fields to a JSON key through Gson's @SerializedName. Because these annotations fix the wire
 * names, renaming a Java field does not change which key Gson reads or writes. Every member is a
 * plain getter or setter, with no validation or derived values.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class DirectoryDetailListResponse {

    /**
     * The outer object exposes only this one property. A response without "UserDetails" leaves it
     * null, so callers must check it before reading any nested field.
     */
    @SerializedName("UserDetails")
    private DirectoryDetailListData directoryDetailListData;

    public DirectoryDetailListData getDirectoryDetailListData() {
        return directoryDetailListData;
    }

    public void setDirectoryDetailListData(DirectoryDetailListData directoryDetailListData) {
        this.directoryDetailListData = directoryDetailListData;
    }


    /**
     * The class is static, so it can be created on its own without an instance of the enclosing
     * class.
     */
    public static class DirectoryDetailListData {
        @SerializedName("Address1")
        private String address1;

        /**
         * bShowInDirectory, totalQuestions and userId are boxed Integers, so a missing key leaves
         * them null rather than 0. Unboxing one of them into an int in that case throws
         * NullPointerException.
         */
        @SerializedName("bShowInDirectory")
        private Integer bShowInDirectory;

        @SerializedName("City")
        private String city;

        @SerializedName("Company")
        private String compony;

        @SerializedName("ContactEmail")
        private String contactEmail;

        @SerializedName("ContactPhone")
        private String contactPhone;

        @SerializedName("Country")
        private String country;

        @SerializedName("Email")
        private String email;

        @SerializedName("FirstName")
        private String firstName;

        @SerializedName("LastName")
        private String lastName;

        @SerializedName("Phone")
        private String phone;

        @SerializedName("Profession")
        private String profession;

        @SerializedName("Profile")
        private String profile;

        @SerializedName("ProfileImage")
        private String profileImage;

        /**
         * This field alone starts with a capital letter. Its JSON key comes from the annotation,
         * so the Java spelling has no effect on binding; the accessors are getRegistrationNo and
         * setRegistrationNo.
         */
        @SerializedName("RegistrationNo")
        private String RegistrationNo;

        @SerializedName("ScreenName")
        private String screenName;

        @SerializedName("State")
        private String state;

        @SerializedName("TotalQuestions")
        private Integer totalQuestions;

        @SerializedName("UserForumImage")
        private String userForumImage;

        @SerializedName("UserId")
        private Integer userId;


        /**
         * This is a primitive boolean, so a missing key leaves it false rather than null. Its
         * accessors are isEyePatientProfileCreated and setEyePatientProfileCreated, so bean-style
         * tools see a property named eyePatientProfileCreated. Gson still binds the annotated
         * field directly.
         */
        @SerializedName("isEyePatientProfileCreated")
        private boolean isEyePatientProfileCreated;

        public String getAddress1() {
            return address1;
        }

        public String getCity() {
            return city;
        }

        public String getCompony() {
            return compony;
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

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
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
            return screenName; }

        public String getState() {
            return state;
        }

        public Integer getTotalQuestions() {
            return totalQuestions;
        }

        public String getUserForumImage() {
            return userForumImage;
        }

        public Integer getUserId() {
            return userId;
        }

        /**
         * Returns the Integer as stored, with no conversion to boolean. Callers decide how its
         * values are read and must handle null.
         */
        public Integer getbShowInDirectory() {
            return bShowInDirectory;
        }

        public boolean isEyePatientProfileCreated() {
            return isEyePatientProfileCreated;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompony(String compony) {
            this.compony = compony;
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

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The setter drops the "is" prefix from its name, but it still writes the field that is
         * named with "is".
         */
        public void setEyePatientProfileCreated(boolean eyePatientProfileCreated) {
            isEyePatientProfileCreated = eyePatientProfileCreated;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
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

        public void setTotalQuestions(Integer totalQuestions) {
            this.totalQuestions = totalQuestions;
        }

        public void setUserForumImage(String userForumImage) {
            this.userForumImage = userForumImage;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setbShowInDirectory(Integer bShowInDirectory) {
            this.bShowInDirectory = bShowInDirectory;
        }
    }
}
