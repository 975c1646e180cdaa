/*
 * Video filter state held in static fields shared across the process; clear() empties all five.
 */
package com.BradeNo.EyeHandbook.Entities;

public class EHBVideo_FilterItems {

	public static String categoryName,filterName,searchText,filterbyStr,categoryStr;
	public static void clear(){
		categoryName="";
		filterName="";
		searchText="";
		filterbyStr="";
		categoryStr="";
	}

}
