/*
 * Models a paged media list reply: PaginationData holds an end-of-results flag and a record total,
 * and MediaData holds one AudioListResponse per item. Gson fills the fields through
 * @SerializedName keys. getAudioListResponses never returns null, replacing a missing list with a
 * stored empty one, while the pagination getter can still return null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioAllListResponse {
    @SerializedName("PaginationData")
    private AudioListResponsePaginationData audioListResponsePaginationData;

    @SerializedName("MediaData")
    private ArrayList<AudioListResponse> audioListResponses;

    public AudioListResponsePaginationData getAudioListResponsePaginationData() {
        return audioListResponsePaginationData;
    }

    /**
     * Creates the empty list on the first call when MediaData was absent and keeps it in the
     * field, so items added to the returned list stay with this response; after
     * setAudioListResponses(null) the next call creates a fresh empty list.
     */
    public ArrayList<AudioListResponse> getAudioListResponses() {
        if (audioListResponses == null) {
            audioListResponses = new ArrayList<>();
        }
        return audioListResponses;
    }

    public void setAudioListResponsePaginationData(AudioListResponsePaginationData audioListResponsePaginationData) {
        this.audioListResponsePaginationData = audioListResponsePaginationData;
    }

    public void setAudioListResponses(ArrayList<AudioListResponse> audioListResponses) {
        this.audioListResponses = audioListResponses;
    }

    public static class AudioListResponse {

        @SerializedName("author")
        private String author;
        /**
         * The JSON key MediaCategory_Name feeds a field named categoryname, so searching for the
         * key won't find the accessor by name.
         */
        @SerializedName("MediaCategory_Name")
        private String categoryname;
        @SerializedName("desc")
        private String desc;
        @SerializedName("downloadurl")
        private String downloadurl;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("pid")
        private String pid;
        /**
         * A primitive double, so a missing price key reads as 0.0, the same as an explicit 0.
         */
        @SerializedName("price")
        private double price;
        @SerializedName("type")
        private String type;

        private String analyticContentValue;
        public String getAnalyticContentValue() {
            return analyticContentValue;
        }

        public void setAnalyticContentValue(String analyticContentValue) {
            this.analyticContentValue = analyticContentValue;
        }

        public String getAuthor() {
            return author;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public String getDesc() {
            return desc;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public double getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Both fields are primitives: a missing IsResultEnded reads false and a missing TotalRecords
     * reads 0.
     */
    public static class AudioListResponsePaginationData {
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;
        @SerializedName("TotalRecords")
        private int totalRecords;

        public int getTotalRecords() {
            return totalRecords;
        }

        /**
         * The accessors isResultEnded and setResultEnded don't mirror the field name exactly, but
         * Gson reads and writes fields directly, so the JSON mapping depends only on the
         * annotation.
         */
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
}
