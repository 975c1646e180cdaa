/*
 * Maps a forum category id to a fixed RGB color, first as an "r:g:b" text string and then as an
 * opaque Android color int. categoryColor holds the lookup table. The int overload of
 * getCategoryColor splits that string and packs it with Color.argb, and the String overload only
 * parses the id before handing it on. No state is kept, so each call looks the color up again.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.graphics.Color;

public class CategoryColor {

    // Returns the "r:g:b" color for a category id; unknown ids get the default color.
    public static String categoryColor(int categoryId) {
        // Default for any id not matched below, including 1, 0, negatives and ids above 31.
        String color = "128:0:0";
        switch (categoryId) {
            case 2:
                color = "128:128:0";
                break;
            case 3:
                color = "0:128:0";
                break;
            case 4:
                color = "0:0:128";
                break;
            case 5:
                color = "128:0:128";
                break;
            case 6:
                color = "127:127:127";
                break;
            case 7:
                color = "128:64:0";
                break;
            case 8:
                color = "64:128:0";
                break;

            // Ids 9, 15 and 26 all map to the same "0:64:128" value, so those categories share a
            // color.
            case 9:
                color = "0:64:128";
                break;
            case 10:
                color = "64:0:128";
                break;
            case 11:
                color = "255:0:0";
                break;
            case 12:
                color = "0:0:255";
                break;
            case 13:
                color = "255:0:255";
                break;
            case 14:
                color = "76:76:76";
                break;
            case 15:
                color = "0:64:128";
                break;
            case 16:
                color = "0:128:255";
                break;
            case 17:
                color = "255:0:128";
                break;
            case 18:
                color = "255:102:255";
                break;
            case 19:
                color = "204:102:255";
                break;
            case 20:
                color = "102:204:255";
                break;
            case 21:
                color = "255:102:102";
                break;
            case 22:
                color = "102:102:255";
                break;
            case 23:
                color = "179:179:179";
                break;
            case 24:
                color = "0:93:22";
                break;
            case 25:
                color = "0:128:127";
                break;
            case 26:
                color = "0:64:128";
                break;
            case 27:
                color = "0:78:153";
                break;
            case 28:
                color = "210:49:255";
                break;
            case 29:
                color = "0:204:121";
                break;
            case 30:
                color = "213:116:0";
                break;
            case 31:
                color = "0:125:133";
                break;
        }
        return color;
    }

    /**
     * The id must be a decimal integer string. This parse runs outside the try in the int
     * overload, so a NumberFormatException for a null or non-numeric id reaches the caller.
     */
    public static int getCategoryColor(String quesCategoryId) {
        return getCategoryColor(Integer.parseInt(quesCategoryId));
    }

    public static int getCategoryColor(int quesCategoryId) {
        try {
            String categoryColor = categoryColor(quesCategoryId);
            // Splitting on ':' gives the red, green and blue parts in that order; for id 3,
            // "0:128:0" becomes r=0, g=128, b=0.
            String[] split = categoryColor.split(":");
            int r = Integer.parseInt(split[0]);
            int g = Integer.parseInt(split[1]);
            int b = Integer.parseInt(split[2]);
            // Alpha is fixed at 255, so the id 3 example yields 0xFF008000, fully opaque green.
            int argb = Color.argb(255, r, g, b);
            return argb;
        } catch (Exception e) {
        }
        // Reached only when splitting or parsing throws; 0 is a fully transparent black color int.
        return 0;
    }
}
