/*
 * Started, non-bindable service built around an ad-event log request posted with Retrofit.
 * onCreate starts a background HandlerThread and, on Android O and later, registers a notification
 * channel. onStartCommand reads five string extras, logs the device id and stops the service
 * straight away, and onDestroy quits the thread's looper. getAdVigyapanRequest fills the request
 * from its arguments, a fixed platform id of 20 and the stored device token. sendTokenToServerData
 * enqueues that request without acting on the reply.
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
import com.BradeNo.EyeHandbook.requestModel.AdVigyapanRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsLogService extends Service {
    private static final String ANDROID_CHANNEL_ID = "com.BradeNo.EyeHandbook.Channel";

    private static final String TAG = AnalyticsLogService.class.getSimpleName();

    /**
     * Set in onCreate from the HandlerThread's looper. onDestroy goes through this field to reach
     * and quit that looper.
     */
    private Handler mServiceHandler;
    private NotificationManager mNotificationManager;

    /**
     * Each argument is copied as is, including nulls from missing extras. The device token comes
     * from Pref, with "0" passed as the fallback.
     */
    private AdVigyapanRequest getAdVigyapanRequest(String deviceID, String ScreenName, String ActionFlag,String AdsFlag,String Country) {

        AdVigyapanRequest adVigyapanRequest = new AdVigyapanRequest();
        adVigyapanRequest.setAsAdsFlag(AdsFlag);
        // The platform id is a fixed 20, the same value the other logging requests in this package
        // send.
        adVigyapanRequest.setAiPlatformID(20);
        adVigyapanRequest.setAsActionFlag(ActionFlag);
        adVigyapanRequest.setAsCountry(Country);
        adVigyapanRequest.setAsDeviceID(deviceID);
        adVigyapanRequest.setAsScreenName(ScreenName);
        adVigyapanRequest.setAsDeviceToken(Pref.getValue(this, "DeviceToken", "0"));

        return adVigyapanRequest;
    }

    private void sendTokenToServerData(String deviceID, String ScreenName, String ActionFlag,String AdsFlag,String Country) {


        AdVigyapanRequest adVigyapanRequest = getAdVigyapanRequest(deviceID, ScreenName, ActionFlag, AdsFlag, Country);
        // enqueue returns immediately and runs the call on Retrofit's background threads. The
        // callbacks neither inspect the body nor report failures, so an error goes unnoticed.
        ApiClient.getClientEHB(this).iVigyapanNondh(adVigyapanRequest).enqueue(new Callback<CommonResponse>() {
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

        // The thread takes its name from TAG. It must be started before getLooper, which returns
        // null for a thread that was never started.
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
    public void onDestroy() {
        // Quitting the looper lets the HandlerThread finish. Without this, each create/destroy
        // cycle would leave a thread running.
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it can only be started.
        return null;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // getStringExtra yields null for any key the caller did not put.
        String deviceID = intent.getStringExtra("deviceID");
        String ScreenName = intent.getStringExtra("ScreenName");
        String ActionFlag = intent.getStringExtra("ActionFlag");
        String AdsFlag = intent.getStringExtra("AdsFlag");
        String Country = intent.getStringExtra("Country");

        Log.e("deviceID Service",":"+deviceID);

        // stopSelf() with no start id ends the service regardless of other pending starts.
        // START_NOT_STICKY keeps the system from recreating it after its process is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

}
