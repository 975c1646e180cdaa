/*
 * Equipment filter state held in static fields shared across the process; clear() sets all five to
 * "".
 */
package com.BradeNo.EyeHandbook.Entities;

public class EquipmentFilterItems {

	public static String manufacturerName,searchText,typeStr,categoryStr,manufacturerStr;
	public static void clear(){
		manufacturerName="";
		searchText="";
		typeStr="";
		categoryStr="";
		manufacturerStr="";
	}
}
