/*
 * Lists a doctor's practice services. initView reads doctorId from the intent and the group id
 * from preferences, and prepares the list view. Each onResume with a network present calls
 * callServicesAPI. On success it refills services and attaches a new adapter.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorServicesListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorServiceListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorServicesListActivity extends BaseActivity implements View.OnClickListener{

    DoctorServicesListAdapter servicesAdapter;
    private RecyclerView rvList;
    /**
     * A raw list reused across fetches. It is cleared and refilled, so the adapter built from it
     * sees the latest data.
     */
    ArrayList services = new ArrayList();
    /**
     * ehbgId is read once in initView. A preference change made while this screen stays alive is
     * not picked up until it is recreated. It defaults to "0".
     */
    String ehbgId, doctorId;

    private void initView(){
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        rvList = findViewById(R.id.rvList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvList.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        rvList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * The layout manager and adapter are created inside the success callback, so the list has
     * neither until the first successful response. A non-success status leaves the current list as
     * it was. The progress dialog is dismissed on both paths.
     */
    public void callServicesAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorServiceListResponse> call = ApiClient.getClientEP().getPracticeServicesList4Mobile(ehbgId ,doctorId);
        call.enqueue(new Callback<DoctorServiceListResponse>() {
            @Override
            public void onResponse(Call<DoctorServiceListResponse> call, Response<DoctorServiceListResponse> response) {
                if (response.isSuccessful()) {
                    services.clear();
                    services.addAll(response.body().getData());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    rvList.setLayoutManager(layoutManager);
                    // Both context arguments refer to the same activity field inherited from
                    // BaseActivity.
                    servicesAdapter = new DoctorServicesListAdapter(activity, DoctorServicesListActivity.this.activity, services);
                    rvList.setAdapter(servicesAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorServiceListResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_services_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume, so returning to the screen refreshes the services.
        if (InternetUtils.isNetworkConnected(activity)) {
            callServicesAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
