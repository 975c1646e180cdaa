/*
 * Loads the URL from the link extra into a WebView with JavaScript, DOM storage and autoplay
 * allowed, and puts the title extra in the toolbar. Missing extras are caught, leaving title and
 * link null. onPause and onResume pass the activity lifecycle on to the WebView. Back and the up
 * arrow both finish with the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

/**
 * Plays a video that is not on YouTube: the page at the "link" extra in a WebView, with the
 * "title" extra in the toolbar. The 3D library opens its models here too.
 */
public class VideoWebViewActivity extends BaseActivity {

    private Toolbar toolbar;
    WebView webView;
    String title, link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_view);
        try {
            title = getIntent().getExtras().getString("title");
            link = getIntent().getExtras().getString("link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the page start media without a tap, so a video can begin as soon as it loads.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A wide viewport with overview mode scales the page to the screen width when it first
        // loads.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(link);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stops the sound of a playing video when the screen leaves the front
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts what onPause halted when the screen comes back to the front.
        webView.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
