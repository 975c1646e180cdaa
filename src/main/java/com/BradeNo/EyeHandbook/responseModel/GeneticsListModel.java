/*
 * Plain holder for one list row with no serialization annotations, set through its setters or,
 * within this package, directly through its package-private fields.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class GeneticsListModel {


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

    String id;
    int imageThumb;
    String Name;

}
