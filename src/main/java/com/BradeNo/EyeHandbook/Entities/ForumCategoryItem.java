/*
 * A category row that extends SectionedListItem and adds string counts and poster details.
 * compareTo orders rows by category and then by name, and copy() duplicates a row.
 */
package com.BradeNo.EyeHandbook.Entities;

public class ForumCategoryItem extends SectionedListItem
{
	public String Name;
	public String QuesCountLast7Days;
	public String TimeInterval;
	public String TotalQuestions;
	public String UserId;
	public String UserImage;
	public String UserName;

public ForumCategoryItem()
{
	this.clear();
}

public void clear()
{
	FileUri = "";
	Title = "";
	UserName = "";
	UserImage = "";
	UserId = "";
	TotalQuestions = "";
	TimeInterval = "";
	QuesCountLast7Days = "";
	Name = "";
	Category = "";
	Id = "";
}

/**
 * Returns only 1 or -1. It returns 1 when this Category sorts after the other's, or when the
 * categories match ignoring case and this Name sorts after. Same category with names "Eyes" and
 * "Lens" gives -1. Throws ClassCastException if item is not a ForumCategoryItem.
 */
public int compareTo(SectionedListItem item)
{
    int c;
    ForumCategoryItem fci = (ForumCategoryItem) item;
	//first sort by Category
    c = Category.compareToIgnoreCase(fci.Category); 
    int n = Name.compareToIgnoreCase(fci.Name);
    //then by Name
    if (c > 0 || (c == 0 && n > 0))
        c = 1;
    else
        c = -1;
    return c;
}

public ForumCategoryItem copy()
{
	ForumCategoryItem copy = new ForumCategoryItem();
	copy.Id = this.Id;
	copy.Category = this.Category;
	copy.Name = this.Name;
	copy.QuesCountLast7Days = this.QuesCountLast7Days;
	copy.TimeInterval = this.TimeInterval;
	copy.TotalQuestions = this.TotalQuestions;
	copy.UserId = this.UserId;
	copy.UserImage = this.UserImage;
	copy.UserName = this.UserName;
	copy.Title = this.Category;
	copy.FileUri = this.FileUri;
	
	return copy;
}
}
