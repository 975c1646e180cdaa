/*
 * Lets the user browse equipment as a paged, filterable list and narrow it by category,
 * manufacturer, type and search text. Each filter change calls getallData with
 * ApiCallType.initial, which resets paging and the shared equipmentsList. Scrolling to the end
 * triggers ApiCallType.loadMore for the next page. A request counter makes sure only the newest
 * list request's response changes the screen. Category and type choices come from fixed name
 * arrays, while manufacturers are fetched first. openSortDialog fills whichever filter field
 * selectionMode points at, then reloads the list.
 */
package com.BradeNo.EyeHandbook.activity.equipments;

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
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.EquipmentManufactureListAdapter;
import com.BradeNo.EyeHandbook.adapter.EquipmentsListAdapter;
import com.BradeNo.EyeHandbook.requestModel.EquipmentsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipManufacturerListResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipmentsListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentsActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    RelativeLayout sortLayout;
    RecyclerView listRecyclerView;
    EditText searchEditText;
    TextView sortTextView,clearTextView;
    BottomSheetDialog sortDialog;
    RecyclerView sortRecyclerView;
    private EquipmentManufactureListAdapter equipmentManufactureListAdapter;
    EquipmentsListAdapter equipmentsListAdapter;
    /**
     * Holds the rows shown by the list adapter, which is given this same list through setList. A
     * fresh load replaces it with a new instance, so code must read the field again rather than
     * keep an old reference.
     */
    ArrayList equipmentsList = new ArrayList();
    ArrayList fallbackList = new ArrayList();
    /**
     * Shared source list for the filter dialog. It is refilled from typeNames, categoryNames or
     * the manufacturer response before each openSortDialog call.
     */
    private ArrayList<EquipManufacturerListResponse.EquipManufacturerData> equipManufacturerModel = new ArrayList<>();
    /**
     * Active filter values sent with every list request; manufacturer 0 means no manufacturer has
     * been chosen.
     */
    private String keyword = "",category= "", type= "";
    private int manufacturer= 0;
    /**
     * Picks which filter a dialog tap fills: 0 is category, 1 is manufacturer and 2 is type.
     */
    int selectionMode=0;
    String lastFilter="";
    /**
     * Label pieces joined into sortTextView. The manufacturer and type pieces start with a space
     * so they stay apart when concatenated.
     */
    private String categoryS="",manufactor="",typeS="";
    String[] typeNames= {"Diagnostic Equipment", "Disposables", "Forceps", "IOLs", "Knives & Blades", "Lasers", "Lenses",
            "Misc", "Needle Drivers", "Needles", "Retractors", "Rod-Type Instruments", "Scissors", "Specialty Products", "Speculums",
            "Surgical Equipment", "Sutures", "Testing"};
    String[] categoryNames= {"Retina", "Glaucoma", "Neuro", "Oculoplastics", "Cornea/Refractive", "Pediatrics", "Cataract",
            "General", "Oncology", "Pathology", "Uveitis"};
    /**
     * from is read from the launching intent, and a value of 1 sends back and up navigation to
     * HomeActivity. page is the zero-based page index sent to the server.
     */
    private int from = 0;
    private int  page = 0;
    boolean isResultEnded=false;
    /**
     * Incremented by every getallData call. Each callback compares its captured id with it to drop
     * responses that a newer request has replaced.
     */
    private int requestId = 0;

    /**
     * Builds the list request from the given filters and the current page field, so page must
     * already be updated before this is called.
     */
    private EquipmentsListRequest getEquipmentsListRequest(String category, int manufacturer, String type, String keyword) {

        EquipmentsListRequest equipmentsListRequest = new EquipmentsListRequest();
        equipmentsListRequest.setAiPageStart(page);
        equipmentsListRequest.setAiPageSize(0);
        equipmentsListRequest.setAsSearchString(keyword);
        equipmentsListRequest.setAsType(type);
        equipmentsListRequest.setAiEMID(manufacturer);
        equipmentsListRequest.setAsCategory(category);

        return equipmentsListRequest;
    }

    /**
     * Loads the manufacturer list, copies it into equipManufacturerModel and only then opens the
     * filter dialog. If the call fails or the body has no data, the spinner is dismissed and no
     * dialog appears.
     */
    private void getManufactureData() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<EquipManufacturerListResponse>> equipManufacturersCall = ApiClient.getClientEHB(this).iEquipManufacturers();
        equipManufacturersCall.enqueue(new Callback<CommonResponse<EquipManufacturerListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EquipManufacturerListResponse>> call, Response<CommonResponse<EquipManufacturerListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {

                    equipManufacturerModel.clear();
                    equipManufacturerModel.addAll(response.body().getData().getEquipManufacturerData());
                    openSortDialog(equipManufacturerModel);
                    progressUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EquipManufacturerListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }


        });
    }

    /**
     * Loads one page of equipment for the given filters. An initial call resets page and the list,
     * while loadMore advances page and shows a null placeholder row while the request runs. The
     * callback ignores any response whose id is not the latest, sorts the merged list, lazily
     * creates the adapter and re-registers the load-more listener with this call's filters.
     */
    void getallData(final ApiCallType apiCallType, final String category, final int manufacturer, final String type, final String keyword) {

        progressUtils.showProgressDialog("Please wait...");
        // Captured before enqueueing the call. For example, if a search starts call 3 and the
        // clear button then starts call 4, the late response of call 3 fails the check and is
        // dropped.
        final int callId = ++requestId;

        if (apiCallType == ApiCallType.loadMore) {
            // The null added to the adapter's list is the loading row. With 20 rows the list grows
            // to 21 and the insert is reported at index 20.
            page += 1;
            equipmentsListAdapter.getList().add(null);
            equipmentsListAdapter.notifyItemInserted(equipmentsList.size() - 1);
        } else {

            page = 0;
            isResultEnded=false;
            equipmentsList.clear();
            if (equipmentsListAdapter != null) {
                // A new list is created only when an adapter already exists, so the adapter
                // receives the empty list and its loading state is reset before results arrive.
                equipmentsList = new ArrayList<>();
                equipmentsListAdapter.setList(equipmentsList);
                equipmentsListAdapter.setLoaded();
            }
        }

        EquipmentsListRequest equipmentsListRequest = getEquipmentsListRequest(category, manufacturer, type, keyword);

        Call<CommonResponse<EquipmentsListResponse>> equipmentsListCall = ApiClient.getClientEHB(this).getEquipmentsList(equipmentsListRequest);

        equipmentsListCall.enqueue(new Callback<CommonResponse<EquipmentsListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EquipmentsListResponse>> call, Response<CommonResponse<EquipmentsListResponse>> response) {

                progressUtils.dismissProgressDialog();
                // The spinner is dismissed even for a stale response, since each call shows one.
                if (callId != requestId) {
                    return;
                }

                if (response.body() != null && response.body().getData() != null) {

                    if (apiCallType == ApiCallType.loadMore) {
                        // Removing the placeholder brings the size back from 21 to 20, so the
                        // removal is reported at index 20, where the null used to be.
                        equipmentsListAdapter.getList().remove(null);
                        equipmentsListAdapter.notifyItemRemoved(equipmentsList.size());
                        equipmentsListAdapter.setLoaded();
                    }

                    // Stored before the listener below reads it, so onLoadMore stops asking for
                    // pages once the server reports the end.
                    isResultEnded = response.body().getData().getEquipmentsListPaginationData().isResultEnded();

                    // New rows are appended to any earlier pages, then the whole list is sorted by
                    // lower-cased name. Later pages can therefore be mixed into rows already
                    // shown, not only added at the end.
                    equipmentsList.addAll(response.body().getData().getEquipmentsModels());
                    try{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Collections.sort(equipmentsList, new Comparator<EquipmentsListResponse.EquipmentsModel>() {
                                    @Override
                                    public int compare(EquipmentsListResponse.EquipmentsModel first, EquipmentsListResponse.EquipmentsModel second) {
                                        return first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Log.d("____", EquipmentsActivity.class.getSimpleName() + " before equipmentsModels.size() > 0, equipmentsModels : " + equipmentsList.toString());

                    // The adapter is created on the first successful response only, with the
                    // RecyclerView passed in, presumably to watch scrolling. Later responses just
                    // hand it the current list.
                    if (equipmentsListAdapter == null) {

                        listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        Log.d("____", EquipmentsActivity.class.getSimpleName() + " if loadmore equipmentsModels : " + equipmentsList.toString());
                        equipmentsListAdapter = new EquipmentsListAdapter(activity, activity, equipmentsList, listRecyclerView);
                        listRecyclerView.setAdapter(equipmentsListAdapter);
                    } else {
                        Log.d("____", EquipmentsActivity.class.getSimpleName() + " if not loadmore equipmentsModels : " + equipmentsList.toString());
                        equipmentsListAdapter.setList(equipmentsList);
                    }
                    listRecyclerView.setVisibility(View.VISIBLE);

                    // Re-registered on every accepted response, so the next page is always
                    // requested with the filters and keyword of the latest accepted load.
                    equipmentsListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(ApiCallType.loadMore, category, manufacturer, type, keyword);
                            }
                        }

                        @Override
                        public void noDataAvailable() {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EquipmentsListResponse>> call, Throwable t) {

                progressUtils.dismissProgressDialog();
                // Only a failed, still-current load-more is rolled back. The placeholder is
                // removed and page is decremented, so the next scroll asks for the same page
                // again. A failed initial load leaves the list empty.
                if (apiCallType == ApiCallType.loadMore && callId == requestId) {
                    equipmentsListAdapter.getList().remove(null);
                    equipmentsListAdapter.notifyItemRemoved(equipmentsList.size());
                    equipmentsListAdapter.setLoaded();
                    page -= 1;
                }
            }

        });
    }

    private void initView() {

        // getExtras returns null when no extras were passed, and the catch then leaves from at 0.
        try {
            Bundle extras = getIntent().getExtras();
            from = extras.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listRecyclerView = findViewById(R.id.rvList);
        findViewById(R.id.llType).setOnClickListener(this);
        findViewById(R.id.llManufacture).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        sortTextView=findViewById(R.id.textViewSort);
        clearTextView=findViewById(R.id.textViewClear);
        clearTextView.setOnClickListener(this);
        sortLayout=findViewById(R.id.rlSort);
        searchEditText=findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {

            // Emptying the search box reloads with an empty keyword but keeps the other filters.
            // Typing text only reveals the clear button and filter bar, and the search runs when
            // the keyboard search action is pressed.
            public void afterTextChanged(Editable s) {
                if(s.toString().length()==0){
                    getallData(ApiCallType.initial, category, manufacturer, type, "");
                }else {
                    clearTextView.setVisibility(View.VISIBLE);
                    sortLayout.setVisibility(View.VISIBLE);
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {



            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getallData(ApiCallType.initial, category, manufacturer, type, searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // First load of the unfiltered list when the screen opens, which also creates the adapter.
        getallData(ApiCallType.initial, category, manufacturer, type, keyword);

    }

    /**
     * Builds a new bottom sheet on each call, listing the given models. A tap stores the chosen
     * value in the filter picked by selectionMode, rebuilds the filter label, reloads from page 0
     * with the current search text and closes the sheet.
     */
    private void openSortDialog(final ArrayList<EquipManufacturerListResponse.EquipManufacturerData> models) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(view);
        sortRecyclerView = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(listRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecorator);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        equipmentManufactureListAdapter = new EquipmentManufactureListAdapter(activity, activity, models);
        sortRecyclerView.setAdapter(equipmentManufactureListAdapter);
        equipmentManufactureListAdapter.setOnItemClickListener(new EquipmentManufactureListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LogM.e("Sel ID:"+models.get(position).getTitle());
                // Category and type filters use the item title, while the manufacturer filter uses
                // its id. For the fixed lists the id is only the array index.
                if(selectionMode==0){
                    category="";
                    categoryS="";
                    category=models.get(position).getTitle();
                    MyApplication.logGoogleAnalyticEvent("Clicked", models.get(position).getTitle(),
                            "EHB Home:EHB Physician:Equipment View:Equipment Category", "Equipments");
                    categoryS="Category:"+category;

                }else if(selectionMode==1){
                    manufacturer=0;
                    manufactor = "";
                    manufacturer=models.get(position).getId();
                    manufactor=" Manufacturer:"+models.get(position).getTitle();
                    MyApplication.logGoogleAnalyticEvent("Clicked", manufactor,
                            "EHB Home:EHB Physician:Equipment View:Equipment Manufacturer", "Equipments");

                }
                else{
                    type="";
                    typeS="";
                    type=models.get(position).getTitle();
                    MyApplication.logGoogleAnalyticEvent("Clicked", "" + type,
                            "EHB Home:EHB Physician:Equipment View:Equipment Type", "Equipments");
                    typeS=" Type:"+models.get(position).getTitle();
                }
                clearTextView.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.VISIBLE);
                // For example, choosing category Retina and then type Forceps gives
                // "Category:Retina Type:Forceps". Choosing a new value of the same kind replaces
                // only its own piece.
                sortTextView.setText(categoryS+manufactor+typeS);
                getallData(ApiCallType.initial, category, manufacturer, type, searchEditText.getText().toString());
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    @Override
    public void onBackPressed() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Fills the dialog with the fixed type names, using each index as the id, and sets
            // mode 2 before opening it.
            case R.id.llType:
                equipManufacturerModel.clear();

                for (int i=0;i< typeNames.length;i++) {
                    EquipManufacturerListResponse.EquipManufacturerData equipManufacturer= new EquipManufacturerListResponse.EquipManufacturerData();
                    equipManufacturer.setId(i);
                    equipManufacturer.setTitle(typeNames[i]);
                    equipManufacturerModel.add(equipManufacturer);
                }

                selectionMode=2;
                openSortDialog(equipManufacturerModel);
                break;

            // Manufacturer mode is set before the fetch, and the dialog opens from the response
            // callback.
            case R.id.llManufacture:
                selectionMode=1;
                getManufactureData();
                break;

            case R.id.llCategory:
                equipManufacturerModel.clear();
                for (int i=0;i< categoryNames.length;i++) {
                    EquipManufacturerListResponse.EquipManufacturerData equipManufacturer= new EquipManufacturerListResponse.EquipManufacturerData();
                    equipManufacturer.setId(i);
                    equipManufacturer.setTitle(categoryNames[i]);
                    equipManufacturerModel.add(equipManufacturer);
                }
                selectionMode=0;
                openSortDialog(equipManufacturerModel);
                break;

            case R.id.textViewClear:
                // Clearing the search box can fire the text watcher, which starts a reload that
                // still uses the old filters. The explicit call at the end gets a newer request
                // id, so only the fully cleared load is applied.
                searchEditText.setText("");
                typeS = "";
                manufactor = "";
                categoryS = "";
                keyword = "";
                category = "";
                manufacturer = 0;
                type = "";
                lastFilter = "";
                sortTextView.setText(categoryS+manufactor+typeS);
                clearTextView.setVisibility(View.GONE);
                sortLayout.setVisibility(View.GONE);
                getallData(ApiCallType.initial, category, manufacturer, type, searchEditText.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipments);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Equipment");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow follows the same from-based navigation as the back button.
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
