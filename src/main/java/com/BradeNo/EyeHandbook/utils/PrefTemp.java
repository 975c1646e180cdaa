/*
 * Static helpers that read and write string, int and boolean values in one app-private
 * SharedPreferences file. Every method first calls an open method that stores the handle in a
 * static field, does one read or write through it, then sets the field back to null, so the field
 * only holds a handle during a single call. The intro methods open the same named file as the
 * others, so both groups read and write one shared store. Most writes use commit, which saves
 * synchronously, while boolean writes use apply.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("unused")
public class PrefTemp {
    /**
     * Non-null only between openPref and the end of the calling method; every caller reopens it
     * first.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences sharedPreferencesIntro;

    /**
     * Removes every key in the file, including values written through setIntroValue, since both
     * groups use the same file.
     */
    public static void setClear(Context context) {
        openPref(context);
        sharedPreferences.edit().clear().commit();
        sharedPreferences = null;
    }

    public static void setValue(Context context, String key, String value) {
        openPref(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        sharedPreferences = null;
    }

    public static void setIntValue(Context context, String key, int value) {
        openPref(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
        sharedPreferences = null;
    }

    /**
     * Unlike the other setters this uses apply, so the write reaches disk in the background and
     * any exception is printed and swallowed.
     */
    public static void setValueboolean(Context context, String key, boolean value) {
        openPref(context);
        try {
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean(key, value);
                edit.apply();
                sharedPreferences = null;
            } else {
                openPref(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The value argument is the default, returned when the key is absent.
     */
    public static String getValue(Context context, String key, String value) {
        String str;
        openPref(context);
        str = sharedPreferences.getString(key, value);
        sharedPreferences = null;
        return str;
    }

    public static int getIntValue(Context context, String key, int value) {
        int i;
        openPref(context);
        i = sharedPreferences.getInt(key, value);
        sharedPreferences = null;
        return i;
    }

    public static boolean getValueboolean(Context context, String key, boolean value) {
        boolean b;
        openPref(context);
        b = sharedPreferences.getBoolean(key, value);
        sharedPreferences = null;
        return b;
    }

    /**
     * Public and not self-contained: each getter and setter depends on this assignment happening
     * before it touches the field.
     */
    public static void openPref(Context context) {
        sharedPreferences = context.getSharedPreferences("ProjectName", Context.MODE_PRIVATE);
    }

    /**
     * Writes into the same store as setValue, so a key used here and there refers to one entry.
     */
    public static void setIntroValue(Context context, String key, String value) {
        openIntroPref(context);

        SharedPreferences.Editor editor = sharedPreferencesIntro.edit();
        editor.putString(key, value);
        editor.commit();
        sharedPreferencesIntro = null;
    }

    public static String getIntroValue(Context context, String key, String value) {
        String str;
        openIntroPref(context);
        str = sharedPreferencesIntro.getString(key, value);
        sharedPreferencesIntro = null;
        return str;
    }

    public static void openIntroPref(Context context) {
        sharedPreferencesIntro = context.getSharedPreferences("ProjectName", Context.MODE_PRIVATE);
    }
}
