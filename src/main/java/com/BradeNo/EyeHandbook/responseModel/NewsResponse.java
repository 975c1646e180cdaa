/*
 * Mutable data holder for one news item: title, description, article URL and thumbnail URL, all
 * Strings. Each setter stores its argument unchanged and each getter returns it, so any field
 * never set reads null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class NewsResponse {
    private String NewsTitle;
    private String NewsDesc;
    private String NewsURL;
    private String NewsThumbnailURL;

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
