/*
 * Keeps one process-wide instance holding an application context. initialize must run before
 * getInstance, which otherwise throws IllegalStateException. Any later initialize call is ignored.
 */
package com.BradeNo.EyeHandbook;

import android.content.Context;

/**
 * Holds the application context for the app's analytics trackers; MyApplication initializes it
 * once at start.
 */
public final class AnalyticsTrackers {

    private static AnalyticsTrackers sInstance;
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held by the static instance.
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (sInstance != null) return;
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
