package com.BradeNo.EyeHandbook.responseModel;

/**
 * One patient education article: its title and the id its detail request sends.
 */
public class PatientEducationResponse {
    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
