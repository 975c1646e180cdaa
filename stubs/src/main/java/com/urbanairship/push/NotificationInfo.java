/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.push;

public class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
