/*
 * Maps a reply whose UserData object carries one EpUserID string; a missing UserData key makes
 * getLeaderBoardEpData return null, so callers check it before reading the ID.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class LeaderBoardEpResponse {

    @SerializedName("UserData")
    private LeaderBoardEpData leaderBoardEpData;

    public LeaderBoardEpData getLeaderBoardEpData() {
        return leaderBoardEpData;
    }

    public void setLeaderBoardEpData(LeaderBoardEpData leaderBoardEpData) {
        this.leaderBoardEpData = leaderBoardEpData;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class LeaderBoardEpData {

        @SerializedName("EpUserID")
        private String EpUserID;

        public String getEpUserID() {
            return EpUserID;
        }

        public void setEpUserID(String EpUserID) {
            this.EpUserID = EpUserID;
        }
    }
}
