/*
 * Shows a searchable, paged list of patient education titles. The list comes from iPatEduTitleList
 * as XML and is converted to JSON with XmlToJson. Each request sends the current page and the
 * search box text. getallData replaces items with the requested page and builds a fresh adapter,
 * and the adapter's load-more listener calls loadMoregetallData to append later pages. A search
 * action or an emptied search box resets page to 1 and calls getallData again. The page and
 * totalPageCount fields are shared by all of these paths.
 */
package com.BradeNo.EyeHandbook.activity.patientEducation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.PatientEducationListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PatientEducationResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;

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
 * Display patient education list and its search
 */
public class PatientEducationActivity extends BaseActivity {

    private Toolbar toolbar;

    RecyclerView recyclerView;
    PatientEducationListAdapter adapter;
    EditText searchEditText;
    /**
     * Cleared and refilled on each first-page response, then passed to a new adapter.
     */
    ArrayList<PatientEducationResponse> items = new ArrayList<>();
    /**
     * 1-based. Reset to 1 on a search action or an emptied box, raised before each load-more
     * request and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Holds the response's TotalPages value, refreshed on every successful page. While it is 0, no
     * load-more is started.
     */
    private int totalPageCount = 0;

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Patient Education");
        initView();
    }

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
                // Emptying the box, including deleting the last character, refetches the first page
                // with an empty search term. This happens even without a search action.
                if (s.toString().length() == 0) {
                    page = 1;
                    getallData();
                }
            }
        });
        // Only the keyboard's search action is consumed by returning true. Other actions return
        // false and keep their default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getallData();
                    return true;
                }
                return false;
            }
        });

        // Connectivity is checked only for this first load. Loads started by searching go straight
        // to the request, and errors there land in onFailure.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

    }

    private void getallData() {

        // The dialog is dismissed in onFailure, on a null body, and at the end of onResponse.
        progressUtils.showProgressDialog("Please wait...");
        // "pg" carries the page as a string, "list" is always "1", and "search" is the box text,
        // which is an empty string when the box is empty.
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("pg", "" + page);
        fieldMap.put("list", "1");
        fieldMap.put("search", searchEditText.getText().toString());
        ApiClient.getClient().iPatEduTitleList(fieldMap).enqueue(new Callback<ResponseBody>() {
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit gives for non-2xx responses, only closes the dialog
                // and shows no message.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {

                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    try {
                        JSONObject objectResult = jsonObject.getJSONObject("Result");
                        LogM.e("objectResult:" + objectResult);
                        // TotalPages is compared against page in the load-more listener below.
                        totalPageCount = objectResult.getInt("TotalPages");

                        JSONArray jsonArray = objectResult.getJSONArray("PatEdu");
                        // The list is cleared only after Result, TotalPages and PatEdu have all
                        // been read. A response missing any of them leaves the earlier entries on
                        // screen under the new adapter.
                        items.clear();
                        Log.e("jsonArray:", "--" + jsonArray);

                        // Each PatEdu entry becomes a title and id. A missing Title or Id stops
                        // the loop at that entry, and the entries before it stay.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            PatientEducationResponse patientEducationResponse = new PatientEducationResponse();
                            patientEducationResponse.setTitle(itemObject.getString("Title"));
                            patientEducationResponse.setId(itemObject.getInt("Id"));
                            items.add(patientEducationResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Each first-page response replaces the layout manager and the adapter, so any
                    // earlier load-more state is dropped with the old adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new PatientEducationListAdapter(activity, activity, items, recyclerView);
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override public void onLoadMore() {
                            // page is always at least 1, so totalPageCount > page already implies
                            // the two outer checks. For example, with 3 pages: page 1 loads 2,
                            // page 2 loads 3, and at page 3 loading stops.
                            if (totalPageCount != 0) {
                                if (totalPageCount > 1) {
                                    if (totalPageCount > page) {
                                        loadMoregetallData();
                                    }
                                }
                            }
                        }

                        @Override public void noDataAvailable() {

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
     * page is raised before the request and a null loading row is appended. Both are undone in
     * onFailure.
     */
    private void loadMoregetallData() {
        page++;
        adapter.getList().add(null);
        adapter.notifyItemInserted(items.size() - 1);
        // The fields match the first-page request except for the raised pg. The search text is
        // read from the box again at this moment.
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("pg", "" + page);
        fieldMap.put("list", "1");
        fieldMap.put("search", searchEditText.getText().toString());
        ApiClient.getClient().iPatEduTitleList(fieldMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The page is asked for again on the next scroll to the end.
                page--;
                adapter.getList().remove(null);
                adapter.notifyDataSetChanged();
                adapter.setLoaded();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    // This reuses the rollback in onFailure. The Throwable argument is not read
                    // there, so passing null is harmless.
                    onFailure(call, null);
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {

                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // remove(null) takes out the loading row before the new entries are appended
                    // after the existing ones.
                    adapter.getList().remove(null);
                    try {
                        JSONObject objectResult = jsonObject.getJSONObject("Result");
                        LogM.e("objectResult:" + objectResult);
                        totalPageCount = objectResult.getInt("TotalPages");

                        JSONArray jsonArray = objectResult.getJSONArray("PatEdu");

                        Log.e("jsonArray:", "--" + jsonArray);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            PatientEducationResponse patientEducationResponse = new PatientEducationResponse();
                            patientEducationResponse.setTitle(itemObject.getString("Title"));
                            patientEducationResponse.setId(itemObject.getInt("Id"));
                            adapter.getList().add(patientEducationResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A full refresh covers both the removed loading row and the appended entries.
                    // setLoaded lets the next scroll to the end request another page.
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
