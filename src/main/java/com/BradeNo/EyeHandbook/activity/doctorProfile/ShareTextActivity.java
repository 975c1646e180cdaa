/*
 * Lets the user edit an invite message and share it through the Android share sheet or, for users
 * whose stored ISO3 country is "usa", send it as an SMS through the server. initView prefills the
 * message from the intent, reads the stored ids, and shows the mobile number field and SMS button
 * only in the USA case. onClick validates the fields before sharing or sending, and sendMessage
 * posts the current field contents and reports the server's answer in a toast.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.sendSMSAPIResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareTextActivity extends BaseActivity implements View.OnClickListener {
    String ehbgId;
    String userId;
    private EditText edtTextMobile, edtTextWriteMessage;

    String inviteMessage;
    private boolean isUSA = false;


    private void initView() {
        try {
            inviteMessage = getIntent().getExtras().getString("mInviteMSG");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        // The stored user id is an int, sent as a string; it becomes "0" when nothing is stored.
        userId = String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0));

        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);

        // Defaults to "IND" when no country is stored, which gives the layout without SMS.
        String strCountry = Pref.getValue(activity, PrefKey.country_code_iso3, "IND");
        // Compared ignoring case, so "USA" and "usa" both enable SMS.
        isUSA = strCountry.equalsIgnoreCase("usa");

        edtTextWriteMessage = (EditText) findViewById(R.id.edtTextWriteMessage);
        edtTextWriteMessage.setText(inviteMessage);

        edtTextMobile = findViewById(R.id.edtTextMobile);
        LinearLayout llToMobile = findViewById(R.id.llToMobile);
        Button buttonSendAsText = findViewById(R.id.buttonSendAsText);
        buttonSendAsText.setOnClickListener(this);

        ((Button) findViewById(R.id.buttonShare)).setOnClickListener(this);

        if (isUSA) {
            llToMobile.setVisibility(View.VISIBLE);
            buttonSendAsText.setVisibility(View.VISIBLE);
        } else {
            llToMobile.setVisibility(View.GONE);
            buttonSendAsText.setVisibility(View.GONE);
        }
    }

    private void sendMessage() {
        progressUtils.showProgressDialog("Please wait...");

        // Sends the text currently in the fields, so edits to the prefilled invite are what gets
        // sent.
        Call<sendSMSAPIResponse> call = ApiClient.getClientEP().SendSMS(ehbgId, userId, edtTextMobile.getText().toString(), edtTextWriteMessage.getText().toString());
        call.enqueue(new Callback<sendSMSAPIResponse>() {
            @Override
            public void onResponse(Call<sendSMSAPIResponse> call, Response<sendSMSAPIResponse> response) {
                progressUtils.dismissProgressDialog();
                // A missing body, which Retrofit gives for non-2xx statuses, ends the call
                // silently after the dialog is closed.
                if (response.body() == null) {
                    return;
                }
                Log.e("response:","--"+response.body().toString());
                // getErrorCode is a boolean: false means the SMS went out, and true shows the
                // server's error message.
                if (!response.body().getErrorCode()) {
                    Toast.makeText(activity, "SMS sent successfully!", Toast.LENGTH_SHORT).show();
                } else{
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<sendSMSAPIResponse> call, Throwable t) {
                // On a network failure the dialog is closed and no message is shown.
                progressUtils.dismissProgressDialog();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSendAsText:
                // The mobile number is checked first and then the message; both must be non-empty,
                // and the number's format is not checked.
                if (TextUtils.isEmpty(edtTextMobile.getText().toString())) {
                    Toast.makeText(activity, "Please provide Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextWriteMessage.getText().toString())) {
                    Toast.makeText(activity, "Please provide Message", Toast.LENGTH_SHORT).show();
                } else {
                    // The SMS is sent only when InternetUtils.checkAndShowAlert returns true.
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        sendMessage();
                    }
                }
                break;
            case R.id.buttonShare:
                // Sharing needs only the message, since the share sheet lets the user choose
                // recipients.
                if (TextUtils.isEmpty(edtTextWriteMessage.getText().toString())) {
                    Toast.makeText(activity, "Please provide Message", Toast.LENGTH_SHORT).show();
                } else {
                    // An implicit ACTION_SEND intent with type text/plain lets the system offer
                    // every app that accepts shared plain text.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, edtTextWriteMessage.getText().toString());
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }
                break;
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message);
        // initView runs after setContentView because it looks up views in this layout.
        initView();
    }
}
