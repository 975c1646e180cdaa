/*
 * Displays a message-center rich push message in a MessageWebView. The message is read from the
 * static message field in onStart, and loading it there means it is loaded again each time the
 * activity becomes visible. A progress bar stays in front until showMessage fades the web view in.
 * That happens when the page finishes, or when loading the message body URL itself fails.
 */
package com.BradeNo.EyeHandbook.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.webkit.MessageWebView;
import com.urbanairship.messagecenter.webkit.MessageWebViewClient;
import com.urbanairship.webkit.AirshipWebChromeClient;

public class RichPushActivity extends Activity {


    /**
     * Static, so it is shared by every instance and outlives the activity. It must be assigned
     * before onStart for anything to show, and null leaves the view empty.
     */
    public static Message message;
    private MessageWebView browser;
    private ProgressBar progressBar;

    /**
     * Cross-fades over 200 ms, bringing the browser to full opacity and the progress bar to
     * transparent. The bar is removed from layout only when its fade ends. Passing null clears any
     * listener left on the browser's animator.
     */
    private void showMessage() {
        browser.animate().alpha(1).setDuration(200).setListener(null);
        progressBar.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inbox_detail);
        Log.e("RichPush:", ":Rich");
        // Opening this screen clears ISNOTIFICATIONCLICK.
        Pref.setValueboolean(this, PrefKey.ISNOTIFICATIONCLICK, false);

        progressBar = findViewById(R.id.progress_bar);
        browser = findViewById(R.id.message_view);
        browser.setWebViewClient(new MessageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showMessage();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, @Nullable String failingUrl) {
                // Only an error for the message body URL reveals the view. Errors for other URLs
                // leave the progress bar showing until onPageFinished.
                if (message != null && failingUrl != null) {
                    if (failingUrl.equals(message.getMessageBodyUrl())) {
                        showMessage();
                    }
                }
            }
        });
        browser.getSettings().setSupportMultipleWindows(true);
        browser.setWebChromeClient(new AirshipWebChromeClient(this) {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume to the web view lets it resume after an earlier pause.
        browser.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set the message
        if (message != null) {

            browser.loadMessage(message);
        }
    }

}
