/*
 * Holds a parsed reply whose "NewsURLData" object carries one "NewsURL" string. Gson fills both
 * levels through the @SerializedName keys, and either level stays null when its key is absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class NewsUrlListResponse {
    @SerializedName("NewsURLData")
    private NewsURLData newsURLData;

    public NewsURLData getNewsURLData() {
        return newsURLData;
    }

    public void setNewsURLData(NewsURLData newsURLData) {
        this.newsURLData = newsURLData;
    }

    public static class NewsURLData {
        @SerializedName("NewsURL")
        private String NewsURL;

        public String getNewsURL() {
            return NewsURL;
        }

        public void setNewsURL(String newsURL) {
            NewsURL = newsURL;
        }
    }
}
