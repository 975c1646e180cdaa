/*
 * Gson reads the "MediaCategoryList" array of a reply into id/name pairs, one per media category,
 * and callers reach them through a list that is created on demand when the key was absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the media categories of one media type (audio, flash cards...), read from
 * "MediaCategoryList".
 */
public class FlashcardCategoryListResponse {
    @SerializedName("MediaCategoryList")
    private ArrayList<FlashcardCategoryResponse> flashcardCategoryResponses;

    public ArrayList<FlashcardCategoryResponse> getFlashcardCategoryResponses() {
        // A missing key leaves the field null, so the first call puts an empty list in its place
        // and keeps it; callers can loop without a null check, and any items they add stay on this
        // object.
        if (flashcardCategoryResponses == null)
            flashcardCategoryResponses = new ArrayList<>();
        return flashcardCategoryResponses;
    }

    public static class FlashcardCategoryResponse {
        /**
         * The only numeric field; a category without this key reads as 0.
         */
        @SerializedName("MediaCategory_Id")
        private int id;
        @SerializedName("MediaCategory_Name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
