/*
 * Models one article's detail reply: error fields, the article id, view and like counts, the like
 * status, and two lists, one of ArticleSectionListBean sections and one of PostCommentListBean
 * comments. Fields have no annotations, so a name-based mapper such as Gson fills them from JSON
 * keys spelled exactly like these capitalised names. The nested beans are plain holders with a
 * getter and setter per field.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.util.List;

public class ArticleDetailResponse {

    /**
     * ErrorCode is an int that reads 0 when the key is absent, so a reply without it looks the
     * same as one that sends 0.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private int ArticleID;
    private int ViewCount;
    private int LikeCount;
    /**
     * LikeStatus is a primitive boolean, so a missing key reads as false.
     */
    private boolean LikeStatus;
    /**
     * Both lists stay null when their keys are absent; unlike the lazy getters elsewhere in this
     * package, nothing here swaps null for an empty list, so loops must check for null first.
     */
    private List<ArticleSectionListBean> ArticleSectionList;
    private List<PostCommentListBean> PostCommentList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public int getArticleID() {
        return ArticleID;
    }

    public void setArticleID(int ArticleID) {
        this.ArticleID = ArticleID;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public boolean isLikeStatus() {
        return LikeStatus;
    }

    public void setLikeStatus(boolean LikeStatus) {
        this.LikeStatus = LikeStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this response.
     */
    public List<ArticleSectionListBean> getArticleSectionList() {
        return ArticleSectionList;
    }

    public void setArticleSectionList(List<ArticleSectionListBean> ArticleSectionList) {
        this.ArticleSectionList = ArticleSectionList;
    }

    public List<PostCommentListBean> getPostCommentList() {
        return PostCommentList;
    }

    public void setPostCommentList(List<PostCommentListBean> PostCommentList) {
        this.PostCommentList = PostCommentList;
    }

    /**
     * One section of the article; its title, author, links, HTML text, video and image each arrive
     * as a separate string that can be null, and ContentTypeID reads 0 when absent.
     */
    public static class ArticleSectionListBean {

        private int SectionID;
        private String SectionName;
        private String SectionTitle;
        private String AuthorName;
        private String ExternalURL;
        /**
         * The name DisplayText4URL must stay spelled exactly as is, since it is also the key a
         * name-based mapper expects.
         */
        private String DisplayText4URL;
        private String DisplayTextHTML;
        private String VideoURL;
        private String ImageURL;
        private int ContentTypeID;

        public int getSectionID() {
            return SectionID;
        }

        public void setSectionID(int SectionID) {
            this.SectionID = SectionID;
        }

        public String getSectionName() {
            return SectionName;
        }

        public void setSectionName(String SectionName) {
            this.SectionName = SectionName;
        }

        public String getSectionTitle() {
            return SectionTitle;
        }

        public void setSectionTitle(String SectionTitle) {
            this.SectionTitle = SectionTitle;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getExternalURL() {
            return ExternalURL;
        }

        public void setExternalURL(String ExternalURL) {
            this.ExternalURL = ExternalURL;
        }

        public String getDisplayText4URL() {
            return DisplayText4URL;
        }

        public void setDisplayText4URL(String DisplayText4URL) {
            this.DisplayText4URL = DisplayText4URL;
        }

        public String getDisplayTextHTML() {
            return DisplayTextHTML;
        }

        public void setDisplayTextHTML(String DisplayTextHTML) {
            this.DisplayTextHTML = DisplayTextHTML;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public int getContentTypeID() {
            return ContentTypeID;
        }

        public void setContentTypeID(int ContentTypeID) {
            this.ContentTypeID = ContentTypeID;
        }
    }

    /**
     * One comment with four plain strings and no parsing, so CommentOn stays in whatever text form
     * the reply carries.
     */
    public static class PostCommentListBean {

        private String CommentOn;
        private String CommentBy;
        private String CommentByProfileURL;
        private String PostComment;

        public String getCommentOn() {
            return CommentOn;
        }

        public void setCommentOn(String CommentOn) {
            this.CommentOn = CommentOn;
        }

        public String getCommentBy() {
            return CommentBy;
        }

        public void setCommentBy(String CommentBy) {
            this.CommentBy = CommentBy;
        }

        public String getCommentByProfileURL() {
            return CommentByProfileURL;
        }

        public void setCommentByProfileURL(String CommentByProfileURL) {
            this.CommentByProfileURL = CommentByProfileURL;
        }

        public String getPostComment() {
            return PostComment;
        }

        public void setPostComment(String PostComment) {
            this.PostComment = PostComment;
        }
    }
}
