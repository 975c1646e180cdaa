/*
 * List entry for a media item whose extra fields, page counts and price included, are all strings.
 * clear() sets every field it names to "", the inherited Id, FileUri, Title and Category among
 * them. copy() moves the same set of fields into a fresh instance. AAOFlashCardItem builds on both
 * methods.
 */
package com.BradeNo.EyeHandbook.Entities;

public class AAOMediaListItem extends SectionedListItem {

    public String MediaType;
    public String Description;
    public String TotalRecordPerPage;
    public String TotalPages;
    public String IsDownloaded;
    public String Paid;
    public String Author;
    public String ProductId;
    public String Price;


    public AAOMediaListItem() {
    }

    /**
     * Only Author and Price are assigned in this class, so the other fields declared here stay
     * null until they are set or clear() runs.
     */
    public AAOMediaListItem(String title, String category, String author, String price) {
        super(title, category);
        this.Author = author;
        this.Price = price;
    }

    /**
     * Resets the inherited fields by direct assignment rather than through the parent's clear().
     * This is why the no-argument constructor followed by clear() leaves no null in any field
     * listed here.
     */
    public void clear() {
        MediaType = "";
        Id = "";
        Description = "";
        FileUri = "";
        Author = "";
        TotalRecordPerPage = "";
        TotalPages = "";
        IsDownloaded = "";
        Paid = "";
        Title = "";
        Category = "";
        ProductId = "";
        Price = "";
    }

    public AAOMediaListItem copy() {
        AAOMediaListItem item = new AAOMediaListItem();
        item.Id = this.Id;
        item.Description = this.Description;
        item.Category = this.Category;
        item.Title = this.Title;
        item.IsDownloaded = this.IsDownloaded;
        item.ProductId = this.ProductId;
        item.MediaType = this.MediaType;
        item.Paid = this.Paid;
        item.Price = this.Price;
        item.FileUri = this.FileUri;
        item.Author = this.Author;
        item.TotalRecordPerPage = this.TotalRecordPerPage;
        item.TotalPages = this.TotalPages;

        return item;
    }

}
