/*
 * Lists the blogs of one doctor and lets the user open the add-blog screen. initView reads the
 * doctorId extra and the stored EHBGID and wires the back and add icons. The list itself is
 * requested in onResume, so it is fetched on first show and again each time the user returns, for
 * example after AddBlogActivity closes. A successful response chooses one of two adapters from the
 * role and identity check and replaces whatever adapter the RecyclerView had.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorBlogListAdapter;
import com.BradeNo.EyeHandbook.adapter.DoctorBlogListEditAdapter;
import com.BradeNo.EyeHandbook.responseModel.BlogListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorBlogActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rvList;
    /**
     * Doctor whose blogs are listed; stays null if the extra is missing, because the exception is
     * only printed.
     */
    String doctorId;
    String ehbgId;
    /**
     * Each successful response assigns only one of these two adapters, depending on the role
     * check.
     */
    DoctorBlogListAdapter blogListAdapter;
    DoctorBlogListEditAdapter blogListEditAdapter;

    private void initView() {
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");

        ImageView back = findViewById(R.id.imageBack);
        back.setOnClickListener(this);

        ImageView add = findViewById(R.id.imageAdd);
        add.setOnClickListener(this);
        // The add icon is made visible here whatever the role; tapping it starts AddBlogActivity.
        add.setVisibility(View.VISIBLE);

        rvList = findViewById(R.id.rvList);
    }

    public void callBlogAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Both ids go to the server; the progress dialog is dismissed in either callback, so it
        // does not stay up after the call ends.
        ApiClient.getClientEP().getDoctorBlogsList(ehbgId, doctorId).enqueue(new Callback<List<BlogListResponse>>() {
            @Override
            public void onResponse(Call<List<BlogListResponse>> call, Response<List<BlogListResponse>> response) {

                if (response.isSuccessful()) {
                    // A new layout manager is attached on every successful load, and a load
                    // happens on each resume.
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    // The editable adapter is used only for role 5 viewing its own blog list: the
                    // doctorId the callers pass is the Eye Patient id stored under EpUserID.
                    if (Pref.getIntValue(activity, PrefKey.RoleID, 0) == 5 && doctorId.equals(Pref.getValue(activity, PrefKey.EpUserID, ""))) {
                        blogListEditAdapter = new DoctorBlogListEditAdapter(activity, activity, doctorId, response.body());
                        rvList.setAdapter(blogListEditAdapter);
                    } else {
                        blogListAdapter = new DoctorBlogListAdapter(activity, activity, doctorId, response.body());
                        rvList.setAdapter(blogListAdapter);
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<BlogListResponse>> call, Throwable t) {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageAdd:
                // No result is read back; a newly added blog appears because onResume reloads the
                // list.
                startActivity(new Intent(activity, AddBlogActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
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
        // Requests only when connected; offline, the list already shown is kept as is.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callBlogAPI();
        }
    }
}
