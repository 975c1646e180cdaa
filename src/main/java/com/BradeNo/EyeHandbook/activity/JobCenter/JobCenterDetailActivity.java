/*
 * Shows one employer's job center entry. onCreate logs a screen-click analytics event and reads
 * the employer id from the intent. If the network check passes, getData asks getEmployerList for
 * that employer with a page size of one. show fills the title, description and logo from the first
 * result. It reveals the apply button only when the employer has a link, which opens
 * WebViewActivity with the employer name as title.
 */
package com.BradeNo.EyeHandbook.activity.JobCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.request.JobCenterListRequest;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.response.JobCenterListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One employer of the job center ("extra_id" = EmployerID), fetched with getEmployerList for that
 * id: logo, name, description, and a button to the employer's job page.
 */
public class JobCenterDetailActivity extends BaseActivity {

    /**
     * Read from the extra_id intent extra; it is 0 when the extra is absent, and is still sent as
     * the filter.
     */
    private int employerId;
    private TextView textTitle, textDesc;
    private ImageView imageView;
    private Button buttonApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_center_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.jobs));
        // Logged on every creation, including the recreation that follows a configuration change.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.jobDetail.getStringValue());

        employerId = getIntent().getIntExtra("extra_id", 0);
        textTitle = findViewById(R.id.textTitle);
        textDesc = findViewById(R.id.textDesc);
        imageView = findViewById(R.id.imageView);
        buttonApply = findViewById(R.id.buttonApply);
        // Hidden until show finds a link, so an employer with no link, or a failed request, never
        // shows the button.
        buttonApply.setVisibility(View.GONE);

        // When this returns false no request is made and the screen stays blank.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }

    private void getData() {
        JobCenterListRequest request = new JobCenterListRequest();
        request.setAi_EmployerID(employerId);
        // Page size 1 from start 0, with an empty search, asks for only the first entry matching
        // the EmployerID filter.
        request.setAi_PageSize(1);
        request.setAi_PageStart(0);
        request.setAs_Search("");
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).getEmployerList(request).enqueue(new Callback<CommonResponse<JobCenterListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<JobCenterListResponse>> call, Response<CommonResponse<JobCenterListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body, missing data, a null list and an empty list all end silently, with
                // the fields still blank.
                if (response.body() == null || response.body().getData() == null
                        || response.body().getData().getEmployerList() == null
                        || response.body().getData().getEmployerList().isEmpty()) {
                    return;
                }
                // Only the first entry is used; any others are ignored.
                show(response.body().getData().getEmployerList().get(0));
            }

            @Override
            public void onFailure(Call<CommonResponse<JobCenterListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void show(final JobCenterListResponse.JobCenterListData employer) {
        textTitle.setText(employer.getEmployerName());
        textDesc.setText(employer.getEmployerDesc());
        // With no logo URL the image view keeps what the layout set. With one, the app icon shows
        // while the logo loads and if loading fails.
        if (!TextUtils.isEmpty(employer.getEmployerLogo())) {
            Glide.with(activity).load(employer.getEmployerLogo())
                    .apply(new RequestOptions().placeholder(R.mipmap.eye_handbook_icon1).error(R.mipmap.eye_handbook_icon1))
                    .into(imageView);
        }
        if (!TextUtils.isEmpty(employer.getEmployerLink())) {
            buttonApply.setVisibility(View.VISIBLE);
            // The listener captures this employer, so the page opened is always the one shown.
            buttonApply.setOnClickListener(v -> {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", employer.getEmployerName());
                intent.putExtra("link", employer.getEmployerLink());
                startActivity(intent);
                // A forward slide transition, the reverse of the slide-back used when the screen
                // closes.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with the slide-back animation; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
