package com.BradeNo.EyeHandbook.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

/**
 * Started by the home screen; notices when the app is cleared from the recent apps and then marks
 * the app as no longer in the background before stopping.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Pref.setValueboolean(this, PrefKey.ISINBACKGROUND, false);
        stopSelf();
    }
}
