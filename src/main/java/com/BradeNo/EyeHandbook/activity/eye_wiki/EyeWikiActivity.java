/*
 * Lists the articles of one getXMLs.php feed in a RecyclerView. onCreate titles the toolbar from
 * screenTitle() and calls initView, which reads the from extra and requests the feed only when a
 * network is connected. The response replaces the shared items list and installs whatever
 * listAdapter() returns. A subclass overrides option(), listAdapter() and screenTitle() to show
 * another feed with the same flow. Back and the up arrow both go through leave().
 */
package com.BradeNo.EyeHandbook.activity.eye_wiki;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.EyeWikiListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * EyeWiki: the articles of the "ew" feed of getXMLs.php; a tap opens one in EyeWikiDetailActivity. A "from" extra of 1 (deep links) makes leaving open HomeActivity.
 * RSSActivity shows the "rss" feed the same way.
 */
public class EyeWikiActivity extends BaseActivity {
    /**
     * The as_Option of getXMLs.php that names this feed.
     */
    static final String OPTION = "ew";
    private Toolbar toolbar;
    RecyclerView recyclerView;
    RecyclerView.Adapter<?> adapter;
    /**
     * Protected so that a subclass's listAdapter() can wrap the same list the callback refills.
     */
    protected ArrayList<RssListResponse.RSSModel> items = new ArrayList<>();
    /**
     * Stays 0 when the key is missing, because getInt returns 0 for an absent key. It also stays 0
     * when the extras bundle is null, since the catch swallows that case.
     */
    private int from = 0;

    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        // option() is read when the call is built, so an override decides which feed is fetched.
        ApiClient.getClientEHB(this).iGetXml(option()).enqueue(new Callback<CommonResponse<RssListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<RssListResponse>> call, Response<CommonResponse<RssListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A non-2xx status or missing data leaves the list unchanged and shows no message.
                if (response.body() == null || response.body().getData() == null) return;

                items.clear();
                items.addAll(response.body().getData().getPressModels());
                // The layout manager and adapter are set only after data arrives, so the list
                // shows nothing before then.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // listAdapter() runs after items is refilled, so the adapter is built around the
                // filled list.
                adapter = listAdapter();
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CommonResponse<RssListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    protected String option() {
        return OPTION;
    }

    protected RecyclerView.Adapter<?> listAdapter() {
        return new EyeWikiListAdapter(activity, activity, items);
    }

    protected String screenTitle() {
        return "EyeWiki";
    }

    private void initView() {
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.rvList);
        if (InternetUtils.isNetworkConnected(activity))
            getallData();
        else
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
    }

    private void leave() {
        // Only a from value of 1 starts HomeActivity; any other value just closes this screen.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // leave() runs after the default back handling, adding the HomeActivity start and the
        // slide transition.
        leave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(screenTitle());
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            leave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
