/*
 * Serializable holder for a name, a string id, an int image thumbnail value and an analytics
 * content string. Only analyticContentValue is private; Name, id and imageThumb are
 * package-private, so same-package code may bypass the setters. imageThumb reads 0 until it is
 * set.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.io.Serializable;

public class TestingListModel implements Serializable {
    String Name;
    String id;
    private String analyticContentValue;
    int imageThumb;

    public String getAnalyticContentValue() {
        return analyticContentValue;
    }

    public String getId() {
        return id;
    }

    public int getImageThumb() {
        return imageThumb;
    }

    public String getName() {
        return Name;
    }

    public void setAnalyticContentValue(String analyticContentValue) {
        this.analyticContentValue = analyticContentValue;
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
