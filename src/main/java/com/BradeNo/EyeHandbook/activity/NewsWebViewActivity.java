/*
 * Shows one news article in a WebView. The news id from the intent is sent under ai_NewsID to
 * fetch the article URL, and a successful response configures the WebView and loads that URL.
 * MyBrowser keeps http and https links in the same WebView, hands other schemes to
 * EHBUtil.openLinkInApp, and hides the progress bar when a page finishes. Leaving by back or by
 * the toolbar up arrow starts HomeActivity and finishes this screen.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.NewsUrlListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsWebViewActivity extends BaseActivity implements View.OnClickListener {
    public String parent;
    /**
     * Both values come from the intent extras. They stay empty when the intent has no extras at
     * all, because the resulting exception is caught in initView.
     */
    private String title = "", id = "";
    private WebView webView;
    private ProgressBar progressBar;
    private Toolbar toolbar;

    /**
     * The progress dialog covers only the URL lookup. The separate progressBar then shows while
     * the page loads, from loadUrl until MyBrowser.onPageFinished.
     */
    private void getData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> headerParams = new HashMap<>();
        // The map passed to iGetNewsURL carries the id under ai_NewsID, and an empty id is sent as
        // it is.
        headerParams.put("ai_NewsID", id);
        Call<CommonResponse<NewsUrlListResponse>> call = ApiClient.getClientEHB(this).iGetNewsURL(headerParams);
        call.enqueue(new Callback<CommonResponse<NewsUrlListResponse>>() {
            @Override
            public void onFailure(Call<CommonResponse<NewsUrlListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Unable to load news. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<CommonResponse<NewsUrlListResponse>> call, Response<CommonResponse<NewsUrlListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or missing data leaves the WebView blank with no message, unlike
                // onFailure, which shows a toast.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        NewsUrlListResponse newsUrlListResponse = response.body().getData();
                        String newsUrl = newsUrlListResponse.getNewsURLData().getNewsURL();
                        // The WebView is configured only once the URL arrives. JavaScript and DOM
                        // storage are on, wide viewport plus overview mode fit the page to the
                        // screen width, and pinch zoom works without on-screen zoom buttons.
                        progressBar.setVisibility(View.VISIBLE);
                        webView.setWebViewClient(new MyBrowser());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                        webView.getSettings().setSupportZoom(true);
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setDisplayZoomControls(false);
                        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.loadUrl(newsUrl);

                    }
                }
            }
        });
    }

    /**
     * Reads the extras and sets the title, then fetches only when checkAndShowAlert returns true;
     * otherwise the page stays empty.
     */
    private void initView() {
        try {
            title = getIntent().getExtras().getString("title");
            id = getIntent().getExtras().getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getSupportActionBar is non-null here because onCreate installed the toolbar before
        // calling initView.
        getSupportActionBar().setTitle(title);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.physician_load_local_htm_webview);

        if (InternetUtils.checkAndShowAlert(activity))
            getData();
    }

    /**
     * Back always starts HomeActivity and finishes, so leaving this screen lands on Home whatever
     * launched it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(activity, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar has to be installed before initView, which sets its title.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is passed straight to the superclass.
        if (item == null) return super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // The up arrow mirrors onBackPressed: it starts HomeActivity, finishes, and plays the
            // slide-back animation.
            case android.R.id.home:
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps web navigation inside this WebView. Web URLs are loaded here, other schemes are handed
     * to the app that handles them, and returning true stops WebView from handling it itself.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(NewsWebViewActivity.this, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
