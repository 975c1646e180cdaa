/*
 * Shows a paged, searchable list of slides in a RecyclerView, loaded from the server by
 * getallData, with a bottom sheet for picking either a category fetched from the server or one of
 * four fixed sort options. The current query lives in shared fields: category, filter, the search
 * box text and isSort, which decides whether filter is sent as a sort type string or parsed as a
 * numeric order. An initial load resets page to 0 and clears slidesListResponses. The adapter's
 * load-more callback, re-registered after every successful response, repeats the same query with
 * the next page until the server reports the result has ended. During load-more a null row is
 * shown as a loading placeholder, and undoLoadMore removes it and rolls page back when a request
 * fails.
 */
package com.BradeNo.EyeHandbook.activity.slides;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.SlideListAdapter;
import com.BradeNo.EyeHandbook.adapter.SortEquipmentListAdapter;
import com.BradeNo.EyeHandbook.requestModel.VideoListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.SlidesListResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoListAllResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the filter, favorite, category and clear controls,
 * all dispatched in onClick.
 */
public class SlidesActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    RecyclerView recyclerView, sortRecyclerView, filterRecyclerView;
    RelativeLayout sortLayout;
    TextView sortTextView, clearTextView;
    EditText searchEditText;
    /**
     * page is the server page index; an initial load sets it to 0 before the request, so the
     * starting value 1 is never sent by getallData, and each load-more adds one first. from comes
     * from the intent extra and stays 0 when extras are missing; 2 or 3 start in sort mode, and 3
     * also routes back to HomeActivity. totalPageCount is written only by loadMoregetallDataSort.
     */
    private int category = 0, page = 1, totalPageCount = 0, from = 0;
    /**
     * Passed to getallData as the sort argument; with isSort true it is sent as sort type text,
     * otherwise it must be empty or an integer string, since getSlideListRequest parses it with
     * Integer.parseInt.
     */
    private String filter = "";
    /**
     * Label parts combined into sortTextView; only the clear button resets them.
     */
    String sortLabel = "";
    String categoryLabel = "";
    String searchQuery = "";
    /**
     * Filled only by loadMoregetallDataSort with VideoListResponse objects; getallData never
     * touches it.
     */
    ArrayList lectureResponses = new ArrayList<>();
    /**
     * Accumulates rows across pages; cleared on each initial load and extended with each page's
     * data.
     */
    ArrayList<SlidesListResponse.SlidesListResponseData> slidesListResponses = new ArrayList<>();
    SlideListAdapter slideAdapter;
    /**
     * Set just before the dialog opens, by llCategory or llFilter, so the shared item click
     * handler knows whether the picked id is a category or a sort.
     */
    int selectionMode = 0;
    //Sort Dialog
    BottomSheetDialog sortDialog;
    SortEquipmentListAdapter sortAdapter;
    ArrayList sortModels = new ArrayList();
    /**
     * The dialog gives each option its index plus one as id, so Most Recent is 1 and Staff Picks
     * is 4.
     */
    String[] sortOptions = {"Most Recent", "Most Viewed", "Highest Ranked/Popular", "Staff Picks"};
    /**
     * Taken from the server's pagination data; while true, load-more requests are skipped. Reset
     * on each initial load.
     */
    boolean isResultEnded = false;
    /**
     * Chooses how filter is encoded in the request, as laid out in getSlideListRequest.
     */
    private boolean isSort = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slide);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Slides");
        // initView looks up views and starts the first load, so it must run after setContentView
        // for findViewById to find them.
        initView();
    }


    /**
     * Fetches the category list and opens the picker once it arrives; on failure or an empty body
     * only the progress dialog is dismissed and no picker appears.
     */
    private void getAllCategoryData() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<CommonCategoryListResponse>> call =
                ApiClient.getClientEHB(this).getAllLecturesCategory();
        call.enqueue(new Callback<CommonResponse<CommonCategoryListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<CommonCategoryListResponse>> call,
                                   Response<CommonResponse<CommonCategoryListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    final List<CommonCategoryListResponse.EquipmentSortListModel> selectedSortModel = response.body().getData().getEquipmentSortListModels();
                    sortModels.clear();
                    // Replaces the shared sortModels so the dialog shows categories instead of any
                    // earlier sort options; the caller has already set selectionMode to 0.
                    sortModels.addAll(selectedSortModel);
                    openSortDialog(sortModels);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<CommonCategoryListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Reads the page field rather than a parameter, so page must be updated before this is called.
     * Example: isSort false with sort "2" gives order 2 and an empty sort type; isSort true with
     * "2" gives sort type "2" and order 0.
     */
    private VideoListRequest getSlideListRequest(String search, int category, String sort) {
        VideoListRequest videoListRequest = new VideoListRequest();
        videoListRequest.setAi_CatID(category);
        videoListRequest.setAi_PageSize(0);
        videoListRequest.setAi_PageStart(page);
        videoListRequest.setAs_Search(search);
        if (isSort) {
            videoListRequest.setAs_SortType(sort);
            videoListRequest.setAi_Order(0);
        } else {
            if (!TextUtils.isEmpty(sort)) {
                videoListRequest.setAi_Order(Integer.parseInt(sort));
            } else {
                videoListRequest.setAi_Order(0);
            }
            videoListRequest.setAs_SortType("");
        }
        return videoListRequest;
    }


    /**
     * Runs one list request: initial resets paging and clears the list, loadMore advances page and
     * shows a placeholder row. Load-more is reachable only from the listener set after a
     * successful response, by which time slideAdapter exists.
     */
    final void getallData(final int category, final String sort, final String search, final ApiCallType apiCallType) {
        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            // Incremented before the request so getSlideListRequest sends the next page;
            // undoLoadMore steps it back if the request fails.
            page++;
            // The null entry is the adapter's loading row; onResponse or undoLoadMore removes it
            // by value.
            slideAdapter.getList().add(null);
            slideAdapter.notifyItemInserted(slidesListResponses.size() - 1);
        } else {
            // Zero-based: the first request asks for page 0 and the first load-more for page 1.
            page = 0;
            isResultEnded = false;
            slidesListResponses.clear();
            if (slideAdapter != null) {
                // A fresh empty list makes stale rows vanish while the new request is in flight;
                // setLoaded lets load-more fire again later.
                slideAdapter.setList(new ArrayList<SlidesListResponse.SlidesListResponseData>());
                slideAdapter.setLoaded();
            }
        }
        VideoListRequest videoRequestModel = getSlideListRequest(search, category, sort);
        Call<CommonResponse<SlidesListResponse>> call =
                ApiClient.getClientEHB(this).getAllLectures(videoRequestModel);
        call.enqueue(new Callback<CommonResponse<SlidesListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<SlidesListResponse>> call,
                                   Response<CommonResponse<SlidesListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (apiCallType == ApiCallType.loadMore) {
                        // remove(null) drops the first null, which is the placeholder added when
                        // this load-more began.
                        slideAdapter.getList().remove(null);
                        slideAdapter.notifyItemRemoved(slidesListResponses.size());
                        slideAdapter.setLoaded();
                    }
                    if (response.body().getData().getSlidesListResponsePaginationData() != null) {
                        // When pagination data is absent, the previous isResultEnded value is
                        // kept.
                        isResultEnded = response.body().getData().getSlidesListResponsePaginationData().isResultEnded();
                    }
                    // Appends, so a load-more page follows the earlier rows; on an initial load
                    // the list was cleared first.
                    slidesListResponses.addAll(response.body().getData().getSlidesListResponseData());
                    // The adapter and layout manager are created on the first successful response
                    // only; later responses hand it the accumulated list.
                    if (slideAdapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        slideAdapter = new SlideListAdapter(activity, activity, slidesListResponses, recyclerView);
                        recyclerView.setAdapter(slideAdapter);
                    } else {
                        slideAdapter.setList(slidesListResponses);
                    }


                    // Re-registered after every success so the listener captures this call's
                    // category, sort and search; later pages repeat that query even if the fields
                    // changed since.
                    slideAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(category, sort, search, ApiCallType.loadMore);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });


                } else {
                    // A body without data is handled the same way as a failed request.
                    undoLoadMore(apiCallType);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<SlidesListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                undoLoadMore(apiCallType);
            }
        });
    }

    private void undoLoadMore(ApiCallType apiCallType) {
        // Rolls back only when a placeholder was actually removed, so page steps back at most once
        // per failed load-more and the next scroll retries the same page. A failed initial load
        // leaves the list empty.
        if (apiCallType == ApiCallType.loadMore && slideAdapter.getList().remove(null)) {
            page--;
            slideAdapter.notifyItemRemoved(slidesListResponses.size());
            slideAdapter.setLoaded();
        }
    }

    private void initView() {
        logAnalyticsEvent();
        // getExtras() returns null when the intent has no extras; the catch then leaves filter as
        // "" and from as 0.
        try {
            filter = getIntent().getExtras().getString("filter");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.rvList);
        filterRecyclerView = findViewById(R.id.rvListFilter);
        findViewById(R.id.llFilter).setOnClickListener(SlidesActivity.this);
        findViewById(R.id.llFavorite).setOnClickListener(SlidesActivity.this);
        findViewById(R.id.llCategory).setOnClickListener(SlidesActivity.this);
        sortLayout = findViewById(R.id.rlSort);
        sortTextView = findViewById(R.id.textViewSort);
        clearTextView = findViewById(R.id.textViewClear);
        clearTextView.setOnClickListener(this);
        searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or by the clear button, drops category, filter and
                // sort mode and reloads at once; non-empty text only updates the label, and the
                // search waits for the keyboard's search action.
                if (s.toString().length() == 0) {
                    sortTextView.setText(categoryLabel + " " + sortLabel);
                    category = 0;
                    filter = "";
                    isSort = false;
                    getallData(category, filter, "", ApiCallType.initial);
                } else {
                    sortTextView.setText("Search:" + searchEditText.getText().toString() + " " + categoryLabel + " " + sortLabel);
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searches with the current category and filter but sets isSort false, so a filter
                // picked in sort mode is then sent as a numeric order.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sortTextView.setText("Search:" + searchEditText.getText().toString() + " " + categoryLabel + " " + sortLabel);
                    isSort = false;
                    getallData(category, filter, searchEditText.getText().toString(), ApiCallType.initial);
                    return true;
                }
                return false;
            }

        });

        // Both branches load the same first page without category or search; they differ only in
        // isSort, so the intent's filter is sent as sort type text for from 2 or 3 and as a
        // numeric order otherwise.
        if (from == 2 || from == 3) {
            isSort = true;
            getallData(0, filter, "", ApiCallType.initial);
        } else {
            isSort = false;
            getallData(0, filter, "", ApiCallType.initial);
        }
    }

    /**
     * A second paging path: fetches an XML lecture list through a different client, converts it to
     * JSON and appends parsed rows to lectureResponses, reusing slideAdapter's placeholder and
     * setLoaded handling.
     */
    private void loadMoregetallDataSort(String namee) {
        page = page + 1;
        slideAdapter.getList().add(null);
        slideAdapter.notifyItemChanged(lectureResponses.size() - 1);
        Call<ResponseBody> call =
                ApiClient.getClient().iGetAllLecturesFilter(page, "null", namee);
        //Asynchronously send the request and notify callback of its response or if an error occurred talking to the server, creating the request, or processing the response.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
// convert to a org.json.JSONObject
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // The placeholder is removed before parsing, so it goes even when the JSON
                    // lacks the expected keys.
                    slideAdapter.getList().remove(null);
                    JSONObject fullObject = null;
                    try {

                        fullObject = jsonObject.getJSONObject("AllLectures");
                        JSONObject infoObject = fullObject.getJSONObject("Lecturesinfo");
                        // TotalRecords is stored in totalPageCount as given.
                        totalPageCount = infoObject.getInt("TotalRecords");
                        JSONArray jsonArray = fullObject.getJSONArray("Lecture");
                        Log.e("jsonArray:", "--" + jsonArray);
                        // Each Lecture element's fields map one to one onto a VideoListResponse,
                        // with Lectures_url becoming the video url.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            VideoListAllResponse.VideoListResponse videoResponse = new VideoListAllResponse.VideoListResponse();
                            videoResponse.setTitle(jsonObject2.getString("title"));
                            videoResponse.setId(jsonObject2.getInt("id"));
                            videoResponse.setThumbnail(jsonObject2.getString("thumbnail"));
                            videoResponse.setAuthor(jsonObject2.getString("author"));
                            videoResponse.setView(jsonObject2.getInt("view"));
                            videoResponse.setContent(jsonObject2.getString("content"));
                            videoResponse.setRank(jsonObject2.getInt("rank"));
                            videoResponse.setType(jsonObject2.getInt("type"));
                            videoResponse.setLinktype(jsonObject2.getInt("linktype"));
                            videoResponse.setCategory_name(jsonObject2.getString("category_name"));
                            videoResponse.setVideo_url(jsonObject2.getString("Lectures_url"));
                            lectureResponses.add(videoResponse);
                        }
                    } catch (JSONException e) {
                        // A missing key stops the loop; rows parsed before it stay in
                        // lectureResponses and the adapter is still refreshed below.
                        e.printStackTrace();
                    }
                    slideAdapter.notifyDataSetChanged();
                    slideAdapter.setLoaded();
                } catch (IOException e) {
                    // If reading the body fails, notifyDataSetChanged and setLoaded are both
                    // skipped.
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Records the screen open twice, once through MyApplication's Google Analytics call and once
     * through AnalyticsHelper.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Slides", "EHB Home", "Media");
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.slides.getStringValue());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewClear:
                // setText("") runs the watcher's empty-text branch, which reloads the list with no
                // category, filter or search; a second reload here would add every row twice.
                searchEditText.setText("");
                searchQuery = "";
                category = 0;
                filter = "";
                sortLabel = "";
                categoryLabel = "";
                sortLayout.setVisibility(View.GONE);
                isSort = false;
                break;
            case R.id.llFilter:
                // Rebuilds sortModels from sortOptions each time, so the dialog shows sort choices
                // even if it last showed categories.
                sortModels.clear();
                for (int i = 0; i < sortOptions.length; i++) {
                    CommonCategoryListResponse.EquipmentSortListModel sortModel = new CommonCategoryListResponse.EquipmentSortListModel();
                    sortModel.setId(i + 1);
                    sortModel.setTitle(sortOptions[i]);
                    sortModels.add(sortModel);
                }
                selectionMode = 1;
                openSortDialog(sortModels);
                break;
            case R.id.llFavorite:
                Intent intent = new Intent(SlidesActivity.this, SlidesFavoriteActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llCategory:
                selectionMode = 0;
                // The dialog opens only from the category fetch's success callback.
                getAllCategoryData();
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new bottom sheet over the given list on every call; the item click reads
     * selectionMode at click time to decide whether the picked id is a category or a sort.
     */
    private void openSortDialog(final ArrayList<CommonCategoryListResponse.EquipmentSortListModel> sortList) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(view);
        sortRecyclerView = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity,
                R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(dividerItemDecoration);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sortAdapter = new SortEquipmentListAdapter(activity, activity, sortList);
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SortEquipmentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + sortList.get(position).getTitle());
                //0 for category, 1 for sort
                if (selectionMode == 0) {
                    // Picking a category keeps the current filter and search text but turns sort
                    // mode off, so filter is then sent as a numeric order.
                    category = sortList.get(position).getId();
                    categoryLabel = "Category:" + sortList.get(position).getTitle();
                    isSort = false;
                    getallData(category, filter, searchEditText.getText().toString(), ApiCallType.initial);
                } else {
                    // Sort ids come from the llFilter list, so "Most Viewed" gives filter "2".
                    // This call keeps the current category and search text along with the sort.
                    filter = String.valueOf(sortList.get(position).getId());
                    sortLabel = "Sort:" + sortList.get(position).getTitle();
                    isSort = true;
                    getallData(category, filter, searchEditText.getText().toString(), ApiCallType.initial);
                }
                // The label is rebuilt from the two label parts only, dropping any Search: prefix
                // the text watcher wrote.
                sortTextView.setText(categoryLabel + "\n" + sortLabel);
                sortLayout.setVisibility(View.VISIBLE);
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    /**
     * Up navigation: with from 3 it opens HomeActivity before finishing, otherwise it just
     * finishes; both use the reversed slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int itemId = item.getItemId();
            if (itemId == android.R.id.home) {
                if (from == 3) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; with from 3 HomeActivity is then started as well.
        super.onBackPressed();
        if (from == 3) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

}
