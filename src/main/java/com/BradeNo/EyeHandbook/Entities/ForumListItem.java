/*
 * A post or answer with author, timing, media links and like data held as strings, plus Answers,
 * which are themselves ForumListItem objects. clear() blanks every string except CategoryId and
 * gives a fresh empty Answers list; copy() duplicates the fields.
 */
package com.BradeNo.EyeHandbook.Entities;

import java.util.ArrayList;

public class ForumListItem extends CommonListItem
{
	public String CategoryId;
	public String Text;
	public String UserName;
	public String UserImage;
	public String TimeInterval;
	public String AnswerCount;
	public String UserId;
	public String Description;
	public String videoUrl;
	public String videoImage;
	public String TotalPages;
	/**
	 * Starts as an empty list, so answers can be added without a null check.
	 */
	public ArrayList<ForumListItem> Answers = new ArrayList<ForumListItem>();
	public String like;
	public String likeCount;

public ForumListItem()
{
	
}

public void clear()
{
	likeCount = "";
	like = "";
	videoUrl = "";
	videoImage = "";
	TotalPages = "";
	Description = "";
	UserName = "";
	UserId = "";
	Title = "";
	TimeInterval = "";
	Id = "";
	FileUri = "";
	Category = "";
	Text = "";
	UserImage = "";
	AnswerCount = "";
	Answers = new ArrayList<ForumListItem>();
}

public ForumListItem copy()
{
	ForumListItem copy = new ForumListItem();
	copy.AnswerCount = this.AnswerCount;
	copy.Category = this.Category;
	copy.CategoryId = this.CategoryId;
	copy.FileUri = this.FileUri;
	copy.Id = this.Id;
	copy.Text = this.Text;
	copy.TimeInterval = this.TimeInterval;
	copy.Title = this.Title;
	copy.UserId = this.UserId;
	copy.UserName = this.UserName;
	copy.UserImage = this.UserImage;
	copy.Description = this.Description;
	copy.videoUrl = this.videoUrl;
	copy.videoImage = this.videoImage;
	// The copy gets the same list object, so adding or removing answers through either item
	// changes both.
	copy.Answers = this.Answers;
	copy.TotalPages = this.TotalPages;
	copy.like = this.like;
	copy.likeCount = this.likeCount;
	
	return copy;
}
}
