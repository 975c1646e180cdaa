/*
 * Mutable holder pairing an int Id with a String Title; until set, Id reads 0 and Title null.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class EquipmentSortListModel {

    String Title;
    int Id;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
