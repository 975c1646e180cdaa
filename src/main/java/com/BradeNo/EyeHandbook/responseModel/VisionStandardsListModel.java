/*
 * Plain holder for one vision-standards entry: a string id, a display name and an int thumbnail
 * value, set and read only through accessors, with no JSON annotations.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class VisionStandardsListModel {
    String id;
    String Name;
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
