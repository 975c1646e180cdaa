/*
 * Models a list reply whose Data array holds services, each with a name, a description, a
 * background colour string, an int ID and a thumbnail link, plus a top-level ErrorCode and
 * ErrorMessage. Gson maps the capitalised JSON keys onto the fields through @SerializedName, and
 * every accessor only passes values through. Boxed types leave null for absent keys.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorServiceListResponse {

        /**
         * Null when the payload lacks a Data key.
         */
        @SerializedName("Data")
        private List<DataBean> data;
        /**
         * A Boolean, so a missing ErrorCode key yields null, and unboxing that null throws
         * NullPointerException.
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

        public static class DataBean {

            @SerializedName("ServiceName")
            private String serviceName;
            @SerializedName("ServiceDesc")
            private String serviceDesc;
            @SerializedName("BackColor")
            private String backColor;
            @SerializedName("ServiceID")
            private Integer serviceID;
            /**
             * Capitalised unlike the other fields, but the annotation fixes the key as
             * ThumbnailURL, so renaming the field would not change the mapping.
             */
            @SerializedName("ThumbnailURL")
            private String ThumbnailURL;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            public String getBackColor() {
                return backColor;
            }

            public Integer getServiceID() {
                return serviceID;
            }

            public String getThumbnailURL() {
                return ThumbnailURL;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceDesc(String serviceDesc) {
                this.serviceDesc = serviceDesc;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public void setServiceID(Integer serviceID) {
                this.serviceID = serviceID;
            }

            public void setThumbnailURL(String ThumbnailURL) {
                this.ThumbnailURL = ThumbnailURL;
            }
        }
    }
