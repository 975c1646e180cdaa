/*
 * Opens a web page in a WebView. initView reads title, link and from out of the launching intent,
 * sets the toolbar title, configures the WebView and loads link. A progress message is prepared
 * before loading, and the MyBrowser client dismisses it each time a page finishes. The from extra
 * decides what leaving does: when it is 1, Back and the toolbar home button start HomeActivity
 * before finishing, and otherwise they just finish. Both paths play the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;

public class WebDetailActivity extends BaseActivity implements View.OnClickListener {
    
    String title;
    String link;
    /**
     * A value of 1 sends exits to HomeActivity. The default 0, also used when extras are missing,
     * just finishes.
     */
    private int from = 0;
    public String parent;
    private Toolbar toolbar;
    
    private void initView() {
        // Without extras getExtras is null; the catch then leaves title and link null and from at
        // 0.
        try {
            title = getIntent().getExtras().getString("title");
            link = getIntent().getExtras().getString("link");
            from = getIntent().getExtras().getInt("from", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getSupportActionBar().setTitle(title);
        WebView webView = (WebView) findViewById(R.id.physician_load_local_htm_webview);
        // progressUtils comes from BaseActivity; only its message is set here, and
        // MyBrowser.onPageFinished dismisses it.
        progressUtils.setMessage("Loading...");
        // MyBrowser keeps http and https links loading inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are enabled so pages that rely on scripts and local storage
        // work inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Zoom is supported through built-in gestures, while the on-screen zoom buttons stay
        // hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Wide viewport together with overview mode lays the page out at its full width and scales
        // it to fit the screen when it first loads.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(link);
        
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The from check only decides whether HomeActivity is started before this screen finishes;
        // both branches play the same animation.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }
    
    @Override
    public void onClick(View v) {
        v.getId();
        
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // Same branching as onBackPressed, so the toolbar arrow and the system Back button
            // lead to the same place.
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Keeps every followed web link inside this WebView and hands other schemes such as mailto:,
     * tel: and intent: to a matching app. Returning true stops the default handling.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(WebDetailActivity.this, url);
            return true;
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // This runs for each finished load, including links followed through MyBrowser, so the
            // dismiss call repeats on later pages.
            progressUtils.dismissProgressDialog();
            super.onPageFinished(view, url);
        }
    }
}
