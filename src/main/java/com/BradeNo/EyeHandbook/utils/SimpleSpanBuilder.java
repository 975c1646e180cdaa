/*
 * Builds styled text in two passes: append adds plain text to a StringBuilder and, when styles are
 * given, records a section with the offset where that text starts. build then wraps the full text
 * in a SpannableStringBuilder and applies each recorded section's styles over its range. For
 * example, append("Eye ") then append("Drop", bold) records a section at offset 4, so bold covers
 * characters 4 to 8.
 */
package com.BradeNo.EyeHandbook.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SimpleSpanBuilder {

    /**
     * One styled run: its text, its offset in the final string and the styles to apply over that
     * range.
     */
    private class SpanSection {
        private final CharacterStyle[] styles;
        private final String text;
        private final int startIndex;

        private SpanSection(String text, int startIndex, CharacterStyle... styles) {
            this.styles = styles;
            this.text = text;
            this.startIndex = startIndex;
        }

        private void apply(SpannableStringBuilder spannable) {
            if (spannable == null)
                return;
            for (CharacterStyle style : styles) {
                // The span end is startIndex plus the text length, so any suffix added by the
                // appendWith helpers is styled too.
                spannable.setSpan(style, startIndex, startIndex + text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private StringBuilder stringBuilder = new StringBuilder();
    private List<SpanSection> spanSections = new ArrayList<>();

    public SimpleSpanBuilder append(String text, CharacterStyle... styles) {
        // Unstyled text records no section and only moves the offset later sections start from.
        if (styles != null && styles.length > 0) {
            this.spanSections.add(new SpanSection(text, stringBuilder.length(), styles));
        }

        stringBuilder.append(text);
        return this;
    }

    public SimpleSpanBuilder appendWithLineBreak(String text, CharacterStyle... styles) {
        // The newline is joined before append, so it falls inside the styled range.
        return append(text.concat("\n"), styles);
    }

    public SimpleSpanBuilder appendWithSpace(String text, CharacterStyle... styles) {
        return append(text.concat(" "), styles);
    }

    public SimpleSpanBuilder appendWithSpaceCapsTrue(String text, CharacterStyle... styles) {
        // toUpperCase with no argument follows the device's default locale.
        return append(text.toUpperCase().concat(" "), styles);
    }

    public SimpleSpanBuilder appendWithSpaceDash(String text, CharacterStyle... styles) {
        return append(text.concat(" - "), styles);
    }

    /**
     * Every call makes a new spannable from the current text, so the builder can keep growing
     * after a build.
     */
    public SpannableStringBuilder build() {
        SpannableStringBuilder result = new SpannableStringBuilder(stringBuilder.toString());

        for (SpanSection span : spanSections) {
            span.apply(result);
        }

        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Plain text only; the recorded styles are not part of it.
        return stringBuilder.toString();
    }
}
