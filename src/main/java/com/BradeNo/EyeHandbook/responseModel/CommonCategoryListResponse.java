/*
 * Models a reply whose Category array becomes a list of id and name pairs, mapped by Gson via
 * @SerializedName.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommonCategoryListResponse
{
    @SerializedName("Category")
    private ArrayList<EquipmentSortListModel> equipmentSortListModels;

    /**
     * Never returns null: a missing Category list is replaced by an empty list that is stored, so
     * later additions through it persist.
     */
    public ArrayList<EquipmentSortListModel> getEquipmentSortListModels() {
        if (equipmentSortListModels == null) {
            equipmentSortListModels = new ArrayList<>();
        }
        return equipmentSortListModels;
    }

    public void setEquipmentSortListModels(ArrayList<EquipmentSortListModel> equipmentSortListModels) {
        this.equipmentSortListModels = equipmentSortListModels;
    }

    public static class EquipmentSortListModel
    {
        /**
         * The lowercase keys id and name feed the fields Id and Title; a missing id reads 0.
         */
        @SerializedName("id")
        private int Id;
        @SerializedName("name")
        private String Title;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

}
