/*
 * List entry with an indexing string, its length and a range, all set by callers. Neither the
 * constructor nor clear() derives IndexStringLength from IndexingString, so keep the two in step
 * when changing either.
 */
package com.BradeNo.EyeHandbook.Entities;

public class CodeTypeItem extends SectionedListItem {

    public String IndexingString;
    public int IndexStringLength;
    public int IndexRange;

    public CodeTypeItem(String title, String category) {
        super(title, category);
    }

    @Override
    public void clear() {
        super.clear();
        IndexingString = "";
        Id = "";
        IndexStringLength = 0;
        IndexRange = 0;
    }

    public CodeTypeItem copy() {
        // Title and Category pass through the constructor, and the remaining four fields are
        // copied one by one.
        CodeTypeItem item = new CodeTypeItem(this.Title, this.Category);
        item.Id = this.Id;
        item.IndexingString = this.IndexingString;
        item.IndexRange = this.IndexRange;
        item.IndexStringLength = this.IndexStringLength;
        return item;
    }

}
