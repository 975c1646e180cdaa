/*
 * Lets the user change the account email address through the server. initView shows the stored
 * address and wires the submit button. onClick rejects an empty field or a missing network
 * connection, and otherwise getEmailData sends the new address asynchronously. When the response
 * carries no error flag, the server's message is shown, the address is saved in preferences and
 * the screen closes; with the flag set, the message is shown and the screen stays open.
 */
package com.BradeNo.EyeHandbook.activity.profile;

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
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.requestModel.ProfileUpdateEmailRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateEmailActivity extends BaseActivity implements View.OnClickListener{

    private EditText edtNewEmail,edtEmail;
    /*Toolbar*/
    private Toolbar toolbar;

    /**
     * email is captured by the callback and written to preferences only on the success path.
     */
    private void getEmailData(String email) {
        progressUtils.showProgressDialog("Please wait...");
        ProfileUpdateEmailRequest updateEmailRequest = new ProfileUpdateEmailRequest();
        updateEmailRequest.setAsEmail(email);
        Call<CommonResponse> emailCall = ApiClient.getClientEHB(this)
                .iEditEmail(updateEmailRequest);
        emailCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // A failed call shows a fixed message and keeps the screen open so the user
                    // can try again.
                    progressUtils.dismissProgressDialog();
                    Toast.makeText(activity, "Email not updated. Please try again!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                // With no body, the dialog closes with no message and the screen stays open.
                if (response.body() == null) {
                    return;
                }
                // A false error flag is the success path; the server's message is shown in both
                // branches.
                if(!response.body().isErrorCode()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    // Saved under the same key initView reads, so the next time this screen opens
                    // it shows the new address as the current email.
                    Pref.setValue(activity, PrefKey.EMAILID, email);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                else {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }

                progressUtils.dismissProgressDialog();
            }
        });
}

    private void initView() {

        edtNewEmail = findViewById(R.id.edtNewEmail);
        edtEmail = findViewById(R.id.edtEmail);
        // If no email is stored, the field shows the default text "Email".
        edtEmail.setText(Pref.getValue(activity,PrefKey.EMAILID,"Email"));
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                 // Only an empty field is rejected; the text is sent exactly as typed, without
                 // trimming.
                 if (TextUtils.isEmpty(edtNewEmail.getText().toString())) {
                    Toast.makeText(activity, "Please enter new Email!", Toast.LENGTH_SHORT).show();
                }else {
                    // Checked before the request, so with no connection neither a progress dialog
                    // nor a request is started.
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getEmailData(edtNewEmail.getText().toString());
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update_email);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Email");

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
