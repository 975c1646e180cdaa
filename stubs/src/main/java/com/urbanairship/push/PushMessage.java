/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString("com.urbanairship.push.ALERT");
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}
