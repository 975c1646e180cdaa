/*
 * Submits a rank for a lecture and a video, with the rank held as a float and both ids as ints
 * under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class VideosAndSlidesRankRequest {
    @SerializedName("ai_LecturesID")
    private int ai_LecturesID;
    /**
     * A float, so fractional ranks such as 3.5 are kept. When unset it is sent as 0.0.
     */
    @SerializedName("ai_Rank")
    private float ai_Rank;

    public int getAi_LecturesID() {
        return ai_LecturesID;
    }

    public float getAi_Rank() {
        return ai_Rank;
    }

    public int getAi_VideoID() {
        return ai_VideoID;
    }

    public void setAi_LecturesID(int ai_LecturesID) {
        this.ai_LecturesID = ai_LecturesID;
    }

    public void setAi_Rank(float ai_Rank) {
        this.ai_Rank = ai_Rank;
    }

    public void setAi_VideoID(int ai_VideoID) {
        this.ai_VideoID = ai_VideoID;
    }

    @SerializedName("ai_VideoID")
    private int ai_VideoID;
}
