/*
 * Carries the app-parameter reply read from the AppParameterData key; both classes implement
 * Serializable so the object can go through Java serialization.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAppParameterResponse implements Serializable {

    @SerializedName("AppParameterData")
    private GetAppParameterData appParameterData;

    public GetAppParameterData getAppParameterData() {
        return appParameterData;
    }

    public void setAppParameterData(GetAppParameterData appParameterData) {
        this.appParameterData = appParameterData;
    }

    /**
     * Must stay Serializable because the outer class holds it; otherwise writing the outer object
     * throws NotSerializableException.
     */
    public static class GetAppParameterData implements Serializable {
        /**
         * Kept as text, not a boolean, and null when the key is absent.
         */
        @SerializedName("IsShowFeeds")
        private String isShowFeeds;

        public String getIsShowFeeds() {
            return isShowFeeds;
        }

        public void setIsShowFeeds(String isShowFeeds) {
            this.isShowFeeds = isShowFeeds;
        }
    }
}
