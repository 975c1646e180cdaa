/*
 * Wraps one Integer feed id under the key ai_FeedID; the class is Serializable, and an unset id
 * stays null.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedViewRequest implements Serializable {
    @SerializedName("ai_FeedID")
    private Integer aiFeedID;

    public Integer getAiFeedID() {
        return aiFeedID;
    }

    public void setAiFeedID(Integer aiFeedID) {
        this.aiFeedID = aiFeedID;
    }
}
