/*
 * Names a disease id and a detail string for a manual detail lookup, serialized by Gson under the
 * annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ManualDetailListRequest {

    /**
     * A primitive int, so an unset id is sent as 0 rather than omitted.
     */
    @SerializedName("ai_DiseaseId")
    private int aiDiseaseId;
    @SerializedName("as_Detail")
    private String asDetail;

    public int getAiDiseaseId() {
        return aiDiseaseId;
    }

    public String getAsDetail() {
        return asDetail;
    }

    public void setAiDiseaseId(int aiDiseaseId) {
        this.aiDiseaseId = aiDiseaseId;
    }

    public void setAsDetail(String asDetail) {
        this.asDetail = asDetail;
    }
}
