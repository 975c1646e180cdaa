/*
 * Identifies one lecture and one video, plus a view type string, for a media view call. Gson
 * writes each field under its annotated key.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class MediaViewRequest {

    /**
     * Both ids are primitive ints, so an unset one is sent as 0.
     */
    @SerializedName("ai_LectureID")
    private int ai_LectureID;
    @SerializedName("ai_VideoID")
    private int ai_VideoID;
    @SerializedName("as_ViewType")
    private String as_ViewType;

    public int getAi_LectureID() {
        return ai_LectureID;
    }

    public int getAi_VideoID() {
        return ai_VideoID;
    }

    public String getAs_ViewType() {
        return as_ViewType;
    }

    public void setAi_LectureID(int ai_LectureID) {
        this.ai_LectureID = ai_LectureID;
    }

    public void setAi_VideoID(int ai_VideoID) {
        this.ai_VideoID = ai_VideoID;
    }

    public void setAs_ViewType(String as_ViewType) {
        this.as_ViewType = as_ViewType;
    }
}
