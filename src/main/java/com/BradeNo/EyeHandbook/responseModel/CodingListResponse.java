/*
 * Holds an Id and title pair as package-visible strings, each readable and writable through a
 * getter and setter.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class CodingListResponse
{

    String Id;
    String title;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
