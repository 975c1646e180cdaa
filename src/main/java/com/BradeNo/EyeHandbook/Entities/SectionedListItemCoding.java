/*
 * Same pattern over CommonListItemCoding. Constructors chain down to (text, category), compareTo
 * orders by Title ignoring case, and copy() carries over tableId, Category and Id along with the
 * title.
 */
package com.BradeNo.EyeHandbook.Entities;

public class SectionedListItemCoding extends CommonListItemCoding implements Comparable<SectionedListItemCoding>
{
public SectionedListItemCoding()
{
	this("");
}

public void clear()
{
	super.clear();
}

public SectionedListItemCoding(String text)
{
    this(text, null);
}

public SectionedListItemCoding(String text, String category)
{
	super(text, category);
}

/**
 * Passes title and category up, then sets Id here.
 */
public SectionedListItemCoding(String text, String category, String id)
{
	super(text, category);
	Id = id;
}

@Override
public int compareTo(SectionedListItemCoding item)
{
    return Title.compareToIgnoreCase(item.Title);
}

public SectionedListItemCoding copy()
{
	SectionedListItemCoding copy = new SectionedListItemCoding(this.Title, this.Category);
	copy.tableId = this.tableId;
	copy.Category = this.Category;
	copy.Id = this.Id;
	
	return copy;
}
}
