/*
 * Holds a status reply as an int error code and a message string. The code reads 0 and the message
 * reads null until they are set.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class SendMessageResponse {
    private int ErrorCode;
    private String ErrorMessage;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
