/*
 * Wraps a single nested object read from the "UserData" key, whose only field is a String read
 * from "UserId". Both getters return null when their key is absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class EpSyncResponse {

    @SerializedName("UserData")
    private EpSyncUserData epSyncUserData;

    public EpSyncUserData getEpSyncUserData() {
        return epSyncUserData;
    }

    public void setEpSyncUserData(EpSyncUserData epSyncUserData) {
        this.epSyncUserData = epSyncUserData;
    }

    public static class EpSyncUserData{

        @SerializedName("UserId")
        private String UserId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
