/*
 * Lists videos from the server a page at a time and lets the user narrow the list by search text,
 * category and sort order, with a link to favorites. Every change of query calls getallData with
 * ApiCallType.initial, which resets paging and clears the list. Scrolling fires the adapter's
 * load-more callback, which calls getallData with loadMore to fetch the next page under the same
 * query. One bottom sheet, openSortDialog, serves for picking both category and sort, and
 * selectionMode decides which field a tap writes. The page counter and the isResultEnded flag
 * steer paging, and undoLoadMore rolls the counter back when a page fails.
 */
package com.BradeNo.EyeHandbook.activity.videos;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.VideoCategoryListAdapter;
import com.BradeNo.EyeHandbook.adapter.VideoListAdapter;
import com.BradeNo.EyeHandbook.requestModel.VideoListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoListAllResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView videoRecyclerView,sortRecyclerView;
    VideoListAdapter videoListAdapter;
    /**
     * Holds the rows received so far. It is cleared on each initial load, extended by each page,
     * and handed to the adapter.
     */
    ArrayList videoList = new ArrayList();
    /**
     * Page index sent as the request's page start. It is 0 after an initial load, goes up by one
     * for each load-more and comes back down if that load fails.
     */
    private int page = 0;
    private int totalPageCount = 0;
    private Toolbar toolbar;
    RelativeLayout sortLayout;
    EditText searchEditText;
    TextView textViewSort, textViewClear;
    /**
     * These labels are joined in the sort bar, giving text such as "Category:X Sorted By:Most
     * Viewed".
     */
    String sortLabel = "";
    String categoryLabel = "";
    String searchQuery = "";
    /**
     * Category id sent with each request. The clear action and an emptied search box both restore
     * 0.
     */
    private int category = 0;
    /**
     * Sort type sent as a string. It holds a sort option's id, so the default "1" matches the
     * first option, Most Recent.
     */
    private String filter = "1";
    private VideoCategoryListAdapter videoCategoryListAdapter;
    BottomSheetDialog sortDialog;
    /**
     * Set before the dialog opens: 0 makes a tap set the category, and 1 makes it set the sort.
     */
    int selectionMode = 0;//0-category,1-sort
    ArrayList unusedList = new ArrayList();
    /**
     * Backs the bottom sheet. In category mode it holds the server's categories; in sort mode it
     * holds the four sort options built locally.
     */
    ArrayList<VideoCategoryListResponse.VideoCategoryData> categoryDataList = new ArrayList();
    /**
     * onClick turns position i into id i + 1, so Staff Picks at position 3 is sent as sort type
     * "4".
     */
    String[] sortOptions = new String[]{"Most Recent", "Most Viewed", "Highest Ranked/Popular", "Staff Picks"};
    /**
     * When this is 1, up and back open the home screen before closing; any other value only closes
     * the screen.
     */
    private int from = 0;
    /**
     * Copied from the server's pagination data after each page. While it is true, the load-more
     * callback sends no request.
     */
    boolean isResultEnded = false;//to check more data for load more

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just been called.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Videos");

        initView();
    }

    private void initView() {
        logAnalyticsEvent();
        // getExtras returns null when the intent carries no extras. The catch then keeps the
        // defaults, filter "1" and from 0.
        try {
            filter = getIntent().getExtras().getString("filter");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRecyclerView = findViewById(R.id.rvList);
        findViewById(R.id.llFilter).setOnClickListener(this);
        findViewById(R.id.llFavorite).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        sortLayout = findViewById(R.id.rlSort);
        textViewSort = findViewById(R.id.textViewSort);
        textViewClear = findViewById(R.id.textViewClear);
        textViewClear.setOnClickListener(this);
        searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                // Emptying the box reloads the list with category 0 and sort "1". Typing text only
                // updates the sort bar; the search itself waits for the keyboard's search action.
                if (s.toString().length() == 0) {
                    textViewSort.setText(categoryLabel + " " + sortLabel);
                    category = 0;
                    filter = "1";
                    getallData(ApiCallType.initial, category, filter, "");
                } else {
                    textViewSort.setText("Search:" + searchEditText.getText().toString() + " " + categoryLabel + " " + sortLabel);
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query and is consumed, using the current category
                // and sort. Other actions return false, so their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    textViewSort.setText("Search:" + searchEditText.getText().toString() + " " + categoryLabel + " " + sortLabel);

                    getallData(ApiCallType.initial, category, filter, searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // The first load uses category 0, the sort passed in the intent and no search text.
        getallData(ApiCallType.initial, 0, filter, "");
    }

    /**
     * Sends the screen-open event to three analytics paths each time the screen is created.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Videos", "EHB Home:EHB Patient ", "Media");
        EHBUtil.onGAEvent(activity, "EHB Patient:Videos");

        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.videos.getStringValue());
    }

    /**
     * The dialog opens only after the categories arrive. On failure or an empty body, the progress
     * dialog is dismissed and nothing else happens.
     */
    private void getAllCategoryData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(VideoActivity.this).getAllCategories().enqueue(new Callback<CommonResponse<VideoCategoryListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCategoryListResponse>> call, Response<CommonResponse<VideoCategoryListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    // The list is cleared before filling because it may still hold the sort
                    // options from an earlier sort pick.
                    categoryDataList.clear();
                    categoryDataList.addAll(response.body().getData().getVideoCategoryData());
                    openSortDialog(categoryDataList);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCategoryListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * A new bottom sheet and a new adapter are built on every call.
     */
    private void openSortDialog(ArrayList<VideoCategoryListResponse.VideoCategoryData> categoryDataList) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);

        sortDialog = new BottomSheetDialog(activity);

        sortDialog.setContentView(view);

        sortRecyclerView = sortDialog.findViewById(R.id.rvListSort);
        // The divider takes its context from the main video list.
        DividerItemDecoration itemDecor = new DividerItemDecoration(videoRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        //Set separator
        itemDecor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecor);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        videoCategoryListAdapter = new VideoCategoryListAdapter(activity, activity, categoryDataList);
        Log.d("___", VideoActivity.class.getSimpleName() + " equipmentSortListModels : " + categoryDataList.toString());
        sortRecyclerView.setAdapter(videoCategoryListAdapter);
        // A tap stores the picked id and label, then reloads from page 0 with the current search
        // text. Whichever of category or sort was not picked keeps its last value.
        videoCategoryListAdapter.setOnItemClickListener((pos, view1) -> {

            LogM.e("Sel ID:" + categoryDataList.get(pos).getTitle());
            if (selectionMode == 0) {
                category = categoryDataList.get(pos).getId();
                categoryLabel = "Category:" + categoryDataList.get(pos).getTitle();
            } else {
                filter = String.valueOf(categoryDataList.get(pos).getId());
                sortLabel = "Sorted By:" + categoryDataList.get(pos).getTitle();
            }
            textViewSort.setText(categoryLabel + " " + sortLabel);
            sortLayout.setVisibility(View.VISIBLE);
            getallData(ApiCallType.initial, category, filter, searchEditText.getText().toString());
            sortDialog.dismiss();
        });

        sortDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up from the toolbar behaves like back: with from == 1 it opens the home screen first.
        // The event is consumed in both cases.
        if (item != null && item.getItemId() == android.R.id.home) {

            // app icon in action bar clicked; goto parent activity.
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFilter:
                // The sort options are rebuilt locally with ids 1 to 4 instead of being fetched.
                sortLabel = "";
                categoryDataList.clear();
                for (int i = 0; i < sortOptions.length; i++) {
                    VideoCategoryListResponse.VideoCategoryData categoryData = new VideoCategoryListResponse.VideoCategoryData();
                    categoryData.setId(i + 1);
                    categoryData.setTitle(sortOptions[i]);
                    categoryDataList.add(categoryData);
                }
                selectionMode = 1;
                openSortDialog(categoryDataList);
                break;
            case R.id.llFavorite:
                startActivity(new Intent(activity, VideoFavoriteActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llCategory:
                // Category picks need the server's list, so the dialog opens from
                // getAllCategoryData's callback.
                categoryLabel = "";
                selectionMode = 0;
                getAllCategoryData();
                break;
            case R.id.textViewClear:
                // setText("") runs the search box's watcher, whose empty-text branch reloads the
                // list with category 0 and filter "1"; a second reload here would add every row
                // twice.
                searchEditText.setText("");
                // The field resets that follow make the next queries start from the defaults, and
                // the sort bar is hidden.
                searchQuery = "";
                category = 0;
                categoryLabel = "";
                sortLabel = "";
                filter = "1";
                sortLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An initial call resets paging and empties the list before the request. A loadMore call
     * instead raises page and appends a null row as a loading placeholder. The request is built
     * after either step, so it carries the updated page.
     */
    final void getallData(ApiCallType apiCallType, int category, String filter, String search) {
        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            // null is the placeholder value; onResponse and undoLoadMore both remove it by that
            // value.
            videoListAdapter.getList().add(null);
            videoListAdapter.notifyItemInserted(videoList.size() - 1);
        } else {
            page = 0;
            isResultEnded = false;
            videoList.clear();
            if (videoListAdapter != null) {
                // The adapter gets a fresh empty list straight away, so the old rows disappear
                // while the request runs.
                videoListAdapter.setList(new ArrayList());
                videoListAdapter.setLoaded();
            }
        }
        VideoListRequest videoListRequest = getVideoListRequest(category, filter, search);
        ApiClient.getClientEHB(VideoActivity.this).getAllVideos(videoListRequest).enqueue(new Callback<CommonResponse<VideoListAllResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoListAllResponse>> call, Response<CommonResponse<VideoListAllResponse>> response) {
                videoRecyclerView.setVisibility(View.VISIBLE);
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    if (apiCallType == ApiCallType.loadMore) {
                        // remove the loading placeholder added for load more
                        videoListAdapter.getList().remove(null);
                        // The removal is notified before the new rows are appended, while
                        // videoList.size() still counts only the rows from earlier pages.
                        videoListAdapter.notifyItemRemoved(videoList.size());
                        videoListAdapter.setLoaded();
                    }
                    // This is updated on every page, and paging stops once the server reports that
                    // the results have ended.
                    isResultEnded = response.body().getData().getVideoListAllResponsePaginationData().isResultEnded();
                    videoList.addAll(response.body().getData().getVideoListResponses());

                    // The adapter and layout manager are created only on the first successful
                    // response; later responses just pass the list again.
                    if (videoListAdapter == null) {
                        videoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        videoListAdapter = new VideoListAdapter(activity, activity, videoList, videoRecyclerView);
                        videoRecyclerView.setAdapter(videoListAdapter);
                    } else {
                        videoListAdapter.setList(videoList);
                    }

                    //Load More
                    videoListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(ApiCallType.loadMore, category, filter, search);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                } else {
                    // An empty body is handled the same way as a failed page.
                    undoLoadMore(apiCallType);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoListAllResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Log.d("___", "error : " + t.getMessage());
                undoLoadMore(apiCallType);
            }
        });
    }

    /**
     * Acts only for a load-more whose placeholder is still in the list. For example, with page 0
     * shown, load-more raises page to 1; if that request fails, page drops back to 0, so the next
     * scroll asks for page 1 again.
     */
    private void undoLoadMore(ApiCallType apiCallType) {
        if (apiCallType == ApiCallType.loadMore && videoListAdapter.getList().remove(null)) {
            page--;
            videoListAdapter.notifyItemRemoved(videoList.size());
            videoListAdapter.setLoaded();
        }
    }

    /**
     * The page start comes from the page field rather than a parameter, so getallData must update
     * page before calling this. Order and page size are always 0.
     */
    private VideoListRequest getVideoListRequest(int category, String filter, String search) {
        VideoListRequest videoListRequest = new VideoListRequest();
        videoListRequest.setAi_Order(0);
        videoListRequest.setAi_CatID(category);
        videoListRequest.setAi_PageSize(0);
        videoListRequest.setAi_PageStart(page);
        videoListRequest.setAs_SortType(filter);
        videoListRequest.setAs_Search(search);
        return videoListRequest;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. With from == 1 the home screen is then opened as
        // well, and both branches play the back slide.
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }
}
