/*
 * Static, shared filter state: search text, plus type and category each as an id and a display
 * text, all null until clear().
 */
package com.BradeNo.EyeHandbook.Entities;

public class MedsFilterItems
{

	public static String searchText;
	public static String typeId;
	public static String typeText;
	public static String categoryText;
	public static String CategoryId;

		public static void clear()
		{
			searchText = "";
			typeId = "";
			typeText = "";
			CategoryId = "";
			categoryText = "";
		}

}
