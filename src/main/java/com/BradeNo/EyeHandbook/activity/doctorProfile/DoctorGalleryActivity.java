/*
 * Shows a doctor's photo gallery as a three-column grid fetched from the server. initView, run
 * once from onCreate, reads the doctor id from the launching intent and the session id from
 * preferences. Both are sent on every onResume, so the grid is fetched again whenever the screen
 * returns to the foreground. The callback replaces the adapter with one built from the response,
 * and a progress dialog spans the request until either callback runs.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorGalleryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorGalleryListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorGalleryActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvList;
    /**
     * A new adapter is created on each successful response; the old one is simply dropped.
     */
    DoctorGalleryListAdapter adapter;

    String sessionId;
    /**
     * Taken from the "doctorId" extra; it remains null if the intent carries no extras, since the
     * exception is only printed.
     */
    String doctorId;

    private void initView() {
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "0" is used when no session id has been saved in preferences.
        sessionId = Pref.getValue(activity, PrefKey.EHBGID, "0");

        (findViewById(R.id.imageBack)).setOnClickListener(this);
        ImageView imageAdd = findViewById(R.id.imageAdd);
        // The add button is not shown on the gallery screen.
        imageAdd.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textViewTitleToolbar)).setText("Gallery");

        rvList = findViewById(R.id.rvList);
    }

    public void callGalleryAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // The request runs asynchronously; Retrofit on Android calls back on the main thread,
        // which is why the callbacks can update views directly.
        Call<List<DoctorGalleryListResponse>> call = ApiClient.getClientEP().getDoctorGalleryList(sessionId, doctorId);
        call.enqueue(new Callback<List<DoctorGalleryListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorGalleryListResponse>> call, Response<List<DoctorGalleryListResponse>> response) {
                if (response.isSuccessful()) {
                    // Three cells per row: for example, 7 images fill rows of 3, 3 and 1.
                    rvList.setLayoutManager(new GridLayoutManager(activity, 3));
                    adapter = new DoctorGalleryListAdapter(1, activity, DoctorGalleryActivity.this.activity, doctorId, response.body());
                    rvList.setAdapter(adapter);
                }
                // Dismissed for both successful and non-2xx responses; a non-2xx response leaves
                // the grid unchanged.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorGalleryListResponse>> call, Throwable t) {
                // Closing the dialog first means a network error never leaves it showing.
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
        // The gallery is fetched only when the connectivity check succeeds; otherwise the current
        // grid stays.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callGalleryAPI();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the backward slide used for leaving screens.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Of the cases below, initView registers a listener only for the back button.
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
