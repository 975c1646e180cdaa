/*
 * Search, type and category filter text, held statically and shared app-wide; each is null until
 * clear() runs.
 */
package com.BradeNo.EyeHandbook.Entities;

public class EyeAtlasFilterItems
{

  public static String searchText;
  public static String typeText;
  public static String categoryText;

  public static void clear()
  {
    searchText = "";
    typeText = "";
    categoryText = "";
  }

}
