/*
 * Adds a Name to SectionedListItem. The constructor runs clear(), so Category and Name start as ""
 * rather than null when compareTo reads them.
 */
package com.BradeNo.EyeHandbook.Entities;

public class ProfessionProfileItem extends SectionedListItem
{
	public String Name;

public ProfessionProfileItem()
{
	this.clear();
}

public void clear()
{
	FileUri = "";
	Title = "";
	Name = "";
	Category = "";
	Id = "";
}

/**
 * Returns only 1 or -1, ordering by Category and then by Name, ignoring case. "A"/"Zed" against
 * "B"/"Amy" gives -1 because the categories decide.
 */
public int compareTo(SectionedListItem item)
{
    int c;
    ProfessionProfileItem other = (ProfessionProfileItem) item;
	//first sort by Category
    c = Category.compareToIgnoreCase(other.Category); 
    int n = Name.compareToIgnoreCase(other.Name);
    //then by Name
    if (c > 0 || (c == 0 && n > 0))
        c = 1;
    else
        c = -1;
    return c;
}

public ProfessionProfileItem copy()
{
	ProfessionProfileItem copy = new ProfessionProfileItem();
	copy.Id = this.Id;
	copy.Category = this.Category;
	copy.Name = this.Name;
	copy.Title = this.Category;
	copy.FileUri = this.FileUri;
	
	return copy;
}
}
