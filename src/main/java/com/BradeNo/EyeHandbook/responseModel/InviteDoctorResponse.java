/*
 * Holds an error code, an error message and an ID, each stored and returned unchanged by its
 * accessors.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class InviteDoctorResponse {

    /**
     * Primitive ints read 0 until set, so a 0 here cannot be told apart from a value never
     * supplied.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private int MyPrimaryDoctorID;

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

    public int getMyPrimaryDoctorID() {
        return MyPrimaryDoctorID;
    }

    public void setMyPrimaryDoctorID(int MyPrimaryDoctorID) {
        this.MyPrimaryDoctorID = MyPrimaryDoctorID;
    }
}
