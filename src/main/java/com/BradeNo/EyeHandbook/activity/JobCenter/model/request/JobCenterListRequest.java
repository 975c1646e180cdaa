/*
 * Holds the employer id, page size, page start and search text of a job-list query, and Gson
 * writes each field under the key in its annotation. The int fields stay 0 and the search text
 * stays null until their setters run.
 */
package com.BradeNo.EyeHandbook.activity.JobCenter.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobCenterListRequest implements Serializable {

    @SerializedName("ai_EmployerID")
    private int ai_EmployerID;

    @SerializedName("ai_PageSize")
    private int ai_PageSize;

    @SerializedName("ai_PageStart")
    private int ai_PageStart;

    @SerializedName("as_Search")
    private String as_Search;

    public int getAi_EmployerID() {
        return ai_EmployerID;
    }

    public int getAi_PageSize() {
        return ai_PageSize;
    }

    public int getAi_PageStart() {
        return ai_PageStart;
    }

    public String getAs_Search() {
        return as_Search;
    }

    public void setAi_EmployerID(int ai_EmployerID) {
        this.ai_EmployerID = ai_EmployerID;
    }

    public void setAi_PageSize(int ai_PageSize) {
        this.ai_PageSize = ai_PageSize;
    }

    public void setAi_PageStart(int ai_PageStart) {
        this.ai_PageStart = ai_PageStart;
    }

    public void setAs_Search(String as_Search) {
        this.as_Search = as_Search;
    }

}
