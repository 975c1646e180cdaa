/*
 * Maps one page of a drug list reply into pagination data and a list of id-and-name entries;
 * getMedsListResponses never returns null because it stores an empty list when the DruginfoData
 * key was missing, while the pagination getter can return null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MedsAllListResponse {
    @SerializedName("PaginationData")
    private MedsListResponsePaginationData medsListResponsePaginationData;

    @SerializedName("DruginfoData")
    private ArrayList<MedsListResponse> medsListResponses;

    public MedsListResponsePaginationData getMedsListResponsePaginationData() {
        return medsListResponsePaginationData;
    }

    public ArrayList<MedsListResponse> getMedsListResponses() {
        if (medsListResponses == null)
            medsListResponses = new ArrayList<>();
        return medsListResponses;
    }

    public void setMedsListResponsePaginationData(MedsListResponsePaginationData medsListResponsePaginationData) {
        this.medsListResponsePaginationData = medsListResponsePaginationData;
    }

    public void setMedsListResponses(ArrayList<MedsListResponse> medsListResponses) {
        this.medsListResponses = medsListResponses;
    }

    /**
     * Primitive fields, so an absent key reads as total 0 and not ended.
     */
    public static class MedsListResponsePaginationData {
        @SerializedName("TotalRecords")
        private int totalRecords;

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

    public static class MedsListResponse {
        /**
         * The id key is lowercase while Name is capitalized; matching is exact, so each annotation
         * must keep its case, and a missing id reads 0.
         */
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
