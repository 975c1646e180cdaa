/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

import java.util.UUID;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship sharedAirship;
    private static Application application;

    private final PushManager pushManager;
    private final AirshipChannel channel;
    private final NamedUser namedUser = new NamedUser();
    private boolean dataCollectionEnabled;

    private UAirship(Application app) {
        pushManager = new PushManager(app);
        // Every new instance gets a fresh random channel id that is never null and is not kept
        // between launches, unlike Airship, whose channel id comes from its server.
        channel = new AirshipChannel(UUID.randomUUID().toString());
    }

    /** Sets Airship up once for the application, then calls the callback with the instance. */
    public static synchronized void takeOff(Application app, OnReadyCallback callback) {
        // A later call with another application builds a new instance, dropping the old channel
        // and named user, whereas Airship ignores any takeOff after the first.
        if (sharedAirship == null || application != app) {
            application = app;
            sharedAirship = new UAirship(app);
        }
        if (callback != null) callback.onAirshipReady(sharedAirship);
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return sharedAirship;
    }

    public static Context getApplicationContext() {
        if (application == null) throw new IllegalStateException("Take off must be called first");
        return application.getApplicationContext();
    }

    public static PackageManager getPackageManager() {
        return getApplicationContext().getPackageManager();
    }

    public static String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
