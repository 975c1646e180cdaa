/*
 * Holds a page of news items and its pagination data, and implements Serializable along with its
 * nested item class so the whole object can go through Java serialization. getNewsData stores and
 * returns an empty list when the field is null, so it never returns null; getPaginationData can.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListResponse implements Serializable {

    private ArrayList<NewsResponse> NewsData;
    /**
     * Java serialization of this object fails with NotSerializableException unless the
     * PaginationDataModel instance held here is itself serializable.
     */
    private PaginationDataModel PaginationData;

    public ArrayList<NewsResponse> getNewsData() {

        if (NewsData == null) {
            NewsData = new ArrayList<>();
        }
        return NewsData;
    }

    public PaginationDataModel getPaginationData() {
        return PaginationData;
    }

    public void setNewsData(ArrayList<NewsResponse> newsData) {
        NewsData = newsData;
    }

    public void setPaginationData(PaginationDataModel paginationData) {
        PaginationData = paginationData;
    }

    /**
     * Static, so it serializes without an outer NewsListResponse instance.
     */
    public static class NewsResponse implements Serializable {
        private String NewsDesc;
        private String NewsThumbnailURL;
        private String NewsTitle;
        private String NewsURL;

        public String getNewsDesc() {
            return NewsDesc;
        }

        public String getNewsThumbnailURL() {
            return NewsThumbnailURL;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public String getNewsURL() {
            return NewsURL;
        }

        public void setNewsDesc(String newsDesc) {
            NewsDesc = newsDesc;
        }

        public void setNewsThumbnailURL(String newsThumbnailURL) {
            NewsThumbnailURL = newsThumbnailURL;
        }

        public void setNewsTitle(String newsTitle) {
            NewsTitle = newsTitle;
        }

        public void setNewsURL(String newsURL) {
            NewsURL = newsURL;
        }
    }
}
