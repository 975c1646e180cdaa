/*
 * Packs device and location details into one body that Gson writes under the annotated keys. These
 * are the platform id, app and OS version, device id and token, IP address, latitude, longitude,
 * city, state and country. The int platform id comes first, and the String fields follow all the
 * accessors at the bottom of the class. Gson reads fields by reflection, so this order does not
 * affect it.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class MyDetailLogRequest {
    /**
     * A primitive int, so it is sent as 0 when setAiPlatformID is never called.
     */
    @SerializedName("ai_PlatformID")
    private int aiPlatformID;

    public int getAiPlatformID() {
        return aiPlatformID;
    }

    public String getAsAppVersion() {
        return asAppVersion;
    }

    public String getAsCity() {
        return asCity;
    }

    public String getAsCountry() {
        return asCountry;
    }

    public String getAsDeviceID() {
        return asDeviceID;
    }

    public String getAsDeviceToken() {
        return asDeviceToken;
    }

    public String getAsIPAddress() {
        return asIPAddress;
    }

    public String getAsLatitude() {
        return asLatitude;
    }

    public String getAsLongitude() {
        return asLongitude;
    }

    public String getAsOSVersion() {
        return asOSVersion;
    }

    public String getAsState() {
        return asState;
    }

    public void setAiPlatformID(int aiPlatformID) {
        this.aiPlatformID = aiPlatformID;
    }

    public void setAsAppVersion(String asAppVersion) {
        this.asAppVersion = asAppVersion;
    }

    public void setAsCity(String asCity) {
        this.asCity = asCity;
    }

    public void setAsCountry(String asCountry) {
        this.asCountry = asCountry;
    }

    public void setAsDeviceID(String asDeviceID) {
        this.asDeviceID = asDeviceID;
    }

    public void setAsDeviceToken(String asDeviceToken) {
        this.asDeviceToken = asDeviceToken;
    }

    public void setAsIPAddress(String asIPAddress) {
        this.asIPAddress = asIPAddress;
    }

    public void setAsLatitude(String asLatitude) {
        this.asLatitude = asLatitude;
    }

    public void setAsLongitude(String asLongitude) {
        this.asLongitude = asLongitude;
    }

    public void setAsOSVersion(String asOSVersion) {
        this.asOSVersion = asOSVersion;
    }

    public void setAsState(String asState) {
        this.asState = asState;
    }

    /**
     * The remaining fields are all Strings and default to null. Under Gson's default settings any
     * that stay null are left out of the JSON.
     */
    @SerializedName("as_AppVersion")
    private String asAppVersion;
    @SerializedName("as_City")
    private String asCity;
    @SerializedName("as_Country")
    private String asCountry;
    @SerializedName("as_DeviceID")
    private String asDeviceID;
    @SerializedName("as_DeviceToken")
    private String asDeviceToken;
    @SerializedName("as_IPAddress")
    private String asIPAddress;
    /**
     * Latitude and longitude are held as Strings here, whereas UpdateLocationRequest sends its
     * coordinates as doubles. Callers must therefore turn the numbers into text themselves.
     */
    @SerializedName("as_Latitude")
    private String asLatitude;
    @SerializedName("as_Longitude")
    private String asLongitude;
    @SerializedName("as_OSVersion")
    private String asOSVersion;
    @SerializedName("as_State")
    private String asState;
}
