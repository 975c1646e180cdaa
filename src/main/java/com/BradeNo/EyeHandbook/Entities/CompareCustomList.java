/*
 * Orders EntryItem objects by title, case-sensitively; a null title throws NullPointerException.
 */
package com.BradeNo.EyeHandbook.Entities;

import java.util.Comparator;

public class CompareCustomList implements Comparator<EntryItem> {

	
	@Override
	public int compare(EntryItem t1, EntryItem t2) {
		
		 return t1.title.compareTo(t2.title);
	}
}
