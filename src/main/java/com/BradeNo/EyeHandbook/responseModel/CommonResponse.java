/*
 * Wraps a payload of any type T with a boolean ErrorCode and a string ErrorMessage.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.io.Serializable;

public class CommonResponse<T> implements Serializable
{
    private boolean ErrorCode;

    private String ErrorMessage;

    /**
     * Gson needs the full generic type, for instance through a TypeToken, or Data arrives as a map
     * rather than a T; serializing this wrapper also needs the runtime Data object to be
     * Serializable.
     */
    private T Data;

    public T getData() {
        return Data;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public boolean isErrorCode() {
        return ErrorCode;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setErrorCode(boolean errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
