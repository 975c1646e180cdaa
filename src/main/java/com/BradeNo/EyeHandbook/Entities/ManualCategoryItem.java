/*
 * A category with id, name and editor name; toString returns Name alone.
 */
package com.BradeNo.EyeHandbook.Entities;

public class ManualCategoryItem
{
	public String Id;
	public String Name;
    public String EditorName;

public ManualCategoryItem()
{
}

/**
 * Resets only Id and Name; EditorName keeps its value.
 */
public void clear()
{
	Name = "";
	Id = "";
}

public String toString()
{
	return Name;
}

public ManualCategoryItem(String Id, String Name)
{
	this.Id = Id;
	this.Name = Name;
}

public ManualCategoryItem(String Id, String Name, String EditorName)
{
    this.Id = Id;
    this.Name = Name;
    this.EditorName = EditorName;
}
}
