/*
 * Mutable data holder for one forum category: its id and name, question counts for the last seven
 * days and in total, a time interval, and a user name and id. Each field has a plain getter and
 * setter with no checks or conversion, so unset ints read 0 and unset strings read null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class ForumCategoryResponse {

    /**
     * id : 1
     * name : Retina
     * UserName :
     * UserId : 1
     * QuesCountLast7Days : 19
     * TotalQuestions : 89
     * TimeInterval : 1
     */

    private int id;
    private String name;
    /**
     * Nothing here checks that this count stays at or below TotalQuestions; the sample shows 19
     * against 89.
     */
    private int QuesCountLast7Days;
    private int TotalQuestions;
    private int TimeInterval;
    private String UserName;
    private int UserId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuesCountLast7Days() {
        return QuesCountLast7Days;
    }

    public int getTimeInterval() {
        return TimeInterval;
    }

    public int getTotalQuestions() {
        return TotalQuestions;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuesCountLast7Days(int quesCountLast7Days) {
        QuesCountLast7Days = quesCountLast7Days;
    }

    public void setTimeInterval(int timeInterval) {
        TimeInterval = timeInterval;
    }

    public void setTotalQuestions(int totalQuestions) {
        TotalQuestions = totalQuestions;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
