/*
 * Plays a YouTube video with the android-youtube-player library view, in full screen. onCreate
 * inflates the layout, and initView extracts a video id from the "youtube_url" intent extra and
 * passes it to playVideo. playVideo registers the view with the activity lifecycle and initializes
 * it with a listener that loads the id once the player is ready. onDestroy releases the view that
 * playVideo looked up.
 */
package com.BradeNo.EyeHandbook.activity.videos;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.BradeNo.EyeHandbook.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubeActivityTemp extends AppCompatActivity {

    String videoId = "";
    YouTubePlayerView youTubePlayerView;

    private void initView(){
        String url = getIntent().getStringExtra("youtube_url");

        Log.e("youtube_url",":"+url);
        // This checks a "v=" parameter first, then '/' before '=', the opposite order to
        // YouTubeActivityNew. The extra must be present, or contains throws.
        if (url.contains("v=")) {
            // Takes the text after the first "v=" up to any '&'. For example,
            // "watch?v=abc123&t=30" gives "abc123".
            videoId = url.substring(url.indexOf("v=") + 2).split("&")[0];
        } else if (url.contains("/")) {
            videoId= url.substring(url.lastIndexOf("/") + 1);
        }else if (url.contains("=")) {
            videoId=url.substring(url.lastIndexOf("=") + 1);
        }else{
            videoId = url;
        }
        // Cuts off any query left after the '/' or '=' branches. For example,
        // "youtu.be/abc123?t=30" gives "abc123".
        if (videoId.contains("?")) {
            videoId = videoId.substring(0, videoId.indexOf("?"));
        }
        Log.e("VideoId",":"+videoId);
        playVideo(videoId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_temp);
        initView();
    }

    private void playVideo(final String id){

        youTubePlayerView=(YouTubePlayerView)findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the player view follows the activity's lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        // Automatic initialization is switched off so that the explicit initialize call below,
        // with this listener, is what starts the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        YouTubePlayerListener listener = new YouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // loadVideo starts playback of the id from second 0, and it is only called once
                // the player reports it is ready.
                youTubePlayer.loadVideo(id, 0);

            }
            // YouTubePlayerListener is an interface, so every callback needs a body even when
            // nothing is done.
            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError playerError) {
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState playerState) {

            }

            @Override
            public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

            }

            @Override
            public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

            }

            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String s) {

            }
        };

        youTubePlayerView.initialize(listener, true);
        youTubePlayerView.enterFullScreen();

    }

    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown. The field is set in playVideo,
        // which runs from onCreate.
        youTubePlayerView.release();
        super.onDestroy();
    }
}
