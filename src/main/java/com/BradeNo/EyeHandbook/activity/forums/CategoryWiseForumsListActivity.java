/*
 * Shows a paged list of forum questions for one category, whose id and name arrive as intent
 * extras, and lets the user open the screen for asking a new question. initView reads the extras,
 * wires the views and, if the device is online, calls getallData for the first page. Each
 * successful response appends rows to forumsList, creates the adapter the first time, and
 * re-registers a load-more listener that calls getallData again until the server reports the
 * results have ended. The page counter, the end flag and the list are shared between the request
 * builder, the network callbacks and undoLoadMore.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ForumCategoryWiseListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ForumsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsAllListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryWiseForumsListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView forumsRecyclerView;
    ArrayList forumsList=new ArrayList();
    ForumCategoryWiseListAdapter forumsAdapter;
    /**
     * The first request never uses this 1: an initial load resets page to 0, each load-more adds
     * one, and a failed load-more subtracts it again.
     */
    private int page = 1;
    private int totalPageCount = 0;
    /**
     * sortType is sent unchanged with every request; categoryId and categoryName keep these empty
     * defaults only if the intent carries no extras.
     */
    String sortType="1",categoryId="",categoryName="";
    TextView categoryTitleView;
    TextView askHereButton;
    /**
     * Set from the pagination data of each successful response and checked by the load-more
     * listener, so no request goes out once the server says the last page was sent.
     */
    private boolean isResultEnded = false;

    /**
     * Reads page at call time, so getallData must adjust page before calling this; page size is
     * always sent as 0.
     */
    private ForumsListRequest getForumsListRequest() {
        ForumsListRequest request = new ForumsListRequest();
        request.setAiPageSize(0);
        request.setAiPageStart(page);
        request.setAsSortType(sortType);
        request.setAiCategoryId(categoryId);
        return request;
    }
    /**
     * Both paths share one request and callback: ApiCallType.loadMore fetches the next page and
     * keeps the list, any other type starts over from page 0 with an empty list.
     */
    private void getallData(final ApiCallType apiCallType) {
        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            // The null entry is the loading row shown at the end of the list; it is removed again
            // when the request completes.
            forumsAdapter.getList().add(null);
            forumsAdapter.notifyItemInserted(forumsList.size() - 1);
        } else {
            page = 0;
            isResultEnded = false;
            forumsList.clear();
            // The adapter only exists after the first successful response, so on the very first
            // load there is nothing to reset here.
            if (forumsAdapter != null) {
                forumsAdapter.setList(new ArrayList());
                forumsAdapter.setLoaded();
            }
        }

        ForumsListRequest forumsListRequest = getForumsListRequest();
        ApiClient.getClientEHB(this).iGetAllQuestions(forumsListRequest).enqueue(new Callback<CommonResponse<ForumsAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ForumsAllListResponse>> call,
                                   Response<CommonResponse<ForumsAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    if (apiCallType == ApiCallType.loadMore) {
                        // The loading row must go before the new items are appended, otherwise it
                        // would stay in the middle of the list.
                        forumsAdapter.getList().remove(null);
                        forumsAdapter.notifyItemRemoved(forumsList.size());
                        forumsAdapter.setLoaded();
                    }
                    isResultEnded = response.body().getData().getForumsListPaginationData().isResultEnded();
                    forumsList.addAll(response.body().getData().getForumsListResponses());
                    // The layout manager and adapter are set up once; later responses only hand
                    // the grown forumsList back to the existing adapter.
                    if (forumsAdapter == null) {
                        forumsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        forumsAdapter = new ForumCategoryWiseListAdapter(activity, activity, forumsList, forumsRecyclerView);
                        forumsRecyclerView.setAdapter(forumsAdapter);
                    } else {
                        forumsAdapter.setList(forumsList);
                    }
                    // The listener is replaced after every successful response; it asks for
                    // another page only while isResultEnded is false.
                    forumsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(ApiCallType.loadMore);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                } else if (apiCallType == ApiCallType.loadMore) {
                    undoLoadMore();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<ForumsAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                if (apiCallType == ApiCallType.loadMore) {
                    undoLoadMore();
                }
            }
        });
    }
    /**
     * Rolls back a failed load-more so the same page is asked for next time: after the initial
     * page 0, a load-more sets page to 1, a failure returns it to 0, and the next scroll requests
     * page 1 again. setLoaded lets the adapter fire load-more again.
     */
    private void undoLoadMore() {
        page--;
        forumsAdapter.getList().remove(null);
        forumsAdapter.notifyItemRemoved(forumsList.size());
        forumsAdapter.setLoaded();
    }
    private void initView(){
        try {
            // If the intent has no extras, getExtras() returns null, the resulting exception is
            // caught, and the category fields keep their empty defaults.
            categoryId = getIntent().getExtras().getString("categoryId");
            categoryName = getIntent().getExtras().getString("categoryName");
        }catch (Exception e){
            e.printStackTrace();
        }
        forumsRecyclerView=findViewById(R.id.rvList);
        categoryTitleView = findViewById(R.id.textViewCategory);
        categoryTitleView.setText(categoryName);
        askHereButton = findViewById(R.id.textViewAsk);
        askHereButton.setOnClickListener(this);

        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        // When offline, only a toast is shown and nothing retries the load later.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData(ApiCallType.initial);
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // A transition pair is chosen inside the switch and applied once after it; cases that must
        // not animate return early.
        int animIn = 0, animOut = 0;
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                animIn = R.anim.slide_out_back;
                animOut = R.anim.slide_in_back;
                break;
            case R.id.textViewAsk:
                HashMap<String,String> params=new HashMap<>();
                params.put("Clicked","Ask Here Button");
                // Both analytics events are sent before the login check, so they are recorded even
                // when the user is not logged in.
                EHBUtil.onFlurryEvent("EHB Home:EHB Forum:Category:"+categoryName,params);
                MyApplication.logGoogleAnalyticEvent("Clicked","Ask Here Button","EHB Home:EHB Forum:Category:"+categoryName,"Category");
                if(Pref.getValueboolean(activity,PrefKey.ISLOGIN,false)) {
                    startActivity(new Intent(activity, AddForumsActivity.class));
                    animIn = R.anim.slide_in;
                    animOut = R.anim.slide_out;
                }else{
                    Toast.makeText(activity,"Please login for Add forum!",Toast.LENGTH_SHORT).show();
                    // Returning here skips overridePendingTransition, because no activity was
                    // started.
                    return;
                }
                break;
            default:
                return;
        }
        overridePendingTransition(animIn, animOut);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_forums_list);
        // The Flurry session begun here is ended in onDestroy.
        EHBUtil.startFlurrySession(activity);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EHBUtil.endFlurrySession(activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here; every other item, and a null item, goes to
        // the superclass.
        if(item!=null)
            switch (item.getItemId()){
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        return super.onOptionsItemSelected(item);
    }
}
