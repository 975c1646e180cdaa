/*
 * Maps one manual list reply into two lists and a pagination block through SerializedName keys.
 * Both list getters store an empty list when the field is null, so they never return null, while
 * getManualListPaginationData can. Categories and diseases share ManualListModel, so an entry
 * whose JSON lacks some keys keeps null strings and 0 ints for them.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ManualListResponse {

    /**
     * CategoryList and DiseaseData fill separate lists; a reply may carry either, both or neither,
     * and an absent one reads as empty through its getter.
     */
    @SerializedName("CategoryList")
    private ArrayList<ManualListModel> manualCategoryListModels;
    @SerializedName("DiseaseData")
    private ArrayList<ManualListModel> manualListModels;
    @SerializedName("PaginationData")
    private ManualListPaginationData manualListPaginationData;

    /**
     * The new list is stored back in the field, so later calls return the same instance and
     * changes made through it stay.
     */
    public ArrayList<ManualListModel> getManualCategoryListModels() {

        if (manualCategoryListModels == null) {
            manualCategoryListModels = new ArrayList<>();
        }

        return manualCategoryListModels;
    }

    public ArrayList<ManualListModel> getManualListModels() {

        if (manualListModels == null) {
            manualListModels = new ArrayList<>();
        }

        return manualListModels;
    }

    public ManualListPaginationData getManualListPaginationData() {
        return manualListPaginationData;
    }

    public void setManualCategoryListModels(ArrayList<ManualListModel> manualCategoryListModels) {
        this.manualCategoryListModels = manualCategoryListModels;
    }

    public void setManualListModels(ArrayList<ManualListModel> manualListModels) {
        this.manualListModels = manualListModels;
    }

    public void setManualListPaginationData(ManualListPaginationData manualListPaginationData) {
        this.manualListPaginationData = manualListPaginationData;
    }

    /**
     * Primitive fields, so a missing key reads false and 0, the same as sent values of false and
     * 0.
     */
    public static class ManualListPaginationData {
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

    public static class ManualListModel {
        @SerializedName("ExtDisease_Category_Name")
        private String categoryname;
        @SerializedName("Editor_Email")
        private String editor_email;
        @SerializedName("Editor_Name")
        private String editor_name;
        @SerializedName("ExtDisease_Category_Id")
        private int ExtDisease_Category_Id;
        /**
         * Field names differ from keys: name holds ExtDisease_Name and id holds ExtDisease_Id;
         * renaming a field keeps the mapping, changing the annotation string does not.
         */
        @SerializedName("ExtDisease_Name")
        private String name;
        @SerializedName("ExtDisease_Id")
        private int id;


        public String getCategoryname() {
            return categoryname;
        }

        public String getEditor_email() {
            return editor_email;
        }

        public String getEditor_name() {
            return editor_name;
        }

        public int getExtDisease_Category_Id() {
            return ExtDisease_Category_Id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public void setEditor_email(String editor_email) {
            this.editor_email = editor_email;
        }

        public void setEditor_name(String editor_name) {
            this.editor_name = editor_name;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the plain
         * assignment reaches the field without this.
         */
        public void setExtDisease_Category_Id(int extDisease_Category_Id) {
            ExtDisease_Category_Id = extDisease_Category_Id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
