/*
 * onCreate builds one callback and one high-accuracy request for the life of the service. The
 * fused client is created on first use by either requestLocationUpdates or removeLocationUpdates.
 * Each result passes through onNewLocation and goes out as a local broadcast. The same callback
 * object goes to both the request and the removal, which is how the provider matches a stop to its
 * start.
 */
package com.BradeNo.EyeHandbook.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Bound service that asks the fused location provider for updates while requested and sends each
 * new location to the app's screens as a local broadcast (ACTION_BROADCAST, the Location under
 * EXTRA_LOCATION). Screens bind to it (LocalBinder), call requestLocationUpdates(), and
 * removeLocationUpdates() once they have the fix they need.
 */
public class LocationUpdatesService extends Service {

    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * The action and extra names are built from this fixed prefix, so receivers should use
     * ACTION_BROADCAST and EXTRA_LOCATION from this class rather than retyping the strings.
     */
    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationupdatesforegroundservice";
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";

    /**
     * Updates are asked for every 10000 ms, and the provider may deliver them as often as every
     * 5000 ms, the value got by halving this one.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private final IBinder mBinder = new LocalBinder();
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service, so that removeLocationUpdates hands the provider the very object
        // it registered; a new callback there would not stop the running updates.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the newest fix of a batch is passed on, and any earlier fixes in the same
                // result are dropped.
                onNewLocation(locationResult.getLastLocation());
            }
        };
        mLocationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_IN_MILLISECONDS)
                .setMinUpdateIntervalMillis(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Created on first use and then reused, so the request and the removal go through one client
     * instance.
     */
    private FusedLocationProviderClient client() {
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        return mFusedLocationClient;
    }

    /**
     * Starts updates; each location then arrives as the broadcast.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        try {
            // The callback runs on the main looper, so onNewLocation and the broadcast happen on
            // the main thread.
            client().requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Stops updates.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            client().removeLocationUpdates(mLocationCallback);
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    private void onNewLocation(Location location) {
        // getLastLocation can return null, and then no broadcast is sent.
        if (location == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
