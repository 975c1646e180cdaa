/*
 * Fetches the journals list from the server through ApiClient and shows it in a RecyclerView.
 * onCreate sets up the toolbar and calls initView, which finds the list and starts getJournals.
 * The Retrofit callback fills journalsResponses and attaches an adapter. A progress dialog is
 * shown before the call and dismissed in both callbacks.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.JournalsListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.JournalsListResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferencesJournalsActivity extends BaseActivity {

    /**
     * Backing list for the adapter; its contents are replaced in full on each response that
     * carries data.
     */
    private ArrayList<JournalsListResponse.JournalsResponse> journalsResponses = new ArrayList<>();
    JournalsListAdapter adapter;
    RecyclerView recyclerView;
    private Toolbar toolbar;

    private void getJournals() {
        // Shown before the request; onResponse and onFailure both dismiss it, so the dialog closes
        // whichever callback runs.
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        // The request's parameter map has a single entry: key as_Type with value "type".
        map.put("as_Type", "type");

        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the views can be changed directly inside them.
        ApiClient.getClientEHB(this).iJournal(map).enqueue(new Callback<CommonResponse<JournalsListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<JournalsListResponse>> call, Response<CommonResponse<JournalsListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body or null data stops here: the dialog is already dismissed, no adapter
                // is set, and the list stays blank.
                if (response.body() == null || response.body().getData() == null)
                    return;

                // clear() runs before addAll so that a repeated load replaces the entries rather
                // than appending to them.
                journalsResponses.clear();

                journalsResponses.addAll(response.body().getData().getJournalsResponses());

                // The layout manager is first set here, so the RecyclerView has none until a
                // response with data arrives.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new JournalsListAdapter(activity, ReferencesJournalsActivity.this.activity, journalsResponses);
                recyclerView.setAdapter(adapter);


            }

            @Override
            public void onFailure(Call<CommonResponse<JournalsListResponse>> call, Throwable t) {
                // A failed call only closes the dialog; nothing is shown and the request is not
                // retried.
                progressUtils.dismissProgressDialog();

            }
        });
    }

    private void initView() {

        recyclerView = findViewById(R.id.rvList);

        getJournals();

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
        setContentView(R.layout.activity_profile_myposts);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Journals");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
