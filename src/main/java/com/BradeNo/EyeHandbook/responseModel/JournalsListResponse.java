package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of getJournal.php: journal types (as_Type) or the journals of one type (ai_JournalTypeId),
 * both as "JournalData" rows of Id, Title and URL.
 */
public class JournalsListResponse implements Serializable {
    @SerializedName("JournalData")
    private ArrayList<JournalsResponse> journalsResponses;

    /**
     * Never null: a missing "JournalData" gives an empty list.
     */
    public ArrayList<JournalsResponse> getJournalsResponses() {
        if (journalsResponses == null) {
            journalsResponses = new ArrayList<>();
        }
        return journalsResponses;
    }

    public static class JournalsResponse implements Serializable {
        /**
         * Text, as the journals screen reads the "Id" extra with getString.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("Title")
        private String title;
        @SerializedName("URL")
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
