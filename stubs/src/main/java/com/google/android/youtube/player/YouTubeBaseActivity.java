/*
 * Plain stand-in for the YouTube Android Player API (not served by a registry), written for this
 * project from its one caller. No YouTube service exists here: initializing a player reports
 * SERVICE_MISSING to the listener.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
