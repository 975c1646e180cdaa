/*
 * Extends CommonListItem and orders entries by Title, ignoring case. Subclasses such as the forum
 * and profession items replace clear, compareTo and copy with their own versions.
 */
package com.BradeNo.EyeHandbook.Entities;

public class SectionedListItem extends CommonListItem implements Comparable<SectionedListItem>
{
/**
 * Chains to the one-argument form with "", which then passes a null category.
 */
public SectionedListItem()
{
	this("");
}

public void clear()
{
	super.clear();
}

public SectionedListItem(String text)
{
    this(text, null);
}

public SectionedListItem(String text, String category)
{
	super(text, category);
}

public SectionedListItem(String text, String category, String id)
{
	super(text, category);
	Id = id;
}

@Override
public int compareTo(SectionedListItem item)
{
    // Ignores case, so "apple" sorts before "Banana"; a null Title on either item throws
    // NullPointerException.
    return Title.compareToIgnoreCase(item.Title);
}

public SectionedListItem copy()
{
	SectionedListItem copy = new SectionedListItem(this.Title, this.Category);
	copy.FileUri = this.FileUri;
	copy.Category = this.Category;
	copy.Id = this.Id;
	copy.Author = this.Author;
	copy.Description = this.Description;
	copy.Type = this.Type;
	copy.LinkType = this.LinkType;
	
	return copy;
}
}
