/*
 * Coding list entry made of five strings. Type and tableId are set only by the four-argument
 * constructor or by direct assignment, so the one- and two-argument forms leave them null. Id is
 * never set by any constructor. clear() sets all five to "", and copy() duplicates all five.
 */
package com.BradeNo.EyeHandbook.Entities;

public class CommonListItemCoding {
    public String Title, Type, Category, Id, tableId;

    public CommonListItemCoding() {
    }

    public CommonListItemCoding(String title) {
        this(title, null);
    }

    public CommonListItemCoding(String title, String category, String type, String tableId) {
        this.Title = title;
        this.Category = category;
        this.Type = type;
        this.tableId = tableId;
    }

    public CommonListItemCoding(String title, String category) {
        this.Title = title;
        this.Category = category;
    }

    public void clear() {
        Type = "";
        tableId = "";
        Category = "";
        Title = "";
        Id = "";
    }

    public CommonListItemCoding copy() {
        CommonListItemCoding item = new CommonListItemCoding(this.Title, this.Category);
        item.Id = this.Id;
        item.Category = this.Category;
        item.tableId = this.tableId;
        item.Title = this.Title;
        item.Type = this.Type;
        return item;
    }

}
