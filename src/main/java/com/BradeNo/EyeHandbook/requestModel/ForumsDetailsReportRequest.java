/*
 * Describes a report against an entity, given by an int id plus a String entity name, together
 * with free-text comments, for Gson to serialize.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForumsDetailsReportRequest {
    /**
     * The id is always sent, as 0 if unset, while the name and comments may be null and are then
     * omitted under Gson defaults.
     */
    @SerializedName("ai_EntityID")
    private int ai_EntityID;

    @SerializedName("as_EntityName")
    private String as_EntityName;

    @SerializedName("as_Comments")
    private String as_Comments;

    public int getAi_EntityID() {
        return ai_EntityID;
    }

    public String getAs_Comments() {
        return as_Comments;
    }

    public String getAs_EntityName() {
        return as_EntityName;
    }

    public void setAi_EntityID(int ai_EntityID) {
        this.ai_EntityID = ai_EntityID;
    }

    public void setAs_Comments(String as_Comments) {
        this.as_Comments = as_Comments;
    }

    public void setAs_EntityName(String as_EntityName) {
        this.as_EntityName = as_EntityName;
    }
}
