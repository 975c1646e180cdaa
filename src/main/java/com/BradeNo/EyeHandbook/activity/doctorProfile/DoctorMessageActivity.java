/*
 * Lets the user write a message and send it to the server after a confirmation step. The send
 * button first rejects empty text, then opens a confirmation dialog. Its Yes button dismisses the
 * dialog, checks connectivity and calls sendMessage, which posts ehbgId with the current text. The
 * server's message is shown as a toast, and the screen closes only when errorCode is 0. Otherwise
 * the text stays in place so the user can try again.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.SendMessageResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtTextMessage;
    String ehbgId;

    private void initView() {
        // The stored EHBGID is read once with "0" as the fallback and sent with every message from
        // this screen.
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        edtTextMessage = (EditText) findViewById(R.id.edtTextMessage);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        Button buttonSend = (Button) findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(this);
    }

    private void sendMessage() {
        progressUtils.showProgressDialog("Please wait...");
        // The text is read when the request is built, after confirmation, so any edits made while
        // the dialog was open are included.
        ApiClient.getClientEP().sendMessage(ehbgId, edtTextMessage.getText().toString()).enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                // For a non-2xx reply Retrofit gives a null body, so the dialog is closed with no
                // toast and the screen stays open.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:","--"+response.body().toString());
                progressUtils.dismissProgressDialog();
                // The server's errorMessage is shown for both success and error codes, so all
                // wording the user sees comes from the server.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                // Only errorCode 0 counts as success; clearing the field and finishing happen only
                // then.
                if (response.body().getErrorCode()==0){
                    edtTextMessage.setText("");
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                // On a network failure the progress dialog closes without any message, and the
                // typed text is kept.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void sendMessageDialog() {
        // The dialog_remove_doctor layout is reused here, with its title and body text overwritten
        // for sending a message.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        // Because the dialog is not cancelable, the back key and outside taps cannot close it;
        // only Yes or No can.
        dialog.setCancelable(false);
        TextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Send Message");
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Please confirm to send message. ");
        TextView textViewYes = (TextView) dialog.findViewById(R.id.textViewYes);
        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is dismissed before the connectivity check, so it is
                // closed whether or not the request is sent.
                dialog.dismiss();
                if (InternetUtils.checkAndShowAlert(activity))
                    sendMessage();
            }
        });

        TextView textViewNo = (TextView) dialog.findViewById(R.id.textViewNo);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.buttonSend:
                // TextUtils.isEmpty does not trim, so a message made only of spaces passes this
                // check and reaches the server.
                if (TextUtils.isEmpty(edtTextMessage.getText().toString()))
                    Toast.makeText(activity, "Please enter Message!", Toast.LENGTH_SHORT).show();
                else {
                    sendMessageDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide edtTextMessage, imageBack and buttonSend, because initView
        // looks them up and uses them directly.
        setContentView(R.layout.activity_doctor_message);
        initView();
    }
}
