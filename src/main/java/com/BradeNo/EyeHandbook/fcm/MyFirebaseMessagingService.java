/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is passed to the
 * base class and then logged, and a helper can register a high-importance notification channel
 * under a fixed channel id, with red lights and vibration turned on.
 */
package com.BradeNo.EyeHandbook.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Id the channel is registered under; any notification meant for this channel must be posted
     * with the same id.
     */
    private final String ADMIN_CHANNEL_ID = "admin_channel";

    /**
     * Limited to API 26 and up because NotificationChannel exists only from Android O.
     * Registration is skipped when a null manager is passed in.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(NotificationManager notificationManager){
        CharSequence adminChannelName = "New notification";
        String adminChannelDescription = "Device to devie notification";

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID ,adminChannelName,NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e("Token",":refreshed");
    }
}
