/*
 * Shows a paged, searchable list of medications from the server API and lets the user narrow it by
 * drug class or by prescription type. getallData builds a request from the current page and
 * filters, then either resets the list (initial) or appends a null placeholder row (load-more).
 * Its callback removes the placeholder, appends the returned rows and re-registers the adapter's
 * load-more listener. Choices in the bottom-sheet dialog write dgClass or type and their labels,
 * then start a fresh load. Clearing resets every filter and relies on the search box's text
 * watcher to reload.
 */
package com.BradeNo.EyeHandbook.activity.meds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.BradeNo.EyeHandbook.adapter.MedsNewListAdapter;
import com.BradeNo.EyeHandbook.adapter.SortMedsListAdapter;
import com.BradeNo.EyeHandbook.requestModel.MedsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedsNewActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    RelativeLayout sortLayout;
    RecyclerView listRecyclerView, sortRecyclerView;
    TextView sortTextView, clearTextView;
    BottomSheetDialog sortDialog;
    MedsNewListAdapter medsListAdapter;
    /**
     * Rows loaded so far across pages; handed to the adapter when it is first created and passed
     * again through setList on later responses.
     */
    ArrayList medsList = new ArrayList<>();
    /**
     * Page value sent as aiPageStart: reset to 0 by an initial load, raised by one before each
     * load-more, and lowered again by undoLoadMore when that load-more fails.
     */
    private int page = 0;
    private int totalPageCount = 0;
    EditText searchEditText;
    boolean hasFilter = false;
    String searchQuery = "";
    /**
     * Id strings of the selected class and type filters, sent as as_dgClass and as_dgType; an
     * empty string means that filter is not chosen.
     */
    private String dgClass = "";
    private String type = "";
    /**
     * Shown together in sortTextView as classLabel, a newline, then typeLabel; an unset label
     * leaves its line blank.
     */
    String typeLabel = "", classLabel = "";
    /**
     * Tells the shared dialog click handler which filter to write: 0 writes class, anything else
     * writes type.
     */
    int selectionMode = 0;
    private SortMedsListAdapter sortMedsListAdapter;
    /**
     * Backing list for both dialogs, cleared and refilled before each opens, so it only holds the
     * most recently opened choice set.
     */
    private ArrayList<MedsCategoryListResponse.MedsSortListModel> sortListModels = new ArrayList<>();
    /**
     * A type's id is its index plus one, so Rx is sent as "1" and OTC as "2".
     */
    String[] prescriptionTypes = {"Rx", "OTC"};
    /**
     * Launch extra; when it is 1, both the toolbar up arrow and the back button open HomeActivity.
     */
    private int from = 0;
    /**
     * Copied from each response's pagination data; once true, the load-more listener stops
     * requesting pages until an initial load resets it.
     */
    boolean isResultEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meds);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Meds");
        initView();
    }

    /**
     * The dialog opens only when both the body and its data are non-null; on any other response or
     * on failure, the progress dialog is dismissed and nothing is shown.
     */
    private void getFilterCategory() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iGetAllMedsCategory().enqueue(new Callback<CommonResponse<MedsCategoryListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<MedsCategoryListResponse>> call, Response<CommonResponse<MedsCategoryListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        sortListModels.clear();
                        sortListModels.addAll(response.body().getData().getMedsSortListModels());
                        openSortDialog(sortListModels);
                        progressUtils.dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<MedsCategoryListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }


    /**
     * Asks for 15 rows starting at the current page field, with blank sort column and page
     * direction. For example, after two load-mores page is 2, so aiPageStart is 2 with size 15.
     */
    private MedsListRequest getMedsListRequest(String dgClass, String type, String searchQuery) {
        MedsListRequest medsListRequest = new MedsListRequest();
        medsListRequest.setAiPageStart(page);
        medsListRequest.setAiPageSize(15);
        medsListRequest.setAs_dgClass(dgClass);
        medsListRequest.setAs_dgType(type);
        medsListRequest.setAsSortColumn("");
        medsListRequest.setAsSearchString(searchQuery);
        medsListRequest.setAsPageDirection("");
        return medsListRequest;
    }

    final void getallData(ApiCallType apiType, String dgClass, String type, String searchQuery) {
        progressUtils.showProgressDialog("Please wait...");
        // Load-more raises page before the request is built, and shows a null placeholder row at
        // the end of the adapter's list while the call runs.
        if (apiType == ApiCallType.loadMore) {
            page = page + 1;
            medsListAdapter.getList().add(null);
            medsListAdapter.notifyItemInserted(medsList.size() - 1);
        } else {
            // An initial load restarts at page 0, clears the end flag and rows, and calls
            // setLoaded so the adapter can trigger load-more again.
            page = 0;
            isResultEnded = false;
            medsList.clear();
            if (medsListAdapter != null) {
                medsListAdapter.setList(new ArrayList<>());
                medsListAdapter.setLoaded();
            }
        }
        MedsListRequest medsListRequest = getMedsListRequest(dgClass, type, searchQuery);
        ApiClient.getClientEHB(MedsNewActivity.this).iGetAllDrugs(medsListRequest).enqueue(
                new Callback<CommonResponse<MedsAllListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<MedsAllListResponse>> call,
                                           Response<CommonResponse<MedsAllListResponse>> response) {
                        progressUtils.dismissProgressDialog();
                        // With no usable body, nothing is appended; undoLoadMore removes the
                        // placeholder and restores page.
                        if (response.body() == null || response.body().getData() == null) {
                            undoLoadMore(apiType);
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                // The placeholder must go before new rows are appended; setLoaded
                                // then lets the adapter ask for the next page.
                                if (apiType == ApiCallType.loadMore) {
                                    medsListAdapter.getList().remove(null);
                                    medsListAdapter.notifyItemRemoved(medsList.size());
                                    medsListAdapter.setLoaded();
                                }
                                isResultEnded = response.body().getData().getMedsListResponsePaginationData().isResultEnded();
                                medsList.addAll(response.body().getData().getMedsListResponses());
                                // The adapter and layout manager are created lazily on the first
                                // successful response; later responses only hand it the grown
                                // medsList.
                                if (medsListAdapter == null) {
                                    listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    medsListAdapter = new MedsNewListAdapter(activity, activity, medsList, listRecyclerView);
                                    listRecyclerView.setAdapter(medsListAdapter);
                                } else {
                                    medsListAdapter.setList(medsList);
                                }
                                // Registered again on every response. It captures this call's
                                // dgClass, type and searchQuery parameters, so later pages keep
                                // the filters this load started with.
                                medsListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        if (!isResultEnded) {
                                            getallData(ApiCallType.loadMore, dgClass, type, searchQuery);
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
                    public void onFailure(Call<CommonResponse<MedsAllListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                        undoLoadMore(apiType);
                    }
                });

    }

    /**
     * Acts only for load-more, and only when a null placeholder was actually removed, so page
     * drops once per placeholder. If loading page 3 fails, page returns to 2 and the next scroll
     * asks for page 3 again.
     */
    private void undoLoadMore(ApiCallType apiType) {
        if (apiType == ApiCallType.loadMore && medsListAdapter.getList().remove(null)) {
            page = page - 1;
            medsListAdapter.notifyItemRemoved(medsList.size());
            medsListAdapter.setLoaded();
        }
    }

    private void initView() {
        logAnalyticsEvent();
        try {
            // When the intent carries no extras, the lookup throws; the exception is caught and
            // from keeps its default of 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout llType = findViewById(R.id.llType);
        llType.setOnClickListener(this);
        LinearLayout llCategory = findViewById(R.id.llCategory);
        llCategory.setOnClickListener(this);
        sortLayout = findViewById(R.id.rlSort);
        listRecyclerView = findViewById(R.id.rvList);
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
                // Emptying the box reloads with the current class and type and no search text.
                // Typing only reveals sortLayout; the query is sent by the keyboard search action.
                if (s.toString().length() == 0) {
                    getallData(ApiCallType.initial, dgClass, type, "");
                } else {
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (InternetUtils.isNetworkConnected(activity)) {

                    // A keyboard search clears the class and type filters, and their labels,
                    // before querying.
                    dgClass = "";
                    type = "";
                    classLabel = "";
                    typeLabel = "";
                    sortTextView.setText(classLabel + "\n" + typeLabel);
                    getallData(ApiCallType.initial, dgClass, type, searchEditText.getText().toString());
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the search action whether or not a request was sent.
                return true;
            }
            return false;
        });

        // First load when the screen opens, with no filters and no search text.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData(ApiCallType.initial, "", "", "");
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the screen opening with the application's Google Analytics helper, EHBUtil.onGAEvent
     * and the app's own AnalyticsHelper.
     */
    private void logAnalyticsEvent() {
        //Google Analytics
        MyApplication.logGoogleAnalyticEvent("Clicked", "Meds", "EHB Home" +
                ":EHB Physician", "Meds");
        EHBUtil.onGAEvent(activity, "EHB Physician:Meds");
        //EHB Analytics
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.meds.getStringValue());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; the from check then decides whether HomeActivity is
        // started before finishing.
        super.onBackPressed();
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCategory:
                // Only sets the mode here; the dialog opens later, from the category response
                // callback.
                selectionMode = 0;
                getFilterCategory();
                break;
            case R.id.llType:
                // Type choices are built locally rather than fetched, giving models with ids 1 and
                // 2.
                sortListModels.clear();
                for (int i = 0; i < prescriptionTypes.length; i++) {
                    MedsCategoryListResponse.MedsSortListModel sortListModel = new MedsCategoryListResponse.MedsSortListModel();
                    sortListModel.setId(i + 1);
                    sortListModel.setName(prescriptionTypes[i]);
                    sortListModels.add(sortListModel);
                }
                selectionMode = 1;
                openSortDialog(sortListModels);
                break;
            case R.id.textViewClear:
                // All filters and labels are reset first; setText("") then fires afterTextChanged,
                // whose empty-text branch makes the one reload with the cleared filters.
                searchQuery = "";
                dgClass = "";
                type = "";
                typeLabel = "";
                classLabel = "";
                searchEditText.setText("");
                sortTextView.setText(classLabel + "\n" + typeLabel);
                sortLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A new BottomSheetDialog and adapter are built on each call over the list passed in.
     */
    private void openSortDialog(ArrayList<MedsCategoryListResponse.MedsSortListModel> models) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(this.activity);
        sortDialog.setContentView(view);

        sortRecyclerView = sortDialog.findViewById(R.id.rvListSort);
        // The divider is created with the main list's context and given a custom drawable before
        // the dialog list gets its layout manager.
        DividerItemDecoration itemDecor = new DividerItemDecoration(listRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecor);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sortMedsListAdapter = new SortMedsListAdapter(activity, activity, models);
        sortRecyclerView.setAdapter(sortMedsListAdapter);
        sortMedsListAdapter.setOnItemClickListener(new SortMedsListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + models.get(position).getName());
                // Only one filter is written per click and the other is kept, so class and type
                // combine. For example, picking a class named Glaucoma and then OTC gives a type
                // id of "2" and the text "Class:Glaucoma", a newline, then "Type:OTC".
                if (selectionMode == 0) {
                    dgClass = String.valueOf(models.get(position).getId());
                    classLabel = "Class:" + models.get(position).getName();
                } else {
                    type = String.valueOf(models.get(position).getId());
                    typeLabel = "Type:" + models.get(position).getName();
                }
                sortTextView.setText(classLabel + "\n" + typeLabel);
                sortLayout.setVisibility(View.VISIBLE);
                // When online, getallData's initial branch sets page back to 0, so this value is
                // kept only when the device is offline.
                page = 1;
                if (InternetUtils.isNetworkConnected(activity)) {
                    getallData(ApiCallType.initial, dgClass, type, searchEditText.getText().toString());
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not a request was sent.
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    /**
     * The up arrow repeats the back-button routing but does not call super.onBackPressed; other
     * menu items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    if (from == 1) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        startActivity(intent);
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
}
