/*
 * Loads a paged list of users from an XML endpoint, converts each response to JSON, and shows the
 * parsed rows in a RecyclerView with a loading footer while more pages remain. getallData resets
 * paging and replaces the list from page 1. The scroll listener built in setAdapter calls
 * loadMoregetallData, which appends the next page. Both share currentPage, TOTAL_PAGES, isLoading,
 * isLastPage and the one list instance handed to the adapter, so the list is changed in place and
 * never reassigned. loadGeneration goes up on each reset, so page requests started before it are
 * dropped when they return.
 */
package com.BradeNo.EyeHandbook.activity.directory;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.adapter.DirectoryListAdapterTemp;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.PaginationAdapterCallback;
import com.BradeNo.EyeHandbook.utils.PaginationScrollListener;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectoryActivityTemp extends BaseActivity implements View.OnClickListener, PaginationAdapterCallback {
    EditText searchEdit;
    //RecyclerView
    RecyclerView recyclerView;
    /**
     * Built in setAdapter around the same list object this activity fills, so notifyDataSetChanged
     * is enough to show new rows.
     */
    DirectoryListAdapterTemp adapter;
    LinearLayoutManager layoutManager;
    LinearLayout atoZLayout, recentLayout;
    TextView atoZText, recentText;
    /**
     * Pages are 1-based, but getallData sets currentPage to 1 directly rather than reading this
     * field.
     */
    private int PAGE_START = 1;
    /**
     * Raw list shared with the adapter: getallData clears it in place and loadMoregetallData
     * appends to it, so replacing the reference would detach the adapter from later data.
     */
    List list = new ArrayList();
    /**
     * Sort code sent as "orderby": "1" is set by the Recent tab and "2" by the A to Z tab.
     */
    String orderBy = "1";
    /**
     * True from loadMoreItems until the page response or failure arrives, and handed to the scroll
     * listener through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches TOTAL_PAGES, and cleared again by getallData on every reset.
     */
    private boolean isLastPage = false;
    /**
     * Stamp for the current list: loadMoregetallData captures it, and its callbacks return early
     * if getallData has bumped it since.
     */
    private int loadGeneration = 0;
    /**
     * Kept so setAdapter can detach the previous listener before attaching a new one; otherwise
     * each tab tap would add another listener and more load triggers per scroll.
     */
    private PaginationScrollListener scrollListener;
    /**
     * Copied from "TotalPages" in the most recent parsed response; it is 0 until the first
     * response arrives.
     */
    private int TOTAL_PAGES;
    private int currentPage = PAGE_START;
    /**
     * Read from the "from" intent extra; 1 makes every back path open HomeActivity instead of just
     * finishing.
     */
    private int from = 0;

    /**
     * Reloads page 1 for the given sort order and the current search text, then replaces the whole
     * list once the response parses.
     */
    private void getallData(String order) {
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        // Bumping the stamp makes any page request still in flight ignore its result, so an old
        // page is never appended to the new list.
        loadGeneration++;
        progressUtils.showProgressDialog("Please wait...");
        // Request fields: list=1, id = the stored user id or 0 when none is saved, orderby, pg and
        // the raw search text.
        HashMap map = new HashMap();
        map.put("list", "1");
        map.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        map.put("orderby", order);
        map.put("pg", "" + currentPage);
        LogM.e("currentPage:" + currentPage);
        map.put("search", searchEdit.getText().toString());

        ApiClient.getClient().iUserList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for unsuccessful responses; here the dialog is
                // closed and the list and paging state are left as they were.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    // string() reads and consumes the body, so it is read once here; the log line
                    // above prints only the body object, not its content.
                    String xml = response.body().string();
                    XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    try {
                        JSONObject jsonObject_Result = jsonObject.getJSONObject("Result");
                        TOTAL_PAGES = jsonObject_Result.getInt("TotalPages");
                        // When the XML holds a single User element it converts to an object rather
                        // than an array, so it is wrapped in a one-element array before the loop.
                        JSONArray jsonArray_User = jsonObject_Result.optJSONArray("User");
                        if (jsonArray_User == null) {
                            jsonArray_User = new JSONArray();
                            jsonArray_User.put(jsonObject_Result.getJSONObject("User"));
                        }
                        Log.e("jsonArray:", "--" + jsonArray_User);
                        // The clear runs only after Result, TotalPages and User have all
                        // parsed. If User is neither an array nor an object, the exception skips
                        // the clear and the previous rows stay on screen.
                        list.clear();
                        for (int i = 0; i < jsonArray_User.length(); i++) {
                            JSONObject jsonObjectlist = jsonArray_User.getJSONObject(i);
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            // Each of the four fields falls back to an empty string when its key
                            // is absent, so a row is still added for a partial record.
                            if (jsonObjectlist.has("FirstName")) {
                                directoryListData.setFirstName(jsonObjectlist.getString("FirstName"));
                            } else {
                                directoryListData.setFirstName("");
                            }
                            if (jsonObjectlist.has("LastName")) {
                                directoryListData.setLastName(jsonObjectlist.getString("LastName"));
                            } else {
                                directoryListData.setLastName("");
                            }
                            if (jsonObjectlist.has("Profession")) {
                                directoryListData.setProfession(jsonObjectlist.getString("Profession"));
                            } else {
                                directoryListData.setProfession("");
                            }
                            if (jsonObjectlist.has("Profile")) {
                                directoryListData.setProfile(jsonObjectlist.getString("Profile"));
                            } else {
                                directoryListData.setProfile("");
                            }
                            list.add(directoryListData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the JSON parsed, so a malformed reply still closes the
                    // dialog and refreshes the adapter with whatever the list holds.
                    progressUtils.dismissProgressDialog();
                    adapter.notifyDataSetChanged();
                    // A loading footer is added while currentPage < TOTAL_PAGES. For example,
                    // page 1 of 3 gets a footer. isLastPage is set once currentPage reaches
                    // the total, e.g. 3 of 3.
                    if (currentPage < TOTAL_PAGES) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    progressUtils.dismissProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog, so the previous rows stay visible.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the "from" extra, binds the views and listeners, then attaches the adapter and starts
     * the first load. With no extras the bundle is null, the exception is caught, and from stays
     * 0.
     */
    private void initView() {
        try {
            Bundle bundle = getIntent().getExtras();
            from = bundle.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageViewFilter)).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recentLayout = (LinearLayout) findViewById(R.id.llRecent);
        recentLayout.setOnClickListener(this);
        atoZLayout = (LinearLayout) findViewById(R.id.llAtoZ);
        atoZLayout.setOnClickListener(this);
        recentText = (TextView) findViewById(R.id.textViewRecent);
        atoZText = (TextView) findViewById(R.id.textViewAtoZ);
        searchEdit = (EditText) findViewById(R.id.edtTextSearch);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field triggers a reload, which brings back the unfiltered list;
                // typing text alone sends no request.
                if (s.toString().length() == 0) {
                    getallData(orderBy);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action searches: it logs a click event and the query
                // text, then reloads page 1 with that text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Search Button", "EHB Home:EHB Directory", "Directory");
                    MyApplication.logGoogleAnalyticEvent("Searched", searchEdit.getText().toString(), "EHB Home:EHB Directory", "Directory");
                    getallData(orderBy);
                    return true;
                }
                return false;
            }
        });
        // The adapter must exist before the first fetch, because the response callback calls
        // notifyDataSetChanged and addLoadingFooter on it.
        setAdapter();
        getallData(orderBy);
    }

    /**
     * Fetches the page already advanced in currentPage by loadMoreItems and appends its rows after
     * the existing ones.
     */
    private void loadMoregetallData(String order) {
        final int generation = loadGeneration;
        HashMap map = new HashMap();
        map.put("list", "1");
        map.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        map.put("orderby", order);
        map.put("pg", "" + currentPage);
        LogM.e("currentPage:" + currentPage);
        map.put("search", searchEdit.getText().toString());
        ApiClient.getClient().iUserList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A reset happened since this request started, so its rows belong to an old list
                // and are dropped.
                if (generation != loadGeneration) {
                    return;
                }
                if (response.body() == null) {
                    // An empty body goes through onFailure so the same rollback of currentPage and
                    // footer handling applies.
                    onFailure(call, new IOException(String.valueOf(response.code())));
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                // The footer is removed before the new rows are added, so it never sits in the
                // middle of the list.
                adapter.removeLoadingFooter();
                isLoading = false;
                try {
                    String xml = response.body().string();
                    XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    try {
                        JSONObject jsonObject_Result = jsonObject.getJSONObject("Result");
                        TOTAL_PAGES = jsonObject_Result.getInt("TotalPages");
                        // Unlike getallData, this throws when User is a single object, and the
                        // catch below handles that case.
                        JSONArray jsonArray_User = jsonObject_Result.getJSONArray("User");
                        Log.e("jsonArray:", "--" + jsonArray_User);
                        for (int i = 0; i < jsonArray_User.length(); i++) {
                            JSONObject jsonObjectlist = jsonArray_User.getJSONObject(i);
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            if (jsonObjectlist.has("FirstName")) {
                                directoryListData.setFirstName(jsonObjectlist.getString("FirstName"));
                            } else {
                                directoryListData.setFirstName("");
                            }
                            if (jsonObjectlist.has("LastName")) {
                                directoryListData.setLastName(jsonObjectlist.getString("LastName"));
                            } else {
                                directoryListData.setLastName("");
                            }
                            if (jsonObjectlist.has("Profession")) {
                                directoryListData.setProfession(jsonObjectlist.getString("Profession"));
                            } else {
                                directoryListData.setProfession("");
                            }
                            if (jsonObjectlist.has("Profile")) {
                                directoryListData.setProfile(jsonObjectlist.getString("Profile"));
                            } else {
                                directoryListData.setProfile("");
                            }
                            list.add(directoryListData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A single user comes back as an object instead of an array
                        try {
                            // Re-reads the same response and adds just the one user, with the same
                            // empty-string defaults as the loop.
                            JSONObject jsonObjectlist = jsonObject.getJSONObject("Result").getJSONObject("User");
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            if (jsonObjectlist.has("FirstName")) {
                                directoryListData.setFirstName(jsonObjectlist.getString("FirstName"));
                            } else {
                                directoryListData.setFirstName("");
                            }
                            if (jsonObjectlist.has("LastName")) {
                                directoryListData.setLastName(jsonObjectlist.getString("LastName"));
                            } else {
                                directoryListData.setLastName("");
                            }
                            if (jsonObjectlist.has("Profession")) {
                                directoryListData.setProfession(jsonObjectlist.getString("Profession"));
                            } else {
                                directoryListData.setProfession("");
                            }
                            if (jsonObjectlist.has("Profile")) {
                                directoryListData.setProfile(jsonObjectlist.getString("Profile"));
                            } else {
                                directoryListData.setProfile("");
                            }
                            list.add(directoryListData);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Same footer rule as the first page: for example, after page 2 of 3 a footer
                    // is added, and after page 3 of 3 isLastPage is set.
                    if (currentPage < TOTAL_PAGES) {
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                } catch (IOException e) {
                    // The footer is already gone and isLoading is false here, while currentPage
                    // keeps the page number just requested.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures of requests started before a reset are ignored too, so they cannot roll
                // back the new paging state.
                if (generation != loadGeneration) {
                    return;
                }
                adapter.removeLoadingFooter();
                isLoading = false;
                // Rolls back the page that failed: if page 3 of 3 fails, currentPage returns to 2,
                // 2 < 3 puts the footer back, and isLastPage stays false, so scrolling can ask for
                // page 3 again.
                currentPage -= 1;
                if (currentPage < TOTAL_PAGES) {
                    adapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
            }
        });
    }

    /**
     * Wires a new adapter and layout manager around the existing list and replaces the scroll
     * listener. It is called on start and on each tab tap, just before getallData.
     */
    private void setAdapter() {
        adapter = new DirectoryListAdapterTemp(activity, list);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks loading and advances the page before the request, because
                // loadMoregetallData sends currentPage as "pg".
                isLoading = true;
                currentPage += 1;
                loadMoregetallData(orderBy);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);
        initView();

    }

    /**
     * After the default back handling, from == 1 also opens HomeActivity; both paths finish with
     * the slide-back animation.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                if (from == 1) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }

                break;
            // Recent tab: sets order "1", swaps the tab colours, then rebuilds the adapter and
            // reloads page 1.
            case R.id.llRecent:
                orderBy = "1";
                recentText.setTextColor(getResources().getColor(R.color.white));
                recentLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                atoZText.setTextColor(getResources().getColor(R.color.colorPrimary));
                atoZLayout.setBackgroundResource(R.drawable.forum_tab_bg);

                setAdapter();
                getallData(orderBy);

                break;
            case R.id.llAtoZ:
                // A to Z tab: sets order "2", then follows the same rebuild-and-reload steps as
                // Recent.
                orderBy = "2";
                recentText.setTextColor(getResources().getColor(R.color.colorPrimary));
                recentLayout.setBackgroundResource(R.drawable.forum_tab_bg);
                atoZText.setTextColor(getResources().getColor(R.color.white));
                atoZLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                setAdapter();
                getallData(orderBy);

                break;
            case R.id.imageViewFilter:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Filter Button", "EHB Home:EHB Directory", "Directory");
                // A logged-in user opens the filter screen with the current sort order; anyone
                // else goes to the login screen, and this activity finishes.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    Intent zoomImage = new Intent(activity, DirectoryFilterActivity.class);
                    zoomImage.putExtra("orderby", orderBy);
                    startActivity(zoomImage);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Intent in = new Intent(activity, LoginSignupActivity.class);
                    activity.startActivity(in);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                }

                break;
        }
    }

    /**
     * Retry requests from the adapter callback do nothing here; a failed page is requested again
     * only by scrolling.
     */
    @Override
    public void retryPageLoad() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            // The toolbar home button follows the same from == 1 rule as the back button.
            if (item.getItemId() == android.R.id.home) {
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
