/*
 * app_launched is meant to be called on each launch. It counts launches, records the first launch
 * time in the "apprater" preferences and shows the rating dialog once both thresholds are passed.
 * The dialog's buttons write to the same preferences: two end the asking for good, and "Later"
 * resets the count and the start time. Closing the dialog without a button changes nothing, so it
 * appears again on the next launch.
 */
package com.BradeNo.EyeHandbook.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been opened 7 times over at least 3 days. "Rate"
 * opens the store page and, like "No, thanks", stops the asking (ISRATED in "apprater");
 * "Later" starts the count again.
 */
public class AppRater {

    private static final String PREFS = "apprater";
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once the user has rated or declined, it returns before counting, so launch_count stops
        // growing.
        if (prefs.getBoolean(PrefKey.ISRATED, false)) return;

        SharedPreferences.Editor editor = prefs.edit();
        // The count is raised and saved before the check, so this launch counts toward the seven.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no start time is stored yet, so the first call records the current time.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        // apply writes in the background, and the check below uses the local values rather than
        // reading the preferences again.
        editor.apply();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Rate Eye Handbook")
                .setMessage("If you enjoy using Eye Handbook, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", (dialog, which) -> {
                    // The app is marked as rated before the store opens, so the prompt stays off
                    // even if no store page can be shown.
                    prefs.edit().putBoolean(PrefKey.ISRATED, true).apply();
                    String packageName = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        // Used when no app handles the market: address; it opens the same store
                        // page on the web.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                })
                .setNeutralButton("Later", (dialog, which) ->
                        prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis()).apply())
                .setNegativeButton("No, thanks", (dialog, which) ->
                        prefs.edit().putBoolean(PrefKey.ISRATED, true).apply())
                .show();
    }
}
