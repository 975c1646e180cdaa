package com.BradeNo.EyeHandbook.Entities;

/**
 * Extends CommonListItemSlides; here the third constructor argument is an author, not an id.
 * compareTo orders by Title ignoring case, and copy() carries author, file link, description,
 * type, id and link type.
 */
public class SectionedListItemSlides extends CommonListItemSlides implements Comparable<SectionedListItemSlides>
{
public SectionedListItemSlides()
{
	this("");
}

public void clear()
{
	super.clear();
}

public SectionedListItemSlides(String text)
{
    this(text, null);
}

public SectionedListItemSlides(String text, String category)
{
	super(text, category);
}

/**
 * Unlike the coding classes, the third argument sets Author; Id is not set here.
 */
public SectionedListItemSlides(String text, String category, String author)
{
	super(text, category);
	Author = author;
}

@Override
public int compareTo(SectionedListItemSlides item)
{
    return Title.compareToIgnoreCase(item.Title);
}

public SectionedListItemSlides copy()
{
	SectionedListItemSlides copy = new SectionedListItemSlides(this.Title, this.Category);
	copy.Author = this.Author;
	copy.Category = this.Category;
	copy.FileUri = this.FileUri;
	copy.Title = this.Title;
	copy.Description = this.Description;
	copy.Type = this.Type;
	copy.Id = this.Id;
	copy.LinkType = this.LinkType;
	
	return copy;
}
}
