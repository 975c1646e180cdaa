/*
 * Joins the strings, each trimmed, into one spannable text with a newline between them and a
 * BulletSpan over each line, so a TextView draws a bullet and a 24 px gap before every point.
 */
package com.BradeNo.EyeHandbook.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

/** Makes a bulleted list (one line a point, hanging indent) from strings. */
public class BulletPointHelper {

    private static final int GAP_WIDTH = 24;

    public CharSequence getBulletPointFromStringArray(String[] points) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < points.length; i++) {
            int start = builder.length();
            builder.append(points[i].trim());
            // No newline follows the last point, so there is no empty line at the end.
            if (i < points.length - 1) builder.append("\n");
            // The span covers the point and its newline, so each span is one paragraph, as
            // BulletSpan needs; an empty array gives empty text.
            builder.setSpan(new BulletSpan(GAP_WIDTH), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
