/*
 * Holds one page of a lecture list as Gson reads it from JSON. The annotations map the server's
 * keys onto the fields, so Gson writes the fields directly, and the setters serve only code that
 * builds instances by hand. The outer object holds the items under "LecturesData" and paging state
 * under "PaginationData". Callers read the item list through a getter that never returns null.
 * They then read the pagination object, which has no such default and may be null, to get its
 * IsResultEnded flag and TotalRecords count.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SlidesListResponse {
    /**
     * Stays null after parsing when the key is absent or its value is JSON null; the getter below
     * replaces that null on first read.
     */
    @SerializedName("LecturesData")
    private ArrayList<SlidesListResponseData> slidesListResponseData;
    /**
     * Has no lazy default, so it is null whenever "PaginationData" is missing from the response.
     */
    @SerializedName("PaginationData")
    private SlidesListResponsePaginationData slidesListResponsePaginationData;

    /**
     * Creates and stores an empty list the first time it finds the field null, so each later call
     * returns that same list and anything added to it persists. For example, a response without
     * "LecturesData" yields size() == 0 rather than a NullPointerException in a loop.
     */
    public ArrayList<SlidesListResponseData> getSlidesListResponseData() {
        if (slidesListResponseData==null)
            slidesListResponseData = new ArrayList<>();
        return slidesListResponseData;
    }

    public SlidesListResponsePaginationData getSlidesListResponsePaginationData() {
        return slidesListResponsePaginationData;
    }

    /**
     * Passing null here is allowed; the next getter call swaps in a fresh empty list.
     */
    public void setSlidesListResponseData(ArrayList<SlidesListResponseData> slidesListResponseData) {
        this.slidesListResponseData = slidesListResponseData;
    }

    public void setSlidesListResponsePaginationData(SlidesListResponsePaginationData slidesListResponsePaginationData) {
        this.slidesListResponsePaginationData = slidesListResponsePaginationData;
    }

    /**
     * Both fields are primitives, so when a key is missing isResultEnded stays false and
     * totalRecords stays 0, which cannot be told apart from those values actually being sent.
     */
    public static class SlidesListResponsePaginationData {
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;
        @SerializedName("TotalRecords")
        private int totalRecords;

        public int getTotalRecords() {
            return totalRecords;
        }

        public boolean isResultEnded() {
            return isResultEnded;
        }

        public void setResultEnded(boolean resultEnded) {
            isResultEnded = resultEnded;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    /**
     * One lecture entry. Its numeric fields are boxed Integer, so an absent key leaves them null
     * rather than 0. Unboxing one in that case, as in int r = getLectureRank(), throws
     * NullPointerException.
     */
    public static class SlidesListResponseData {
        @SerializedName("Lecture_Rank")
        private Integer lectureRank;
        @SerializedName("Lecture_Ranked_Count")
        private Integer lectureRankedCount;
        @SerializedName("Lecture_View")
        private Integer lectureView;
        @SerializedName("Lectures_Author")
        private String lecturesAuthor;
        /**
         * The category id is held as a String while lecturesId is an Integer, so it must be
         * compared with equals rather than ==.
         */
        @SerializedName("LecturesCategory_Id")
        private String lecturesCategoryId;
        @SerializedName("LecturesCategory_Name")
        private String lecturesCategoryName;
        @SerializedName("Lectures_ContentType")
        private String lecturesContentType;
        /**
         * Dates are kept as the raw strings from the response; no parsing or format check happens
         * here.
         */
        @SerializedName("Lectures_Date")
        private String lecturesDate;
        @SerializedName("Lectures_Description")
        private String lecturesDescription;
        @SerializedName("Lectures_Id")
        private Integer lecturesId;
        @SerializedName("Lectures_LinkType")
        private Integer lecturesLinkType;
        @SerializedName("Lectures_Stack_Pick")
        private Integer lecturesStackPick;
        @SerializedName("Lectures_Thumbnail")
        private String lecturesThumbnail;
        @SerializedName("Lectures_Title")
        private String lecturesTitle;
        @SerializedName("Lectures_Type")
        private Integer lecturesType;
        @SerializedName("Lectures_Update_Date")
        private String lecturesUpdateDate;
        @SerializedName("Lectures_Url")
        private String lecturesUrl;
        /**
         * "rank" is a separate key from "Lecture_Rank" and is read as text, so the two can differ
         * in both value and type.
         */
        @SerializedName("rank")
        private String rank;

        public Integer getLectureRank() {
            return lectureRank;
        }

        public Integer getLectureRankedCount() {
            return lectureRankedCount;
        }

        public Integer getLectureView() {
            return lectureView;
        }

        public String getLecturesAuthor() {
            return lecturesAuthor;
        }

        public String getLecturesCategoryId() {
            return lecturesCategoryId;
        }

        public String getLecturesCategoryName() {
            return lecturesCategoryName;
        }

        public String getLecturesContentType() {
            return lecturesContentType;
        }

        public String getLecturesDate() {
            return lecturesDate;
        }

        public String getLecturesDescription() {
            return lecturesDescription;
        }

        public Integer getLecturesId() {
            return lecturesId;
        }

        public Integer getLecturesLinkType() {
            return lecturesLinkType;
        }

        public Integer getLecturesStackPick() {
            return lecturesStackPick;
        }

        public String getLecturesThumbnail() {
            return lecturesThumbnail;
        }

        public String getLecturesTitle() {
            return lecturesTitle;
        }

        public Integer getLecturesType() {
            return lecturesType;
        }

        public String getLecturesUpdateDate() {
            return lecturesUpdateDate;
        }

        public String getLecturesUrl() {
            return lecturesUrl;
        }

        public String getRank() {
            return rank;
        }

        public void setLectureRank(Integer lectureRank) {
            this.lectureRank = lectureRank;
        }

        public void setLectureRankedCount(Integer lectureRankedCount) {
            this.lectureRankedCount = lectureRankedCount;
        }

        public void setLectureView(Integer lectureView) {
            this.lectureView = lectureView;
        }

        public void setLecturesAuthor(String lecturesAuthor) {
            this.lecturesAuthor = lecturesAuthor;
        }

        public void setLecturesCategoryId(String lecturesCategoryId) {
            this.lecturesCategoryId = lecturesCategoryId;
        }

        public void setLecturesCategoryName(String lecturesCategoryName) {
            this.lecturesCategoryName = lecturesCategoryName;
        }

        public void setLecturesContentType(String lecturesContentType) {
            this.lecturesContentType = lecturesContentType;
        }

        public void setLecturesDate(String lecturesDate) {
            this.lecturesDate = lecturesDate;
        }

        public void setLecturesDescription(String lecturesDescription) {
            this.lecturesDescription = lecturesDescription;
        }

        public void setLecturesId(Integer lecturesId) {
            this.lecturesId = lecturesId;
        }

        public void setLecturesLinkType(Integer lecturesLinkType) {
            this.lecturesLinkType = lecturesLinkType;
        }

        public void setLecturesStackPick(Integer lecturesStackPick) {
            this.lecturesStackPick = lecturesStackPick;
        }

        public void setLecturesThumbnail(String lecturesThumbnail) {
            this.lecturesThumbnail = lecturesThumbnail;
        }

        public void setLecturesTitle(String lecturesTitle) {
            this.lecturesTitle = lecturesTitle;
        }

        public void setLecturesType(Integer lecturesType) {
            this.lecturesType = lecturesType;
        }

        public void setLecturesUpdateDate(String lecturesUpdateDate) {
            this.lecturesUpdateDate = lecturesUpdateDate;
        }

        public void setLecturesUrl(String lecturesUrl) {
            this.lecturesUrl = lecturesUrl;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        /**
         * Builds debugging text in a fixed order that starts with lecturesId rather than following
         * declaration order. Text fields such as the title are wrapped in single quotes, and null
         * fields print as null.
         */
        @Override
        public String toString() {
            return "SlidesListResponseData{" +
                    "lecturesId=" + lecturesId +
                    ", lecturesCategoryId=" + lecturesCategoryId +
                    ", lecturesTitle='" + lecturesTitle + '\'' +
                    ", lecturesDescription='" + lecturesDescription + '\'' +
                    ", lecturesAuthor='" + lecturesAuthor + '\'' +
                    ", lecturesUrl='" + lecturesUrl + '\'' +
                    ", lecturesThumbnail='" + lecturesThumbnail + '\'' +
                    ", lecturesType=" + lecturesType +
                    ", lecturesContentType='" + lecturesContentType + '\'' +
                    ", lecturesDate='" + lecturesDate + '\'' +
                    ", lecturesUpdateDate='" + lecturesUpdateDate + '\'' +
                    ", lectureRank=" + lectureRank +
                    ", lectureView=" + lectureView +
                    ", lecturesStackPick=" + lecturesStackPick +
                    ", lectureRankedCount=" + lectureRankedCount +
                    ", lecturesLinkType=" + lecturesLinkType +
                    ", lecturesCategoryName='" + lecturesCategoryName + '\'' +
                    ", rank='" + rank + '\'' +
                    '}';
        }
    }
}
