/*
 * Extends the media list item with integer flash-card totals and attempt state. The constructor
 * runs clear(), which first resets the inherited fields named in AAOMediaListItem.clear() to ""
 * and then sets every counter here to 0, so a new item has no null strings in those fields. copy()
 * rebuilds through that cleared constructor and then overwrites each field it lists.
 */
package com.BradeNo.EyeHandbook.Entities;

public class AAOFlashCardItem extends AAOMediaListItem {

    public int TotalCards;
    public int TotalAttempted;
    public int TotalFavourites;
    public int TotalCorrected;
    public int TotalMissed;
    public int AttemptIndex;
    public int AttemptStatus;
    public int IsDataMigrated;

    public AAOFlashCardItem() {
        clear();
    }

    @Override
    public void clear() {
        super.clear();
        AttemptIndex = 0;
        AttemptStatus = 0;
        IsDataMigrated = 0;
        TotalMissed = 0;
        TotalFavourites = 0;
        TotalCorrected = 0;
        TotalCards = 0;
        TotalAttempted = 0;
    }

    /**
     * Zeroes only the five totals and leaves AttemptIndex, AttemptStatus, IsDataMigrated and every
     * string field untouched, so the item keeps its identity and attempt position.
     */
    public void resetCounts() {
        TotalMissed = 0;
        TotalFavourites = 0;
        TotalCorrected = 0;
        TotalCards = 0;
        TotalAttempted = 0;
    }

    @Override
    public AAOFlashCardItem copy() {
        AAOFlashCardItem item = new AAOFlashCardItem();
        item.Id = this.Id;
        item.Description = this.Description;
        item.Category = this.Category;
        item.Author = this.Author;
        item.Title = this.Title;
        item.IsDownloaded = this.IsDownloaded;
        item.ProductId = this.ProductId;
        item.MediaType = this.MediaType;
        item.Paid = this.Paid;
        item.Price = this.Price;
        item.FileUri = this.FileUri;
        item.AttemptIndex = this.AttemptIndex;
        item.AttemptStatus = this.AttemptStatus;
        item.IsDataMigrated = this.IsDataMigrated;
        item.TotalFavourites = this.TotalFavourites;
        item.TotalCorrected = this.TotalCorrected;
        item.TotalMissed = this.TotalMissed;
        item.TotalCards = this.TotalCards;
        item.TotalAttempted = this.TotalAttempted;
        item.TotalRecordPerPage = this.TotalRecordPerPage;
        item.TotalPages = this.TotalPages;

        return item;
    }
}
