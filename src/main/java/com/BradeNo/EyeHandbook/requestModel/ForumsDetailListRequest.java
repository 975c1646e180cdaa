/*
 * Requests one page of entries under a question, identified by a String id, with the page start
 * and size held as ints.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class ForumsDetailListRequest {

    /**
     * Unlike the Integer paging in the list requests, these fields are primitives, so an unset
     * start or size is sent as 0 rather than left out.
     */
    @SerializedName("ai_PageStart")
    private int aiPageStart;

    @SerializedName("ai_PageSize")
    private int aiPageSize;

    @SerializedName("as_QuestionID")
    private String asQuestionID;

    public int getAiPageSize() {
        return aiPageSize;
    }

    public int getAiPageStart() {
        return aiPageStart;
    }

    public String getAsQuestionID() {
        return asQuestionID;
    }

    public void setAiPageSize(int aiPageSize) {
        this.aiPageSize = aiPageSize;
    }

    public void setAiPageStart(int aiPageStart) {
        this.aiPageStart = aiPageStart;
    }

    public void setAsQuestionID(String asQuestionID) {
        this.asQuestionID = asQuestionID;
    }
}
