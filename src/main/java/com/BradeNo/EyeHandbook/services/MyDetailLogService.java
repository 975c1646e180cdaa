/*
 * Started service that reports device details. onStartCommand pulls the device id, country, state,
 * city, IP, app and OS versions and coordinates from the intent, hands them to
 * sendTokenToServerData, then stops itself. getMyDetailLogRequest copies them into a
 * MyDetailLogRequest with platform id 20, the coordinates as strings and the stored device token.
 * The request is enqueued on Retrofit and its reply is not acted on. onCreate starts a
 * HandlerThread and, on Android O and later, registers a notification channel, and onDestroy quits
 * that thread's looper.
 */
package com.BradeNo.EyeHandbook.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.MyDetailLogRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDetailLogService extends Service {
    /**
     * This id differs from the AnalyticsLogService channel id by one letter, so the two services
     * register separate channels.
     */
    private static final String ANDROID_CHANNEL_ID = "com.BradeNo.EyeHandbook.Channell";

    /**
     * Takes AnalyticsLogService's simple name, so the HandlerThread started here carries that
     * name.
     */
    private static final String TAG = AnalyticsLogService.class.getSimpleName();

    /**
     * Assigned in onCreate; onDestroy reaches the HandlerThread's looper through this field to
     * quit it.
     */
    private Handler mServiceHandler;
    private NotificationManager mNotificationManager;

    /**
     * Coordinates arrive as doubles and are stored through String.valueOf: 12.5 becomes "12.5",
     * and a missing extra (0.0) becomes "0.0". The string arguments are copied unchanged, nulls
     * included.
     */
    private MyDetailLogRequest getMyDetailLogRequest(String deviceID, String country, String state, String city, String ip, String appVersion, String OSVersion, double lat, double lon) {

        MyDetailLogRequest myDetailLogRequest = new MyDetailLogRequest();

        myDetailLogRequest.setAsAppVersion(appVersion);

        myDetailLogRequest.setAiPlatformID(20);

        myDetailLogRequest.setAsCity(city);
        myDetailLogRequest.setAsCountry(country);

        myDetailLogRequest.setAsDeviceID(deviceID);
        myDetailLogRequest.setAsIPAddress(ip);
        myDetailLogRequest.setAsLatitude(String.valueOf(lat));
        myDetailLogRequest.setAsLongitude(String.valueOf(lon));

        myDetailLogRequest.setAsState(state);
        myDetailLogRequest.setAsOSVersion(OSVersion);

        // The device token is read from Pref with "0" passed as the fallback argument.
        myDetailLogRequest.setAsDeviceToken(Pref.getValue(this, "DeviceToken", "0"));

        return myDetailLogRequest;
    }

    private void sendTokenToServerData(String deviceID, String country, String state, String city, String ip, String appVersion, String OSVersion, double lat, double lon) {


        MyDetailLogRequest myDetailLogRequest = getMyDetailLogRequest(deviceID, country, state, city, ip, appVersion, OSVersion, lat, lon);
        // enqueue returns at once, so the caller's stopSelf runs before the reply arrives. The
        // call continues on Retrofit's threads, and its outcome is not inspected.
        ApiClient.getClientEHB(this).iLogDeviceDetails2(myDetailLogRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                response.body();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The thread must be started before getLooper, which returns null for an unstarted thread.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O (API level 26) and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(ANDROID_CHANNEL_ID, name, importance);

            // Set the Notification Channel for the Notification Manager.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the HandlerThread so it does not outlive the service.
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String deviceID = intent.getStringExtra("deviceID");
        String country = intent.getStringExtra("country");
        String state = intent.getStringExtra("state");
        String city = intent.getStringExtra("city");

        String ip = intent.getStringExtra("ip");


        String appVersion = intent.getStringExtra("appVersion");
        String OSVersion = intent.getStringExtra("OSVersion");

        // getDoubleExtra falls back to 0.0 when the key is absent or holds another type, so a
        // missing location reads as 0.0, 0.0.
        double lat = intent.getDoubleExtra("lat",0.0);
        double lon = intent.getDoubleExtra("lon",0.0);

        Log.e("deviceID Service",":"+deviceID);

        // Must run before stopSelf, so the request is already queued when the service stops.
        sendTokenToServerData(deviceID,country,state,city,ip,appVersion,OSVersion,lat,lon);

        // Stopping right away is possible because the network call is already queued.
        // START_NOT_STICKY keeps the service from being recreated after its process is killed.
        stopSelf();

        return START_NOT_STICKY;
    }

}
