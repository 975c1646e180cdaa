/*
 * Reads and writes settings in one private SharedPreferences file, with static helpers for
 * strings, ints and booleans plus one that clears everything. Each helper reopens the file into a
 * static field, does a single read or write, then sets the field back to null, so the field holds
 * a handle only for the length of a call. The intro helpers use their own field but open the same
 * file name. Intro values therefore share one key space with the other helpers. Most writes use
 * commit, which writes at once. The boolean setter uses apply, which writes in the background.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

	private static SharedPreferences sharedPreferences;

	private static SharedPreferences sharedPreferencesIntro;

	public static void setValue(Context context, String key, String value) {

		openPref(context);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
		// Nulling the handle means no helper can rely on an earlier one; each must call openPref
		// before it touches the field.
		sharedPreferences = null;

	}

	public static void setValueboolean(Context context, String key,
			boolean value) {

		openPref(context);
		try {
			if (sharedPreferences != null) {

				SharedPreferences.Editor editor = sharedPreferences.edit();

				editor.putBoolean(key, value);
				editor.apply();
				sharedPreferences = null;
			} else {
				openPref(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setIntValue(Context context, String key, int value) {

		openPref(context);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
		sharedPreferences = null;

	}

	public static void setIntroValue(Context context, String key, String value) {

		openIntroPref(context);

		SharedPreferences.Editor editor = sharedPreferencesIntro.edit();

		editor.putString(key, value);
		editor.commit();
		// Same file as openPref, so an intro key with the same name as a main key overwrites it.
		sharedPreferencesIntro = null;

	}

	public static String getIntroValue(Context context, String key,
			String defaultValue) {

		openIntroPref(context);
		String result = "";

		result = sharedPreferencesIntro.getString(key, defaultValue);

		sharedPreferencesIntro = null;

		return result;
	}

	public static String getValue(Context context, String key, String defaultValue) {

		openPref(context);
		String result = "";

        result = sharedPreferences.getString(key, defaultValue);

		sharedPreferences = null;

		return result;
	}

	public static int getIntValue(Context context, String key, int defaultValue) {

		openPref(context);
		int result= 0;

        result = sharedPreferences.getInt(key, defaultValue);

		sharedPreferences = null;

		return result;
	}

	public static boolean getValueboolean(Context context, String key,
			boolean defaultValue) {

		openPref(context);
		boolean result = false;


        result = sharedPreferences.getBoolean(key, defaultValue);

		sharedPreferences = null;

		return result;
	}

	public static void openPref(Context context) {
		sharedPreferences = context.getSharedPreferences("ProjectName",
				Context.MODE_PRIVATE);
	}

	public static void openIntroPref(Context context) {
		sharedPreferencesIntro = context.getSharedPreferences("ProjectName",
				Context.MODE_PRIVATE);
	}

	public static void setClear(Context context) {

		openPref(context);

		// Removes every key in the file, including values written through the intro helpers,
		// because both open the same name.
		sharedPreferences.edit().clear().commit();
		sharedPreferences = null;
	}

}
