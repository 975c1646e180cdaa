package com.BradeNo.EyeHandbook.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * After the first email prompt was cancelled, reminds the user again every 7 days (the time is
 * kept in the "emailVerify" preferences, date_firstlaunch_email).
 */
public class EmailVerifyReminder {

    private static final long REMIND_AFTER_MS = 7L * 24 * 60 * 60 * 1000;

    public static void emailVerify(String email, String message, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("emailVerify", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("date_firstlaunch_email", 0);
        if (last == 0) {
            prefs.edit().putLong("date_firstlaunch_email", now).apply();
            return;
        }
        if (now - last < REMIND_AFTER_MS || activity.isFinishing()) return;
        prefs.edit().putLong("date_firstlaunch_email", now).apply();
        String text = message == null ? "" : message;
        if (email != null && !email.isEmpty()) text = text + "\n\n" + email;
        new AlertDialog.Builder(activity)
                .setTitle("Verify your email")
                .setMessage(text)
                .setPositiveButton("OK", null)
                .show();
    }
}
