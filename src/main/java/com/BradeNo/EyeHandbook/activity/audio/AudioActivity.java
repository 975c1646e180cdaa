/*
 * Shows a paged, searchable and category-filterable list of audio media, backed by the app's JSON
 * media API. onCreate calls initView, which wires the search box, filter button, clear button and
 * back image, then asks getallData for the first page. getallData builds a MediaListRequest from
 * the shared page counter and appends the results to audioList. It also creates or reuses
 * AudioListAdapter and registers a load-more listener that calls getallData again until the server
 * reports the results have ended. The filter button fetches categories into a bottom sheet, and
 * picking one reloads the list for that category id. getFilter and getSearchData fill the same
 * audioList from XML responses converted to JSON.
 */
package com.BradeNo.EyeHandbook.activity.audio;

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
import android.widget.Toast;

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
import com.BradeNo.EyeHandbook.adapter.AudioListAdapter;
import com.BradeNo.EyeHandbook.adapter.AudioListSearchAdapter;
import com.BradeNo.EyeHandbook.adapter.MediFilterListAdapter;
import com.BradeNo.EyeHandbook.requestModel.MediaListRequest;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse.AudioListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse.FlashcardCategoryResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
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

/**
 * Screen state lives in fields shared between the UI listeners and the asynchronous Retrofit
 * callbacks. page, audioList, audioAdapter and isResultEnded must stay in step for paging to add
 * rows in the right place.
 */
