/*
 * Loads a paged media list from the API as XML, converts it to JSON with XmlToJson and shows it in
 * a RecyclerView through AudioListAdapter. onCreate sets up the toolbar and then calls initView,
 * which makes the first request only when the device is online. getallData loads the first page,
 * fills items, builds the adapter and registers a load-more listener that calls
 * loadMoregetallData. loadMoregetallData raises page, shows a null loading row and appends the
 * parsed entries to the adapter's list; onLoadMoreFailed rolls those steps back. The page and
 * totalPageCount fields are shared by both request paths and by the listener.
 */
package com.BradeNo.EyeHandbook.activity.movie;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.AudioListAdapter;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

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

/**
 * Displays the paged movie list
 */
public class MovieActivity extends BaseActivity {


    RecyclerView recyclerView;
    AudioListAdapter adapter;
    /**
     * Filled by the first-page response and handed to the adapter's constructor. It is never
     * cleared, which is fine while getallData runs only once, from initView.
     */
    ArrayList<AudioAllListResponse.AudioListResponse> items = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * 1-based page number, sent to the API as a string. It is raised before each load-more request
     * and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Holds the response's TotalRecords value, refreshed on every successful page. It stays 0
     * until a response is parsed, and while it is 0 no load-more is started.
     */
    private int totalPageCount = 0;


    /**
     * overridePendingTransition runs after finish so that the back slide animation replaces the
     * default exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * initView must run after setContentView because it looks up rvList. getSupportActionBar has a
     * value here because the toolbar was just installed with setSupportActionBar.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Movie");
        initView();
    }

    /**
     * The toolbar's up arrow closes the screen with the same animation as the back button.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initView() {

        recyclerView = findViewById(R.id.rvList);

        // When the device is offline no request is made, so no adapter is attached and load-more
        // can never start.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void getallData() {

        // The dialog is dismissed on every exit of the callback: on failure, on a null body, and
        // at the end of onResponse, including after an IOException.
        progressUtils.showProgressDialog("Please wait...");

        // The page number is turned into a string by concatenation, for example 1 becomes "1".
        ApiClient.getClient().iMedia("3", "" + page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Retrofit leaves the body null for non-2xx responses, so this also covers server
                // errors.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {

                    // ResponseBody.string() consumes the body, so it can be read only once. The
                    // toString call in the log above prints the object, not the content.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    // A missing key or a wrong type throws here and ends parsing early. Entries
                    // already added stay in items, and the adapter is still built below.
                    try {
                        // The expected shape is Result > Category, holding TotalRecords and a
                        // Media array.
                        JSONObject objectResult = jsonObject.getJSONObject("Result");
                        JSONObject objectCategory = objectResult.getJSONObject("Category");
                        totalPageCount = objectCategory.getInt("TotalRecords");
                        JSONArray jsonArray = objectCategory.getJSONArray("Media");
                        Log.e("jsonArray:", "--" + jsonArray);

                        // Each Media entry becomes one AudioListResponse. A missing field in any
                        // entry stops the loop at that entry.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            AudioAllListResponse.AudioListResponse audioListResponse = new AudioAllListResponse.AudioListResponse();
                            audioListResponse.setName(itemObject.getString("name"));
                            audioListResponse.setId(itemObject.getInt("id"));
                            audioListResponse.setPid(itemObject.getString("pid"));
                            audioListResponse.setType(itemObject.getString("type"));
                            audioListResponse.setPrice(itemObject.getDouble("price"));
                            audioListResponse.setAuthor(itemObject.getString("author"));
                            audioListResponse.setCategoryname(itemObject.getString("categoryname"));
                            items.add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The listener is set before setAdapter, so the adapter already has it when
                    // the list first scrolls.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new AudioListAdapter(activity, activity, "3", items, recyclerView);
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // page is always at least 1, so totalPageCount > page already implies
                            // the two outer checks. For example, with a value of 5 and page 1,
                            // page 2 is requested; once page reaches 5, loading stops.
                            if (totalPageCount != 0) {
                                if (totalPageCount > 1) {
                                    if (totalPageCount > page) {
                                        loadMoregetallData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                    recyclerView.setAdapter(adapter);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * page is raised before the request so that the next page is asked for. The null entry is a
     * loading row that is removed again on both success and failure.
     */
    private void loadMoregetallData() {
        page++;
        adapter.getList().add(null);
        adapter.notifyItemInserted(items.size() - 1);

        ApiClient.getClient().iMedia("3", "" + page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onLoadMoreFailed();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    onLoadMoreFailed();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {

                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // remove(null) takes out the first null, which is the loading row, before the
                    // new entries are appended after the existing ones.
                    adapter.getList().remove(null);

                    try {
                        JSONObject objectResult = jsonObject.getJSONObject("Result");
                        JSONObject objectCategory = objectResult.getJSONObject("Category");
                        totalPageCount = objectCategory.getInt("TotalRecords");
                        JSONArray jsonArray = objectCategory.getJSONArray("Media");
                        Log.e("jsonArray:", "--" + jsonArray);

                        // Items from later pages are filled the same way as the first page.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            AudioAllListResponse.AudioListResponse audioListResponse = new AudioAllListResponse.AudioListResponse();
                            audioListResponse.setName(itemObject.getString("name"));
                            audioListResponse.setId(itemObject.getInt("id"));
                            audioListResponse.setPid(itemObject.getString("pid"));
                            audioListResponse.setType(itemObject.getString("type"));
                            audioListResponse.setPrice(itemObject.getDouble("price"));
                            audioListResponse.setAuthor(itemObject.getString("author"));
                            audioListResponse.setCategoryname(itemObject.getString("categoryname"));
                            adapter.getList().add(audioListResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A full refresh is used because the list both lost the loading row and gained
                    // the new entries. setLoaded lets onLoadMore fire again on the next scroll to
                    // the end.
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Undoes a failed load-more: the page, the loading row and the adapter's loading flag. */
    private void onLoadMoreFailed() {
        // Returns page to the last loaded value. If page 2 fails, page goes back to 1, so the next
        // attempt asks for page 2 again.
        page--;
        adapter.getList().remove(null);
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
    }

}
