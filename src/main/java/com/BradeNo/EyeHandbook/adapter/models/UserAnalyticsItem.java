/*
 * Data bag of user profile and analytics strings that callers read and write directly through
 * public fields. clear blanks most of the fields, and copy builds a separate object. Assigning a
 * field on the copy never changes the source, and the shared String values are immutable.
 */
package com.BradeNo.EyeHandbook.adapter.models;

public class UserAnalyticsItem {
    public String id;
    public String ehbuserId;
    public String googleAnalyticsId;
    public String deviceUniqueId;
    public String flurryUniqeId;
    public String targettingDevice;
    public String userAnalyticType;
    public String userAnalyticPatientAge;
    public String userAnalyticsPatientInt1;
    public String userAnalyticsPatientInt2;
    public String userAnalyticsPatientCountry;
    public String createdDate;
    public String modifiedDate;
    /**
     * Starts false on every new instance, and clear does not reset it, so a cleared object keeps
     * reporting its earlier value.
     */
    public boolean isUserAnalyticsSet=false;
    public String userAnalyticRole;
    public String userAnalyticProffesion;
    public String userAnalyticsCountry;
    public String userAnalyticsSubPro;
    public String userZip;
    public String userEmail;
    public String userGender;
    public String userRoleCatId;
    public String userPhysicianType;
    public String userOtherEyeCareProfessional;

    public UserAnalyticsItem() {
    }

    /**
     * Sets eighteen of the twenty-four fields to the empty string, not null. isUserAnalyticsSet,
     * userAnalyticRole, userAnalyticProffesion, userAnalyticsCountry, userAnalyticsSubPro and
     * userGender keep their current values, so code that needs them blank must reset them itself.
     */
    public void clear(){
        userEmail = "";
        userZip = "";
        userOtherEyeCareProfessional= "";
        userPhysicianType= "";
        userRoleCatId= "";
        modifiedDate= "";
        createdDate= "";
        userAnalyticsPatientCountry= "";
        userAnalyticsPatientInt2= "";
        userAnalyticsPatientInt1= "";
        userAnalyticPatientAge= "";
        userAnalyticType= "";
        targettingDevice= "";
        flurryUniqeId= "";
        deviceUniqueId= "";
        googleAnalyticsId= "";
        ehbuserId= "";
        id= "";
    }

    /**
     * Copies all twenty-four fields one by one into a fresh instance. Any field added to the class
     * must also be added here, or copies will silently leave it at its default value.
     */
    public UserAnalyticsItem copy(){

        UserAnalyticsItem userAnalyticsItem = new UserAnalyticsItem();

        userAnalyticsItem.id = id;
        userAnalyticsItem.ehbuserId = ehbuserId;
        userAnalyticsItem.googleAnalyticsId = googleAnalyticsId;
        userAnalyticsItem.deviceUniqueId = deviceUniqueId;
        userAnalyticsItem.flurryUniqeId = flurryUniqeId;
        userAnalyticsItem.targettingDevice = targettingDevice;
        userAnalyticsItem.userAnalyticType = userAnalyticType;
        userAnalyticsItem.userAnalyticPatientAge = userAnalyticPatientAge;
        userAnalyticsItem.userAnalyticsPatientInt1 = userAnalyticsPatientInt1;
        userAnalyticsItem.userAnalyticsPatientInt2 = userAnalyticsPatientInt2;
        userAnalyticsItem.userAnalyticsPatientCountry = userAnalyticsPatientCountry;
        userAnalyticsItem.createdDate = createdDate;
        userAnalyticsItem.modifiedDate = modifiedDate;
        userAnalyticsItem.isUserAnalyticsSet = isUserAnalyticsSet;
        userAnalyticsItem.userAnalyticRole = userAnalyticRole;
        userAnalyticsItem.userAnalyticProffesion = userAnalyticProffesion;
        userAnalyticsItem.userAnalyticsSubPro = userAnalyticsSubPro;
        userAnalyticsItem.userAnalyticsCountry = userAnalyticsCountry;
        userAnalyticsItem.userRoleCatId = userRoleCatId;
        userAnalyticsItem.userPhysicianType = userPhysicianType;
        userAnalyticsItem.userOtherEyeCareProfessional = userOtherEyeCareProfessional;
        userAnalyticsItem.userZip = userZip;
        userAnalyticsItem.userEmail = userEmail;
        userAnalyticsItem.userGender = userGender;

        return userAnalyticsItem;
    }
}
