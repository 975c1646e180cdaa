/*
 * Lists manual entries in a RecyclerView, requested in pages of 15 through ApiClient's
 * getAllExtDiseasees call and filtered by the text in the search box. initView wires up the search
 * box and makes the first unfiltered load. getallExtDiseasees then either starts a new search from
 * page 0 or appends the next page, and the adapter's load-more listener keeps paging until the
 * server reports the end. Each new search bumps searchGeneration, and the callbacks compare it
 * with the value they captured, so replies to superseded searches neither add rows nor roll back
 * paging. undoLoadMore restores the page counter when a page fetch fails.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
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
import com.BradeNo.EyeHandbook.adapter.ManualListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ManualListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualFragment extends BaseFragment {
    private View rootView;
    RecyclerView recyclerView;
    ManualListAdapter adapter;
    /**
     * Rows gathered for the current search across all pages; cleared when a new search starts.
     */
    ArrayList manualList = new ArrayList();
    /**
     * The "from" extra of the host activity's intent, left at 0 when it cannot be read.
     */
    private int from = 0;
    private int page = 0;
    EditText searchEditText;
    boolean isResultEnded = false;
    /**
     * Counts new searches; a callback whose captured value differs belongs to an older search and
     * is ignored.
     */
    private int searchGeneration = 0;

    /**
     * Uses the current page as the start, so getallExtDiseasees sets page before building the
     * request. Category 0 is sent with every request.
     */
    private ManualListRequest getManualListRequest(String searchString) {
        ManualListRequest ManualListRequest = new ManualListRequest();
        ManualListRequest.setAiPageSize(15);
        ManualListRequest.setAsPageStart(page);
        ManualListRequest.setAsSearchString(searchString);
        ManualListRequest.setAiCategoryID(0);
        return ManualListRequest;
    }

    final void getallExtDiseasees(ApiCallType apiCallType, String searchString) {
        Log.e("search", "---" + searchString);
        // Only the progress message is set here; both callbacks dismiss the dialog whatever the
        // outcome.
        progressUtils.setMessage("Please wait...");
        // Load-more relies on the adapter existing, which holds because only its listener issues
        // that call type. A null row is added as the loading placeholder.
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            adapter.getList().add(null);
            adapter.notifyItemInserted(manualList.size() - 1);
        } else {
            // A new search resets paging and the end flag, clears the rows and raises the
            // generation, so any request still in flight is recognised as stale.
            page = 0;
            searchGeneration++;
            isResultEnded = false;
            manualList.clear();
            if (adapter != null) {
                adapter.setList(new ArrayList<>());
                adapter.setLoaded();
            }
        }
        // Captured per request. For example, searching "a" makes generation 1, and searching "ab"
        // before the reply makes it 2. The later reply for generation 1 then fails the check and
        // is discarded.
        final int generation = searchGeneration;
        ManualListRequest ManualListRequest = getManualListRequest(searchString);
        ApiClient.getClientEHB(getContext()).getAllExtDiseasees(ManualListRequest).enqueue(new Callback<CommonResponse<ManualListResponse>>() {
            @Override
            public void onFailure(@NonNull Call<CommonResponse<ManualListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
                // A stale failure is not rolled back, because the new search has already reset
                // page and given the adapter an empty list.
                if (generation == searchGeneration) undoLoadMore(apiCallType);
            }

            @Override
            public void onResponse(@NonNull Call<CommonResponse<ManualListResponse>> call, @NonNull Response<CommonResponse<ManualListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // An answer to an earlier search, or to a page of it, is dropped.
                if (generation != searchGeneration) return;
                // A reply without a body or data is rolled back like a failure.
                if (response.body() != null && response.body().getData() != null) {
                    // The placeholder is removed before the new rows are appended.
                    if (apiCallType == ApiCallType.loadMore) {
                        adapter.getList().remove(null);
                        adapter.notifyItemRemoved(manualList.size());
                        adapter.setLoaded();
                    }
                    isResultEnded = response.body().getData().getManualListPaginationData().isResultEnded();
                    manualList.addAll(response.body().getData().getManualListModels());
                    // The first good reply creates the layout manager and adapter; later ones pass
                    // the grown list to the existing adapter.
                    if (adapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter = new ManualListAdapter(activity, activity, manualList, recyclerView);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(manualList);
                    }
                    // Replaced on each reply so that the next page uses this search's string.
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded)
                                getallExtDiseasees(ApiCallType.loadMore, searchString);
                        }

                        @Override
                        public void noDataAvailable() {
                        }
                    });
                } else {
                    undoLoadMore(apiCallType);
                }
            }
        });
    }

    /**
     * Page is stepped back only when a placeholder was actually there to remove. Example: a
     * request for page 2 fails, page returns to 1, and the next scroll asks for page 2 again. The
     * call-type check comes first, so an initial call never touches a possibly null adapter.
     */
    private void undoLoadMore(ApiCallType apiCallType) {
        if (apiCallType == ApiCallType.loadMore && adapter.getList().remove(null)) {
            page--;
            adapter.notifyItemRemoved(manualList.size());
            adapter.setLoaded();
        }
    }

    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ehbManual.getStringValue());
        try {
            // Any failure here, such as the intent having no extras, is caught and leaves from at
            // 0.
            from = activity.getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }


        recyclerView = rootView.findViewById(R.id.rvList);
        searchEditText = rootView.findViewById(R.id.edtTextSearch);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the box reloads the unfiltered list; other edits wait for the search
                // key.
                if (editable.toString().length() == 0) {
                    getallExtDiseasees(ApiCallType.initial, "");
                }
            }
        });

        searchEditText.setOnEditorActionListener(((textView, actionId, keyEvent) -> {
            // The keyboard's search action starts a new search with the typed text and logs it.
            // Returning true marks the action as handled, and other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getallExtDiseasees(ApiCallType.initial, searchEditText.getText().toString());

                MyApplication.logGoogleAnalyticEvent("Searched", searchEditText.getText().toString(),
                        "EHB Home:EHB Physician:EHB Manual View", "Manual View");
                return true;
            }
            return false;
        }));
        // The first load is unfiltered.
        getallExtDiseasees(ApiCallType.initial, "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initView, which looks up its views inside it.
        rootView = inflater.inflate(R.layout.fragment_manual, container, false);
        initView();
        initToolbar();
        addComponent();
        return rootView;
    }

    private void addComponent() {


    }

    private void initToolbar() {


    }


}
