/*
 * An entry with category and editor details as strings. toString returns Name, and clear() sets
 * all five fields to "".
 */
package com.BradeNo.EyeHandbook.Entities;

public class ManualItem
{
	public String Id;
	public String Name;
	public String CategoryName;
	public String EditorEmail;
	public String EditorName;

public ManualItem()
{

}

public void clear()
{
	EditorEmail = "";
	EditorName = "";
	CategoryName = "";
	Name = "";
	Id = "";
}

public String toString()
{
	return Name;
}

public ManualItem(String Id, String Name, String CategoryName, String EditorName, String EditorEmail)
{
	this.Id = Id;
	this.Name = Name;
	this.CategoryName = CategoryName;
	this.EditorName = EditorName;
	this.EditorEmail = EditorEmail;
}

/**
 * Leaves CategoryName and EditorEmail null; the five-argument constructor fills them.
 */
public ManualItem(String Id, String Name, String EditorName)
{
    this.Id = Id;
    this.Name = Name;
    this.EditorName = EditorName;
}
}
