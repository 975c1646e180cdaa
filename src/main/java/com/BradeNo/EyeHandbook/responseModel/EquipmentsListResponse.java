/*
 * Reads one page of list results: a pagination block under "PaginationData" and the entries under
 * "EquipmentsListData", each entry an int id with name and thumburl strings. The entries getter
 * substitutes an empty list when the key was absent, while the pagination getter can return null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquipmentsListResponse {

    @SerializedName("PaginationData")
    private EquipmentsListPaginationData equipmentsListPaginationData;

    @SerializedName("EquipmentsListData")
    private ArrayList<EquipmentsModel> equipmentsModels;

    public EquipmentsListPaginationData getEquipmentsListPaginationData() {
        return equipmentsListPaginationData;
    }

    public ArrayList<EquipmentsModel> getEquipmentsModels() {
        // The same lazy default applies here: the new list is stored in the field, so items added
        // to it remain part of this response.
        if (equipmentsModels == null) {
            equipmentsModels = new ArrayList<>();
        }
        return equipmentsModels;
    }

    public void setEquipmentsListPaginationData(EquipmentsListPaginationData equipmentsListPaginationData) {
        this.equipmentsListPaginationData = equipmentsListPaginationData;
    }

    public void setEquipmentsModels(ArrayList<EquipmentsModel> equipmentsModels) {
        this.equipmentsModels = equipmentsModels;
    }

    public static class EquipmentsListPaginationData {

        /**
         * TotalRecords reads 0 when absent, and isResultEnded reads false.
         */
        @SerializedName("TotalRecords")
        private int totalRecords;

        /**
         * Gson fills isResultEnded directly by field, and its accessors are named
         * isResultEnded/setResultEnded.
         */
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;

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

    public static class EquipmentsModel {

        @SerializedName("id")
        private int id;

        @SerializedName("thumburl")
        private String thumburl;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumburl() {
            return thumburl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        /**
         * Prints thumburl, name and id in that order, for example
         * EquipmentsModel{thumburl='a.png', name='X', id=5}. Null strings print as 'null'.
         */
        @Override
        public String toString() {
            return "EquipmentsModel{" +
                    "thumburl='" + thumburl + '\'' +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

}
