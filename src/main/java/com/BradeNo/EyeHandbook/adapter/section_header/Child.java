/*
 * Child row item holding the name that is both shown and returned on tap.
 */
package com.BradeNo.EyeHandbook.adapter.section_header;

public class Child {
    String name;

    public Child(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }
}
