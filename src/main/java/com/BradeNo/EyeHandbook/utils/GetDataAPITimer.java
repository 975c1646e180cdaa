package com.BradeNo.EyeHandbook.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the IP location lookup runs again: once a day the "GetDataAPI" flag in the
 * "getDataAPITimer" preferences is set back to true (RoutingActivity reads it).
 */
public class GetDataAPITimer {

    private static final String PREFS = "getDataAPITimer";
    private static final String KEY_FLAG = "GetDataAPI";
    private static final String KEY_LAST_CHECK = "GetDataAPILastCheck";
    private static final long INTERVAL_MS = 24L * 60 * 60 * 1000;

    public static void getDataStatus(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long lastCheck = prefs.getLong(KEY_LAST_CHECK, 0);
        if (lastCheck == 0) {
            prefs.edit().putLong(KEY_LAST_CHECK, now).apply();
        } else if (now - lastCheck >= INTERVAL_MS) {
            prefs.edit().putBoolean(KEY_FLAG, true).putLong(KEY_LAST_CHECK, now).apply();
        }
    }
}
