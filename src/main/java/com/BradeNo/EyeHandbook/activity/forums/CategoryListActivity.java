/*
 * Shows a list of forum categories fetched from the server and hands the one the user taps back to
 * the calling screen as its result. onCreate sets up the toolbar and calls initView. initView
 * builds the RecyclerView and adapter, then starts the asynchronous category request if a network
 * is available. The response replaces the adapter's data. A tap on an item logs an analytics
 * event, returns that item under "extra_model" with RESULT_OK and closes the screen.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ForumCategoryListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ForumCategoryListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListActivity extends BaseActivity implements ForumCategoryListAdapter.ForumCategoryListAdapterListener {

    private RecyclerView rvList;

    private ForumCategoryListAdapter adapter;
    private ArrayList<ForumCategoryListResponse.ForumCategoryResponse> arrayList;

    /**
     * Shows a progress dialog, queues the request on Retrofit's background executor and returns at
     * once. The dialog is dismissed in both callbacks, so it closes whether the call succeeds or
     * fails.
     */
    private void callGetCategoryListApi() {

        progressUtils.showProgressDialog("Please wait...");

        ForumCategoryListRequest request = new ForumCategoryListRequest();
        request.setAiCategory(1);

        ApiClient.getClientEHB(this).iQuesCategories(request)
                .enqueue(new Callback<CommonResponse<ForumCategoryListResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse<ForumCategoryListResponse>> call,
                                           @NonNull Response<CommonResponse<ForumCategoryListResponse>> response) {

                        progressUtils.dismissProgressDialog();

                        // Retrofit leaves body() null for non-2xx replies. On those, or when data
                        // is missing, the list keeps what it showed before and no message appears.
                        if (response.body() != null && response.body().getData() != null) {
                            adapter.setArrayList(response.body().getData().getPhysicianCategoryResponses());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse<ForumCategoryListResponse>> call, @NonNull Throwable t) {
                        // A network or conversion failure only closes the dialog; the user sees no
                        // error message.
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    private void initView() {
        rvList = findViewById(R.id.rvList);

        // setUpUI must run before the request, since the response callback writes into adapter.
        setUpUI();

        if (InternetUtils.isNetworkConnected(activity)) {
            callGetCategoryListApi();
        } else {
            // Without a connection no request is made, so the list stays as the adapter was first
            // built.
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setUpUI() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);

        adapter = new ForumCategoryListAdapter(activity, activity, arrayList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing and then overriding the transition plays the slide-back animation in place of
        // the default exit animation.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Category");

        initView();
    }

    @Override
    public void onForumCategoryListAdapterItemClicked(ForumCategoryListResponse.ForumCategoryResponse forumCategoryResponse) {

        MyApplication.logGoogleAnalyticEvent("Clicked", forumCategoryResponse.getQuesCategoryName(), "EHB Home:EHB Forum:Category", "Category");

        Intent intent = new Intent();
        // The whole response model goes into the intent, so putExtra needs ForumCategoryResponse
        // to be Serializable or Parcelable. The caller reads it back under "extra_model".
        intent.putExtra("extra_model", forumCategoryResponse);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home. It is routed
        // through onBackPressed so it closes with the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
