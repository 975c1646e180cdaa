/*
 * An entry with id, title, contact email, name and page count as strings. copy() duplicates all
 * five fields, and toString returns Title.
 */
package com.BradeNo.EyeHandbook.Entities;

public class PatientEducationListItem
{
	public String Id;
	public String Title;
	public String Email;
	public String Name;
    public String TotalPages;

public PatientEducationListItem()
{

}

public void clear()
{
	Name = "";
	Email = "";
    TotalPages = "";
	Title = "";
	Id = "";
}

public PatientEducationListItem copy()
{
	PatientEducationListItem copy = new PatientEducationListItem();
	copy.Id = this.Id;
	copy.Title = this.Title;
	copy.Email = this.Email;
	copy.Name = this.Name;
	copy.TotalPages = this.TotalPages;
	
	return copy;
}

public String toString()
{
    return Title;
}

/**
 * Sets only Email and Name; the other three fields stay null.
 */
public PatientEducationListItem(String Email, String Name)
{
    this.Email = Email;
    this.Name = Name;
}

/**
 * Sets only TotalPages, leaving the other fields null.
 */
public PatientEducationListItem(String TotalPages)
{
    this.TotalPages = TotalPages;
}
}
