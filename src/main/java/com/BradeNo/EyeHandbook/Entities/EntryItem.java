/*
 * Row whose five string fields are final, so it cannot change after construction. isSection()
 * always returns false, which marks it as an entry rather than a section among Item values.
 */
package com.BradeNo.EyeHandbook.Entities;

public class EntryItem implements Item{
	public final String title;
	public final String subtitle;
	public final String image;
	public final String sequence;
	public final String Id;

	public EntryItem(String title, String subtitle, String image, String sequence, String id) {
		this.title = title;
		this.subtitle = subtitle;
		this.image = image;
		this.sequence = sequence;
		this.Id=id;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}
