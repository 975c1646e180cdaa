package com.BradeNo.EyeHandbook.utils;

import java.text.Normalizer;

public class StringUtils {

    /** Accented letters become plain ones; anything other than letters, digits and spaces goes. */
    public static String replaceSpecialCharacters(String value) {
        if (value == null) return null;
        String plain = Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("[^A-Za-z0-9 ]", "").trim();
    }
}
