/*
 * Plain holder for one home-list row with no serialization annotations, set through its setters or
 * by direct field access within this package; Id, image and bedgeCount are ints and start at 0
 * until set.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class HomeListResponse {

    public String getAnalyticContentValue() {
        return analyticContentValue;
    }

    /**
     * Spelled bedgeCount in the field and both accessors, so any name-based lookup must use that
     * spelling.
     */
    public int getBedgeCount() {
        return bedgeCount;
    }

    public int getId() {
        return Id;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setAnalyticContentValue(String analyticContentValue) {
        this.analyticContentValue = analyticContentValue;
    }

    public void setBedgeCount(int bedgeCount) {
        this.bedgeCount = bedgeCount;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;
    String analyticContentValue;
    int Id;
    int image;
    int bedgeCount;

}
