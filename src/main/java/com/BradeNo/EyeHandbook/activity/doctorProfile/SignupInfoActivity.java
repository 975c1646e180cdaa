package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

/**
 * The Eye Patient info page ("webUrl") before joining. from 0 (DoctorProfileActivity, a doctor
 * without a profile): Sign up opens SignupDoctorActivity with the "RoleTypeID" and
 * "SubspecialtyList" extras, and its RESULT_OK is handed back to the caller. from 1 (guests):
 * Continue records that the info was seen (IsEPInfoUser) and opens the Eye Patient app screen.
 */
public class SignupInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_SIGNUP = 2005;
    private String roleTypeId = "";
    private EhbGIdResponse subspecialtyList;
    private String webUrl = "";
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_info);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            roleTypeId = extras.getString("RoleTypeID", "");
            subspecialtyList = (EhbGIdResponse) extras.getSerializable("SubspecialtyList");
            webUrl = extras.getString("webUrl", "");
            from = extras.getInt("from");
        }
        findViewById(R.id.imageBack).setOnClickListener(this);
        Button buttonContinue = findViewById(R.id.buttonContinue);
        buttonContinue.setText(from == 0 ? "Sign up" : "Continue");
        buttonContinue.setOnClickListener(this);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (v.getId() == R.id.buttonContinue) {
            if (from == 0) {
                Intent intent = new Intent(activity, SignupDoctorActivity.class);
                intent.putExtra("RoleTypeID", roleTypeId);
                intent.putExtra("SubspecialtyList", subspecialtyList);
                startActivityForResult(intent, REQUEST_SIGNUP);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Pref.setValueboolean(activity, PrefKey.IsEPInfoUser, true);
                startActivity(new Intent(activity, EyePatientAppActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGNUP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
