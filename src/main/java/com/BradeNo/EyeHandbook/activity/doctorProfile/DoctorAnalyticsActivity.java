/*
 * Shows a doctor-profile analytics page built from HTML sent by the server. onCreate sets up the
 * toolbar and then calls initView. initView reads the stored EHBGID, falling back to "0", and
 * starts callGetData only when the connectivity check passes. That call fetches the HTML
 * asynchronously and loads it into the WebView. The progress dialog shown before the request is
 * dismissed on both success and failure.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorAnalyticsResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAnalyticsActivity extends BaseActivity {

    /**
     * Identifier sent with the analytics request; initView sets it before callGetData runs.
     */
    String ehbgId;
    private WebView webView;
    private Toolbar toolbar;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        webView = findViewById(R.id.webview);
        // With no connection the request is never made and the WebView stays blank.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callGetData();
        }
    }

    public void callGetData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getDoctorProfileAnalyticsHTML(ehbgId).enqueue(new Callback<DoctorAnalyticsResponse>() {
            @Override
            public void onResponse(Call<DoctorAnalyticsResponse> call, Response<DoctorAnalyticsResponse> response) {


                if (response.isSuccessful()) {
                    // An empty base URL and UTF-8 encoding let the HTML string render directly
                    // instead of being fetched; a non-2xx response leaves the page unchanged.
                    webView.loadDataWithBaseURL("", response.body().getHTMLText(), "text/html", "UTF-8", "");
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorAnalyticsResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The back slide pairs with the slide_in/slide_out transition used when screens in this
        // package are started.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_analytics);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Analytics");
        // Runs after setContentView, because initView looks up the WebView by id.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the same back animation as the system back
        // button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
