/*
 * Fetches the press feed from the server and lists its items in a RecyclerView. onCreate sets up
 * the toolbar titled "Press" and calls initView. initView starts the request only when a network
 * connection is reported; otherwise it shows a toast. getallData shows a progress dialog, requests
 * the "pr" feed asynchronously and, on a usable response, refills the shared items list and
 * attaches a fresh adapter over it. The dialog is dismissed on both success and failure.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.InfoPressListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoPressActivity extends BaseActivity {
    private Toolbar toolbar;
    RecyclerView recyclerView;
    InfoPressListAdapter adapter;
    /**
     * Items is the list that each new adapter is built over. It is cleared and refilled on every
     * successful response.
     */
    List items = new ArrayList();


    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        // The call is enqueued, so the callbacks run later. The progress dialog stays up until one
        // of them dismisses it.
        ApiClient.getClientEHB(this).iGetXml("pr").enqueue(new Callback<CommonResponse<RssListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<RssListResponse>> call, Response<CommonResponse<RssListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or missing data leaves the list and the RecyclerView untouched.
                // Since the dialog is already dismissed, the screen stays empty with no message.
                if (response.body() == null || response.body().getData() == null) return;

                // Clearing before addAll means a repeated load replaces the items rather than
                // appending duplicates.
                items.clear();
                items.addAll(response.body().getData().getPressModels());
                // The layout manager and adapter are attached only once data arrives. Until then
                // the RecyclerView has neither and shows nothing.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new InfoPressListAdapter(activity, activity, items);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CommonResponse<RssListResponse>> call, Throwable t) {
                // On a network failure only the dialog is removed; the user sees no error.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {

        // The RecyclerView must be looked up before the request starts, because the success
        // callback fills it in.
        recyclerView = findViewById(R.id.rvList);
        if (InternetUtils.isNetworkConnected(activity))
            getallData();
        else
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_press);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Press");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

            }
        }
        return super.onOptionsItemSelected(item);
    }
}
