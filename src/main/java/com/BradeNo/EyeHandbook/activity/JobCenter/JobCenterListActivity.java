/*
 * Shows a paged, searchable list of employers fetched from the getEmployerList call and opens a
 * row's employer on tap. The field page counts pages from 0. getData(true) restarts at page 0 and
 * clears the rows once the answer arrives. getData(false) runs when the list can no longer scroll
 * down; it asks for page+1 and hands that page's rows to the adapter. isLoading stops a second
 * scroll load while one is in flight, and isResultEnded, set from the server's pagination data,
 * stops further scroll loads until the next fresh load resets it.
 */
package com.BradeNo.EyeHandbook.activity.JobCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.adapter.JobCenterListAdapter;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.request.JobCenterListRequest;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.response.JobCenterListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Job center: the employers with openings, a page at a time (getEmployerList), searched by the
 * keyboard's search action. A row opens that employer in JobCenterDetailActivity ("extra_id").
 */
public class JobCenterListActivity extends BaseActivity implements JobCenterListAdapter.JobCenterListAdapterListener {

    /**
     * Starts with an empty list; every row comes from the server answers handled in getData.
     */
    private JobCenterListAdapter adapter;
    private EditText searchEdit;
    /**
     * Page index sent as the page start, 0 for the first page; after two scroll loads it is 2.
     */
    private int page = 0;
    /**
     * Set from the answer's pagination data and cleared only by a fresh load; while true, reaching
     * the bottom asks for nothing more.
     */
    private boolean isResultEnded = false;
    /**
     * True from sending a request until its answer or failure returns; only the scroll listener
     * reads it, so search and clearing the box can still start a request.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_center_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.jobs));
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.jobs.getStringValue());

        RecyclerView recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new JobCenterListAdapter(activity, new ArrayList<>());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page is asked for, until the server says the
                // results have ended.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isResultEnded) {
                    // canScrollVertically(1) is false once the last row is fully shown, so this
                    // runs on each scroll event at the bottom; isLoading keeps it to one request
                    // at a time.
                    getData(false);
                }
            }
        });

        searchEdit = findViewById(R.id.edtTextSearch);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search runs from the first page with the box's text; returning true tells
                // the keyboard the action was handled.
                getData(true);
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box shows the whole list again.
                if (s.length() == 0) {
                    getData(true);
                }
            }
        });

        // The first load runs with an empty search box, starting at page 0.
        getData(true);
    }

    /**
     * fresh: from the first page, replacing the rows; otherwise the next page, appended.
     */
    private void getData(boolean fresh) {
        // When the check fails, the method returns before page, isLoading or the rows change.
        if (!InternetUtils.checkAndShowAlert(activity)) {
            return;
        }
        // A fresh load also clears isResultEnded, so scrolling can page through the new results.
        if (fresh) {
            page = 0;
            isResultEnded = false;
        } else {
            page++;
        }
        JobCenterListRequest request = new JobCenterListRequest();
        request.setAi_EmployerID(0);
        request.setAi_PageSize(0);
        request.setAi_PageStart(page);
        // The search text is read when the request is sent, so a scroll load keeps the filter
        // currently in the box; a box holding only spaces searches as empty.
        request.setAs_Search(searchEdit.getText().toString().trim());

        isLoading = true;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).getEmployerList(request).enqueue(new Callback<CommonResponse<JobCenterListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<JobCenterListResponse>> call, Response<CommonResponse<JobCenterListResponse>> response) {
                isLoading = false;
                progressUtils.dismissProgressDialog();
                // A missing body or data leaves the rows as they were, even on a fresh load,
                // because the clear comes after this check.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                JobCenterListResponse data = response.body().getData();
                if (fresh) {
                    adapter.clearList();
                }
                // When the answer carries no end flag, the previous value stays; after a fresh
                // load that value is false.
                if (data.getPaginationData() != null && data.getPaginationData().getIsResultEnded() != null) {
                    isResultEnded = data.getPaginationData().getIsResultEnded();
                }
                if (data.getEmployerList() != null) {
                    adapter.setArrayList(data.getEmployerList());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<JobCenterListResponse>> call, Throwable t) {
                // Clearing isLoading lets the next scroll at the bottom send another request.
                isLoading = false;
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onJobCenterListItemClicked(JobCenterListResponse.JobCenterListData listData) {
        Intent intent = new Intent(activity, JobCenterDetailActivity.class);
        // The employer id is unboxed to an int before it is put into the extra.
        intent.putExtra("extra_id", listData.getEmployerID().intValue());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen with the reverse slide animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
