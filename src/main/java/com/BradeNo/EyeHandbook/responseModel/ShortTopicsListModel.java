/*
 * Plain list-row holder: a string id, a display name and an int thumbnail value, which read null,
 * null and 0 until their setters are called.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class ShortTopicsListModel {
    String id,Name;
    int imageThumb;

    public String getId() {
        return id;
    }

    public int getImageThumb() {
        return imageThumb;
    }

    public String getName() {
        return Name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageThumb(int imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setName(String name) {
        Name = name;
    }
}
