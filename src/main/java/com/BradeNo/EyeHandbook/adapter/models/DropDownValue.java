/*
 * Holder for one string value, with a static helper that fills a caller's list with a fixed set of
 * choices.
 */
package com.BradeNo.EyeHandbook.adapter.models;

import java.util.List;

public class DropDownValue {
    private String value;

    public DropDownValue() {

    }

    /**
     * Appends three new entries to the given list, in the order Physician, Other Health Care
     * Provider, Student/Resident. It does not clear the list first, so calling it twice gives six
     * entries, and a null list throws NullPointerException.
     */
    public static void getDropDownValue(List<DropDownValue> lst) {
        DropDownValue objectPhysician = new DropDownValue();
        objectPhysician.setValue("Physician");
        lst.add(objectPhysician);

        DropDownValue objectOtherHealthCareProvider = new DropDownValue();
        objectOtherHealthCareProvider.setValue("Other Health Care Provider");
        lst.add(objectOtherHealthCareProvider);

        DropDownValue objectStudent = new DropDownValue();
        objectStudent.setValue("Student/Resident");
        lst.add(objectStudent);
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
