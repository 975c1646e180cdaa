/*
 * Maps a CategoryList array into id-and-name entries; the getter stores and returns an empty list
 * when the key was missing, so it never returns null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MedsCategoryListResponse {

    @SerializedName("CategoryList")
    private ArrayList<MedsSortListModel> medsSortListModels;

    public ArrayList<MedsSortListModel> getMedsSortListModels() {
        if (medsSortListModels == null) {
            medsSortListModels = new ArrayList<>();
        }
        return medsSortListModels;
    }

    public void setMedsSortListModels(ArrayList<MedsSortListModel> medsSortListModels) {
        this.medsSortListModels = medsSortListModels;
    }

    /**
     * Same key casing as the drug list entries, lowercase id and capitalized Name; a missing id
     * reads 0.
     */
    public static class MedsSortListModel {
        @SerializedName("id")
        private int id;
        @SerializedName("Name")
        private String Name;


        public int getId() {
            return id;
        }

        public String getName() {
            return Name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
