/*
 * Sends each analytics event to both Firebase Analytics and Mixpanel through one shared, lazily
 * created instance. Both clients are fetched from the application object once, at construction,
 * and a null client makes its sink a silent no-op. Each public overload calls the Firebase path
 * and then the Mixpanel path. Each path catches its own exceptions, so a failure in one does not
 * stop the other.
 */
package com.BradeNo.EyeHandbook.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.activity.RoutingActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AnalyticsHelper {

    private final FirebaseAnalytics mFirebaseAnalytics;
    private final MixpanelAPI mixpanelAPI;
    /**
     * Volatile so a thread that sees a non-null reference in the unsynchronized first check also
     * sees a fully constructed object.
     */
    private static volatile AnalyticsHelper instance;

    public AnalyticsHelper() {
        mFirebaseAnalytics = MyApplication.getFirebaseAnalytics();
        mixpanelAPI = MyApplication.getMixpanelAPI();
    }

    public static AnalyticsHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null)
                    instance = new AnalyticsHelper();
            }
        }
        return instance;
    }


    private void logFirebaseEvent(AnalyticEventType eventType, AnalyticContentType contentType, String value, String eventName) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        try {
            Context mContext =   MyApplication.getInstance().getApplicationContext();
            // Formatted with the device's default locale and time zone at the moment the event is
            // logged.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            Bundle bundle = new Bundle();
            bundle.putString(contentType.getStringValue(), value);
            bundle.putString("dateTime", dateTime);
            // A missing user id is sent as 0.
            bundle.putString("userId", String.valueOf(Pref.getIntValue(mContext, PrefKey.USERID, 0)));
            String countryName = RoutingActivity.countryName;
            // The country comes from a static field that may not be set yet, in which case NA is
            // sent.
            bundle.putString("country", countryName == null ? "NA" : countryName);
            if (!TextUtils.isEmpty(eventName))
                bundle.putString("item_name", eventName);
            mFirebaseAnalytics.setUserId(String.valueOf(Pref.getIntValue(mContext, PrefKey.USERID, 0)));
            mFirebaseAnalytics.logEvent(eventType.getStringValue(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void logMixpanelEvent(AnalyticEventType eventType, AnalyticContentType contentType, String value, String eventName) {
        if (mixpanelAPI == null) {
            return;
        }
        try {
            JSONObject props = new JSONObject();
            // Mixpanel receives only the content value and the optional item name, not the date,
            // user or country added for Firebase.
            props.put(contentType.getStringValue(), value);
            if (!TextUtils.isEmpty(eventName))
                props.put("item_name", eventName);
            mixpanelAPI.track(eventType.getStringValue(), props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logAnalyticsEvent(AnalyticEventType eventType, AnalyticContentType contentType, String value, String eventName) {
        logFirebaseEvent(eventType, contentType, value, eventName);
        logMixpanelEvent(eventType, contentType, value, eventName);
    }

    public void logAnalyticsEvent(AnalyticEventType eventType, AnalyticContentType contentType, String value) {
        logFirebaseEvent(eventType, contentType, value, null);
        logMixpanelEvent(eventType, contentType, value, null);
    }
}
