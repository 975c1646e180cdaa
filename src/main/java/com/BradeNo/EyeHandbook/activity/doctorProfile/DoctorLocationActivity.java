/*
 * Shows a doctor's practice locations in a list, reloading them from the server each time the
 * screen resumes. onCreate sets the layout and calls initView, which reads the intent extras and
 * the stored EHBGID into fields and wires the toolbar buttons. Because onResume always runs after
 * onCreate, callLocationAPI can rely on doctorId and ehbgId already being set. Each successful
 * response replaces the list with a new adapter. Returning from AddLocationActivity triggers
 * onResume again, so a newly added location appears without extra code.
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
import com.BradeNo.EyeHandbook.adapter.DoctorMoreLocationListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorMoreLocationResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorLocationActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvList;
    DoctorMoreLocationListAdapter locationAdapter;
    String doctorId;
    String ehbgId;
    int fromScreen;

    private void initView() {
        try {
            // If the intent has no extras, getExtras() returns null and the call throws; the catch
            // leaves doctorId null and fromScreen 0, so the add button still shows.
            doctorId = getIntent().getExtras().getString("doctorId");
            fromScreen = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pref.getValue is passed "0" as the fallback when no EHBGID is stored; the id is read
        // once here and reused for every reload.
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        ImageView imageAdd = (ImageView) findViewById(R.id.imageAdd);
        imageAdd.setOnClickListener(this);
        // The add button is only offered when opened with "from" == 0
        if (fromScreen == 0)
            imageAdd.setVisibility(View.VISIBLE);
        else
            imageAdd.setVisibility(View.GONE);
        TextView textViewTitleToolbar = (TextView) findViewById(R.id.textViewTitleToolbar);
        textViewTitleToolbar.setText("Practice Location(s)");
        rvList = (RecyclerView) findViewById(R.id.rvList);
    }

    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // enqueue runs the request asynchronously; the list and the progress dialog are updated
        // only inside the callbacks.
        ApiClient.getClientEP().getDoctorLocationsList(ehbgId,doctorId).enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call, Response<List<DoctorMoreLocationResponse>> response) {
                // A non-2xx response leaves whatever list is already shown untouched, but the
                // progress dialog is still dismissed below.
                if (response.isSuccessful()){
                    // The layout manager and adapter are rebuilt on every successful load,
                    // replacing the previous rows instead of merging with them.
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    locationAdapter = new DoctorMoreLocationListAdapter(1, activity, activity, doctorId, response.body());
                    rvList.setAdapter(locationAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorMoreLocationResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageAdd:
                // No extras are passed to AddLocationActivity; the list refresh on return comes
                // from onResume, not from a result callback.
                startActivity(new Intent(activity, AddLocationActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain imageBack, imageAdd, textViewTitleToolbar and rvList, because
        // initView looks them up and dereferences them without null checks.
        setContentView(R.layout.activity_doctor_blog);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the connectivity check returns false, no request is sent and the current list stays
        // as it is.
        if (InternetUtils.checkAndShowAlert(activity))
            callLocationAPI();
    }
}
