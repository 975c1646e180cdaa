/*
 * Carries two lists of forum categories, keyed in the JSON as physician categories and other
 * categories, and parsed by Gson into ForumCategoryResponse items. As in the other responses, each
 * list getter replaces a null field with a stored empty list, so callers always get a usable list.
 * Setters may store null, and the next get then restores an empty list.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumCategoryListResponse implements Serializable {

    @SerializedName("OtherCategoryListData")
    private ArrayList<ForumCategoryResponse> otherCategoryResponses;

    @SerializedName("PhysicianCategoryListData")
    private ArrayList<ForumCategoryResponse> physicianCategoryResponses;

    /**
     * Returns the same stored list on later calls, so items added by a caller stay part of this
     * response.
     */
    public ArrayList<ForumCategoryResponse> getOtherCategoryResponses() {
        if (otherCategoryResponses == null) {
            otherCategoryResponses = new ArrayList<>();
        }
        return otherCategoryResponses;
    }

    public ArrayList<ForumCategoryResponse> getPhysicianCategoryResponses() {
        if (physicianCategoryResponses == null) {
            physicianCategoryResponses = new ArrayList<>();
        }
        return physicianCategoryResponses;
    }

    /**
     * Storing null here does not make the getter return null; it makes it create a new empty list.
     */
    public void setOtherCategoryResponses(ArrayList<ForumCategoryResponse> otherCategoryResponses) {
        this.otherCategoryResponses = otherCategoryResponses;
    }

    public void setPhysicianCategoryResponses(ArrayList<ForumCategoryResponse> physicianCategoryResponses) {
        this.physicianCategoryResponses = physicianCategoryResponses;
    }

    /**
     * One category entry. All fields are String, including the id, counts and TimeInterval, so any
     * numeric conversion or comparison is left to callers. Each missing key leaves null.
     */
    public static class ForumCategoryResponse implements Serializable {

        @SerializedName("QuesCategory_Id")
        private String quesCategoryId;

        @SerializedName("QuesCategory_Name")
        private String quesCategoryName;

        /**
         * Kept as text; callers must parse it before doing arithmetic. A null value makes
         * Integer.parseInt throw NumberFormatException.
         */
        @SerializedName("QuesCountLast7Days")
        private String quesCountLast7Days;

        @SerializedName("TimeInterval")
        private String timeInterval;

        @SerializedName("TotalQuestions")
        private String totalQuestions;

        @SerializedName("UserId")
        private String userId;

        @SerializedName("UserImage")
        private String userImage;

        @SerializedName("UserName")
        private String userName;

        public String getQuesCategoryId() {
            return quesCategoryId;
        }

        public String getQuesCategoryName() {
            return quesCategoryName;
        }

        public String getQuesCountLast7Days() {
            return quesCountLast7Days;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public String getTotalQuestions() {
            return totalQuestions;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setQuesCategoryId(String quesCategoryId) {
            this.quesCategoryId = quesCategoryId;
        }

        public void setQuesCategoryName(String quesCategoryName) {
            this.quesCategoryName = quesCategoryName;
        }

        public void setQuesCountLast7Days(String quesCountLast7Days) {
            this.quesCountLast7Days = quesCountLast7Days;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public void setTotalQuestions(String totalQuestions) {
            this.totalQuestions = totalQuestions;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
