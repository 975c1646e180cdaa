/*
 * Shows a paged, searchable list of users fetched from an XML endpoint, with two tabs choosing the
 * sort order. getallData requests page 1, converts the XML body to JSON, refills directoryList and
 * installs a fresh adapter. That adapter's load-more callback calls loadMoregetallData, which
 * appends further pages until page reaches TotalPages. Both request paths share page,
 * totalPageCount and directoryList, so any new first-page request restarts paging from scratch.
 * Back navigation opens HomeActivity when the launching intent carried from == 1, and otherwise
 * just finishes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.adapter.DirectoryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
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

public class DirectoryActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    DirectoryListAdapter listAdapter;
    EditText searchEdit;
    LinearLayout recentLayout, atoZLayout;
    TextView recentText, atoZText;
    /**
     * Backing list handed to the adapter; getallData clears and refills it, while
     * loadMoregetallData only appends to it.
     */
    ArrayList<DirectoryListResponse.DirectoryListData> directoryList = new ArrayList<>();
    /**
     * Sort code sent as orderby: the Recent tab sets "1" and the A-to-Z tab sets "2".
     */
    String sortOrder = "1";
    /**
     * page is the last page requested and totalPageCount is the TotalPages value from the latest
     * response; together they decide whether onLoadMore fetches again.
     */
    int page = 1, totalPageCount = 0;
    /**
     * Read from the "from" intent extra; 1 makes every back path open HomeActivity, and it stays 0
     * when the extra is missing.
     */
    private int from = 0;

    /**
     * Fetches page 1 for the given sort code plus the current search text, then rebuilds the whole
     * list. The orderby passed here is captured by the load-more listener, so every later page of
     * this listing uses the same sort code.
     */
    private void getallData(final String orderby) {
        // Resetting here makes every first-page load, whether from a tab, a search or a cleared
        // search box, restart pagination before the pg parameter is built.
        page = 1;

        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("list", "1");
        params.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        params.put("orderby", orderby);
        params.put("pg",  "" + page);
        params.put("search", searchEdit.getText().toString());

        ApiClient.getClient().iUserList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body still has to close the dialog shown above, or it would stay on
                // screen.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    // The endpoint returns XML, so the body is converted to JSON and the code
                    // reads the Result element's TotalPages and User children from it.
                    JSONObject jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    try {
                        JSONObject resultDataObject = jsonObject.getJSONObject("Result");

                        // If TotalPages is missing, getInt throws before User is read, and the
                        // fallback below parses only User. totalPageCount then keeps its previous
                        // value.
                        totalPageCount = resultDataObject.getInt("TotalPages");
                        JSONArray msgArray = resultDataObject.getJSONArray("User");
                        Log.e("jsonArray:", "--" + msgArray);
                        // Clearing only after getJSONArray succeeds means a failed parse cannot
                        // leave a half-filled list; the catch branch clears again for the same
                        // reason.
                        directoryList.clear();
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject userObject = msgArray.getJSONObject(i);
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            // Each missing field becomes an empty string, so the adapter receives
                            // a value for every field even when the XML omits the element.
                            if (userObject.has("FirstName"))
                                directoryListData.setFirstName(userObject.getString("FirstName"));
                            else
                                directoryListData.setFirstName("");
                            if (userObject.has("LastName"))
                                directoryListData.setLastName(userObject.getString("LastName"));
                            else
                                directoryListData.setLastName("");
                            if (userObject.has("Profession"))
                                directoryListData.setProfession(userObject.getString("Profession"));
                            else
                                directoryListData.setProfession("");
                            if (userObject.has("Profile"))
                                directoryListData.setProfile(userObject.getString("Profile"));
                            else
                                directoryListData.setProfile("");
                            directoryList.add(directoryListData);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When neither an array nor a single User object is present, the list
                        // stays empty and the adapter below is still installed, showing no rows.
                        directoryList.clear();
                        // A single user comes back as an object instead of an array
                        try {
                            JSONObject msgObject = jsonObject.getJSONObject("Result").getJSONObject("User");
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            if (msgObject.has("FirstName"))
                                directoryListData.setFirstName(msgObject.getString("FirstName"));
                            else
                                directoryListData.setFirstName("");
                            if (msgObject.has("LastName"))
                                directoryListData.setLastName(msgObject.getString("LastName"));
                            else
                                directoryListData.setLastName("");
                            if (msgObject.has("Profession"))
                                directoryListData.setProfession(msgObject.getString("Profession"));
                            else
                                directoryListData.setProfession("");
                            if (msgObject.has("Profile"))
                                directoryListData.setProfile(msgObject.getString("Profile"));
                            else
                                directoryListData.setProfile("");
                            directoryList.add(directoryListData);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // A new layout manager and adapter are created on every first-page load
                    // instead of notifying the old adapter. This is what rebinds the load-more
                    // listener to this call's orderby.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    listAdapter = new DirectoryListAdapter(activity, activity, directoryList, recyclerView);
                    listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // More pages are requested only while page is below TotalPages. For
                            // example, with TotalPages 3, page 1 leads to a request for page 2,
                            // page 2 to page 3, and page 3 stops.
                            if (totalPageCount != 0 && totalPageCount > 1) {
                                if (totalPageCount > page)
                                    loadMoregetallData(orderby);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });

                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(listAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The dialog is also dismissed when reading the body throws IOException, because
                // this line sits after the catch.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {
        // getExtras() can be null when the activity is started without extras; the exception is
        // swallowed and from stays 0.
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageViewFilter).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recentLayout = (LinearLayout) findViewById(R.id.llRecent);
        recentLayout.setOnClickListener(this);
        atoZLayout = (LinearLayout) findViewById(R.id.llAtoZ);
        atoZLayout.setOnClickListener(this);

        recentText = findViewById(R.id.textViewRecent);
        atoZText = findViewById(R.id.textViewAtoZ);
        searchEdit = findViewById(R.id.edtTextSearch);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the search box reloads page 1 with order "1", whichever tab is
                // highlighted, and sortOrder itself is left unchanged.
                if (editable.toString().length() == 0) {
                    getallData("1");
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. Other actions return false and
                // get the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Search Button", "EHB Home:EHB Directory", "Directory");
                    MyApplication.logGoogleAnalyticEvent("Searched", searchEdit.getText().toString(), "EHB Home:EHB Directory", "Directory");
                    // A search always requests order "2", the A-to-Z code, and its later pages
                    // keep that code.
                    getallData("2");
                    handled = true;
                }
                return handled;
            }
        });

        // The first load uses the default sortOrder "1", which matches the Recent tab.
        getallData(sortOrder);
    }

    /**
     * Appends the next page to the existing adapter. It is only reached through the adapter's
     * onLoadMore, after getallData has created listAdapter.
     */
    final void loadMoregetallData(final String orderby) {
        // page is advanced before the request, so pg names the page being fetched; failure paths
        // step it back through removeLoadingRow.
        page++;
        // A null entry in the adapter's list acts as the loading row while the request is in
        // flight; it is removed again on success and on failure.
        listAdapter.getList().add(null);
        listAdapter.notifyItemInserted(directoryList.size() - 1);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("list", "1");
        params.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        params.put("orderby", orderby);
        LogM.e("Dir Page:" + page);
        // This request sends list, id, orderby, pg and the current search text.
        params.put("pg", page + "");
        params.put("search", searchEdit.getText().toString());

        ApiClient.getClient().iUserList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body takes the same rollback as a network failure, removing the loading
                // row and restoring page.
                if (response.body() == null) {
                    removeLoadingRow();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    JSONObject jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);

                    // List.remove(Object) drops only the first null, which is the loading row
                    // added before the request.
                    listAdapter.getList().remove(null);
                    listAdapter.notifyItemRemoved(directoryList.size());
                    try {
                        JSONObject resultDataObject = jsonObject.getJSONObject("Result");

                        // totalPageCount is refreshed from every page, so onLoadMore's stop
                        // condition follows the server's latest count.
                        totalPageCount = resultDataObject.getInt("TotalPages");
                        JSONArray msgArray = resultDataObject.getJSONArray("User");
                        Log.e("jsonArray:", "--" + msgArray);
                        // Unlike getallData, this loop does not clear directoryList, so each new
                        // page is added after the rows already shown.
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject userObject = msgArray.getJSONObject(i);
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            if (userObject.has("FirstName"))
                                directoryListData.setFirstName(userObject.getString("FirstName"));
                            else
                                directoryListData.setFirstName("");
                            if (userObject.has("LastName"))
                                directoryListData.setLastName(userObject.getString("LastName"));
                            else
                                directoryListData.setLastName("");
                            if (userObject.has("Profession"))
                                directoryListData.setProfession(userObject.getString("Profession"));
                            else
                                directoryListData.setProfession("");
                            if (userObject.has("Profile"))
                                directoryListData.setProfile(userObject.getString("Profile"));
                            else
                                directoryListData.setProfile("");
                            directoryList.add(directoryListData);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A single user comes back as an object instead of an array
                        try {
                            JSONObject msgObject = jsonObject.getJSONObject("Result").getJSONObject("User");
                            DirectoryListResponse.DirectoryListData directoryListData = new DirectoryListResponse.DirectoryListData();
                            if (msgObject.has("FirstName"))
                                directoryListData.setFirstName(msgObject.getString("FirstName"));
                            else
                                directoryListData.setFirstName("");
                            if (msgObject.has("LastName"))
                                directoryListData.setLastName(msgObject.getString("LastName"));
                            else
                                directoryListData.setLastName("");
                            if (msgObject.has("Profession"))
                                directoryListData.setProfession(msgObject.getString("Profession"));
                            else
                                directoryListData.setProfession("");
                            if (msgObject.has("Profile"))
                                directoryListData.setProfile(msgObject.getString("Profile"));
                            else
                                directoryListData.setProfile("");
                            directoryList.add(directoryListData);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // setLoaded is called after the refresh on success. removeLoadingRow ends with
                    // the same call.
                    listAdapter.notifyDataSetChanged();
                    listAdapter.setLoaded();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                removeLoadingRow();
            }
        });
    }

    /**
     * Undoes loadMoregetallData's optimistic page++ only when the loading row was actually
     * present. A second call finds no null and changes nothing, so page cannot drop twice.
     */
    private void removeLoadingRow() {
        if (listAdapter.getList().remove(null)) {
            page--;
            listAdapter.notifyDataSetChanged();
            listAdapter.setLoaded();
        }
    }

    /**
     * The same from-based navigation appears in the back arrow handler and the home menu item, so
     * a change here should be mirrored in both.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // from == 1 relaunches HomeActivity before finishing, so going back lands on the home
        // screen.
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
    public void onClick(View view) {
        // Both tab cases set sortOrder, swap the highlight so the selected tab gets white text on
        // colorPrimary, and reload page 1 with the new code.
        switch (view.getId()) {
            case R.id.llRecent:
                sortOrder = "1";
                recentText.setTextColor(getResources().getColor(R.color.white));
                recentLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                atoZText.setTextColor(getResources().getColor(R.color.colorPrimary));
                atoZLayout.setBackgroundResource(R.drawable.forum_tab_bg);

                // getallData resets page, so switching tabs always starts the list again from the
                // first page.
                getallData(sortOrder);

                break;
            case R.id.llAtoZ:
                sortOrder = "2";
                recentText.setTextColor(getResources().getColor(R.color.colorPrimary));
                recentLayout.setBackgroundResource(R.drawable.forum_tab_bg);
                atoZText.setTextColor(getResources().getColor(R.color.white));
                atoZLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                getallData(sortOrder);

                break;
            // Opening the filter screen needs a stored login flag. Without it the user is sent to
            // LoginSignupActivity and this activity is finished.
            case R.id.imageViewFilter:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Filter Button", "EHB Home:EHB Directory", "Directory");

                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    Intent intent = new Intent(activity, DirectoryFilterActivity.class);
                    // The current sort code is passed on so the filter screen receives the same
                    // orderby as this list.
                    intent.putExtra("orderby", sortOrder);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Intent intent = new Intent(activity, LoginSignupActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

                break;
            // This mirrors onBackPressed: the HomeActivity relaunch for from == 1 and the same
            // reverse slide animation.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id and
        // starts the first request.
        setContentView(R.layout.activity_directory);
        MyApplication.logFirebaseAnalyticEvent("FAAppear", "Directory", "Directory", "Directory");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, with the same from-based navigation as the
        // back button; every other item falls through to the superclass.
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
