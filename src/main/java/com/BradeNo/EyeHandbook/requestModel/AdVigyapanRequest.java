/*
 * Holds a request body whose fields Gson writes under the short keys given in each
 * @SerializedName. Because the keys come from the annotations, the JSON names stay fixed even if
 * the Java fields are renamed. Callers fill the object through the setters and read it back
 * through the getters.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class AdVigyapanRequest {
    /**
     * aiPlatformID is a primitive int, so it is never absent: an unset value goes out as 0 rather
     * than being dropped.
     */
    @SerializedName("ai_P4")
    private int aiPlatformID;

    /**
     * The String fields start as null, and with Gson's default settings a null field is left out
     * of the JSON rather than sent as null.
     */
    @SerializedName("as_P6")
    private String asActionFlag;

    @SerializedName("as_P7")
    private String asAdsFlag;

    @SerializedName("as_P8")
    private String asCountry;

    @SerializedName("as_P2")
    private String asDeviceID;

    @SerializedName("as_P3")
    private String asDeviceToken;

    @SerializedName("as_P5")
    private String asScreenName;

    public int getAiPlatformID() {
        return aiPlatformID;
    }

    public String getAsActionFlag() {
        return asActionFlag;
    }

    public String getAsAdsFlag() {
        return asAdsFlag;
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

    public String getAsScreenName() {
        return asScreenName;
    }

    public void setAiPlatformID(int aiPlatformID) {
        this.aiPlatformID = aiPlatformID;
    }

    public void setAsActionFlag(String asActionFlag) {
        this.asActionFlag = asActionFlag;
    }

    public void setAsAdsFlag(String asAdsFlag) {
        this.asAdsFlag = asAdsFlag;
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

    public void setAsScreenName(String asScreenName) {
        this.asScreenName = asScreenName;
    }
}
