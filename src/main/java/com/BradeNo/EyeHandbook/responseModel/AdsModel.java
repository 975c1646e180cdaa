/*
 * Holds one ad's id, title, type, target link, display time, image link and responsive setting in
 * plain fields with a getter and setter each.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class AdsModel {
    private int id;
    private String title;
    private String type;
    private String targetlink;
    private int displaytime;
    private String imageurl;
    /**
     * Kept as an int, while AdsAPIResponse.AdsDataBean keeps IsResponsive as a boolean, so a value
     * moved between the two needs an explicit conversion; this field is 0 until set.
     */
    private int isresponsive;

    public int getDisplaytime() {
        return displaytime;
    }

    public int getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getIsresponsive() {
        return isresponsive;
    }

    public String getTargetlink() {
        return targetlink;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDisplaytime(int displaytime) {
        this.displaytime = displaytime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsresponsive(int isresponsive) {
        this.isresponsive = isresponsive;
    }

    public void setTargetlink(String targetlink) {
        this.targetlink = targetlink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
