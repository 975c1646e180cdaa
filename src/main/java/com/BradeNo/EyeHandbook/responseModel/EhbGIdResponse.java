/*
 * Models a response with two parts, mapped by Gson's @SerializedName: a list of subspeciality
 * entries under the key "SubspecialityList" and one user-details object under "UserDetails". Both
 * nested types are static and Serializable like the outer class, so the whole object graph can be
 * written with Java serialization. The list getter creates an empty list on demand, so callers can
 * iterate it without a null check even when the key was absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EhbGIdResponse implements Serializable {

    @SerializedName("SubspecialityList")
    private ArrayList<EhbGIdSubspecialityList> ehbGIdSubspecialityLists;

    @SerializedName("UserDetails")
    private EhbGIdUserDetails ehbGIdUserDetails;

    public ArrayList<EhbGIdSubspecialityList> getEhbGIdSubspecialityLists() {
        // When the key was missing, or the setter was given null, the first call stores a new
        // empty list in the field. Later adds through the returned list therefore stay in this
        // object.
        if (ehbGIdSubspecialityLists == null) {
            ehbGIdSubspecialityLists = new ArrayList<>();
        }
        return ehbGIdSubspecialityLists;
    }

    /**
     * Unlike the list, user details get no default, and this getter returns null when the key was
     * absent.
     */
    public EhbGIdUserDetails getEhbGIdUserDetails() {
        return ehbGIdUserDetails;
    }

    public void setEhbGIdSubspecialityLists(ArrayList<EhbGIdSubspecialityList> ehbGIdSubspecialityLists) {
        this.ehbGIdSubspecialityLists = ehbGIdSubspecialityLists;
    }

    public void setEhbGIdUserDetails(EhbGIdUserDetails ehbGIdUserDetails) {
        this.ehbGIdUserDetails = ehbGIdUserDetails;
    }

    public static class EhbGIdUserDetails implements Serializable {

        @SerializedName("Country")
        private String country;

        @SerializedName("Email")
        private String email;

        @SerializedName("EpUserID")
        private String epUserID;

        @SerializedName("FirstName")
        private String firstName;

        @SerializedName("LastName")
        private String lastName;

        /**
         * RoleID and RoleTypeID are Strings here, so any numeric comparison requires the caller to
         * parse them.
         */
        @SerializedName("RoleID")
        private String roleID;

        @SerializedName("RoleTypeID")
        private String roleTypeID;

        @SerializedName("EHBgID")
        private String eHBgID;

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public String getEpUserID() {
            return epUserID;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getRoleID() {
            return roleID;
        }

        public String getRoleTypeID() {
            return roleTypeID;
        }

        /**
         * The accessors keep the field's lowercase leading e, giving geteHBgID/seteHBgID rather
         * than getEHBgID.
         */
        public String geteHBgID() {
            return eHBgID;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEpUserID(String epUserID) {
            this.epUserID = epUserID;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setRoleID(String roleID) {
            this.roleID = roleID;
        }

        public void setRoleTypeID(String roleTypeID) {
            this.roleTypeID = roleTypeID;
        }

        public void seteHBgID(String eHBgID) {
            this.eHBgID = eHBgID;
        }
    }

    public static class EhbGIdSubspecialityList implements Serializable {

        /**
         * Each entry is a pair of Strings read from the keys SID and SName.
         */
        @SerializedName("SID")
        private String SID;

        @SerializedName("SName")
        private String SName;

        public String getSID() {
            return SID;
        }

        public String getSName() {
            return SName;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }

        public void setSName(String SName) {
            this.SName = SName;
        }
    }
}
