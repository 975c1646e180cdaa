/*
 * Static, shared filter state: search text, plus type and category each as id and display text,
 * null until clear().
 */
package com.BradeNo.EyeHandbook.Entities;

public class SlidesFilterItems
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
