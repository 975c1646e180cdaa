/*
 * Shows the authors' text, fetched through the api/ client, as HTML under a toolbar titled
 * Authors. onCreate sets up the toolbar and calls initView, which starts the request only when the
 * network is up. The callback fills textView or leaves it empty.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.infoAuthorResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Info > Authors: the authors' text from getAuthor.php, shown as HTML.
 */
public class InfoAuthorActivity extends BaseActivity {
    private Toolbar toolbar;
    TextView textView;

    private void getAuthorData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iAuthor().enqueue(new Callback<CommonResponse<infoAuthorResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<infoAuthorResponse>> call, Response<CommonResponse<infoAuthorResponse>> response) {
                progressUtils.dismissProgressDialog();
                // Any missing level of the response (body, data or author data) leaves the text
                // view empty; the progress dialog has already been dismissed.
                if (response.body() == null || response.body().getData() == null
                        || response.body().getData().getInfoAuthorData() == null) return;
                String text = response.body().getData().getInfoAuthorData().getAuthorText();
                if (text != null) {
                    // Html.fromHtml renders the server's tags as styled spans, so raw tags never
                    // appear on screen.
                    textView.setText(Html.fromHtml(text));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<infoAuthorResponse>> call, Throwable t) {
                // On failure only the dialog closes; no message is shown and the view stays empty.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {
        textView = findViewById(R.id.textView);
        // Checked before any request is made. Offline users get a toast and an empty screen, with
        // no retry.
        if (InternetUtils.isNetworkConnected(activity))
            getAuthorData();
        else
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish comes before overridePendingTransition, which only applies right after a finish
        // or start.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the references DDx detail layout, which must contain the toolbar and textView
        // ids.
        setContentView(R.layout.activity_references_ddx_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Authors");
        initView();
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
