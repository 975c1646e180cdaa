/*
 * Author, title, link and description as strings; clear() sets all four to "".
 */
package com.BradeNo.EyeHandbook.Entities;

public class ManualDetailsItem
{
	public String Author;
	public String Title;
	public String Url;
    public String Description;

public ManualDetailsItem()
{
	
}

public void clear()
{
	Author = "";
	Title = "";
	Url = "";
    Description = "";
}

}
