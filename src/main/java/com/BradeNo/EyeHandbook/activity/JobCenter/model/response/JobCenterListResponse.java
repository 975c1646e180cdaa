/*
 * Gson target for a job-list reply: a list of employer entries plus paging details, each field
 * filled from the JSON key named in its annotation. The nested data class is the row type the list
 * adapter shows. The paging class carries the ended flag and the record total. Every field is
 * boxed or a reference, so any key missing from the reply leaves its field null.
 */
package com.BradeNo.EyeHandbook.activity.JobCenter.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class JobCenterListResponse implements Serializable {

    @SerializedName("EmployerList")
    private ArrayList<JobCenterListData> employerList;

    @SerializedName("PaginationData")
    private JobCenterListPaginationData paginationData;

    /**
     * Never returns null. A reply without an employer list gets an empty list, which is stored so
     * later calls return the same object, and callers can append it or loop over it without a
     * check.
     */
    public ArrayList<JobCenterListData> getEmployerList() {
        if (employerList == null)
            employerList = new ArrayList<>();
        return employerList;
    }

    /**
     * May return null when the reply has no paging block.
     */
    public JobCenterListPaginationData getPaginationData() {
        return paginationData;
    }

    public void setEmployerList(ArrayList<JobCenterListData> employerList) {
        this.employerList = employerList;
    }

    public void setPaginationData(JobCenterListPaginationData paginationData) {
        this.paginationData = paginationData;
    }

    /**
     * Boxed Boolean and Long keep null for a missing key, so unboxing these values directly, as in
     * an if test or arithmetic, throws when the reply left them out.
     */
    public static class JobCenterListPaginationData implements Serializable {

        @SerializedName("IsResultEnded")
        private Boolean isResultEnded;

        @SerializedName("TotalRecords")
        private Long totalRecords;

        public Boolean getIsResultEnded() {
            return isResultEnded;
        }

        public Long getTotalRecords() {
            return totalRecords;
        }

        public void setIsResultEnded(Boolean isResultEnded) {
            this.isResultEnded = isResultEnded;
        }

        public void setTotalRecords(Long totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    /**
     * One employer entry. IsActive and SeqNo arrive as numbers, not booleans, and the list adapter
     * reads only the name, description and logo.
     */
    public static class JobCenterListData implements Serializable {

        @SerializedName("AnalyticsTag")
        private String analyticsTag;

        @SerializedName("CreatedOn")
        private String createdOn;

        @SerializedName("EmployerDesc")
        private String employerDesc;

        @SerializedName("EmployerID")
        private Long employerID;

        @SerializedName("EmployerLink")
        private String employerLink;

        /**
         * A null or empty logo makes the adapter hide the row's image area.
         */
        @SerializedName("EmployerLogo")
        private String employerLogo;

        @SerializedName("EmployerName")
        private String employerName;

        @SerializedName("IsActive")
        private Long isActive;

        @SerializedName("SeqNo")
        private Long seqNo;

        public String getAnalyticsTag() {
            return analyticsTag;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getEmployerDesc() {
            return employerDesc;
        }

        public Long getEmployerID() {
            return employerID;
        }

        public String getEmployerLink() {
            return employerLink;
        }

        public String getEmployerLogo() {
            return employerLogo;
        }

        public String getEmployerName() {
            return employerName;
        }

        public Long getIsActive() {
            return isActive;
        }

        public Long getSeqNo() {
            return seqNo;
        }

        public void setAnalyticsTag(String analyticsTag) {
            this.analyticsTag = analyticsTag;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setEmployerDesc(String employerDesc) {
            this.employerDesc = employerDesc;
        }

        public void setEmployerID(Long employerID) {
            this.employerID = employerID;
        }

        public void setEmployerLink(String employerLink) {
            this.employerLink = employerLink;
        }

        public void setEmployerLogo(String employerLogo) {
            this.employerLogo = employerLogo;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        public void setIsActive(Long isActive) {
            this.isActive = isActive;
        }

        public void setSeqNo(Long seqNo) {
            this.seqNo = seqNo;
        }
    }
}
