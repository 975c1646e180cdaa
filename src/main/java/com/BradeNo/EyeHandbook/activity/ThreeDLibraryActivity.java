/*
 * Fetches the 3D model list from the server once during onCreate and shows it in a RecyclerView;
 * tapping a row opens that model's URL in VideoWebViewActivity. The models list is shared with the
 * adapter. The network callback therefore replaces its contents in place and notifies the adapter
 * rather than building a new list. With no connection, only a toast is shown and the list stays
 * empty.
 */
package com.BradeNo.EyeHandbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.forums.VideoWebViewActivity;
import com.BradeNo.EyeHandbook.adapter.ThreeDLibraryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ThreeDAllListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The 3D library: the server's list of 3D models; a tapped model opens its page in a web view.
 */
public class ThreeDLibraryActivity extends BaseActivity implements ThreeDLibraryListAdapter.ThreeDLibraryListAdapterListener {

    private Toolbar toolbar;
    RecyclerView recyclerView;
    ThreeDLibraryListAdapter adapter;
    /**
     * Passed to the adapter by reference, so it must be changed in place and never reassigned;
     * otherwise the adapter would keep showing the old list.
     */
    ArrayList<ThreeDAllListResponse.ThreeDListResponse> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_d_library);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("3D Library");

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.threeDLibrary.getStringValue());
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ThreeDLibraryListAdapter(activity, models);
        // The listener is set before the adapter is attached, so clicks reach
        // onThreeDLibraryListAdapterItemClicked from the first bind.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getallData() {
        // Both onResponse and onFailure dismiss this dialog, so it is cleared whichever way the
        // call finishes.
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).i3DLibraryList().enqueue(new Callback<CommonResponse<ThreeDAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ThreeDAllListResponse>> call, Response<CommonResponse<ThreeDAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or missing data leaves the current list as it is. With Retrofit,
                // an HTTP error status also arrives here with a null body rather than in
                // onFailure.
                if (response.body() != null && response.body().getData() != null) {
                    // Clearing first means a successful load replaces the models rather than
                    // adding to them.
                    models.clear();
                    models.addAll(response.body().getData().getThreeDListResponses());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<ThreeDAllListResponse>> call, Throwable t) {
                // Failures such as a dropped connection or a parse error only hide the dialog; no
                // message is shown and the list is not changed.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onThreeDLibraryListAdapterItemClicked(ThreeDAllListResponse.ThreeDListResponse threeDListResponse) {
        // The model's title is logged as the detail value, and the same title and URL are passed
        // on as the "title" and "link" extras.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.threeDLibraryDetail.getStringValue(), threeDListResponse.getObjectTitle());
        Intent intent = new Intent(activity, VideoWebViewActivity.class);
        intent.putExtra("title", threeDListResponse.getObjectTitle());
        intent.putExtra("link", threeDListResponse.getObjectURL());
        startActivity(intent);
        // Uses the forward slide, the mirror of the backward slide used when closing.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
