package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the names the Eye Atlas can be filtered by: "Categories" and "Types", each a
 * list of plain names.
 */
public class EyeAtlasCategoryResponse {
    @SerializedName("Categories")
    private ArrayList<String> categories;
    @SerializedName("Types")
    private ArrayList<String> types;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public ArrayList<String> getTypes() {
        return types;
    }
}
