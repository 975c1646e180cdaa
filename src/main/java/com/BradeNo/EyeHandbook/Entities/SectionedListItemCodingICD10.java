/*
 * A coding entry like SectionedListItemCoding, with one more constructor that also passes a code
 * and a type up; entries order by Title, ignoring case.
 */
package com.BradeNo.EyeHandbook.Entities;

public class SectionedListItemCodingICD10 extends CommonListItemCoding implements Comparable<SectionedListItemCodingICD10>
{

public SectionedListItemCodingICD10()
{
	this("");
}

public void clear()
{
	super.clear();
}

public SectionedListItemCodingICD10(String text)
{
    this(text, null);
}

public SectionedListItemCodingICD10(String text, String category)
{
	super(text, category);
}

public SectionedListItemCodingICD10(String text, String category, String id)
{
	super(text, category);
	Id = id;
}

public SectionedListItemCodingICD10(String text, String category, String id, String code, String type)
{
    super(text, category, code, type);
    Id = id;
}
@Override
public int compareTo(SectionedListItemCodingICD10 item)
{
    return Title.compareToIgnoreCase(item.Title);
}

public SectionedListItemCodingICD10 copy()
{
	// Type goes into the constructor's id slot at first. The lines below then set Id and Type from
	// this item, so the copy ends with this item's Id and Type.
	SectionedListItemCodingICD10 copy = new SectionedListItemCodingICD10(this.Title, this.Category, this.Type);
	copy.tableId = this.tableId;
	copy.Category = this.Category;
	copy.Id = this.Id;
	copy.Type = this.Type;
	
	return copy;
}
}
