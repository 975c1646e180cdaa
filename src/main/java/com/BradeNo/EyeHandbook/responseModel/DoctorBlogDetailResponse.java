/*
 * Holds one blog entry: its content, ID, title and type ID, external and thumbnail URL strings, a
 * doShow flag, and an error code and message pair. All fields are plain mutable values with no
 * validation.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class DoctorBlogDetailResponse {

    private String BlogContent;

    private int BlogID;

    private String BlogTitle;

    /**
     * BlogTypeID is a bare int with no range check, and it reads as 0 until set, the same as
     * BlogID and ErrorCode.
     */
    private int BlogTypeID;

    private int ErrorCode;

    private String ErrorMessage;

    /**
     * ExternalURL and ThumbnailURL are stored as plain strings and are never parsed or checked as
     * URLs. Either may be null.
     */
    private String ExternalURL;

    private String ThumbnailURL;

    /**
     * doShow is a primitive boolean and reads as false until set. Its getter follows the bean form
     * isDoShow rather than getDoShow.
     */
    private boolean doShow;

    public String getBlogContent() {
        return BlogContent;
    }

    public int getBlogID() {
        return BlogID;
    }

    public String getBlogTitle() {
        return BlogTitle;
    }

    public int getBlogTypeID() {
        return BlogTypeID;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    public String getThumbnailURL() {
        return ThumbnailURL;
    }

    public boolean isDoShow() {
        return doShow;
    }

    public void setBlogContent(String blogContent) {
        BlogContent = blogContent;
    }

    public void setBlogID(int blogID) {
        BlogID = blogID;
    }

    public void setBlogTitle(String blogTitle) {
        BlogTitle = blogTitle;
    }

    public void setBlogTypeID(int blogTypeID) {
        BlogTypeID = blogTypeID;
    }

    public void setDoShow(boolean doShow) {
        this.doShow = doShow;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setExternalURL(String externalURL) {
        ExternalURL = externalURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        ThumbnailURL = thumbnailURL;
    }
}
