/*
 * Loads a calculator web page into a WebView with JavaScript and DOM storage enabled, fitted to
 * the screen with wide viewport and overview mode, and zoomable by pinch without on-screen
 * controls. The toolbar title, the page URL and the analytics tag come from three protected
 * methods that a subclass can override. onCreate reads the title, and initView logs the analytics
 * events and loads the URL. MyBrowser decides where each followed link opens.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Shows the AMO IOL calculator site (EHBConstants.AMOIOLCalculatorURL) in a web view;
 * ToricCalculatorsActivity shows the Alcon toric calculator the same way.
 */
public class AMOIOLCalculatorsActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // calculatorName() is called here and again when logging, so an override changes both the
        // title and the logged label.
        getSupportActionBar().setTitle(calculatorName());
        initView();
    }

    private void initView() {
        logAnalyticsEvent();
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.physician_load_local_htm_webview);

        // Made visible only here. onPageFinished hides it, and later navigations inside the view
        // do not show it again.
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(calculatorURL());
    }

    protected String calculatorName() {
        return "AMO IOL Calculators";
    }

    protected String calculatorURL() {
        return EHBConstants.AMOIOLCalculatorURL;
    }

    protected AnalyticTagValue analyticTag() {
        return AnalyticTagValue.amoIOLCalc;
    }

    /**
     * Sends three events, one to each of the Google, Firebase and AnalyticsHelper channels, all
     * labelled from calculatorName() and analyticTag().
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", calculatorName(), "EHB Home:EHB Physician:Calculator View", "IOLCalculator");
        AnalyticTagValue tagValue = analyticTag();
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagValue.getStringValue(), "Calculator", tagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.toString());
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

    /**
     * Keeps the calculator's own web links inside this screen, opens other schemes such as
     * mailto:, tel: and intent: in a matching app, and hides the progress bar once a page has
     * loaded.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never handles a link itself: web links
            // reload in this view and every other scheme goes to EHBUtil.openLinkInApp.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(AMOIOLCalculatorsActivity.this, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
