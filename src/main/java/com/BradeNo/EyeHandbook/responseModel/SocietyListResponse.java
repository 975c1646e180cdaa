/*
 * Wraps the list that Gson reads from the "SocietyURLData" key, where each entry is a title and
 * link pair. The list is exposed through a getter that substitutes and stores an empty list for a
 * missing one.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SocietyListResponse implements Serializable {
    @SerializedName("SocietyURLData")
    private ArrayList<SocietyListData> societyURLData;

    public ArrayList<SocietyListData> getSocietyURLData() {
        if (societyURLData==null)
            societyURLData= new ArrayList<>();
        return societyURLData;
    }

    public void setSocietyURLData(ArrayList<SocietyListData> societyURLData) {
        this.societyURLData = societyURLData;
    }

    /**
     * Implements Serializable along with the outer class; serializing the wrapper with a non-empty
     * list would otherwise fail with NotSerializableException on the first entry.
     */
    public static class SocietyListData implements Serializable {
        @SerializedName("Link")
        private String link;
        @SerializedName("Title")
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
