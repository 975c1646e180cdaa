/*
 * Base record holding an id, a title and a release date as strings. clear() sets all three to "".
 * toString() returns ReleaseDate, so converting an item to a string yields its date.
 */
package com.BradeNo.EyeHandbook.Entities;

public class BlinkItem {

    public String Id;
    public String Title;
    public String ReleaseDate;

    public BlinkItem() {

    }

    public BlinkItem(String Id, String Title, String releaseDate) {
        this.Id = Id;
        this.Title = Title;
        this.ReleaseDate = releaseDate;
    }

    public void clear() {
        ReleaseDate = "";
        Title = "";
        Id = "";
    }

    @Override
    public String toString() {
        return this.ReleaseDate;
    }

}
