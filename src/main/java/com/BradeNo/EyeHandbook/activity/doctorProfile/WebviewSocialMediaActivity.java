/*
 * Shows one web page in a WebView under a toolbar, taking the address and a source flag from the
 * launching intent. initView reads the extras, decides whether to show the address label, wipes
 * the WebView's stored data, configures it and loads the page. The chrome client shows the
 * progress bar and updates it, and the view client hides it when a page finishes, so both depend
 * on the progressBar field. The back key and the toolbar home arrow both close the screen with the
 * same slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class WebviewSocialMediaActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    /**
     * Read from the "from" extra; the value "1" hides the address label.
     */
    String sourceType;
    String url;
    private TextView textView;
    private ProgressBar progressBar;

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_socialmedia);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Eye Patient");
        initView();
    }

    private void initView() {
        try {
            // If the intent has no extras, getExtras returns null, the exception is caught, and
            // url and sourceType stay null.
            url = getIntent().getExtras().getString("url");
            sourceType = getIntent().getExtras().getString("from");

        } catch (Exception e) {
            e.printStackTrace();
        }

        textView = (TextView) findViewById(R.id.textView);

        textView.setText(url);
        // The literal comes first, so a null sourceType shows the label instead of throwing.
        if ("1".equals(sourceType)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
        }

        webView = (WebView) findViewById(R.id.webview);
        // Clears the cache including disk files, along with history, find matches and saved form
        // data, so nothing from an earlier session carries into this page.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearMatches();
        webView.clearFormData();
        webView.canGoBack();

        progressBar = findViewById(R.id.progress);

        // Tints the bar gray; a failure here is caught so the rest of setup still runs.
        try {
            progressBar.getProgressDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Together these lay the page out at its wide viewport and open it zoomed out to fit the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both clients are attached before loadUrl, so the first load already drives the progress
        // bar.
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new webClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    public class webClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Followed web links are loaded into this same WebView; other schemes such as
            // mailto:, tel: and intent: are handed to a matching app.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Returning true tells the WebView the URL has been handled, so it does not try to
            // load it itself.
            EHBUtil.openLinkInApp(WebviewSocialMediaActivity.this, url);
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {

            // Progress runs from 0 to 100; setting visibility on each update shows the bar again
            // when a followed link starts loading after onPageFinished hid it.
            progressBar.setVisibility(View.VISIBLE); //Make the bar visible
            progressBar.setProgress(progress);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            switch (item.getItemId()) {
                // The home arrow closes the screen with the same animation as the back key.
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