public class AudioActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mediaList, sortList, searchList;
    MediFilterListAdapter filterAdapter;
    BottomSheetDialog sortDialog;
    AudioListAdapter audioAdapter;
    AudioListSearchAdapter searchAdapter;
    /**
     * Rows shown by audioAdapter, which include a null loading placeholder while a load-more
     * request is in flight. getallData replaces this object with a new list on an initial load
     * once an adapter exists.
     */
    ArrayList audioList = new ArrayList();
    ArrayList categoryItems = new ArrayList();
    /**
     * Categories from the most recent category fetch; cleared and refilled on each fetch, then
     * handed to openSortDialog.
     */
    private ArrayList<FlashcardCategoryResponse> flashcardCategoryResponses = new ArrayList<>();
    /**
     * Value sent as Ai_PageStart. getallData sets it to 0 for an initial load, increments it for
     * load-more, and decrements it again if a load-more request fails.
     */
    private int page = 1;
    /**
     * Set from the TotalRecords element in the XML responses; only the getFilter load-more
     * listener reads it.
     */
    private int totalPageCount = 0;
    private int from = 0;
    EditText searchEditText;
    RelativeLayout sortLayout;
    TextView sortLabel, clearButton;
    /**
     * Copied from each successful getallData response's pagination data; while true the load-more
     * listener makes no further request.
     */
    boolean isResultEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        initView();
    }

    private void initView() {
        logAnalyticsEvent();
        try {
            // getExtras() is null when the activity is started without extras, so the exception is
            // caught and from keeps its default of 0. That default means back navigation just
            // finishes instead of opening HomeActivity.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaList = (RecyclerView) findViewById(R.id.rvList);
        searchList = (RecyclerView) findViewById(R.id.rvListSearch);
        TextView sort = (TextView) findViewById(R.id.textViewCategory);
        sort.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Filter Button", "EHB Home:EHB Media Center", "Audio");
                        // The category dialog opens only after this request succeeds, from inside
                        // its callback.
                        getAllCategoryData();
                    }
                }
        );

        sortLayout = findViewById(R.id.rlSort);
        sortLabel = findViewById(R.id.textViewSort);

        clearButton = findViewById(R.id.textViewClear);
        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortLayout.setVisibility(View.GONE);
                        // Returns to the unfiltered, unsearched first page: setText("") runs the
                        // search box's watcher, which does that reload.
                        searchEditText.setText("");
                    }
                }
        );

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
                // Clearing the text (by hand or through the clear button) reloads page 0 with no
                // search and no category and hides the sort bar. Non-empty text only shows the
                // bar, which holds the clear button. Typing makes no request; the search runs from
                // the keyboard's search action below.
                if (s.toString().length() == 0) {
                    getallData("", ApiCallType.initial, 0);
                    sortLayout.setVisibility(View.GONE);
                    sortLabel.setText("");
                } else {
                    sortLayout.setVisibility(View.VISIBLE);
                    sortLabel.setText("");
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        sortLayout.setVisibility(View.VISIBLE);
                        sortLabel.setText("");
                        MyApplication.logGoogleAnalyticEvent("Searched", searchEditText.getText().toString(), "EHB Home:EHB Media Center", "Audio");
                        // Sends category id 0 together with the search text, so a search replaces
                        // any category filter and the label set just above is emptied.
                        getallData(searchEditText.getText().toString(), ApiCallType.initial, 0);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        ImageView img = findViewById(R.id.imageBack);
        img.setOnClickListener(this);

        // First load happens only when online; offline the screen stays empty until a search,
        // clear or filter action triggers a new load.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData("", ApiCallType.initial, 0);
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Audio", "EHB Home:EHB Media Center", "Media");
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.audios.getStringValue());
    }

    private void getAllCategoryData() {
        // Both callbacks dismiss this progress dialog, including the path where the body or its
        // data is null.
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<>();
        // Sends the same type value, 1, that getMediaListRequest puts in Ai_Type, so the
        // categories match the listed media.
        params.put("ai_Type", "1");
        ApiClient.getClientEHB(this).getMediaCategoryList(params).enqueue(new Callback<CommonResponse<FlashcardCategoryListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<FlashcardCategoryListResponse>> call, Response<CommonResponse<FlashcardCategoryListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // With a null body or null data the dialog is not opened and nothing is shown to
                // the user.
                if (response.body() != null && response.body().getData() != null) {
                    // Cleared before refilling so that tapping the filter button again does not
                    // duplicate entries in the dialog.
                    flashcardCategoryResponses.clear();
                    flashcardCategoryResponses.addAll(response.body().getData().getFlashcardCategoryResponses());
                    openSortDialog(flashcardCategoryResponses);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<FlashcardCategoryListResponse>> call, Throwable t) {
                Log.d("____", AudioActivity.class.getSimpleName() + " error : " + t.getMessage());
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void getFilter(int ai_MCID) {
        progressUtils.showProgressDialog("Please wait...");
        // Uses the XML endpoint client rather than getClientEHB. The raw body is converted with
        // XmlToJson, so elements become JSONObject keys under Result and Category.
        ApiClient.getClient().iMediaFilter(ai_MCID, 1, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // Cleared before parsing. If parsing throws partway, the rows added before the
                    // failure stay; for example, when the third Media entry lacks "price", the
                    // first two are kept.
                    audioList.clear();
                    try {
                        jsonObject = jsonObject.getJSONObject("Result").getJSONObject("Category");
                        totalPageCount = jsonObject.getInt("TotalRecords");
                        JSONArray jsonArray = jsonObject.getJSONArray("Media");
                        Log.e("jsonArray:", "--" + jsonArray);
                        // getJSONArray needs Media to be an array. When it is a single object the
                        // JSONException skips the loop and the list stays empty here.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            AudioListResponse audioListResponse = new AudioListResponse();
                            audioListResponse.setName(jsonObject1.getString("name"));
                            audioListResponse.setId(jsonObject1.getInt("id"));
                            audioListResponse.setPid(jsonObject1.getString("pid"));
                            audioListResponse.setType(jsonObject1.getString("type"));
                            audioListResponse.setPrice(jsonObject1.getDouble("price"));
                            audioListResponse.setAuthor(jsonObject1.getString("author"));
                            audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                            audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                            audioList.add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A new adapter and layout manager replace whatever getallData had set on
                    // mediaList, so later getallData calls work on this adapter.
                    mediaList.setLayoutManager(new LinearLayoutManager(activity));
                    audioAdapter = new AudioListAdapter(activity, activity, "1", audioList, mediaList);
                    audioAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // This listener sends no request, so reaching the end of a filter
                            // result loads no more rows.
                            if (totalPageCount != 0) {
                                if (totalPageCount > 1) {
                                    if (totalPageCount > page) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });

                    mediaList.setAdapter(audioAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs after the try/catch, so the dialog is dismissed after an IOException as
                // well.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the page field, so callers must update page before building the request. Page size 0,
     * empty sort column and empty direction are sent as they are; ai_MCID 0 is the value used for
     * unfiltered loads.
     */
    private MediaListRequest getMediaListRequest(String searchString, int ai_MCID) {
        MediaListRequest mediaListRequest = new MediaListRequest();
        mediaListRequest.setAi_PageSize(0);
        mediaListRequest.setAi_PageStart(page);
        mediaListRequest.setAi_MCID(ai_MCID);
        mediaListRequest.setAs_SearchString(searchString);
        mediaListRequest.setAs_PageDirection("");
        mediaListRequest.setAs_SortColumn("");
        mediaListRequest.setAi_Type(1);
        return mediaListRequest;
    }

    private void getSearchData(String name) {
        progressUtils.showProgressDialog("Please wait...");
        // Search via the XML endpoint with the fixed first two arguments and the given name.
        ApiClient.getClient().iMediaSearch("1", 1, name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    audioList.clear();

                    // Swaps which RecyclerView is visible. A later successful getallData swaps
                    // them back.
                    mediaList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);

                    try {
                        JSONObject category = jsonObject.getJSONObject("Result").getJSONObject("Category");
                        totalPageCount = category.getInt("TotalRecords");
                        JSONArray jsonArray = category.getJSONArray("Media");
                        Log.e("jsonArray:", "--" + jsonArray);
                        // Clears a second time just before the loop, after the TotalRecords and
                        // Media lookups have succeeded.
                        audioList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            AudioListResponse audioListResponse = new AudioListResponse();
                            audioListResponse.setName(jsonObject1.getString("name"));
                            audioListResponse.setId(jsonObject1.getInt("id"));
                            audioListResponse.setPid(jsonObject1.getString("pid"));
                            audioListResponse.setType(jsonObject1.getString("type"));
                            audioListResponse.setPrice(jsonObject1.getDouble("price"));
                            audioListResponse.setAuthor(jsonObject1.getString("author"));
                            audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                            audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                            audioList.add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Discards any rows the array loop added before it failed, so the
                        // single-object fallback starts from an empty list.
                        audioList.clear();
                        // A single result comes as one "Media" object instead of an array
                        try {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Result").getJSONObject("Category").getJSONObject("Media");
                            AudioListResponse audioListResponse = new AudioListResponse();
                            audioListResponse.setName(jsonObject1.getString("name"));
                            audioListResponse.setId(jsonObject1.getInt("id"));
                            audioListResponse.setPid(jsonObject1.getString("pid"));
                            audioListResponse.setType(jsonObject1.getString("type"));
                            audioListResponse.setPrice(jsonObject1.getDouble("price"));
                            audioListResponse.setAuthor(jsonObject1.getString("author"));
                            audioListResponse.setCategoryname(jsonObject1.getString("categoryname"));
                            audioListResponse.setDownloadurl(jsonObject1.getString("downloadurl"));
                            audioList.add(audioListResponse);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }


                    searchList.setLayoutManager(new LinearLayoutManager(activity));
                    searchAdapter = new AudioListSearchAdapter(activity, activity, "1", audioList, mediaList);

                    searchList.setAdapter(audioAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                progressUtils.dismissProgressDialog();


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Loads one page of audio into audioList. For an initial load it resets paging and the list
     * before the request. For a load-more it bumps page and shows a null placeholder row. The
     * callback removes the placeholder, appends the new rows and re-arms the load-more listener
     * with the same searchString and ai_MCID. Each call shows a progress dialog that either
     * callback dismisses.
     */
    final void getallData(final String searchString, final ApiCallType apiCallType, final int ai_MCID) {
        progressUtils.showProgressDialog("Please wait...");

        // audioAdapter must already exist here; load-more is only triggered by the listener that a
        // successful response installs.
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            audioAdapter.getList().add(null);
            // The notification is posted so it is not made while the RecyclerView is in the scroll
            // callback that started the load. The position audioList.size() - 1 is the
            // placeholder's slot when audioList is the adapter's list.
            mediaList.post(() -> audioAdapter.notifyItemInserted(audioList.size() - 1));
        } else {
            // The first page requested is 0, not the field's starting value of 1.
            page = 0;
            isResultEnded = false;
            audioList.clear();
            if (audioAdapter != null) {
                // A fresh list is handed to the existing adapter so rows from the previous search
                // or category are not shown while the new request runs.
                this.audioList = new ArrayList<>();
                audioAdapter.setList(audioList);
                audioAdapter.setLoaded();
            }
        }
        // Built after page has been updated above, so the request carries the new page number.
        MediaListRequest mediaListRequest = getMediaListRequest(searchString, ai_MCID);
        ApiClient.getClientEHB(this).getMedia(mediaListRequest).enqueue(new Callback<CommonResponse<AudioAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AudioAllListResponse>> call, Response<CommonResponse<AudioAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    // Any response with data brings back the main list and hides the XML search
                    // list.
                    mediaList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                    if (apiCallType == ApiCallType.loadMore) {
                        // remove(null) drops the first null, which is the placeholder. The size
                        // after removal equals its old index: with 20 rows plus the placeholder at
                        // 20, the size becomes 20 and position 20 is reported removed.
                        audioAdapter.getList().remove(null);
                        final int removedPos = audioList.size();
                        if (removedPos > 0) {
                            mediaList.post(() -> audioAdapter.notifyItemRemoved(removedPos));
                        }
                        audioAdapter.setLoaded();
                    }
                    // Stored before the listener below reads it, so the next scroll-to-end sees
                    // this page's end flag.
                    isResultEnded = response.body().getData().getAudioListResponsePaginationData().isResultEnded();
                    // On an initial load the list was emptied beforehand, so it then holds just
                    // this page.
                    audioList.addAll(response.body().getData().getAudioListResponses());

                    // The adapter is created on the first successful load and reused afterwards,
                    // so scroll position and decorations persist across reloads.
                    if (audioAdapter == null) {
                        mediaList.setLayoutManager(new LinearLayoutManager(activity));
                        audioAdapter = new AudioListAdapter(activity, activity, "1", audioList, mediaList);
                        mediaList.setAdapter(audioAdapter);
                    } else {
                        audioAdapter.setList(audioList);
                    }

                    // Replaced on every response so it captures this call's searchString and
                    // ai_MCID. Later pages therefore keep the same search text and category.
                    audioAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded) {
                                getallData(searchString, ApiCallType.loadMore, ai_MCID);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                    mediaList.setHasFixedSize(true);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<AudioAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Undoing the increment makes a later retry ask for the same page again.
                // indexOf(null) finds the placeholder; when none is present nothing is removed. On
                // a failed initial load the list stays empty.
                if (apiCallType == ApiCallType.loadMore) {
                    page--;
                    final int loadingPos = audioList.indexOf(null);
                    if (loadingPos >= 0) {
                        audioAdapter.getList().remove(null);
                        mediaList.post(() -> audioAdapter.notifyItemRemoved(loadingPos));
                    }
                    audioAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Builds a new bottom sheet on each call from the categories just fetched.
     */
    private void openSortDialog(ArrayList<FlashcardCategoryResponse> categories) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        sortDialog = new BottomSheetDialog(activity);
        sortDialog.setContentView(view);
        sortList = (RecyclerView) sortDialog.findViewById(R.id.rvListSort);

        // Items in the category list are separated by a custom vertical divider drawable.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mediaList.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortList.addItemDecoration(itemDecorator);

        sortList.setLayoutManager(new LinearLayoutManager(activity));
        filterAdapter = new MediFilterListAdapter(activity, activity, categories);
        sortList.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MediFilterListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                LogM.e("Sel ID:" + categories.get(pos).getName());
                // The chosen category's id becomes ai_MCID for the reload. The search text is not
                // sent, so a typed search is dropped when filtering.
                int ai_MCID = categories.get(pos).getId();
                sortDialog.dismiss();
                sortLayout.setVisibility(View.VISIBLE);
                // The sort bar stays visible with this label, so the clear button can later return
                // to the unfiltered list.
                sortLabel.setText("Sorted By:" + categories.get(pos).getName());
                // Both branches make the same initial request with the selected id, and both show
                // the offline toast when there is no connection.
                if (ai_MCID == 0) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getallData("", ApiCallType.initial, 0);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getallData("", ApiCallType.initial, ai_MCID);
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        sortDialog.show();
    }

    /**
     * When from is 1, HomeActivity is started before finishing. Otherwise the activity just
     * finishes with the back slide animation.
     */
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

    /**
     * The back image repeats the back-press navigation: HomeActivity when from is 1, otherwise
     * just finish.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageBack) {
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

    /**
     * The toolbar home button follows the same from-based navigation; other menu items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int id = item.getItemId();
            switch (id) {
                case android.R.id.home:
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
        }
        return super.onOptionsItemSelected(item);
    }
}
