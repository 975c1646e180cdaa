/*
 * Pairs a string ID with a name, with plain accessors and no parsing annotations.
 */
package com.BradeNo.EyeHandbook.responseModel.chat;

public class Groups {


    String ID;
    String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }
}
