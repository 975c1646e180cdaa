/*
 * Slide list entry with eight string fields. Only Title and Category come from the constructors,
 * and the one-argument form leaves Category null. Unlike CommonListItem, clear() resets all eight
 * fields to "", and copy() carries all eight into a new instance.
 */
package com.BradeNo.EyeHandbook.Entities;

public class CommonListItemSlides {
    public String Title, Category, FileUri, Author, Description, Type, Id, LinkType;

    public CommonListItemSlides() {
    }

    public CommonListItemSlides(String title) {
        this(title, null);
    }

    public CommonListItemSlides(String title, String category) {
        this.Title = title;
        this.Category = category;
    }

    /**
     * After this call no field is null, so readers can use any of them without a null check.
     */
    public void clear() {
        LinkType = "";
        Id = "";
        Type = "";
        Description = "";
        Title = "";
        FileUri = "";
        Category = "";
        Author = "";
    }

    public CommonListItemSlides copy() {
        CommonListItemSlides item = new CommonListItemSlides(this.Title, this.Category);
        item.Author = this.Author;
        item.Category = this.Category;
        item.FileUri = this.FileUri;
        item.Title = this.Title;
        item.Description = this.Description;
        item.Type = this.Type;
        item.Id = this.Id;
        item.LinkType = this.LinkType;
        return item;
    }

}
