/*
 * Pages through the manual entries of one category, 15 per request, with an optional search
 * string. The category id and title come from intent extras. An initial call resets the page, the
 * search generation and the list. A loadMore call advances the page and shows a null placeholder
 * row until its answer arrives. Responses from an older generation are dropped. Current ones
 * remove the placeholder, append entries and record whether results ended, which gates further
 * load-more calls. An empty body or a failure on a load-more removes the placeholder and steps the
 * page back. Searches start on the keyboard search action or when the text is cleared.
 */
package com.BradeNo.EyeHandbook.activity.manual;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ManualListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ManualListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualCategoryDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Parsed from the "category" string extra. It stays 0 if the extra is missing or not numeric.
     */
    private int category;
    String title;
    RecyclerView recyclerView;
    ManualListAdapter listAdapter;
    EditText searchEditText;
    ArrayList manualList = new ArrayList<>();
    /**
     * Page start for the request. It is reset to 0 by initial calls, increased by each load-more
     * and decreased again when that load-more fails.
     */
    private int page = 0;
    /**
     * Set from each current response's pagination data. While it is true, scrolling triggers no
     * further page requests.
     */
    boolean isResultEnded = false;
    /**
     * Bumped by every initial call. For example, a search for "a" runs as generation 1, then
     * clearing the text starts generation 2. If the answer for "a" arrives late, 1 != 2 and it is
     * ignored, so old results never mix into the new list.
     */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_category_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    //region Get List
    private ManualListRequest getManualListRequest(String searchString) {
        ManualListRequest getManualRequest = new ManualListRequest();
        getManualRequest.setAiPageSize(15);
        // page is sent as is. After two load-mores it is 2, and each page asks for 15 entries.
        getManualRequest.setAsPageStart(page);
        getManualRequest.setAsSearchString(searchString);
        getManualRequest.setAiCategoryID(category);

        return getManualRequest;
    }

    /**
     * type decides between resetting and appending. searchString is reused for the request and
     * captured by the load-more listener registered in the response.
     */
    final void getallExtDiseasees(ApiCallType type, String searchString) {
        progressUtils.setMessage("Please wait...");

        if (type == ApiCallType.loadMore) {
            // The page is advanced before the request is built, so the request asks for the next
            // page. listAdapter is non-null here, because load-more is only wired after an adapter
            // exists.
            page++;

            // placeholder row for the loading indicator
            listAdapter.getList().add(null);
            // Tells the adapter a row was inserted for the null placeholder.
            listAdapter.notifyItemInserted(manualList.size() - 1);

        } else {
            page = 0;
            // A new generation makes any request still in flight from an earlier search stale.
            searchGeneration++;
            isResultEnded = false;
            manualList.clear();

            // The adapter is null before the first successful answer. Otherwise it is emptied at
            // once, so old rows vanish before the new answer arrives.
            if (listAdapter != null) {
                listAdapter.setList(new ArrayList<>());
                listAdapter.setLoaded();
            }
        }

        // Captured as a final local so the callbacks can compare it with the field when they run.
        final int generation = searchGeneration;
        ManualListRequest getManualRequest = getManualListRequest(searchString);


        ApiClient.getClientEHB(ManualCategoryDetailActivity.this).
                getAllExtDiseasees(getManualRequest)
                .enqueue(new Callback<CommonResponse<ManualListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<ManualListResponse>> call,
                                           Response<CommonResponse<ManualListResponse>> response) {
                        // The dialog is dismissed before the staleness check, so stale answers
                        // still close it.
                        progressUtils.dismissProgressDialog();
                        // An answer to an earlier search, or to a page of it, is dropped.
                        if (generation != searchGeneration) return;

                        if (response.body() != null && response.body().getData() != null) {

                            if (type == ApiCallType.loadMore)
                            {
                                // remove(null) takes out the first null element, which is the
                                // placeholder added for this page.
                                listAdapter.getList().remove(null);
                                listAdapter.notifyItemRemoved(manualList.size());
                                listAdapter.setLoaded();
                            }

                            // Recorded on every current answer. Once the server reports the end,
                            // the listener below stops requesting pages.
                            isResultEnded = response.body().getData().getManualListPaginationData().isResultEnded();
                            manualList.addAll(response.body().getData().getManualListModels());
                            // The adapter is created on the first successful answer only. Later
                            // answers hand it the accumulated manualList through setList.
                            if (listAdapter == null) {

                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                listAdapter = new ManualListAdapter(activity, activity, manualList,recyclerView);
                                recyclerView.setAdapter(listAdapter);
                            } else {
                                listAdapter.setList(manualList);
                            }
                            // Re-registered on each answer so the listener captures this call's
                            // searchString, and later pages keep the same query.
                            listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    if (!isResultEnded) {
                                        getallExtDiseasees(ApiCallType.loadMore, searchString);
                                    }
                                }

                                @Override
                                public void noDataAvailable() {

                                }
                            });

                        } else {
                            // A null body or missing data is treated like a failure, undoing a
                            // pending load-more.
                            undoLoadMore(type);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<ManualListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                        // Failures of stale requests are ignored. For the current generation, a
                        // load-more is rolled back.
                        if (generation == searchGeneration) undoLoadMore(type);
                    }
                });
    }

    private void undoLoadMore(ApiCallType type) {
        // This acts only for load-more calls whose placeholder is still present; remove returns
        // false otherwise, so the page is never stepped back twice. For example, if page 2 fails,
        // page returns to 1 and the next scroll asks for page 2 again.
        if (type == ApiCallType.loadMore && listAdapter.getList().remove(null)) {
            page--;
            listAdapter.notifyItemRemoved(manualList.size());
            listAdapter.setLoaded();
        }
    }
    //endregion

    //region Init
    private void initView() {

        Bundle extra = null;
        // Missing extras or a non-numeric category are caught and logged. category then stays 0,
        // the title is not set, and the list still loads.
        try {
            extra = getIntent().getExtras();
            category = Integer.parseInt(extra.getString("category"));
            title = extra.getString("title");
            getSupportActionBar().setTitle(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        recyclerView = findViewById(R.id.rvList);
        searchEditText = (EditText) findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the field becomes empty and reloads the unfiltered first page
                // with an empty search.
                if (s.toString().length() == 0) {
                    getallExtDiseasees(ApiCallType.initial, "");
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search action starts a new generation with the current text. It
                // returns true to consume the action; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getallExtDiseasees(ApiCallType.initial, searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Loads the first page with no search once the views and listeners are set up.
        getallExtDiseasees(ApiCallType.initial, "");
    }
    //endregion

    //region Menu & Home Button Functions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes with the back-slide animation and consumes the event. A null item
        // and other items go to the base class.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }
    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
