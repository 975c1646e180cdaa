package com.BradeNo.EyeHandbook.responseModel;

/**
 * One row of a calculator menu: the id string the list adapters route by and the name shown.
 */
public class CalculatorListModel {
    String Name;
    String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }
}
