/*
 * Shows a searchable, paged list of eye atlas images. Each page is fetched as XML from the API,
 * converted to JSON and shown in a RecyclerView. getallData starts again from page 1 with a fresh
 * adapter, and that adapter's load-more callback drives loadMoregetallData, which appends later
 * pages to the same adapter's list and backs out through stopLoadingMore on failure. Category and
 * type filters chosen in a bottom-sheet dialog are kept in fields and passed, with the search box
 * text, to each new first-page load. page, totalPageCount and adapter are shared by both loaders,
 * so paging replies are applied only while their adapter is still the current one.
 */
package com.BradeNo.EyeHandbook.activity.eyeAtlas;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.EyeAtlasListAdapter;
import com.BradeNo.EyeHandbook.adapter.SortEquipmentListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EyeAtlasListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView, sortRecyclerView;
    /**
     * Rows of the first page; the same list is cleared on each getallData reply and handed to each
     * new adapter.
     */
    ArrayList atlasList = new ArrayList();
    EyeAtlasListAdapter adapter;
    SortEquipmentListAdapter sortAdapter;
    BottomSheetDialog sortDialog;
    /**
     * Options for the filter dialog, refilled from categoryNames or typeNames on each open, with
     * each option's id set to its index in that array.
     */
    ArrayList sortList = new ArrayList<>();
    /**
     * The chosen title string itself, not its index, becomes the type filter sent with each load.
     */
    String typeNames[] = {"Computed Tomography", "External Photograph", "Fluorescein Angiography", "Fundus Autofluorescence", "Fundus Photograph", "Histopathology", "Indocyanine Green Angiography", "Magnetic Resonance Imaging", "Optical Coherence Tomography", "Other", "Slit Lamp Photograph" };
    String categoryNames[] = {"Anterior Segment", "Cornea", "Glaucoma", "Lens and Cataract", "Neuro-ophthalmology", "Oculoplastics", "Pathology", "Pediatrics", "Retina", "Uveitis" };
    /**
     * Last page number requested: reset to 1 by getallData, raised by loadMoregetallData and
     * lowered again by stopLoadingMore.
     */
    int page = 1;
    /**
     * Holds the TotalRecords value of the latest parsed reply; 0 until then, and onLoadMore asks
     * for more only while it exceeds page.
     */
    int totalPageCount = 0;
    /**
     * Only the initial load and the clear action use this field; searches read the text box
     * directly.
     */
    String searchQuery = "";
    /**
     * Empty until a category is picked in the dialog, and emptied again by the clear action.
     */
    String category = "";
    String type = "";
    EditText searchEditText;
    TextView sortTextView,clearTextView;
    private RelativeLayout rlSort;
    /**
     * 0 while the category dialog is open and 2 for the type dialog; the item click treats 0 as
     * category and any other value as type.
     */
    int sortMode = 0;
    /**
     * 1 makes back navigation open HomeActivity; any other value, including 0 when the extra is
     * missing, just finishes.
     */
    private int from = 0;
    /**
     * Set once the first reply has wired the fast scroller, so the custom layout manager and
     * scroller are installed once while later loads only swap adapters.
     */
    boolean fastScrollerReady = false;
    /**
     * Prefix text for the filter bar; combined with typeLabel, which starts with a space so the
     * two read apart.
     */
    String categoryLabel = "";
    String typeLabel = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_atlas);
        initView();
    }

    private void initView() {
        try {
            // getExtras() is null when the activity starts without extras; the exception is caught
            // and from stays 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.rvList);
        findViewById(R.id.llType).setOnClickListener(this);
        findViewById(R.id.llCategory).setOnClickListener(this);
        findViewById(R.id.textViewQuiz).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        rlSort = findViewById(R.id.rlSort);
        sortTextView = findViewById(R.id.textViewSort);
        clearTextView = findViewById(R.id.textViewClear);
        clearTextView.setOnClickListener(this);

        searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // Emptying the box reloads with the current filters and no search; typing only
                // shows the filter bar, and the search itself runs on the keyboard's search
                // action.
                if (value.length() == 0) {
                    getallData(category, type, "");
                } else {
                    rlSort.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getallData(category, type, searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // First load, with all filter fields still empty.
        getallData(category, type, searchQuery);
    }

    /**
     * Loads page 1 for the given filters and rebuilds the adapter, setting up the layout manager
     * and fast scroller on the first reply.
     */
    private void getallData(String category1, String type1, String searchText) {
        // Resetting page here is what lets onLoadMore of the new adapter count pages from 1 again.
        page = 1;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().iAtlasImages(category1, type1, searchText, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply without a body only hides the progress dialog, so the previous list and
                // adapter stay on screen.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                JSONObject jsonObject = null;
                try {
                    // The body stream is read once with string(); XmlToJson turns the XML elements
                    // into nested JSONObjects keyed by element name.
                    jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    // The old rows are cleared before any field is read, so a reply missing
                    // Result, AtlasImage or TotalRecords leaves an empty list in the new adapter.
                    atlasList.clear();
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Result").getJSONObject("AtlasImage");
                        Log.e("object:", "--" + jsonObject1);
                        // A JSONException from any missing key or field stops parsing at that
                        // point, and rows already added stay in the list.
                        totalPageCount = jsonObject1.getInt("TotalRecords");
                        // A single image arrives as an object and no image as no entry at all, so
                        // both are read into an array here.
                        JSONArray jsonArray = jsonObject1.optJSONArray("Image");
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                            if (jsonObject1.optJSONObject("Image") != null)
                                jsonArray.put(jsonObject1.getJSONObject("Image"));
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectNew = jsonArray.getJSONObject(i);
                            EyeAtlasListResponse.EyeAtlasListModel atlasListModel = new EyeAtlasListResponse.EyeAtlasListModel();
                            atlasListModel.setTitle(jsonObjectNew.getString("title"));
                            atlasListModel.setThumbnail(jsonObjectNew.getString("thumbnail"));
                            atlasListModel.setId(jsonObjectNew.getString("id"));
                            atlasList.add(atlasListModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Before the fast scroller exists, a plain vertical layout manager is set so
                    // the adapter is attached to a working list.
                    if (!fastScrollerReady)
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // A new adapter on each first-page load; paging replies compare their captured
                    // adapter with this field to tell whether they are stale.
                    adapter = new EyeAtlasListAdapter(activity, activity, atlasList, recyclerView);
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void noDataAvailable() {

                        }

                        @Override
                        public void onLoadMore() {
                            // Example: TotalRecords 3 with page 1 asks for page 2; once page
                            // reaches 3 nothing more is requested. The captured filters are those
                            // of the load that built this adapter, even if the fields have changed
                            // since.
                            if (totalPageCount != 0 && totalPageCount > 1 && totalPageCount > page)
                                loadMoregetallData(category1, type1, searchText);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    if (!fastScrollerReady) {
                        fastScrollerReady = true;
                        final RecyclerViewFastScroller fastScroller = findViewById(R.id.fastscroller);
                        // Replaces the plain layout manager with one that decides after each
                        // layout pass whether the fast scroller is needed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {

                            @Override
                            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                super.onLayoutChildren(recycler, state);

                                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                // Show the fast scroller only when the items don't all fit on screen; hide it when the list is empty
                                if (firstVisibleItemPosition == 0) {
                                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                                    // Example: rows 0 to 9 visible gives itemsShown 10, so 25
                                    // items show the scroller and 8 hide it; when the first
                                    // visible row is neither 0 nor NO_POSITION its visibility is
                                    // left as it was.
                                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                    fastScroller.setVisibility(adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                                    fastScroller.setVisibility(View.GONE);
                                }
                            }
                        });
                        // The scroller is bound only after the final layout manager is in place,
                        // because that manager is the one that drives its visibility.
                        fastScroller.setRecyclerView(recyclerView);
                        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Also reached after an IOException, so the progress dialog is hidden on that path
                // too.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Requests the next page for the given filters and appends its rows to the current adapter's
     * list; the adapter's load-more callback is its only caller here.
     */
    final void loadMoregetallData(String category1, String type1, String searchText) {
        // Raised before the request so the call asks for the new page number; stopLoadingMore
        // lowers it again if that page fails.
        page++;
        // A null entry marks the pending page at the end of the list; remove(null) takes it out
        // again when the reply arrives or fails.
        adapter.getList().add(null);
        adapter.notifyItemInserted(adapter.getList().size() - 1);
        // Captured so that replies can be matched to the list they were requested for.
        final EyeAtlasListAdapter requestAdapter = adapter;
        ApiClient.getClient().iAtlasImages(category1, type1, searchText, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply for a list that a newer load has since replaced is dropped.
                if (requestAdapter != adapter) return;
                // A reply with no body undoes the page increment and the placeholder, so the same
                // page can be asked for again.
                if (response.body() == null) {
                    stopLoadingMore();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    // remove(null) drops only the first null, which is the placeholder added for
                    // this page.
                    adapter.getList().remove(null);
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Result").getJSONObject("AtlasImage");
                        Log.e("object:", "--" + jsonObject1);
                        // The latest TotalRecords value replaces the old one, so the next
                        // onLoadMore check uses it.
                        totalPageCount = jsonObject1.getInt("TotalRecords");
                        // A page of a single image arrives as an object, read as above.
                        JSONArray jsonArray = jsonObject1.optJSONArray("Image");
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                            if (jsonObject1.optJSONObject("Image") != null)
                                jsonArray.put(jsonObject1.getJSONObject("Image"));
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectNew = jsonArray.getJSONObject(i);
                            EyeAtlasListResponse.EyeAtlasListModel atlasListModel = new EyeAtlasListResponse.EyeAtlasListModel();
                            atlasListModel.setTitle(jsonObjectNew.getString("title"));
                            atlasListModel.setThumbnail(jsonObjectNew.getString("thumbnail"));
                            atlasListModel.setId(jsonObjectNew.getString("id"));
                            adapter.getList().add(atlasListModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole list is redrawn because the placeholder's removal and the appended
                    // rows both shift positions.
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The placeholder is already gone by now, so only the page decrement and reset
                    // here take effect.
                    stopLoadingMore();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure for a replaced list is ignored so that it can't touch the page count
                // or placeholder of the current one.
                if (requestAdapter == adapter)
                    stopLoadingMore();
            }
        });
    }

    /**
     * Backs out a page that failed: the page number returns to the last loaded one, the
     * placeholder is removed, and setLoaded is called on the adapter before the next page is asked
     * for.
     */
    private void stopLoadingMore() {
        page--;
        adapter.getList().remove(null);
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // from equal to 1 opens HomeActivity before finishing; otherwise the activity only
        // finishes, with the same back animation either way.
        if (from==1){
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
        else{
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewQuiz:
                startActivity(new Intent(activity, EyeAtlasQuizActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Resets the search text and both filters, hides the filter bar and reloads the list
            // with no filters.
            case R.id.textViewClear:
                // The fields are cleared first, so the reload that setting empty text fires through
                // the watcher already has no filters; the list is then fetched again with no
                // filters.
                searchQuery = "";
                category = "";
                type = "";
                searchEditText.setText("");
                rlSort.setVisibility(View.GONE);
                // The text was just set to empty, so this load runs with no search text.
                getallData(category, type, searchEditText.getText().toString());
                break;
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.llCategory:
                // Both filter lists are rebuilt into the shared sortList each time, so the dialog
                // shows whichever set was tapped last.
                sortList.clear();
                for (int i = 0; i < categoryNames.length; i++) {
                    CommonCategoryListResponse.EquipmentSortListModel model = new CommonCategoryListResponse.EquipmentSortListModel();
                    model.setId(i);
                    model.setTitle(categoryNames[i]);
                    sortList.add(model);
                }
                sortMode = 0;
                openSortDialog(sortList);
                break;
            case R.id.llType:
                sortList.clear();
                for (int i = 0; i < typeNames.length; i++) {
                    CommonCategoryListResponse.EquipmentSortListModel model = new CommonCategoryListResponse.EquipmentSortListModel();
                    model.setId(i);
                    model.setTitle(typeNames[i]);
                    sortList.add(model);
                }
                sortMode = 2;
                openSortDialog(sortList);
                break;
        }
    }

    /**
     * Builds a new bottom sheet and adapter on each call; picking an entry stores it as category
     * or type according to sortMode, reloads page 1 and closes the sheet.
     */
    private void openSortDialog(final ArrayList<CommonCategoryListResponse.EquipmentSortListModel> list) {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);

        sortDialog.setContentView(view);
        sortRecyclerView = sortDialog.findViewById(R.id.rvListSort);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecoration);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sortAdapter = new SortEquipmentListAdapter(activity, activity, list);
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SortEquipmentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                LogM.e("Sel ID:" + list.get(pos).getTitle());
                // Choosing one filter leaves the other in place, so category and type combine in
                // the next load.
                if (sortMode == 0) {
                    category = "";
                    categoryLabel="";
                    category = list.get(pos).getTitle();
                    // Logs an analytics event that carries the chosen category title.
                    MyApplication.logGoogleAnalyticEvent("Clicked",category,"EHB Home:EHB Physician:EyeAtlas View:Eye Atlas Category","EyeAtlas");
                    categoryLabel = "Category:"+category;
                } else {
                    type = "";
                    typeLabel = "";
                    type = list.get(pos).getTitle();
                    MyApplication.logGoogleAnalyticEvent("Clicked",type,"EHB Home:EHB Physician:EyeAtlas View:Eye Atlas Type","EyeAtlas");
                    typeLabel = " Type:"+list.get(pos).getTitle();
                }
                rlSort.setVisibility(View.VISIBLE);
                // Example: category "Cornea" then type "Other" gives "Category:Cornea Type:Other";
                // with only a type chosen the text starts with the space of " Type:".
                sortTextView.setText(categoryLabel+typeLabel);
                // A new filter reloads from page 1 and keeps whatever is in the search box.
                getallData(category, type, searchEditText.getText().toString());
                sortDialog.dismiss();
            }
        });
        sortDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same from rule as the back button and consumes the
        // event.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from==1){
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            else{
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
