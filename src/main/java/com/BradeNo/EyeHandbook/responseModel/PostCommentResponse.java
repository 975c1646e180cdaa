/*
 * Holds a status reply as an int error code and a message string. When unset, the code reads 0 and
 * the message reads null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class PostCommentResponse {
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
