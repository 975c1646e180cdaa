/*
 * Gson fills SlideData from the "LectureData" object of a single lecture reply, and getSlideData
 * returns it unchanged, or null when that key is missing. The fields have getters only, so app
 * code reads them but never sets them.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one lecture's (slide's) details, read from "LectureData". The keys are those of
 * the lecture list (SlidesListResponse); link type, type, rank and view are kept as text.
 */
public class SlideDetailsResponse {
    @SerializedName("LectureData")
    private SlideData slideData;

    public SlideData getSlideData() {
        return slideData;
    }

    public static class SlideData {
        /**
         * Only the id is an int and defaults to 0 when absent; every other field stays null when
         * its key is missing.
         */
        @SerializedName("Lectures_Id")
        private int id;
        @SerializedName("Lectures_Title")
        private String title;
        @SerializedName("Lectures_Author")
        private String author;
        @SerializedName("LecturesCategory_Name")
        private String categoryName;
        @SerializedName("Lectures_Description")
        private String lecturesDescription;
        @SerializedName("Lectures_Thumbnail")
        private String thumbnail;
        @SerializedName("Lectures_Url")
        private String lecturesUrl;
        /**
         * The key is "Lectures_LinkType", while the getter is spelled getLinktype.
         */
        @SerializedName("Lectures_LinkType")
        private String linktype;
        @SerializedName("Lectures_Type")
        private String type;
        /**
         * "rank" is lower-case and has no Lectures_ prefix, unlike its neighbours, so it must stay
         * exactly as written to match the reply.
         */
        @SerializedName("rank")
        private String rank;
        /**
         * "Lecture_View" is singular, unlike the other "Lectures_" keys; making it match them
         * would stop the view value from loading.
         */
        @SerializedName("Lecture_View")
        private String view;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getLecturesDescription() {
            return lecturesDescription;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getLecturesUrl() {
            return lecturesUrl;
        }

        public String getLinktype() {
            return linktype;
        }

        public String getType() {
            return type;
        }

        public String getRank() {
            return rank;
        }

        public String getView() {
            return view;
        }
    }
}
