package com.BradeNo.EyeHandbook.responseModel;

/**
 * One tool tile of a premium doctor page; display tells whether the doctor has content for it.
 */
public class DoctorProfileToolsModel {
    private int id;
    private String title;
    private int icon;
    private boolean display;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
