/*
 * Lets the user enter an email address and asks the server to reset the password for it. onClick
 * checks that the field is non-empty and that the network is up. getForgotPasswordData then shows
 * a progress dialog and sends a ForgotPasswordRequest through the api/ client. The server's
 * message is toasted, and the screen closes only when the server reports no error.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.ForgotPasswordRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the typed email address to the server, which mails a new password; shows the server's answer.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtEmail;
    private Toolbar toolbar;

    private void getForgotPasswordData(String email) {
        progressUtils.showProgressDialog("Please wait...");
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setAs_EmailID(email);
        // enqueue runs the request off the main thread. ApiClient delivers the callbacks on the
        // main thread, so they can touch views and dismiss the dialog.
        ApiClient.getClientEHB(this).iForgetPassword(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                // A response with no body, such as a non-2xx HTTP status, only hides the dialog
                // and shows nothing.
                if (response.body() == null) {
                    return;
                }
                // The server's message is shown for success and failure alike. When isErrorCode is
                // true the screen stays open so the user can retry.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                if (!response.body().isErrorCode()) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network or parse failures give a generic message and leave the screen open.
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        edtEmail = findViewById(R.id.edtEmail);
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSubmit) {
            // An empty field never reaches the network check. Whitespace-only text is not empty
            // and is sent.
            if (TextUtils.isEmpty(edtEmail.getText().toString())) {
                Toast.makeText(activity, "Please enter Email!", Toast.LENGTH_SHORT).show();
            } else if (InternetUtils.isNetworkConnected(activity)) {
                getForgotPasswordData(edtEmail.getText().toString());
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No finish call is needed here: super.onBackPressed closes the activity itself, then the
        // slide-back animation is set.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
