/*
 * Gson maps "PaginationData" to a small paging object and "AtlasImages" to a list of image rows.
 * Each @SerializedName sets the JSON key, so the Java field names can change without breaking
 * parsing. The paging object gives the record total and whether the results have ended. The image
 * list getter never returns null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for one page of Eye Atlas images: paging from "PaginationData", the images from
 * "AtlasImages". The detail call (one image by as_ImageId) answers with the same shape.
 */
public class EyeAtlasListResponse {
    /**
     * Null when the key is absent, so check it before reading the paging fields.
     */
    @SerializedName("PaginationData")
    private EyeAtlasListPaginationData eyeAtlasListPaginationData;

    @SerializedName("AtlasImages")
    private ArrayList<EyeAtlasListModel> eyeAtlasListModels;

    public EyeAtlasListPaginationData getEyeAtlasListPaginationData() {
        return eyeAtlasListPaginationData;
    }

    /**
     * Replaces a missing list with an empty one and keeps it. Later calls return that same list,
     * and additions to it stay.
     */
    public ArrayList<EyeAtlasListModel> getEyeAtlasListModels() {
        if (eyeAtlasListModels == null)
            eyeAtlasListModels = new ArrayList<>();
        return eyeAtlasListModels;
    }

    /**
     * Both fields take Java defaults when absent: 0 records, and false for ended.
     */
    public static class EyeAtlasListPaginationData {
        @SerializedName("TotalRecords")
        private int totalRecords;
        /**
         * True once the server reports no more results. While it is false, callers can keep asking
         * for pages.
         */
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;

        public int getTotalRecords() {
            return totalRecords;
        }

        public boolean isResultEnded() {
            return isResultEnded;
        }
    }

    /**
     * Every field, id included, is a String. Setters exist only for id, title and thumbnail; the
     * rest are read-only.
     */
    public static class EyeAtlasListModel {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("url")
        private String url;
        @SerializedName("description")
        private String description;
        @SerializedName("category")
        private String category;
        @SerializedName("type")
        private String type;
        @SerializedName("author")
        private String author;
        @SerializedName("imagecode")
        private String imagecode;

        /**
         * The no-argument constructor lets a row be built empty and filled through the setters
         * above.
         */
        public EyeAtlasListModel() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getCategory() {
            return category;
        }

        public String getType() {
            return type;
        }

        public String getAuthor() {
            return author;
        }

        public String getImagecode() {
            return imagecode;
        }
    }
}
