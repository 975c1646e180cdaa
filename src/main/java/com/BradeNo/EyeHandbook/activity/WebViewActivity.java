/*
 * Reads the title and target URL from the launching intent, letting some extras override others,
 * then sets up a WebView and loads the URL. The WebView allows zoom, JavaScript and DOM storage.
 * onCreate must install the toolbar as the action bar before it calls initView, because initView
 * sets the title on it. MyBrowser keeps http and https navigation inside the view and passes other
 * schemes to EHBUtil.openLinkInApp.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * The app's shared page viewer: loads the extra link (or url) in a WebView under a toolbar titled
 * with the extra title. A feed item passed as extra_model gives its own title and link. An
 * analytic_value extra is logged as the page appearing. Back and Up close the page.
 */
public class WebViewActivity extends BaseActivity {
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;
    String title, link;

    private void initView() {
        try {
            title = getIntent().getStringExtra("title");
            link = getIntent().getStringExtra("link");
            // "url" is only a fallback; a "link" extra wins whenever it is present.
            if (link == null) {
                link = getIntent().getStringExtra("url");
            }
            FeedListResponse.FeedData extra_model = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
            // A feed item overrides both the title and the link read above, even when a "link"
            // extra was also given.
            if (extra_model != null) {
                title = extra_model.getContentTitle();
                link = extra_model.getContentURL();
            }
            String analyticValue = getIntent().getStringExtra(EHBConstants.EXTRA_ANALYTIC_VALUE);
            if (!TextUtils.isEmpty(analyticValue)) {
                AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.appeared, analyticValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(title);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.physician_load_local_htm_webview);
        // The progress bar is shown before loading, and only MyBrowser.onPageFinished hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // A wide viewport with overview mode first fits pages laid out for desktop widths to the
        // screen. Built-in pinch zoom then works without showing the on-screen zoom buttons.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // With no link, the WebView stays blank but still has both clients installed.
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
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

    /** Keeps followed web links inside this WebView, opens other schemes in their app and hides the progress bar when a page ends. */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps http and https pages in this WebView,
            // so a tapped https link opens in place rather than in a browser.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            // Any other scheme, such as mailto or tel, goes to EHBUtil.openLinkInApp, and
            // returning true stops the WebView from trying to load it itself.
            EHBUtil.openLinkInApp(WebViewActivity.this, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This also fires for later navigations, so the progress bar stays hidden after the
            // first page finishes.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
