/*
 * Carries an error code and message pair as a mutable bean; the int code reads as 0 and the
 * message as null until set.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class DeleteLocationResponse {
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
