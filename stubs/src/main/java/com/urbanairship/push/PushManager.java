/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.push;

import android.content.Context;

import com.urbanairship.push.notifications.NotificationChannelRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps push flags and listeners as fields and builds one channel registry from the given context.
 */
public class PushManager {
    private final NotificationChannelRegistry notificationChannelRegistry;
    private final List<PushListener> pushListeners = new ArrayList<>();
    private NotificationListener notificationListener;
    private boolean pushEnabled;
    private boolean userNotificationsEnabled;
    private boolean quietTimeEnabled;
    private boolean pushTokenRegistrationEnabled;

    public PushManager(Context context) {
        notificationChannelRegistry = new NotificationChannelRegistry(context);
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setQuietTimeEnabled(boolean enabled) {
        quietTimeEnabled = enabled;
    }

    public boolean isQuietTimeEnabled() {
        return quietTimeEnabled;
    }

    public void setPushTokenRegistrationEnabled(boolean enabled) {
        pushTokenRegistrationEnabled = enabled;
    }

    public boolean isPushTokenRegistrationEnabled() {
        return pushTokenRegistrationEnabled;
    }

    /**
     * Listeners are only stored here and never called, unlike Airship, which calls each
     * PushListener when a push arrives.
     */
    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return notificationChannelRegistry;
    }
}
