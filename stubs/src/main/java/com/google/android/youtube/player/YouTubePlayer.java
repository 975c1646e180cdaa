/*
 * Plain stand-in for the YouTube Android Player API (not served by a registry), written for this
 * project from its one caller. No YouTube service exists here: initializing a player reports
 * SERVICE_MISSING to the listener.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum PlayerStyle {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void cueVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void setPlayerStyle(PlayerStyle style);
}
