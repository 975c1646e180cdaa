/*
 * Plain holder for one pager item's content fields with no serialization annotations; int fields
 * start at 0 and strings at null until set.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class HomePagerResponse {

    public int getArticleID() {
        return ArticleID;
    }

    public String getCDescription() {
        return CDescription;
    }

    public String getCTitle() {
        return CTitle;
    }

    /**
     * getCURL and setCURL use the field cURL with a lower-case c, so a serializer using default
     * field naming would read and write the key cURL, not CURL.
     */
    public String getCURL() {
        return cURL;
    }

    public int getContentID() {
        return ContentID;
    }

    public int getContentTypeID() {
        return ContentTypeID;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setArticleID(int articleID) {
        ArticleID = articleID;
    }

    public void setCDescription(String CDescription) {
        this.CDescription = CDescription;
    }

    public void setCTitle(String CTitle) {
        this.CTitle = CTitle;
    }

    public void setCURL(String cURL) {
        this.cURL = cURL;
    }

    public void setContentID(int contentID) {
        ContentID = contentID;
    }

    public void setContentTypeID(int contentTypeID) {
        ContentTypeID = contentTypeID;
    }

    public void setExternalURL(String externalURL) {
        ExternalURL = externalURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    /**
     * The other fields keep a leading capital, so any name-based mapping has to match ArticleID,
     * CDescription, ContentTypeID and the rest exactly.
     */
    private int ArticleID;
    private String CDescription;
    private String CTitle;
    private String cURL;
    private int ContentID;
    private int ContentTypeID;
    private String ExternalURL;
    private String VideoURL;
}
