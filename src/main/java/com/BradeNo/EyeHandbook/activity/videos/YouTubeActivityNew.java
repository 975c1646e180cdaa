/*
 * Plays a YouTube video through the YouTube Android Player API, taking the video from the
 * "youtube_url" intent extra. onCreate inflates the layout, finds the player view and initializes
 * it with this activity as the listener. The library then calls back either
 * onInitializationSuccess, which extracts an id from the URL and cues it, or
 * onInitializationFailure, which reports the error.
 */
package com.BradeNo.EyeHandbook.activity.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeActivityNew extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code passed to the library's recovery dialog on a recoverable initialization error.
     */
    private static final int RECOVERY_REQUEST = 1;
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView youTubeView;

    private void initView() {
        youTubeView = (YouTubePlayerView)findViewById(R.id.youtube_player);
    }

    /**
     * Returns the view found by initView, so it is null until onCreate has run.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, or findViewById cannot find the player view.
        setContentView(R.layout.activity_youtube);
        initView();
        youTubeView.initialize(YOUTUBE_API_KEY, this);
    }
    /**
     * Recoverable errors show the library's dialog with request code RECOVERY_REQUEST. Other
     * errors show a long toast.
     */
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.player_error), Toast.LENGTH_LONG).show();
    }

    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, the video is not cued again.
        if (!wasRestored) {
            String url = getIntent().getStringExtra("youtube_url");
            String str;
            // Takes the "v" query parameter, otherwise the text after the last '/' before any
            // query or fragment, otherwise after the last '='. For example, "...?v=abc123&t=30"
            // gives "abc123" and "youtu.be/abc123?t=30" gives "abc123". The extra must not be null.
            Uri uri = Uri.parse(url);
            // The isHierarchical check is needed because Uri.getQueryParameter throws on opaque
            // URIs, such as ones with no "//" after the scheme.
            String v = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
            String path = url.replaceAll("[?#].*", "");
            if (v != null) {
                str = v;
            } else if (path.contains("/")) {
                str = path.substring(path.lastIndexOf("/") + 1);
            } else if (url.contains("=")) {
                str = url.substring(url.lastIndexOf("=") + 1);
            } else if (url.contains("/")) {
                str = url.substring(url.lastIndexOf("/") + 1);
            } else {
                str = url;
            }
            // cueVideo loads the video without starting playback.
            player.cueVideo(str);
            player.setShowFullscreenButton(true);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
