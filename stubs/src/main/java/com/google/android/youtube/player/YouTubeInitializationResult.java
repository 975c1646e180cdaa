/*
 * Plain stand-in for the YouTube Android Player API (not served by a registry), written for this
 * project from its one caller. No YouTube service exists here: initializing a player reports
 * SERVICE_MISSING to the listener.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR;

    /** Nothing can be installed or updated here, so no result can be fixed by the user. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player is not available (" + name() + ").")
                .setPositiveButton("OK", null)
                .create();
    }
}
