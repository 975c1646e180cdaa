package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of getXMLs.php: the feed items of one option (as_Option, e.g. "pr" for press) as
 * "XMLData" rows of Title and URL.
 */
public class RssListResponse implements Serializable {
    @SerializedName("XMLData")
    private ArrayList<RSSModel> pressModels;

    /**
     * Never null: a missing "XMLData" gives an empty list.
     */
    public ArrayList<RSSModel> getPressModels() {
        if (pressModels == null) {
            pressModels = new ArrayList<>();
        }
        return pressModels;
    }

    public static class RSSModel implements Serializable {
        @SerializedName("Title")
        private String title;
        @SerializedName("URL")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
