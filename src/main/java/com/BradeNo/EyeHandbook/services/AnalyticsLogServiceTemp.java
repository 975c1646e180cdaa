/*
 * IntentService form of the ad-event logger: start intents are queued and handled one at a time on
 * the service's single worker thread. For each intent, onHandleIntent shows an
 * indeterminate-progress foreground notification on the channel created in onCreate and blocks
 * about ten seconds in doIntesiveWork. It then removes the notification, reads five string extras
 * and logs the device id. getAdVigyapanRequest and sendTokenToServerData build and enqueue the
 * same request as AnalyticsLogService, with platform id 20 and the stored device token.
 */
package com.BradeNo.EyeHandbook.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.AdVigyapanRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsLogServiceTemp extends IntentService {
    private static final String ANDROID_CHANNEL_ID = "com.BradeNo.EyeHandbook.Channel";

    /**
     * The string passed to super names the worker thread that runs onHandleIntent.
     */
    public AnalyticsLogServiceTemp() {
        super("AnalyticsLogService");
    }

    /**
     * Arguments are copied unchanged, nulls included. The device token is read from Pref with "0"
     * as the fallback argument.
     */
    private AdVigyapanRequest getAdVigyapanRequest(String deviceID, String ScreenName, String ActionFlag,String AdsFlag,String Country) {

        AdVigyapanRequest adVigyapanRequest = new AdVigyapanRequest();
        adVigyapanRequest.setAsAdsFlag(AdsFlag);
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
        // Retrofit runs the call asynchronously, so it can outlive the worker pass that started
        // it. The reply is read and dropped, and failures are ignored.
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

        // Android O (API level 26) and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(ANDROID_CHANNEL_ID, name, importance);

            // Set the Notification Channel for the Notification Manager.
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }
    }

    /**
     * Blocks the worker thread for 10000 ms. Because intents are handled one at a time, three
     * queued starts take about 30 seconds in total. An interrupt ends the wait early and only
     * prints the stack trace.
     */
    protected void doIntesiveWork() {
        try {

            Thread.sleep(10000);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread, one intent at a time. The IntentService stops itself once this
     * returns and the queue is empty.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
// Construct a Notification here
        Notification notif = new NotificationCompat.Builder(getBaseContext(), ANDROID_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setTicker("Your Ticker")
                .setContentTitle("Your content title")
                .setContentText("Your content text")
                .setProgress(0, 0, true)
                .build();

// Start in the foreground
        startForeground(1, notif);

        // The finally block calls stopForeground(true), which removes the notification even if the
        // work throws.
        try {


            doIntesiveWork();

        } finally {
            stopForeground(true);
        }

        // Extras are read only after the wait, so the log line appears about ten seconds after the
        // intent arrives. Any missing key gives null.
        String deviceID = intent.getStringExtra("deviceID");
        String ScreenName = intent.getStringExtra("ScreenName");
        String ActionFlag = intent.getStringExtra("ActionFlag");
        String AdsFlag = intent.getStringExtra("AdsFlag");
        String Country = intent.getStringExtra("Country");

        Log.e("deviceID Service",":"+deviceID);
    }


}
