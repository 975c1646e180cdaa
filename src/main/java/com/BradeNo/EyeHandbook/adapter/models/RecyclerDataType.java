package com.BradeNo.EyeHandbook.adapter.models;

/**
 * Lets one adapter hold both special rows and content rows in a single list and tell them apart
 * per item.
 */
public interface RecyclerDataType {
    /**
     * Is the current item a special list item or a content item?
     */
    boolean isSpecial();
}
