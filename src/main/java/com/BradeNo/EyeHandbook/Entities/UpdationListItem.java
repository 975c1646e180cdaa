/*
 * A notice with id, type, message and related id as strings; the four-argument constructor fills
 * all four and clear() blanks them.
 */
package com.BradeNo.EyeHandbook.Entities;

public class UpdationListItem
{
	public String Id;
	public String Type;
	public String Message;
	public String RelId;

public UpdationListItem()
{

}

public void clear()
{
	RelId = "";
	Message = "";
	Type = "";
	Id = "";
}

public UpdationListItem(String Id, String Type, String Message, String relId)
{
	this.Id = Id;
	this.Type = Type;
	this.Message = Message;
	RelId = relId;
}
}
