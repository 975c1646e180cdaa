/*
 * Shows a web page in a WebView with zoom, wide viewport and DOM storage enabled, titled and
 * addressed by intent extras. onCreate installs the toolbar and then calls initView, which reads
 * "title", "link" and "from", lets a FeedListResponse.FeedData extra under "extra_model" override
 * them, sets the title and starts the load. A progress bar shows until MyBrowser sees a page
 * finish. Back and the up arrow follow one rule: without the stored login flag the user goes to
 * LoginSignupActivity, and with it, from equal to 0 starts HomeActivity while any other value just
 * finishes.
 */
package com.BradeNo.EyeHandbook.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.Objects;

public class WebViewAdsActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    public String parent;
    String title, url;
    /**
     * Defaults to 0, which sends a logged-in user to HomeActivity when leaving.
     */
    private int from;
    private ProgressBar progressBar;

    private void initView() {
        try {
            // Read before getExtras(), so a feed item is still found if a later line throws;
            // getSerializableExtra returns null when the extra is absent.
            FeedListResponse.FeedData extra_model = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");

            title = getIntent().getExtras().getString("title");
            url = getIntent().getExtras().getString("link");
            from = getIntent().getExtras().getInt("from");

            // A feed item overrides the plain extras and forces from to 1, so leaving returns to
            // the caller instead of starting HomeActivity.
            if (extra_model != null) {
                title = extra_model.getContentTitle();
                url = extra_model.getContentURL();
                from = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSupportActionBar is non-null here because onCreate calls setSupportActionBar before
        // initView.
        getSupportActionBar().setTitle(title);
        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.physician_load_local_htm_webview);
        // Stays visible until MyBrowser.onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setUseWideViewPort(true);
        // With the wide viewport enabled, overview mode opens the page zoomed out to fit its width
        // on screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The login flag is read from Pref under ISLOGIN with a default of false, so a missing
        // value counts as logged out.
        if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            Intent intent = new Intent(activity, LoginSignupActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            if (from == 0) {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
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
            // Same three-way rule as onBackPressed; a change to one should be made in both.
            if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                Intent intent = new Intent(activity, LoginSignupActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                if (from == 0) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            // Returning false lets the WebView load the URL itself, which covers null and ordinary
            // web links.
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }

            // Open market links in the store app, falling back to the web store
            if (Objects.requireNonNull(Uri.parse(url).getScheme()).equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Context context = view.getContext();
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {

                    Uri uri = Uri.parse(url);
                    view.loadUrl("https://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return true;
                }
            }

            // Any other scheme is left to the WebView's own default handling.
            return false;

        }
    }
}
