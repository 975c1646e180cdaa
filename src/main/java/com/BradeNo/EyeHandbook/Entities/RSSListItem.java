/*
 * A feed entry with title, description, date, id and file link as strings. Every constructor and
 * clear() set unset fields to "", except where a null title or description is passed in.
 */
package com.BradeNo.EyeHandbook.Entities;

public class RSSListItem
{
	public String Title;
	public String Description;
	public String PubDate;
	public String Id;
	public String FileUri;

public RSSListItem()
{
    Title = "";
    Description = "";
    PubDate = "";
    Id = "";
    FileUri = "";
}

public void clear()
{
	FileUri = "";
	PubDate = "";
	Description = "";
	Title = "";
	Id = "";
}

public RSSListItem copy()
{
	RSSListItem copy = new RSSListItem(this.Title, this.Description);
	copy.Id = this.Id;
	copy.Title = this.Title;
	copy.Description = this.Description;
	copy.FileUri = this.FileUri;
	copy.PubDate = this.PubDate;
	
	return copy;
}

/**
 * Chains with a null Description; PubDate, Id and FileUri start as "".
 */
public RSSListItem(String text)
{
    this(text, null);
}

public RSSListItem(String title, String description)
{
	PubDate = "";
	Id = "";
	FileUri = "";
	this.Title = title;
    this.Description = description;
}
}
