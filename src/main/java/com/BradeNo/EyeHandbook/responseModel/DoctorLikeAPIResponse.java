package com.BradeNo.EyeHandbook.responseModel;

/**
 * Reply of Account/doLikeDoctorClinic: the doctor's like state for this session and the new count.
 */
public class DoctorLikeAPIResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private DataBean Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private boolean isLiked;
        private String LikesCount;

        public boolean getIsLiked() {
            return isLiked;
        }

        public String getLikesCount() {
            return LikesCount;
        }
    }
}
