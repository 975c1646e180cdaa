/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.messagecenter.webkit;

import android.webkit.WebViewClient;

public class MessageWebViewClient extends WebViewClient {
}
