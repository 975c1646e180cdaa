/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.webkit;

import android.app.Activity;
import android.webkit.WebChromeClient;

public class AirshipWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public AirshipWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }
}
