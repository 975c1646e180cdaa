/*
 * Parsed reply of a message-sending call: a "Data" block, an "ErrorCode" flag and an
 * "ErrorMessage" text, bound by annotations. DataBean holds an api id, a message text and a list
 * of message_uuid strings. Any key missing from the reply leaves its field null.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sendSMSAPIResponse {

    @SerializedName("Data")
    private DataBean data;
    /**
     * This is a boxed Boolean rather than a boolean, so a missing key leaves it null. Unboxing it
     * in an if statement without a null check throws a NullPointerException.
     */
    @SerializedName("ErrorCode")
    private Boolean errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public DataBean getData() {
        return data;
    }

    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(Boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * These fields have no annotations, so under Gson's default naming they match keys spelled
     * like the field names, such as "api_id" and "message_uuid". Because message_uuid is a List,
     * the reply must carry an array under that key.
     */
    public static class DataBean {
        private String api_id;
        private String message;
        private List<String> message_uuid;

        public String getApi_id() {
            return api_id;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getMessage_uuid() {
            return message_uuid;
        }

        public void setApi_id(String api_id) {
            this.api_id = api_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessage_uuid(List<String> message_uuid) {
            this.message_uuid = message_uuid;
        }
    }
}
