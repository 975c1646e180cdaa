/*
 * Shows a paged, searchable list of flashcard media of type 5, which the user can narrow to one
 * category picked from a bottom sheet. initView wires up the search box, the clear controls and
 * the category button, then calls getallData. getallData posts a MediaListRequest built from the
 * shared page counter and either replaces or extends audioList, creating the FlashcardListAdapter
 * on its first success. Further pages come from the adapter's OnLoadMoreListener, which stops once
 * isResultEnded is set; undoLoadMore rolls back a page request that returns nothing. Each
 * successful list load also refreshes categoryList, and the intent extra "from" decides whether
 * leaving opens HomeActivity.
 */
package com.BradeNo.EyeHandbook.activity.flashCard;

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
import android.widget.ImageView;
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
import com.BradeNo.EyeHandbook.adapter.FlashcardListAdapter;
import com.BradeNo.EyeHandbook.adapter.MediFilterListAdapter;
import com.BradeNo.EyeHandbook.requestModel.MediaListRequest;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlashCardListActivity extends BaseActivity {

    /**
     * Main list. getallData, getFilter and getSearchData all fill it through the same adapter
     * field.
     */
    RecyclerView recyclerView;
    ImageView clearImage;
    /**
     * Stays null until a list load succeeds. undoLoadMore checks for null, while the load-more
     * path assumes the adapter exists because only the adapter's own listener starts that path.
     */
    FlashcardListAdapter adapter;

    /**
     * Set by the category picker. An id of 0 is treated as "all categories".
     */
    int selectedCategoryId;

    /**
     * Holds AudioListResponse items, plus one trailing null placeholder while a page is loading.
     * An initial reload replaces this instance and hands the new one to the adapter, so the notify
     * indexes computed from audioList.size() match the adapter's list.
     */
    ArrayList audioList = new ArrayList();
    /**
     * Refreshed by both category fetches. The picker receives this same list object.
     */
    ArrayList categoryList = new ArrayList();

    RecyclerView sortRecyclerView;
    MediFilterListAdapter filterAdapter;
    BottomSheetDialog sortDialog;

    RelativeLayout sortLayout;
    TextView sortTextView;

    ArrayList filterList = new ArrayList();
    TextView clearTextView;
    EditText searchEditText;

    /**
     * Read from the "from" intent extra. It stays 0 when the extra is absent; only 1 makes leaving
     * the screen open HomeActivity.
     */
    private int from = 0;
    /**
     * Zero-based page index sent as ai_PageStart. An initial load resets it to 0, each load-more
     * raises it by one, and undoLoadMore lowers it again.
     */
    private int page = 0;
    /**
     * Copied from the pagination data of every successful response. While it is true, the
     * load-more listener does nothing.
     */
    boolean isResultEnded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);
        // Runs after setContentView because initView looks up views in that layout.
        initView();
    }

    /**
     * Fetches categories with ai_Type 5 and opens the picker with them. getallCategoryData uses
     * the same type and only refreshes categoryList.
     */
    private void getAllCategoryData() {
        // Both callbacks dismiss this dialog, so it never stays open after the request ends.
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("ai_Type", "5");

        ApiClient.getClientEHB(this).getMediaCategoryList(map)
                .enqueue(new Callback<CommonResponse<FlashcardCategoryListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<FlashcardCategoryListResponse>> call, Response<CommonResponse<FlashcardCategoryListResponse>> response) {

                        progressUtils.dismissProgressDialog();
                        // If the body or its data is null, no picker opens and categoryList keeps
                        // its old contents.
                        if (response.body() != null && response.body().getData() != null) {

                            categoryList.clear();
                            categoryList.addAll(response.body().getData().getFlashcardCategoryResponses());

                            openSortDialog(categoryList);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<FlashcardCategoryListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads one category's media from the other client as XML, converts it to JSON and rebuilds
     * the list with a new adapter. The items are expected at Result → Category → Media as an
     * array. If Media is missing or is a single object, getJSONArray throws, and the list stays
     * empty or keeps the entries parsed so far. On this path the progress dialog is closed by the
     * callback of getallCategoryData, which runs at the end.
     */
    private void getFilter(int categoryId) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().iMediaFilter(categoryId, 1, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    String xml = response.body().string();

                    XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    // Cleared before parsing, so a parse failure shows an empty or partial list
                    // rather than the old results.
                    audioList.clear();
                    try {
                        JSONArray jsonArray = jsonObject.getJSONObject("Result").getJSONObject("Category").getJSONArray("Media");

                        Log.e("jsonArray:", "--" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            AudioAllListResponse.AudioListResponse audioListResponse = new AudioAllListResponse.AudioListResponse();
                            audioListResponse.setName(jsonObject1.getString("name"));
                            audioListResponse.setId(jsonObject1.getInt("id"));
                            audioListResponse.setPid(jsonObject1.getString("pid"));
                            audioListResponse.setDesc(jsonObject1.getString("desc"));
                            audioListResponse.setPrice(jsonObject1.getDouble("price"));
                            audioListResponse.setAuthor(jsonObject1.getString("author"));
                            audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                            audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                            audioList.add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // A fresh adapter replaces any existing one, and no OnLoadMoreListener is set
                    // on it here.
                    adapter = new FlashcardListAdapter(activity, activity, "5", audioList, recyclerView);
                    recyclerView.setAdapter(adapter);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                getallCategoryData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the paged media request. It reads the page field at call time, so getallData changes
     * page before calling this. ai_Type 5 matches the type used for the category requests.
     */
    private MediaListRequest getMediaListRequest(String searchString, int categoryId) {
        MediaListRequest request = new MediaListRequest();
        request.setAi_PageSize(0);
        request.setAi_PageStart(page);
        request.setAi_MCID(categoryId); // 0 for get all
        request.setAs_SearchString(searchString);
        request.setAs_PageDirection("");
        request.setAs_SortColumn("");
        request.setAi_Type(5);
        return request;
    }

    /**
     * Same flow as getFilter but through iMediaSearch with type "5". It also accepts a response
     * where Media holds a single object rather than an array.
     */
    private void getSearchData(String searchString) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().iMediaSearch("5", 1, searchString).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    String xml = response.body().string();

                    JSONObject jsonObject = new XmlToJson.Builder(xml).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    audioList.clear();
                    try {
                        // jsonObject is reassigned to the Category node so the fallback below can
                        // read Media from it as an object.
                        jsonObject = jsonObject.getJSONObject("Result").getJSONObject("Category");

                        JSONArray jsonArray = null;
                        try {
                            jsonArray = jsonObject.getJSONArray("Media");

                            Log.e("jsonArray:", "--" + jsonArray);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                AudioAllListResponse.AudioListResponse audioListResponse = new AudioAllListResponse.AudioListResponse();
                                audioListResponse.setName(jsonObject1.getString("name"));
                                audioListResponse.setId(jsonObject1.getInt("id"));
                                audioListResponse.setPid(jsonObject1.getString("pid"));
                                audioListResponse.setDesc(jsonObject1.getString("desc"));
                                audioListResponse.setPrice(jsonObject1.getDouble("price"));
                                audioListResponse.setAuthor(jsonObject1.getString("author"));
                                audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                                audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                                audioList.add(audioListResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            // A single result comes as an object instead of an array
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Media");

                            AudioAllListResponse.AudioListResponse audioListResponse = new AudioAllListResponse.AudioListResponse();
                            audioListResponse.setName(jsonObject1.getString("name"));
                            audioListResponse.setId(jsonObject1.getInt("id"));
                            audioListResponse.setPid(jsonObject1.getString("pid"));
                            audioListResponse.setDesc(jsonObject1.getString("desc"));
                            audioListResponse.setPrice(jsonObject1.getDouble("price"));
                            audioListResponse.setAuthor(jsonObject1.getString("author"));
                            audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                            audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                            audioList.add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new FlashcardListAdapter(activity, activity, "5", audioList, recyclerView);
                    recyclerView.setAdapter(adapter);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                getallCategoryData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the same request as getAllCategoryData but only refreshes categoryList without opening
     * the picker. It is called after every successful list load, so the picker data follows the
     * list.
     */
    final void getallCategoryData() {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("ai_Type", "5");

        ApiClient.getClientEHB(this).getMediaCategoryList(map)
                .enqueue(new Callback<CommonResponse<FlashcardCategoryListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<FlashcardCategoryListResponse>> call, Response<CommonResponse<FlashcardCategoryListResponse>> response) {

                        progressUtils.dismissProgressDialog();
                        if (response.body() != null && response.body().getData() != null) {
                            categoryList.clear();
                            categoryList.addAll(response.body().getData().getFlashcardCategoryResponses());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<FlashcardCategoryListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads one page of flashcard media. An initial call resets paging and replaces the list; a
     * loadMore call appends the next page. Example: an initial load sets page 0 and two load-mores
     * raise it to 2. If the second load-more fails, undoLoadMore brings page back to 1.
     */
    final void getallData(ApiCallType apiCallType, String searchString, int categoryId) {
        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            // Raised before getMediaListRequest runs, so the request asks for the next page.
            page++;
            // Placeholder item for the loading row
            adapter.getList().add(null);
            // The placeholder is the last element, so its index is size - 1. Example: with 20
            // items the placeholder sits at 20 and size is 21. The notify is posted to run outside
            // the current layout or scroll pass.
            recyclerView.post(() -> adapter.notifyItemInserted(audioList.size() - 1));
        } else {
            // An initial load clears the end flag so load-more works again for the new query.
            page = 0;
            isResultEnded = false;
            audioList.clear();
            if (adapter != null) {
                audioList = new ArrayList<>();
                adapter.setList(audioList);
                // Clears the adapter's loading state so a fresh load-more can trigger.
                adapter.setLoaded();
            }
        }

        MediaListRequest mediaListRequest = getMediaListRequest(searchString, categoryId);
        ApiClient.getClientEHB(this).getMedia(mediaListRequest).enqueue(new Callback<CommonResponse<AudioAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AudioAllListResponse>> call, Response<CommonResponse<AudioAllListResponse>> response) {
                // The progress dialog closes here; getallCategoryData then shows and closes its
                // own dialog.
                progressUtils.dismissProgressDialog();
                Log.d("___", FlashCardListActivity.class.getSimpleName() + " response.body().getData() : " + (response.body() != null ? response.body().getData() : null));
                if (response.body() != null && response.body().getData() != null) {
                    recyclerView.setVisibility(View.VISIBLE);

                    if (apiCallType == ApiCallType.loadMore) {
                        // remove(null) takes out the placeholder. After removal, size equals the
                        // placeholder's old index. Example: 20 items plus the placeholder means
                        // removal at index 20.
                        adapter.getList().remove(null);
                        if (audioList.size() > 0) {
                            recyclerView.post(() -> adapter.notifyItemRemoved(audioList.size()));
                        }
                        adapter.setLoaded();
                    }

                    // The end flag is read from this response before its items are appended.
                    isResultEnded = response.body().getData().getAudioListResponsePaginationData().isResultEnded();
                    audioList.addAll(response.body().getData().getAudioListResponses());

                    // The first successful load creates the adapter; later loads keep it and pass
                    // the same list back with setList.
                    if (adapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter = new FlashcardListAdapter(activity, activity, "5", audioList, recyclerView);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(audioList);
                    }

                    // The listener is reinstalled after every success, capturing this call's
                    // searchString and categoryId. Later pages therefore repeat the same search
                    // and category filter.
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(ApiCallType.loadMore, searchString, categoryId);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });

                    recyclerView.setHasFixedSize(true);
                    // Refreshes the categories after each successful page.
                    getallCategoryData();
                } else {
                    // A null body or null data is handled like a failed call. For an initial load,
                    // the list simply stays cleared.
                    undoLoadMore(apiCallType);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<AudioAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Log.d("___", FlashCardListActivity.class.getSimpleName() + " error : " + t.getMessage());
                undoLoadMore(apiCallType);
            }
        });
    }

    /**
     * Reverts what a loadMore call did before its request: it lowers page, removes the null
     * placeholder and notifies its old index. It then clears the adapter's loading state so
     * scrolling can request the page again. Initial loads pass through unchanged.
     */
    private void undoLoadMore(ApiCallType apiCallType) {
        if (apiCallType == ApiCallType.loadMore && adapter != null) {
            page--;
            adapter.getList().remove(null);
            // Captured as a final value for the lambda. After removal, the list size equals the
            // index where the placeholder was.
            final int removedIndex = audioList.size();
            recyclerView.post(() -> adapter.notifyItemRemoved(removedIndex));
            adapter.setLoaded();
        }
    }

    private void initView() {
        // Analytics are logged once per screen creation, before any view is bound.
        logAnalyticsEvent();

        try {
            // getExtras() may be missing, and the resulting exception is caught, leaving from at
            // 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        clearImage = (ImageView) findViewById(R.id.imageClear);
        sortLayout = (RelativeLayout) findViewById(R.id.rlSort);
        sortTextView = (TextView) findViewById(R.id.textViewSort);
        clearTextView = (TextView) findViewById(R.id.textViewClear);

        clearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the category hides the banner and reloads page 0 with no search and
                // category 0. The search box text is left as it is.
                sortLayout.setVisibility(View.GONE);
                getallData(ApiCallType.initial, "", 0);
            }
        });

        TextView textViewCategory = (TextView) findViewById(R.id.textViewCategory);
        textViewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Filter Button", "EHB Home:EHB Media Center", "Flash Card");
                // Each click fetches the categories again and opens a new picker with them.
                getAllCategoryData();
            }
        });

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
                // Reaches this branch when the user deletes the last character and also when the
                // clear icon calls setText(""). Either way, the full list is reloaded. Typing text
                // only shows the clear icon; a search runs only through the keyboard action.
                if (s.toString().length() == 0) {
                    clearImage.setVisibility(View.GONE);
                    getallData(ApiCallType.initial, "", 0);
                } else {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });

        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches always pass category 0, so any selected category is not applied.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MyApplication.logGoogleAnalyticEvent("Searched", searchEditText.getText().toString(), "EHB Home:EHB Media Center", "Flash Card");
                    getallData(ApiCallType.initial, searchEditText.getText().toString(), 0);
                    return true;
                }
                return false;
            }
        });

        ImageView backImage = (ImageView) findViewById(R.id.imageBack);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow only finishes the screen, whatever the value of from.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });

        // First load after all listeners are in place: page 0, no search, all categories.
        getallData(ApiCallType.initial, "", 0);
    }

    /**
     * Sends the screen-open event to both analytics paths, the application's and
     * AnalyticsHelper's.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Flash Cards", "EHB Home:EHB Media Center", "Media");
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.flashCards.getStringValue());
    }

    /**
     * Builds a new bottom sheet on each call from dialog_filter, listing the given categories with
     * a divider. Tapping a row stores its id, closes the sheet, shows the "Sorted By" banner with
     * the name, and reloads page 0 for that category.
     */
    private void openSortDialog(final ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> categories) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);

        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(view);

        sortRecyclerView = (RecyclerView) sortDialog.findViewById(R.id.rvListSort);

        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecor);

        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        filterAdapter = new MediFilterListAdapter(activity, activity, categories);
        sortRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MediFilterListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LogM.e("Sel ID:" + categories.get(position).getName());

                selectedCategoryId = categories.get(position).getId();
                sortDialog.dismiss();
                sortLayout.setVisibility(View.VISIBLE);
                sortTextView.setText("Sorted By:" + categories.get(position).getName());
                // Both branches pass the same category value, because an id of 0 is itself the
                // "all" value.
                if (selectedCategoryId == 0)
                    getallData(ApiCallType.initial, "", 0);
                else
                    getallData(ApiCallType.initial, "", selectedCategoryId);
            }
        });


        sortDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. When from is 1, HomeActivity is then started so leaving
        // this screen lands on home.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same from rule as back and returns true to consume
        // the event. Any other item goes to the superclass.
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
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
