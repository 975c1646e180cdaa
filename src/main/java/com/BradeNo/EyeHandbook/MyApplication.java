/*
 * Application subclass that, at process start, stores static references to itself and sets up
 * Airship push, Firebase Analytics, Mixpanel and comScore. Static getters hand these clients to
 * the rest of the app, so onCreate must run before any getter or logging helper is used. The two
 * Bundle helpers put the caller's key and value into a Bundle, add the screen name, a local
 * timestamp, the user id and the country when known, and send it to Firebase. They print and
 * swallow any exception.
 */
package com.BradeNo.EyeHandbook;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.activity.RoutingActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.urbanairship.UAirship;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationChannelCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyApplication extends Application{
	
	 public static final String TAG = "MyApplication";
	 /**
	  * Assigned in onCreate. Before that it is null, and any helper call fails inside its try
	  * block, printing the exception and logging nothing.
	  */
	 public static FirebaseAnalytics mFirebaseAnalytics;
	 private static MyApplication mInstance;
	 /**
	  * The Application itself, kept so static helpers have a Context when they read the user id
	  * through Pref.
	  */
	 private static Context _context;
     /**
      * Read and written only through the static accessors below; nothing in this class changes it
      * otherwise.
      */
     private static boolean ourMainActivityState = false;
	 public static String _message;
	 public static boolean activityVisible;
	 public static MixpanelAPI mixpanelAPI;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// The statics are assigned first so that later steps and asynchronous callbacks can reach
		// the context and the instance.
		_context = this;
		mInstance = this;
		AnalyticsTrackers.initialize(this);
		
		// The ready callback runs once Airship has finished taking off. The channel creation,
		// channel id lookup and push flags inside it happen then, while the UAirship.shared()
		// calls below run in sequence within onCreate.
		UAirship.takeOff(this, new UAirship.OnReadyCallback() {
			@Override
			public void onAirshipReady(final UAirship airship) {

				// Android 8 and later show notifications only through a channel, so a channel with
				// id "customChannel" and default importance is registered with Airship's channel
				// registry.
				final NotificationChannelCompat notificationChannel = new NotificationChannelCompat(
						"customChannel", "EyeHandbook!", NotificationManager.IMPORTANCE_DEFAULT);

				airship.getPushManager().getNotificationChannelRegistry().createNotificationChannel(notificationChannel);
				// Copies the Airship channel id into a static on EHBConstants so other code can
				// read it after startup.
				EHBConstants.CHANNELID=UAirship.shared().getChannel().getId();

				airship.getPushManager().setPushEnabled(true);
				airship.getPushManager().setUserNotificationsEnabled(true);
			}
		});



		// Enable analytics
		UAirship.shared().setDataCollectionEnabled(true);

		// Enable push notifications
		UAirship.shared().getPushManager().setPushTokenRegistrationEnabled(true);
		UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

		UAirship.shared().getPushManager().addPushListener(new PushListener() {
			@Override
			public void onPushReceived(@NonNull PushMessage message, boolean notificationPosted) {

			}
		});

		UAirship.shared().getPushManager().setNotificationListener(new NotificationListener() {

			@Override
			public boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo) {
				// Returning false does not mark the opened notification as consumed, so Airship
				// applies its default handling.
				return false;
			}

			@Override
			public boolean onNotificationForegroundAction(@NonNull NotificationInfo notificationInfo, @NonNull NotificationActionButtonInfo notificationActionButtonInfo) {
				// Returning false here likewise leaves foreground action-button taps to Airship.
				return false;
			}

			@Override
			public void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo, @NonNull NotificationActionButtonInfo notificationActionButtonInfo) {

			}

			@Override
			public void onNotificationDismissed(@NonNull NotificationInfo notificationInfo) {

			}

			@Override
			public void onNotificationPosted(@NonNull NotificationInfo notificationInfo) {

			}
		});
		
		// The logging helpers below depend on this client being non-null.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
		final String projectToken = "YOUR_MIXPANEL_TOKEN";
		// The third argument, true, turns on Mixpanel's automatic event tracking for this
		// instance.
		mixpanelAPI = MixpanelAPI.getInstance(this, projectToken, true);

		String publisherId = "YOUR_COMSCORE_PUBLISHER_ID";

		// The comScore publisher client is added to the configuration before Analytics.start is
		// called with the Application as its context.
		PublisherConfiguration comScorePublisherConfig = new PublisherConfiguration.Builder()
				.publisherId(publisherId)
				.build();

		Analytics.getConfiguration().addClient(comScorePublisherConfig);
		Analytics.getConfiguration().enableImplementationValidationMode();
		Analytics.start(this);
	}
	
	protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

	public static boolean isOurMainActivityState() {
        return ourMainActivityState;
    }

    public static void setOurMainActivityState(boolean ourMainActivityState) {
        MyApplication.ourMainActivityState = ourMainActivityState;
    }

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized FirebaseAnalytics getFirebaseAnalytics() {
		return mFirebaseAnalytics;
	}

	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	public static synchronized MixpanelAPI getMixpanelAPI() {
		return mixpanelAPI;
	}

	public static void logFirebaseAnalyticEvent(String value, String key, String itemname, String screename) {
		logFirebaseEvent(value, key,itemname,screename);
	}

	/**
	 * Reorders its arguments: itemname becomes the item name, value becomes the Bundle key, and
	 * key becomes that key's value, which matches how logFirebaseEvent pairs them.
	 */
	public static void logGoogleAnalyticEvent(String value, String key, String itemname, String screename) {
		trackFirebaseEvent(itemname,value,key,screename);
	}

	/**
	 * The argument called value is the Bundle key and key is its value; for example,
	 * logFirebaseEvent("button", "Search", "Home", "Main") stores button=Search. The same Bundle
	 * is then logged three times: as event "value", as SELECT_CONTENT and as an event named after
	 * itemname.
	 */
	public static void logFirebaseEvent(String value, String key, String itemname, String screenname) {

		try {
			// A new formatter on each call means concurrent calls share no formatter state. The
			// timestamp follows the device's default locale and time zone, for example "2020-01-31
			// 14:05:09".
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date myDate = new Date();
			String currentDateAndTime = timeStampFormat.format(myDate);

			Bundle params = new Bundle();
			params.putString(value, key);
			params.putString("screenName", screenname);
			params.putString("dateTime", currentDateAndTime);
			// The stored user id is read as an int and sent as its decimal string, so 42 becomes
			// "42".
			params.putString("userId",String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));
			// The country entry is added only once RoutingActivity has set a name, so the Bundle
			// never carries a null country.
			if(RoutingActivity.countryName!=null){
				params.putString("country", RoutingActivity.countryName);
			}

			params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemname);
			mFirebaseAnalytics.logEvent("value", params);
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
			mFirebaseAnalytics.logEvent(itemname, params);

			mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
			// After logging, itemname also serves as the name of a user property whose value is
			// the user id, and the same id is set as the Firebase user id.
			mFirebaseAnalytics.setUserProperty(itemname, String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));
			mFirebaseAnalytics.setUserId(String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same kind of Bundle as logFirebaseEvent but sends it once, as event "value". It
	 * also sets the session timeout to 500 milliseconds, half a second, on every call.
	 */
	public static void trackFirebaseEvent(String itemName, String clicked, String value, String ActivityName) {

		try {
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date myDate = new Date();
			String currentDateAndTime = timeStampFormat.format(myDate);
			Bundle params = new Bundle();
			params.putString(clicked,value);
			params.putString(clicked,value);
			params.putString("screenName",ActivityName);
			params.putString("dateTime", currentDateAndTime);
			params.putString("userId",String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));

			if(RoutingActivity.countryName!=null){
				params.putString("country", RoutingActivity.countryName);
			}

			params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
			mFirebaseAnalytics.logEvent("value", params);
			mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
			mFirebaseAnalytics.setSessionTimeoutDuration(500L);

			mFirebaseAnalytics.setUserProperty(itemName,String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));
			mFirebaseAnalytics.setUserId(String.valueOf(Pref.getIntValue(_context,PrefKey.USERID,0)));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends typed enum values through the AnalyticsHelper singleton; this path does not use the
	 * Bundle helpers above.
	 */
	public static void newLogFirebaseEvent(AnalyticEventType eventType, AnalyticContentType contentType, String value) {
		AnalyticsHelper.getInstance().logAnalyticsEvent(eventType, contentType, value);
	}

}
