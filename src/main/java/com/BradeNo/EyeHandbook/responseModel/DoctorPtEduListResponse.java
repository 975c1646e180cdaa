/*
 * Models a list reply whose Data array holds entries carrying document and article IDs, a title,
 * thumbnail and external links, a background colour string and their own error fields. Gson fills
 * the fields through @SerializedName keys, which map the capitalised JSON names onto lower camel
 * case fields, and the accessors only pass values through. Every field uses a boxed or reference
 * type, so a key missing from the payload leaves null rather than a zero or false.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorPtEduListResponse {


        /**
         * Null when the payload has no Data key, so callers should check it before iterating.
         */
        @SerializedName("Data")
        private List<DataBean> data;
        /**
         * A Boolean here, while each DataBean holds an Integer under the same ErrorCode key.
         * Unboxing this value straight into a boolean throws NullPointerException when the key was
         * absent.
         */
        @SerializedName("ErrorCode")
        private Boolean errorCode;
        @SerializedName("ErrorMessage")
        private String errorMessage;

        public List<DataBean> getData() {
            return data;
        }

        public Boolean getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setErrorCode(Boolean errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Static nested, so Gson can build it without an enclosing response instance.
         */
        public static class DataBean {

            @SerializedName("DocID")
            private Integer docID;
            /**
             * ArticleURL, DocPath, DocFilename, DocURL, LstDocType, AppSessionID and the
             * item-level ErrorMessage are typed Object. Gson stores whatever JSON shape arrives in
             * them, so a caller must check the runtime type before using one.
             */
            @SerializedName("ArticleURL")
            private Object articleURL;
            @SerializedName("DocPath")
            private Object docPath;
            @SerializedName("DocFilename")
            private Object docFilename;
            @SerializedName("DocTypeID")
            private Integer docTypeID;
            @SerializedName("DocTitle")
            private String docTitle;
            @SerializedName("DocURL")
            private Object docURL;
            @SerializedName("LstDocType")
            private Object lstDocType;
            @SerializedName("ArticleID")
            private Integer articleID;
            @SerializedName("ThumbnailURL")
            private String thumbnailURL;
            @SerializedName("AppSessionID")
            private Object appSessionID;
            @SerializedName("ErrorMessage")
                private Object errorMessage;
            @SerializedName("ContentTypeIdForIcon")
            private Integer contentTypeIdForIcon;
            /**
             * The item-level code is an Integer, so it may be null and differs in type from the
             * top-level Boolean ErrorCode.
             */
            @SerializedName("ErrorCode")
            private Integer errorCode;
            @SerializedName("ExternalURL")
            private String externalURL;
            private Boolean doShow;

            /**
             * Returns a Boolean that may be null, so using it directly in an if test throws
             * NullPointerException unless it is checked first.
             */
            public Boolean getDoShow() {
                return doShow;
            }

            public void setDoShow(Boolean doShow) {
                this.doShow = doShow;
            }

            /**
             * Declared after the doShow accessors. Field position has no effect on Gson mapping,
             * which uses the BackColor key given in the annotation.
             */
            @SerializedName("BackColor")
            private String backColor;

            public Integer getDocID() {
                return docID;
            }

            public Object getArticleURL() {
                return articleURL;
            }

            public Object getDocPath() {
                return docPath;
            }

            public Object getDocFilename() {
                return docFilename;
            }

            public Integer getDocTypeID() {
                return docTypeID;
            }

            public String getDocTitle() {
                return docTitle;
            }

            public Object getDocURL() {
                return docURL;
            }

            public Object getLstDocType() {
                return lstDocType;
            }

            public Integer getArticleID() {
                return articleID;
            }

            public String getThumbnailURL() {
                return thumbnailURL;
            }

            public Object getAppSessionID() {
                return appSessionID;
            }

            public Object getErrorMessage() {
                return errorMessage;
            }

            public Integer getContentTypeIdForIcon() {
                return contentTypeIdForIcon;
            }

            public Integer getErrorCode() {
                return errorCode;
            }

            public String getExternalURL() {
                return externalURL;
            }

            public String getBackColor() {
                return backColor;
            }

            public void setDocID(Integer docID) {
                this.docID = docID;
            }

            public void setArticleURL(Object articleURL) {
                this.articleURL = articleURL;
            }

            public void setDocPath(Object docPath) {
                this.docPath = docPath;
            }

            public void setDocFilename(Object docFilename) {
                this.docFilename = docFilename;
            }

            public void setDocTypeID(Integer docTypeID) {
                this.docTypeID = docTypeID;
            }

            public void setDocTitle(String docTitle) {
                this.docTitle = docTitle;
            }

            public void setDocURL(Object docURL) {
                this.docURL = docURL;
            }

            public void setLstDocType(Object lstDocType) {
                this.lstDocType = lstDocType;
            }

            public void setArticleID(Integer articleID) {
                this.articleID = articleID;
            }

            public void setThumbnailURL(String thumbnailURL) {
                this.thumbnailURL = thumbnailURL;
            }

            public void setAppSessionID(Object appSessionID) {
                this.appSessionID = appSessionID;
            }

            public void setErrorMessage(Object errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setContentTypeIdForIcon(Integer contentTypeIdForIcon) {
                this.contentTypeIdForIcon = contentTypeIdForIcon;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public void setExternalURL(String externalURL) {
                this.externalURL = externalURL;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }
        }
    }
