/*
 * Holds one equipment listing as public string fields that callers fill and read directly. clear()
 * blanks the fields to empty strings, and copy() builds a separate item with the same values.
 */
package com.BradeNo.EyeHandbook.Entities;

public class EquipmentListItem
{
	public String Id;
	public String Title;
	public String FileUri;
	public String Category;
	public String Type;
	public String Price;
	public String Url;
	public String Phone;
	public String Email;
	public String Author;
	public String Description;
	public String PartCode;

public EquipmentListItem()
{
	
}

/**
 * Uses "" rather than null, so string calls on a cleared item do not meet a null field.
 */
public void clear()
{
	Price = "";
	Type = "";
	Description = "";
	Url = "";
	Phone = "";
	Email = "";
	PartCode = "";
	Author = "";
	FileUri = "";
	Category = "";
	Title = "";
	Id = "";
}

/**
 * Copies all twelve field references. Strings are immutable, so later changes to either item's
 * fields leave the other unchanged.
 */
public EquipmentListItem copy()
{
	EquipmentListItem copy = new EquipmentListItem();
	copy.Id = this.Id;
	copy.Title = this.Title;
	copy.Category = this.Category;
	copy.FileUri = this.FileUri;
	copy.Author = this.Author;
	copy.PartCode = this.PartCode;
	copy.Email = this.Email;
	copy.Phone = this.Phone;
	copy.Url = this.Url;
	copy.Description = this.Description;
	copy.Type = this.Type;
	copy.Price = this.Price;
	
	return copy;
}

/**
 * Chains with a null category, so every field except Title stays null.
 */
public EquipmentListItem(String text)
{
    this(text, null);
}

public EquipmentListItem(String text, String category)
{
    this.Title = text;
    this.Category = category;
}
}
