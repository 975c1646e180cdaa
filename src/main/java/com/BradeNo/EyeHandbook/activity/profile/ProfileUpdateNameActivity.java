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
import com.BradeNo.EyeHandbook.requestModel.ProfileUpdateNameRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a new screen (forum) name to the server. On success it stores the name in preferences and
 * closes the screen.
 */
public class ProfileUpdateNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtScreenName;
    private Toolbar toolbar;

    private void getScreenNameData(String screenName) {
        progressUtils.showProgressDialog("Please wait...");
        ProfileUpdateNameRequest request = new ProfileUpdateNameRequest();
        request.setAs_ScreenName(screenName);
        ApiClient.getClientEHB(this).iEditScreenName(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null) {
                    return;
                }
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                if (!response.body().isErrorCode()) {
                    Pref.setValue(activity, PrefKey.SCREENNAME, screenName);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Screen Name not updated. Please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        edtScreenName = findViewById(R.id.edtScreenName);
        edtScreenName.setText(Pref.getValue(activity, PrefKey.SCREENNAME, ""));
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSubmit) {
            if (TextUtils.isEmpty(edtScreenName.getText().toString().trim())) {
                Toast.makeText(activity, "Please enter Screen Name!", Toast.LENGTH_SHORT).show();
            } else if (InternetUtils.isNetworkConnected(activity)) {
                getScreenNameData(edtScreenName.getText().toString().trim());
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update_name);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Screen Name");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
