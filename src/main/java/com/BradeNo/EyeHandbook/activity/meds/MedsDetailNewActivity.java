/*
 * Shows a medication's detail page fetched from the server as HTML. initView logs a screen
 * analytics event, reads Id, title and from from the intent, and configures the WebView with
 * MyBrowser and its zoom and JavaScript settings. It calls getallData only when a network
 * connection is present. getallData sends Id as ai_MedsID through the imed call and loads the
 * returned HTML body into the WebView. The progress dialog it shows is dismissed on response, on
 * failure, or when MyBrowser sees a page finish. The from flag decides whether leaving reopens
 * HomeActivity or simply finishes.
 */
package com.BradeNo.EyeHandbook.activity.meds;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsDetailsListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedsDetailNewActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public String parent;

    WebView webView;

    String title;
    /**
     * Sent as ai_MedsID; it stays 0 if the intent carries no Id extra.
     */
    private int Id;
    /**
     * A value of 1 makes leaving go through a new HomeActivity. 0, the default when the extra is
     * absent, only finishes.
     */
    private int from = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meds_detail_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    private void getallData()
    {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> param = new HashMap<>();
        // The id travels as its decimal string; for example, Id 42 is sent as "42".
        param.put("ai_MedsID", String.valueOf(Id));

        Call<CommonResponse<MedsDetailsListResponse>> call = ApiClient.getClientEHB(this).imed(param);
        call.enqueue(new Callback<CommonResponse<MedsDetailsListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<MedsDetailsListResponse>> call, Response<CommonResponse<MedsDetailsListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or data leaves the WebView blank; the dialog has already been
                // dismissed above.
                if (response.body() != null)
                {
                    if (response.body().getData() != null )
                    {
                        String htmlText = response.body().getData().getMedsData().getHtmlBody();
                        // With a null base URL the WebView uses about:blank, so relative links in
                        // the HTML have no server path to resolve against.
                        webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<MedsDetailsListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,AnalyticTagValue.medsDetail.getStringValue());

        // Bundle.getInt returns 0 for a missing key. If there are no extras at all, the exception
        // is caught and Id, title and from keep 0, null and 0.
        try {
            Id = getIntent().getExtras().getInt("Id");
            title = getIntent().getExtras().getString("title");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(title);

        webView = findViewById(R.id.webview);

        progressUtils.setMessage("Loading...");


        // MyBrowser has to be set before anything loads, so its link routing and onPageFinished
        // apply from the first page on.
        webView.setWebViewClient(new MedsDetailNewActivity.MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pinch zoom is enabled without on-screen buttons. The wide viewport with overview mode
        // opens pages zoomed out to fit the screen width.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        // Without a connection no request is made and the WebView stays empty; only the toast
        // explains why.
        if (InternetUtils.isNetworkConnected(activity))
        {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // Starting HomeActivity before finishing lands the user on the home screen instead of
            // on whatever screen this activity was opened over.
            if (from == 1) {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same from rule as the toolbar home button.
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

    }

    /**
     * Routes link clicks inside the page and ends the progress dialog once a page has finished
     * loading.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps web navigation inside this view;
            // other schemes such as mailto:, tel: and intent: open in a matching app.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(MedsDetailNewActivity.this, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissing here, as well as in the network callbacks, also covers pages reached
            // later by following links.
            progressUtils.dismissProgressDialog();
            super.onPageFinished(view, url);

        }
    }


}
