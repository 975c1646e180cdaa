/*
 * Holds a name, a string id and an int image thumbnail value with plain accessors. The fields are
 * package-private, and imageThumb is 0 until its setter runs.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class TretmentListModel {
    String Name;
    String id;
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
