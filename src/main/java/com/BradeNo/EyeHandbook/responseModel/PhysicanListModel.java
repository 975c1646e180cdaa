/*
 * Plain holder for one list row: a string id, a display name, an int thumbnail value and an
 * analytics string, each set and read through its own accessor.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class PhysicanListModel {
    /**
     * id and Name are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String id,Name;
    /**
     * Held as an int, not a path or URL, and reads 0 until setImageThumb is called.
     */
    int imageThumb;
    private String analyticContentValue;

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
