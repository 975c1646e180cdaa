/*
 * Generic list entry with eight string fields. The one-argument constructor leaves Category null.
 * clear() resets only FileUri, Category, Title and Id to "" and leaves Author, Description, Type
 * and LinkType as they were. copy() carries all eight fields into a new instance.
 */
package com.BradeNo.EyeHandbook.Entities;

public class CommonListItem {
    public String Title;
    public String Category;
    public String FileUri;
    public String Author;
    public String Description;
    public String Id, Type;
    public String LinkType;

    public CommonListItem() {
    }

    public CommonListItem(String title) {
        this(title, null);
    }

    public CommonListItem(String title, String category) {
        this.Title = title;
        this.Category = category;
    }

    public void clear() {
        FileUri = "";
        Category = "";
        Title = "";
        Id = "";
    }

    public CommonListItem copy() {
        CommonListItem item = new CommonListItem(this.Title, this.Category);
        item.Id = this.Id;
        item.Category = this.Category;
        item.FileUri = this.FileUri;
        item.Author = this.Author;
        item.Description = this.Description;
        item.Type = this.Type;
        item.LinkType = this.LinkType;
        return item;
    }

}
