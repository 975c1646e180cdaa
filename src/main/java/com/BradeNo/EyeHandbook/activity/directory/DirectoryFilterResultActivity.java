/*
 * Fetches directory users that match filter values passed as intent extras, page by page, from an
 * endpoint that returns XML. Each response is converted to JSON, and every "User" entry becomes a
 * DirectoryListData row in a RecyclerView. getallData requests page 1, clears and fills dataList,
 * builds the adapter and registers the load-more callback. That callback calls loadMoregetallData,
 * which increments page, shows a null placeholder row and appends the next page. page and
 * totalPageCount are shared between the two loaders, and restoreAfterFailedPage rolls back page
 * when a later page fails.
 */
package com.BradeNo.EyeHandbook.activity.directory;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DirectoryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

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

public class DirectoryFilterResultActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    /**
     * The first load clears this list, later pages append to it, and it is handed to the adapter
     * when the adapter is built.
     */
    ArrayList<DirectoryListResponse.DirectoryListData> dataList = new ArrayList<>();
    RecyclerView recyclerView;
    DirectoryListAdapter adapter;


    String orderBy = "1";
    /**
     * Last page requested; it starts at 1 to match the fixed "pg" value of the first request.
     */
    private int page = 1;
    /**
     * Taken from "TotalPages" in the latest response; while it is 0, load-more never fires.
     */
    private int totalPageCount = 0;

    private String cityName, stateName, countryName, professionName, profileName;
    /**
     * Set when reading the extras throws, for example when there is no extras bundle; getallData
     * then returns without any request, and the list stays empty.
     */
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_filter_result);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Directory");

        initView();

    }

    private void initView() {
        isError = false;


        try {
            cityName = getIntent().getExtras().getString("cityName");

            stateName = getIntent().getExtras().getString("stateName");
            countryName = getIntent().getExtras().getString("countryName");
            professionName = getIntent().getExtras().getString("professionName");
            profileName = getIntent().getExtras().getString("profileName");

            // As in the filter screen, a bundle without "orderby" yields null here and replaces
            // the default "1".
            orderBy = getIntent().getExtras().getString("orderby");
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        getallData();
    }

    private void getallData() {

        // Skipping here also means no adapter is created, so load-more can never be triggered.
        if (isError)
            return;

        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("list", "1");
        // The user id comes from preferences and falls back to 0 when none is stored.
        map.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        map.put("orderby", orderBy);
        map.put("pg", "1");

        // Only non-empty filters are sent. With an empty city and a non-empty country, the map
        // holds list=1, id, orderby, pg=1 and country only.
        if (cityName.length() > 0)
            map.put("city", cityName);

        if (stateName.length() > 0)
            map.put("state", stateName);

        if (countryName.length() > 0)
            map.put("country", countryName);

        if (professionName.length() > 0)
            map.put("profession", professionName);

        if (profileName.length() > 0)
            map.put("profile", profileName);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update the views and the dialog directly.
        ApiClient.getClient().iUserList(map).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure only the dialog is dismissed; no adapter is set, so the list
                        // stays blank.
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit gives a null body for non-2xx responses, so these end the same
                        // way as a failure.
                        if (response.body() == null) {
                            progressUtils.dismissProgressDialog();
                            return;
                        }
                        // This logs the ResponseBody object itself, not its content. The content
                        // is read once below, because string() consumes the stream.
                        Log.e("response:", "--" + response.body().toString());
                        try {

                            // The converter keys the JSON by the XML root element, so the parsing
                            // expects a "Result" element with "TotalPages" and "User" children.
                            XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                            JSONObject jsonObject = xmlToJson.toJson();
                            Log.e("jsonObject:", "--" + jsonObject);

                            try {
                                JSONObject object1 = jsonObject.getJSONObject("Result");

                                // A missing "Result" or "TotalPages" throws into the outer catch,
                                // skipping the rows; the adapter is still built below with an
                                // empty list.
                                totalPageCount = object1.getInt("TotalPages");
                                JSONArray jsonArray = null;
                                jsonArray = object1.getJSONArray("User");
                                Log.e("jsonArray:", "--" + jsonArray);

                                // Clearing makes page 1 replace any earlier rows instead of adding
                                // to them.
                                dataList.clear();
                                try {
                                    // An exception partway through the loop keeps the users added
                                    // before it and drops the rest of the page.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jobj1 = null;
                                        jobj1 = jsonArray.getJSONObject(i);

                                        DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                                        directoryListData.setFirstName(jobj1.getString("FirstName"));
                                        directoryListData.setLastName(jobj1.getString("LastName"));

                                        directoryListData.setProfession(jobj1.getString("Profession"));

                                        // Profile is optional in the response; a missing value
                                        // becomes "" rather than throwing like the other fields.
                                        if (jobj1.has("Profile"))
                                            directoryListData.setProfile(jobj1.getString("Profile"));
                                        else
                                            directoryListData.setProfile("");
                                        dataList.add(directoryListData);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This runs whenever a body was read, even if parsing failed, so the
                            // load-more listener is registered on every such response.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            adapter = new DirectoryListAdapter(activity, activity, dataList, recyclerView);
                            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // Because page starts at 1, these checks reduce to
                                    // totalPageCount > page. With TotalPages 3, pages 2 and 3 are
                                    // loaded, then 3 > 3 stops further requests.
                                    if (totalPageCount != 0)
                                        if (totalPageCount > 1)
                                            if (totalPageCount > page)
                                                loadMoregetallData(orderBy);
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
     * page is incremented before the request, so the first call asks for pg=2. The null entry is a
     * placeholder row, and the insert position is computed from dataList's size.
     */
    private void loadMoregetallData(String orderby) {
        page++;
        adapter.getList().add(null);
        adapter.notifyItemInserted(dataList.size() - 1);


        HashMap<String, String> map = new HashMap<>();
        map.put("list", "1");
        map.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        // The sort order arrives as a parameter; its only caller passes the orderBy field.
        map.put("orderby", orderby);
        map.put("pg", String.valueOf(page));

        // The same non-empty filters as page 1 are repeated so every page comes from one result
        // set.
        if (cityName.length() > 0)
            map.put("city", cityName);

        if (stateName.length() > 0)
            map.put("state", stateName);

        if (countryName.length() > 0)
            map.put("country", countryName);

        if (professionName.length() > 0)
            map.put("profession", professionName);

        if (profileName.length() > 0)
            map.put("profile", profileName);


        ApiClient.getClient().iUserList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    // A missing body is treated like a network failure, so the page number is
                    // rolled back.
                    restoreAfterFailedPage();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // The placeholder is removed before new rows arrive; List.remove(Object)
                    // removes only the first null.
                    adapter.getList().remove(null);
                    try {
                        JSONObject object1 = jsonObject.getJSONObject("Result");

                        // TotalPages is refreshed on each page, so a changed total on the server
                        // moves the stopping point.
                        totalPageCount = object1.getInt("TotalPages");

                        JSONArray jsonArray = object1.getJSONArray("User");
                        Log.e("jsonArray:", "--" + jsonArray);
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobj1 = jsonArray.getJSONObject(i);

                                DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                                directoryListData.setFirstName(jobj1.getString("FirstName"));
                                directoryListData.setLastName(jobj1.getString("LastName"));
                                directoryListData.setProfession(jobj1.getString("Profession"));

                                // As in the first load, Profile is optional and defaults to "".
                                if (jobj1.has("Profile"))
                                    directoryListData.setProfile(jobj1.getString("Profile"));
                                else
                                    directoryListData.setProfile("");
                                dataList.add(directoryListData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // After the rows are added, the whole list is redrawn and setLoaded is called,
                    // as restoreAfterFailedPage also does.
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                restoreAfterFailedPage();
            }
        });
    }

    /**
     * Rolls back the increment so the same page is requested again. If page 2 fails, page returns
     * to 1, and the next onLoadMore asks for pg=2 again.
     */
    private void restoreAfterFailedPage() {
        page--;
        // Removes the placeholder row added in loadMoregetallData before the list is redrawn.
        adapter.getList().remove(null);
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen with the reverse slide animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _Item) {
        if (_Item == null)
            return super.onOptionsItemSelected(_Item);

        switch (_Item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;

            default:
                return super.onOptionsItemSelected(_Item);
        }
    }
}
