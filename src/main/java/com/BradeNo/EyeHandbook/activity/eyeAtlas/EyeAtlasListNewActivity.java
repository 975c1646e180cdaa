/*
 * Shows a paged, searchable list of eye atlas images that can be narrowed by one category or one
 * type. initView wires the views, starts the first page load through getallData and fetches the
 * filter names with callGetAtlasImagesCategoriesList. getallData either starts again from page 0
 * or moves to the next page, then appends each response to the shared items list and re-registers
 * a load-more listener that calls back into getallData until the server says the results have
 * ended. Picking an entry in the bottom sheet from openSortDialog, a search action on the
 * keyboard, or emptying the search box each reload from page 0.
 */
package com.BradeNo.EyeHandbook.activity.eyeAtlas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.BradeNo.EyeHandbook.adapter.EyeAtlasListAdapter;
import com.BradeNo.EyeHandbook.adapter.SortEquipmentListAdapter;
import com.BradeNo.EyeHandbook.requestModel.EyeAtlasListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasCategoryResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Back navigation, from the system or the toolbar, opens HomeActivity first only when the launch
 * extra "from" is 1.
 */
public class EyeAtlasListNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first successful list response, so it is null until then.
     */
    EyeAtlasListAdapter atlasAdapter;
    RecyclerView mainList, sortList;
    /**
     * Rows loaded so far across all pages. Initial loads clear it and each response appends to it.
     */
    ArrayList items = new ArrayList();
    /**
     * Zero-based page index sent as the request's page start. A load-more raises it before the
     * request and a failed load-more lowers it again.
     */
    private int page = 0;
    private int totalPageCount = 0;
    EditText searchEditText;
    String searchQuery = "";
    /**
     * Only one of categoryFilter and typeFilter is non-empty after a dialog pick; the other is
     * cleared.
     */
    String categoryFilter = "";
    String typeFilter = "";
    TextView clearView;
    SortEquipmentListAdapter sortAdapter;
    BottomSheetDialog sortDialog;
    ArrayList categoryList, typeList;
    /**
     * 0 makes a dialog pick set the category filter; any other value (the type button sets 2)
     * makes it set the type filter.
     */
    int sortMode = 0;
    TextView sortLabel;
    private RelativeLayout rlSort;
    /**
     * Read from the launch extras; stays 0 if they are absent.
     */
    private int from = 0;
    boolean loading = false;
    /**
     * Set from each successful response; while true, the load-more listener does not request
     * another page.
     */
    boolean isResultEnded = false;
    /**
     * Label parts joined into sortLabel, such as "Category:X" or " Type:X" with its leading space.
     */
    private String categoryS = "";
    private String typeS = "";

    /**
     * Fetches the category and type names that fill the filter dialogs.
     */
    private void callGetAtlasImagesCategoriesList() {
        progressUtils.showProgressDialog("Please wait...");

        Call<CommonResponse<EyeAtlasCategoryResponse>> call = ApiClient.getClientEHB(this).getAtlasImagesCategoriesList();
        call.enqueue(new Callback<CommonResponse<EyeAtlasCategoryResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EyeAtlasCategoryResponse>> call,
                                   Response<CommonResponse<EyeAtlasCategoryResponse>> response) {
                progressUtils.dismissProgressDialog();

                // On failure or an empty body the lists stay null, and the filter buttons in
                // onClick then break without opening a dialog.
                if (response.body() != null && response.body().getData() != null) {
                    categoryList = response.body().getData().getCategories();
                    typeList = response.body().getData().getTypes();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EyeAtlasCategoryResponse>> call,
                                  Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    ArrayList sortItems = new ArrayList();

    /**
     * Reads the page field, so the caller must set page before building the request. The
     * parameters shadow the fields of the same names.
     */
    private EyeAtlasListRequest getEyeAtlasListRequest(String categoryFilter, String typeFilter, String searchQuery) {
        EyeAtlasListRequest request = new EyeAtlasListRequest();
        request.setAiPageSize(0);
        request.setAiPageStart(page);
        request.setAiCategoryId(0);
        request.setAsCategory(categoryFilter);
        request.setAsSearch(searchQuery);
        request.setAsImageId("");
        request.setAsType(typeFilter);
        return request;
    }

    /**
     * Loads one page of atlas rows with the given filters and search text; type decides whether
     * the list restarts or grows.
     */
    final void getallData(ApiCallType type, String categoryFilter, String typeFilter, String searchQuery) {

        progressUtils.showProgressDialog("Please wait...");
        // The page number rises before the request is built so that it asks for the next page. The
        // null row appended here is taken out again when data arrives or the call fails.
        if (type == ApiCallType.loadMore) {
            page++;
            atlasAdapter.getList().add(null);
            atlasAdapter.notifyItemInserted(items.size() - 1);
        } else {
            // A new search or filter restarts paging: it clears the ended flag and the shared rows
            // and hands the adapter a new empty list. setLoaded lets the adapter ask for more
            // pages again.
            page = 0;
            isResultEnded = false;
            items.clear();

            if (atlasAdapter != null) {
                atlasAdapter.setList(new ArrayList());
                atlasAdapter.setLoaded();
            }
        }

        EyeAtlasListRequest request = getEyeAtlasListRequest(categoryFilter, typeFilter, searchQuery);


        Call<CommonResponse<EyeAtlasListResponse>> call = ApiClient.getClientEHB(this).iAtlasImagesV3(request);
        call.enqueue(new Callback<CommonResponse<EyeAtlasListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EyeAtlasListResponse>> call,
                                   Response<CommonResponse<EyeAtlasListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        mainList.setVisibility(View.VISIBLE);
                        if (type == ApiCallType.loadMore) {

                            atlasAdapter.getList().remove(null);

                            atlasAdapter.notifyItemRemoved(items.size());
                            atlasAdapter.setLoaded();
                        }
                        // getEyeAtlasListPaginationData() is read without a null check, so any
                        // response with data must carry pagination data.
                        isResultEnded = response.body().getData().getEyeAtlasListPaginationData().isResultEnded();

                        // Rows accumulate across pages. For example, page 0 with 10 rows followed
                        // by page 1 with 10 rows leaves 20 in items; an initial load cleared the
                        // list first.
                        items.addAll(response.body().getData().getEyeAtlasListModels());

                        if (atlasAdapter == null) {
                            mainList.setLayoutManager(new LinearLayoutManager(activity));
                            atlasAdapter = new EyeAtlasListAdapter(activity, activity, items, mainList);
                            mainList.setAdapter(atlasAdapter);
                        } else {
                            atlasAdapter.setList(items);
                        }
                        // Load more if needed
                        atlasAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (!isResultEnded) {
                                    getallData(ApiCallType.loadMore, categoryFilter, typeFilter, searchQuery);
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EyeAtlasListResponse>> call,
                                  Throwable t) {
                progressUtils.dismissProgressDialog();
                // Rolls a failed load-more back, so the next attempt asks for the same page. For
                // example, if page 2 fails, page returns to 1 and the next load-more asks for 2
                // again.
                if (type == ApiCallType.loadMore) {
                    page--;
                    atlasAdapter.getList().remove(null);
                    atlasAdapter.notifyItemRemoved(items.size());
                    atlasAdapter.setLoaded();
                }
            }
        });
    }

    private void initView() {
        logAnalyticsEvent();

        try {
            // getExtras() is null when the activity starts without extras. The exception is caught
            // and from stays 0, which makes back navigation a plain finish.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainList = findViewById(R.id.rvList);
        findViewById(R.id.llType).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        findViewById(R.id.textViewQuiz).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        rlSort = findViewById(R.id.rlSort);
        sortLabel = findViewById(R.id.textViewSort);

        clearView = findViewById(R.id.textViewClear);
        clearView.setOnClickListener(this);
        searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An emptied box drops both filters and hides the filter bar, then reloads with no
                // search text. Any other edit only shows the bar and does not reload.
                if (s.toString().length() == 0) {
                    categoryFilter = "";
                    typeFilter = "";
                    sortLabel.setText("");
                    rlSort.setVisibility(View.GONE);
                    getallData(ApiCallType.initial, categoryFilter, typeFilter, "");
                } else {
                    rlSort.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads. It keeps the current filters, and
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getallData(ApiCallType.initial, categoryFilter, typeFilter, searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // The first page and the filter names are requested together, each with its own progress
        // dialog.
        getallData(ApiCallType.initial, categoryFilter, typeFilter, searchQuery);
        callGetAtlasImagesCategoriesList();
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.eyeAtlas.getStringValue());
    }

    /**
     * Builds a new bottom sheet on each call. models is the shared sortItems list, which the
     * filter buttons fill before calling.
     */
    private void openSortDialog(final ArrayList<CommonCategoryListResponse.EquipmentSortListModel> models) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);

        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(view);

        sortList = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mainList.getContext(),
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));

        sortList.addItemDecoration(mDividerItemDecoration);

        sortList.setLayoutManager(new LinearLayoutManager(activity));
        sortAdapter = new SortEquipmentListAdapter(activity, activity, models);
        sortList.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SortEquipmentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + models.get(position).getTitle());
                // A category pick clears the type filter and a type pick clears the category
                // filter, so the request carries at most one of them. Picking title X gives the
                // label "Category:X" or " Type:X".
                if (sortMode == 0) {
                    categoryFilter = "";
                    categoryS = "";
                    categoryFilter = models.get(position).getTitle();
                    typeFilter = "";
                    typeS = "";
                    MyApplication.logGoogleAnalyticEvent("Clicked",categoryFilter, "EHB Home:EHB Physician:EyeAtlas View:Eye Atlas Category","EyeAtlas View:Eye Atlas Category");
                    categoryS = "Category:" + categoryFilter;
                } else {
                    typeFilter = "";
                    typeS = "";
                    typeFilter = models.get(position).getTitle();
                    categoryFilter = "";
                    categoryS = "";
                    MyApplication.logGoogleAnalyticEvent("Clicked",typeFilter, "EHB Home:EHB Physician:EyeAtlas View:Eye Atlas Type","EyeAtlas View:Eye Atlas Category");
                    typeS = " Type:" + models.get(position).getTitle();
                }
                rlSort.setVisibility(View.VISIBLE);
                sortLabel.setText(categoryS + "" + typeS);
                // Restarts from page 0 with the picked filter and the text currently in the search
                // box.
                getallData(ApiCallType.initial, categoryFilter, typeFilter, searchEditText.getText().toString());
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The superclass call comes first, and then this activity finishes in either branch.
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setText("") fires the text watcher above. The watcher performs the reload with empty
            // filters, so this case does not reload itself.
            case R.id.textViewClear:
                // Clearing the box fires the watcher, which reloads with empty filters; a second
                // reload here would add every row twice.
                searchEditText.setText("");
                searchQuery = "";
                categoryFilter = "";
                typeFilter = "";
                rlSort.setVisibility(View.GONE);
                page = 0;
                break;
            case R.id.llType:
                // sortItems is reused: it is cleared and rebuilt from the server's names, with
                // each item's id set to its index. The cast assumes each entry is a String.
                sortItems.clear();
                if (typeList == null) break;
                for (int j = 0; j < typeList.size(); j++) {
                    CommonCategoryListResponse.EquipmentSortListModel model = new CommonCategoryListResponse.EquipmentSortListModel();
                    model.setId(j);
                    model.setTitle((String) typeList.get(j));
                    sortItems.add(model);
                }
                // Any non-zero mode sends dialog picks to the type filter.
                sortMode = 2;
                openSortDialog(sortItems);
                break;
            case R.id.llCategory:
                sortItems.clear();
                if (categoryList == null) break;
                for (int i = 0; i < categoryList.size(); i++) {
                    CommonCategoryListResponse.EquipmentSortListModel model = new CommonCategoryListResponse.EquipmentSortListModel();
                    model.setId(i);
                    model.setTitle((String) categoryList.get(i));
                    sortItems.add(model);
                }
                sortMode = 0;
                openSortDialog(sortItems);
                break;
            case R.id.textViewQuiz:
                startActivity(new Intent(activity, EyeAtlasQuizActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_atlas);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button repeats the onBackPressed routing based on from, apart from
        // the superclass call.
        if (item != null && item.getItemId() == android.R.id.home) {

            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
