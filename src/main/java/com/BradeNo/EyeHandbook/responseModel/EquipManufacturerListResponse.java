/*
 * Reads a list of entries from the "EquipManufacturer" key, each entry holding an int and a
 * String.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquipManufacturerListResponse {

    @SerializedName("EquipManufacturer")
    private ArrayList<EquipManufacturerData> equipManufacturerData;

    /**
     * Instead of returning null when the key was absent, it stores an empty list in the field and
     * returns that.
     */
    public ArrayList<EquipManufacturerData> getEquipManufacturerData() {
        if (equipManufacturerData == null) {
            equipManufacturerData = new ArrayList<>();
        }
        return equipManufacturerData;
    }

    public void setEquipManufacturerData(ArrayList<EquipManufacturerData> equipManufacturerData) {
        this.equipManufacturerData = equipManufacturerData;
    }

    public static class EquipManufacturerData {

        /**
         * The JSON keys "id" and "Name" land in fields named Id and Title, so getTitle() returns
         * the "Name" value. A missing id reads 0.
         */
        @SerializedName("id")
        private int Id;

        @SerializedName("Name")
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
