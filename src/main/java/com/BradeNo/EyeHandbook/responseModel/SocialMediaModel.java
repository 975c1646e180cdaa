/*
 * Plain holder for one social media entry: an int id, an int logo, a title and a link, each with a
 * getter and setter and no validation. The fields are package-private, so same-package code can
 * also set them directly.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class SocialMediaModel {
    int id;
    int logo;
    String title;
    String link;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
