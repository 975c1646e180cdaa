/*
 * Shows a doctor's forms and documents as a vertical list fetched from the server. initView, run
 * once from onCreate, reads the doctor id from the launching intent and the session id from
 * preferences. Every onResume then requests the list again with those two values, so the list is
 * rebuilt each time the screen comes back to the foreground. The Retrofit callback builds a new
 * adapter from the response, and a progress dialog covers the request until either callback runs.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorFormsListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorFormsListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorFormsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvList;
    /**
     * Replaced by a new instance on every successful response instead of being updated in place.
     */
    DoctorFormsListAdapter adapter;

    String sessionId;
    /**
     * Read from the "doctorId" intent extra; it stays null when the intent has no extras bundle,
     * because that exception is caught and only printed.
     */
    String doctorId;

    private void initView() {
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "0" when no session id is stored; it is sent as the first request
        // argument.
        sessionId = Pref.getValue(activity, PrefKey.EHBGID, "0");

        (findViewById(R.id.imageBack)).setOnClickListener(this);
        ImageView imageAdd = findViewById(R.id.imageAdd);
        // The add button is hidden on this screen.
        imageAdd.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textViewTitleToolbar)).setText("Forms/Documents");

        rvList = findViewById(R.id.rvList);
    }

    public void callFormsAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Sends the session and doctor ids; enqueue runs the request in the background, and
        // Retrofit on Android delivers the callbacks on the main thread, so the views can be
        // touched there.
        Call<List<DoctorFormsListResponse>> call = ApiClient.getClientEP().getDoctorFormsList(sessionId, doctorId);
        call.enqueue(new Callback<List<DoctorFormsListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorFormsListResponse>> call, Response<List<DoctorFormsListResponse>> response) {
                // A non-2xx response leaves the RecyclerView as it was, but the dialog is still
                // dismissed below.
                if (response.isSuccessful()) {
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    // The server's list is handed straight to the adapter as its rows.
                    adapter = new DoctorFormsListAdapter(1, activity, DoctorFormsActivity.this.activity, doctorId, response.body());
                    rvList.setAdapter(adapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorFormsListResponse>> call, Throwable t) {
                // Dismissed on a network failure too, so the dialog never stays up after a failed
                // request.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_blog);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests only when the connectivity check passes; otherwise nothing is fetched and any
        // earlier list stays on screen.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callFormsAPI();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The reverse slide pairs with the slide_in/slide_out used when screens are opened.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the back button's listener is registered in initView.
        switch (view.getId()) {
            case R.id.imageAdd:
                startActivity(new Intent(activity, AddLocationActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }
}
