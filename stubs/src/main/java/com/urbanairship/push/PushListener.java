/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface PushListener {
    void onPushReceived(@NonNull PushMessage message, boolean notificationPosted);
}
