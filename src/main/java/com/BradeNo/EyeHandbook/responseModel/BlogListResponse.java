/*
 * Holds one blog entry's title, id, like and view counts, content, thumbnail link and type id,
 * with ErrorCode and ErrorMessage at the same level.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class BlogListResponse {

    /**
     * Field names are capitalised with no annotations, so a name-based mapper such as Gson expects
     * keys spelled exactly like them; renaming one breaks that match.
     */
    private String BlogTitle;
    /**
     * BlogID, LikeCount, BlogTypeID, ErrorCode and ViewCount are primitive ints, so each reads 0
     * when its key is absent and a real 0 can't be told apart from a missing value.
     */
    private int BlogID;
    private int LikeCount;
    private String BlogContent;
    private String ThumbnailURL;
    private int BlogTypeID;
    private int ErrorCode;
    private int ViewCount;
    private String ErrorMessage;

    public String getBlogTitle() {
        return BlogTitle;
    }

    public void setBlogTitle(String BlogTitle) {
        this.BlogTitle = BlogTitle;
    }

    public int getBlogID() {
        return BlogID;
    }

    public void setBlogID(int BlogID) {
        this.BlogID = BlogID;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getBlogContent() {
        return BlogContent;
    }

    public void setBlogContent(String BlogContent) {
        this.BlogContent = BlogContent;
    }

    public String getThumbnailURL() {
        return ThumbnailURL;
    }

    public void setThumbnailURL(String ThumbnailURL) {
        this.ThumbnailURL = ThumbnailURL;
    }

    public int getBlogTypeID() {
        return BlogTypeID;
    }

    public void setBlogTypeID(int BlogTypeID) {
        this.BlogTypeID = BlogTypeID;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }
}
