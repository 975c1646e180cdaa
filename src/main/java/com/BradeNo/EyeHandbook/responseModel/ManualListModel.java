/*
 * Mutable data holder for one manual chapter: its id, chapter name, category name, and an editor's
 * name and email. Fields are package-private and also reachable through plain getters and setters
 * that store values as given.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class ManualListModel {

    /**
     * id : 87
     * name : Chapter 1: How to Read A Glaucoma Visual Field
     * categoryname : GLAUCOMA
     * editor_email :
     * editor_name :
     */

    String categoryname;
    /**
     * Underscore names are kept as they are in both fields and accessors, e.g. getEditor_email, so
     * callers must use that spelling.
     */
    String editor_email;
    String editor_name;
    int id;
    String name;

    public String getCategoryname() {
        return categoryname;
    }

    public String getEditor_email() {
        return editor_email;
    }

    public String getEditor_name() {
        return editor_name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setEditor_email(String editor_email) {
        this.editor_email = editor_email;
    }

    public void setEditor_name(String editor_name) {
        this.editor_name = editor_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
