/*
 * Identifies an answer within a question by two int ids and carries an int like value, all written
 * by Gson under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForumsDetailsLikesRequest {
    @SerializedName("ai_QuestionID")
    private int ai_QuestionID;

    @SerializedName("ai_AnswerID")
    private int ai_AnswerID;

    /**
     * All three fields are primitives, so none can be null, and any value that is not set goes out
     * as 0.
     */
    @SerializedName("ai_Like")
    private int ai_Like;

    public int getAi_AnswerID() {
        return ai_AnswerID;
    }

    public int getAi_Like() {
        return ai_Like;
    }

    public int getAi_QuestionID() {
        return ai_QuestionID;
    }

    public void setAi_AnswerID(int ai_AnswerID) {
        this.ai_AnswerID = ai_AnswerID;
    }

    public void setAi_Like(int ai_Like) {
        this.ai_Like = ai_Like;
    }

    public void setAi_QuestionID(int ai_QuestionID) {
        this.ai_QuestionID = ai_QuestionID;
    }
}
