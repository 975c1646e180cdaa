/*
 * Shows the journals of one journal type, fetched from the server, in a vertical list titled from
 * the launching intent. onCreate sets up the toolbar with a back arrow. initView then reads the
 * "Id" and "Title" extras and calls getJournals only when the network check passes. getJournals
 * posts the type id to the journal endpoint, and its Retrofit callback fills journalsResponses and
 * attaches a fresh adapter. The toolbar's home arrow and the back key both finish the screen with
 * the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.JournalsDetailListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.JournalsListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferencesJournalsDetailListActivity extends BaseActivity
{

    RecyclerView recyclerView;
    JournalsDetailListAdapter adapter;
    private Toolbar toolbar;
    /**
     * Journal type id sent as ai_JournalTypeId; it stays 0 when the extra is missing or empty.
     */
    private int Id;

    /**
     * Backing list handed to the adapter; it is refilled in place on each successful response.
     */
    private ArrayList<JournalsListResponse.JournalsResponse> journalsResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_myposts);
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // Any exception here, such as no extras bundle or a non-numeric "Id", skips the remaining
        // reads, so the toolbar title is set only when the id step succeeded.
        try {
            // For example, an "Id" extra of "12" gives Id 12, while null or "" gives 0.
            if(!TextUtils.isEmpty(this.getIntent().getExtras().getString("Id"))){
                Id = Integer.parseInt(this.getIntent().getExtras().getString("Id"));
            }else {
                Id = 0;
            }

            String Title = this.getIntent().getExtras().getString("Title");
            this.getSupportActionBar().setTitle(Title);

        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) this.findViewById(R.id.rvList);
        // Without a connection no request is made, and the list stays empty apart from the toast.
        if(InternetUtils.isNetworkConnected(activity)){
            getJournals();
        }else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getJournals(){
        // The dialog is dismissed in both onResponse and onFailure, so every finished call closes
        // it.
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("ai_JournalTypeId", String.valueOf(Id));
        Call<CommonResponse<JournalsListResponse>> mInterface = ApiClient.getClientEHB(this).iJournal(mParam);
        mInterface.enqueue(new Callback<CommonResponse<JournalsListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<JournalsListResponse>> call, Response<CommonResponse<JournalsListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body or null data leaves the current list and adapter untouched.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        // Clearing first makes a repeated response replace the journals rather
                        // than append to them.
                        journalsResponses.clear();
                        journalsResponses.addAll(response.body().getData().getJournalsResponses());
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter = new JournalsDetailListAdapter(activity, activity, journalsResponses);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<JournalsListResponse>> call, Throwable t) {
                // A failure only closes the dialog; no message is shown and the list is unchanged.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ReferencesJournalsDetailListActivity.this.finish();
        // Applies the slide-back animation in place of the default exit transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's home arrow behaves like back: it finishes with the same slide-back
        // animation and consumes the event.
        if (item != null && item.getItemId() == android.R.id.home) {
            ReferencesJournalsDetailListActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return  super.onOptionsItemSelected(item);
        }
    }

}
