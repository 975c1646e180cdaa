package com.BradeNo.EyeHandbook.responseModel;

/**
 * One tile of the doctor dashboard: the id picks the screen a tap opens, the icon is a drawable.
 */
public class DoctorViewModel {
    private int id;
    private int icon;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
