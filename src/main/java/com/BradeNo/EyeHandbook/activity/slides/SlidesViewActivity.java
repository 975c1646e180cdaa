/*
 * Opens the web page named by the launching intent's "webUrl" extra in a WebView with JavaScript,
 * DOM storage and pinch zoom enabled. initView reads the extra, configures the WebView and
 * attaches a myWebClient, which keeps http and https navigation inside the view and passes any
 * other link to EHBUtil.openLinkInApp. The up arrow and the back button both finish the screen
 * with a backward slide animation.
 */
package com.BradeNo.EyeHandbook.activity.slides;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class SlidesViewActivity extends BaseActivity {

    private Toolbar toolbar;
    WebView webView;
    String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_view);

        // set toolbar...
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Slides");

        initView();
    }

    private void initView() {
        try {
            // If the intent carries no extras, getExtras returns null and the resulting exception
            // is caught, which leaves webUrl null.
            Bundle extras = getIntent().getExtras();
            webUrl = extras.getString("webUrl");

        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = (WebView) findViewById(R.id.webview);
        progressUtils.setMessage("News Loading...");
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Built-in zoom with its on-screen controls hidden leaves pinch-to-zoom as the zoom
        // gesture.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Wide viewport plus overview mode lays the page out at its own width and then zooms out
        // so that it fits the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(webUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {

            finish();

            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Installed on webView in initView. Its onPageStarted only passes the call on to the base
     * class.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true after loading the URL in this same view keeps followed web links inside
         * the app instead of handing them to an external browser. Other schemes such as mailto:,
         * tel: and intent: open in a matching app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(SlidesViewActivity.this, url);
            return true;

        }

    }

    /**
     * Loads every URL, whatever its scheme, in the same view, and dismisses the progressUtils
     * dialog once a page finishes loading.
     */
    private class MyBrowser extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressUtils.dismissProgressDialog();
            super.onPageFinished(view, url);
        }
    }
}
