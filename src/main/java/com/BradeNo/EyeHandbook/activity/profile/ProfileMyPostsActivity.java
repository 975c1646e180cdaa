/*
 * Shows the signed-in user's forum posts in a paged list loaded from the server. onCreate sets up
 * the toolbar and calls initView, which starts the first load through getMyData. getMyData either
 * resets the paging state or moves to the next page and appends a loading row, then sends a
 * request built by getForumsListRequest from the current page. The callback removes the loading
 * row, appends the new posts to forumPosts, creates the adapter on the first response and
 * registers a load-more listener that calls getMyData again until the server reports the end. The
 * fields page, isResultEnded and forumPosts are shared by the request builder, both callbacks and
 * that listener.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ForumsListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ForumsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsAllListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileMyPostsActivity extends BaseActivity {

    RecyclerView recyclerView;
    ForumsListAdapter forumsAdapter;
    /**
     * Raw list that collects posts across pages; it is given to the adapter on the first response
     * and set on it again after later ones, so each page is appended to the earlier ones.
     */
    ArrayList forumPosts = new ArrayList();

    /*Toolbar*/
    private Toolbar toolbar;

    /**
     * Reads the page field, so getMyData must change page before calling this; every other field
     * gets the same fixed value on each call.
     */
    private ForumsListRequest getForumsListRequest() {

        ForumsListRequest forumsListRequest = new ForumsListRequest();

        forumsListRequest.setAiPageStart(page);
        forumsListRequest.setAiPageSize(0);
        forumsListRequest.setAsSearchString("");
        forumsListRequest.setAsSortType("0");
        forumsListRequest.setAiCategoryId("0");
        forumsListRequest.setAiShowUserPost(1);

        return forumsListRequest;
    }

    /**
     * Zero-based page index. A load-more adds one, and a failed or empty load-more subtracts it
     * again so the same page is asked for next time: after two good load-mores page is 2, a third
     * that fails goes to 3 and back to 2.
     */
    private int page = 0;
    /**
     * Taken from the pagination data of each successful response; the load-more listener checks it
     * before asking for another page.
     */
    private boolean isResultEnded = false;

    /**
     * initial resets the list and page before the request, loadMore advances the page and shows a
     * loading row; both branches then share the same request and callback.
     */
    private void getMyData(final ApiCallType apiCallType) {

        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            page += 1;
            // The null element is the loading row at the end of the list; both callbacks take it
            // out again with remove(null), which removes the first null in the list.
            forumsAdapter.getList().add(null);
            forumsAdapter.notifyItemInserted(forumPosts.size() - 1);
        } else {

            page = 0;
            isResultEnded = false;

            forumPosts.clear();
            // Before the first successful response there is no adapter yet, so only forumPosts is
            // cleared.
            if (forumsAdapter != null) {
                forumsAdapter.setList(new ArrayList());
                forumsAdapter.setLoaded();
            }
        }

        ForumsListRequest forumsListRequest = getForumsListRequest();
        Call<CommonResponse<ForumsAllListResponse>> call = ApiClient.getClientEHB(this)
                .iGetAllQuestions(forumsListRequest);
        call.enqueue(new Callback<CommonResponse<ForumsAllListResponse>>() {
            @Override
            public void onFailure(Call<CommonResponse<ForumsAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Only a load-more has a loading row and a changed page to undo; a failed initial
                // load leaves the list empty.
                if (apiCallType == ApiCallType.loadMore) {
                    page -= 1;
                    forumsAdapter.getList().remove(null);
                    forumsAdapter.notifyItemRemoved(forumPosts.size());
                    forumsAdapter.setLoaded();
                }
            }

            @Override
            public void onResponse(Call<CommonResponse<ForumsAllListResponse>> call, Response<CommonResponse<ForumsAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (apiCallType == ApiCallType.loadMore) {
                    // Remove Loading View from List
                    forumsAdapter.getList().remove(null);
                    forumsAdapter.notifyItemRemoved(forumPosts.size());
                    forumsAdapter.setLoaded();
                }
                // With no body or data, the current list is left as it is, and a load-more asks
                // for the same page again.
                if (response.body() == null || response.body().getData() == null) {
                    if (apiCallType == ApiCallType.loadMore) page -= 1;
                    return;
                }

                // Read before the posts are added, so the listener registered below already sees
                // whether this page was the last.
                isResultEnded = response.body().getData().getForumsListPaginationData().isResultEnded();

                forumPosts.addAll(response.body().getData().getForumsListResponses());

                // The first successful response creates the layout manager and adapter; later ones
                // hand the grown list to the existing adapter.
                if (forumsAdapter == null){
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    forumsAdapter = new ForumsListAdapter(activity, activity, forumPosts, recyclerView);
                    recyclerView.setAdapter(forumsAdapter);
                } else {
                    forumsAdapter.setList(forumPosts);
                }

                // Registered after each successful response, and it is the only path in this file
                // that calls getMyData with loadMore.
                forumsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if (!isResultEnded) {
                            getMyData(ApiCallType.loadMore);
                        }
                    }

                    @Override
                    public void noDataAvailable() {

                    }
                });
            }
        });
    }

    private void initView() {

        recyclerView = findViewById(R.id.rvList);
        // The RecyclerView is looked up first because the response callback uses it to attach the
        // adapter.
        getMyData(ApiCallType.initial);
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
        getSupportActionBar().setTitle("MyPost");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the same animation as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
