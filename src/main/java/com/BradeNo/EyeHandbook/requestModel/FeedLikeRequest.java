/*
 * Names a feed item and the content it points to by three Integer ids, which Gson writes under the
 * annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All three ids are Integers, so an unset id is null and, under Gson defaults, is left out;
 * Serializable holds because Integer is itself serializable.
 */
public class FeedLikeRequest implements Serializable {
    @SerializedName("ai_ContentTypeID")
    private Integer aiContentTypeID;

    @SerializedName("ai_FeedID")
    private Integer aiFeedID;

    @SerializedName("ai_ContentID")
    private Integer aiContentID;

    public Integer getAiContentID() {
        return aiContentID;
    }

    public Integer getAiContentTypeID() {
        return aiContentTypeID;
    }

    public Integer getAiFeedID() {
        return aiFeedID;
    }

    public void setAiContentID(Integer aiContentID) {
        this.aiContentID = aiContentID;
    }

    public void setAiContentTypeID(Integer aiContentTypeID) {
        this.aiContentTypeID = aiContentTypeID;
    }

    public void setAiFeedID(Integer aiFeedID) {
        this.aiFeedID = aiFeedID;
    }
}
