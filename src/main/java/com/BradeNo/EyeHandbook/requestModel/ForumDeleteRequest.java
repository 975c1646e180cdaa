/*
 * Pairs a String question id with an int activity flag, serialized by Gson under the annotated
 * keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForumDeleteRequest implements Serializable {
    @SerializedName("as_QuestionID")
    private String questionId;

    /**
     * isActive is a primitive int, so it is always written and goes out as 0 if setIsActive is
     * never called.
     */
    @SerializedName("ai_IsActive")
    private int isActive;

    public int getIsActive() {
        return isActive;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
