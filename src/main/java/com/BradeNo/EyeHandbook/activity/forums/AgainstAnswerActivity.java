/*
 * Lets the user report a forum answer. The entity id and its text come from the intent; the text
 * is shown read-only, and the user types a reason. Save first checks connectivity and a non-empty
 * reason, then postAbuse sends a report request with the entity name "answer" through ApiClient.
 * The toolbar up arrow, the back key and a successful send all close the screen.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailsReportRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgainstAnswerActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_title, edt_question;
    private String text;
    private int questionId;
    private Toolbar toolbar;

    /**
     * Builds the report payload from the id read in initView and the trimmed reason text.
     */
    private ForumsDetailsReportRequest getForumsDetailsReportRequest() {
        ForumsDetailsReportRequest forumsDetailsReportRequest = new ForumsDetailsReportRequest();
        forumsDetailsReportRequest.setAi_EntityID(questionId);
        forumsDetailsReportRequest.setAs_Comments(edt_question.getText().toString().trim());
        forumsDetailsReportRequest.setAs_EntityName("answer");
        return forumsDetailsReportRequest;
    }

    /**
     * Reads the id from the string extra "questionId": an empty or missing value gives 0. A
     * non-numeric value throws NumberFormatException, which is caught before text is read, so text
     * stays null.
     */
    private void initView() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (!TextUtils.isEmpty(bundle.getString("questionId")))
                questionId = Integer.parseInt(bundle.getString("questionId"));
            else
                questionId = 0;
            text = bundle.getString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }

        edt_title = findViewById(R.id.edt_title);
        // Disabled so that the reported text is shown but cannot be edited.
        edt_title.setEnabled(false);
        edt_title.setText(text);
        edt_question = findViewById(R.id.edt_question);
        findViewById(R.id.buttonSave).setOnClickListener(this);
    }

    /**
     * The progress dialog is dismissed on both success and failure. The screen closes only when a
     * body arrives without an error code; a null body leaves it open with no message, and a failed
     * call shows a message.
     */
    private void postAbuse() {
        progressUtils.showProgressDialog("Please wait...");
        ForumsDetailsReportRequest reportRequest = getForumsDetailsReportRequest();
        // Retrofit's enqueue sends the call asynchronously and delivers the callbacks on Android's
        // main thread, so the callbacks can touch views and finish().
        Call<CommonResponse> call = ApiClient.getClientEHB(this).iReport(reportRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (!response.body().isErrorCode()) {
                        finish();
                    } else {
                        Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Unable to send the report. Please try again.", Toast.LENGTH_SHORT).show();
            }

        });


    }

    @Override
    public void onBackPressed() {
        // After super, overridePendingTransition sets the slide-back animation used for closing.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSave:
                // Offline, the request is not sent at all and only a message is shown.
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                } else {
                    // The emptiness check uses the trimmed text, as the request sends it.
                    if (!TextUtils.isEmpty(edt_question.getText().toString().trim())) {
                        postAbuse();
                    } else {
                        Toast.makeText(activity, "Please enter a reason before you save the form", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_against_answer_forums);
        // The toolbar must be set as the action bar before getSupportActionBar() returns it;
        // initView runs after setContentView because it looks up views.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Report Abuse");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow (android.R.id.home) closes with the same slide animation as back; other
        // items go to super.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
