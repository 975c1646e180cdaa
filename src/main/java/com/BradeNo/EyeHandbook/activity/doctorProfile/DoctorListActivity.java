/*
 * Lists doctors in pages, with two tabs ("my doctors" and all doctors), a text search,
 * swipe-to-refresh and load-more on scroll. Every fresh load goes through callListAPI, which
 * resets to the first page, clears the shared doctors list and builds a new adapter. That
 * adapter's load-more listener remembers the request's search text, filters and tab flag.
 * Scrolling then calls callListAPILoadMore, which advances currentPage, shows a null placeholder
 * row and appends the next page, rolling back through loadMoreFailed on error. TOTAL_PAGES, read
 * from the first row of each response, decides when load-more stops.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llMyDoctor, llSearch, llAll;
    View underlineMyDoctor,underlineAll;
    TextView textMyDoctor, textAll;

    RecyclerView rvList;
    DoctorListAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager linearLayoutManager;
    private EditText edt_search;

    /**
     * Both filters stay "0" in this class and are passed unchanged with every request.
     */
    String firstFilter = "0",secondFilter = "0";
    /**
     * True while the "my doctors" tab is selected; sent with each request.
     */
    boolean myDoctorTab = false;

    private int PAGE_START = 1;
    /**
     * Page count the server reports on the first row of the latest non-empty response; 0 until one
     * arrives.
     */
    int TOTAL_PAGES;
    /**
     * Page number of the last page requested; each fresh load resets it to PAGE_START.
     */
    int currentPage = PAGE_START;

    /**
     * Raw list shared with the adapter: it holds DoctorListResponse rows and, while a load-more
     * runs, one trailing null placeholder.
     */
    List doctors = new ArrayList();

    private void initView() {
        (llSearch = findViewById(R.id.llSearch)).setOnClickListener(this);
        (findViewById(R.id.imageSearch)).setOnClickListener(this);
        (findViewById(R.id.imageBack)).setOnClickListener(this);

        (llMyDoctor = findViewById(R.id.llMyDoctor)).setOnClickListener(this);
        (llAll = findViewById(R.id.llAll)).setOnClickListener(this);

        underlineMyDoctor = findViewById(R.id.view1);
        underlineAll = findViewById(R.id.view2);
        textMyDoctor = findViewById(R.id.textViewMyDoctor);
        textAll = findViewById(R.id.textViewAll);

        rvList = findViewById(R.id.rvList);
        linearLayoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());

        // SET SEARCH TEXT CHANGE LISTENERS
        edt_search = findViewById(R.id.edt_search);
        // The keyboard's search key runs the typed text as a query with the swipe spinner as the
        // busy indicator and consumes the event; other editor actions fall through.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        swipeRefresh.setRefreshing(true);
                        callListAPI(edt_search.getText().toString(), firstFilter, secondFilter, myDoctorTab);
                    }
                    return true;
                }
                return false;
            }
        });

        final ImageView clearButton = (ImageView) findViewById(R.id.clear_edt);

        // Clearing the text triggers afterTextChanged with an empty string, which reloads the
        // unfiltered list.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_search.setText("");
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box reloads the unfiltered list, and three or more characters run a
                // search; with one or two characters no request is made. For example, typing "ret"
                // searches on "ret", and each further character sends another search.
                if (editable.toString().length() == 0) {
                    clearButton.setVisibility(View.GONE);

                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callListAPI("", firstFilter, secondFilter, myDoctorTab);
                    }
                } else if (editable.length() > 2) {
                    clearButton.setVisibility(View.VISIBLE);

                    if (InternetUtils.checkAndShowAlert(activity)) {
                        swipeRefresh.setRefreshing(true);
                        callListAPI(edt_search.getText().toString(), firstFilter, secondFilter, myDoctorTab);
                    }
                }
            }
        });

        // SWIPE TO REFRESH
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Pulling down reloads the current tab with no search text, even if text is still in the
        // search box.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);

                if (InternetUtils.checkAndShowAlert(activity)) {
                    callListAPI("", firstFilter, secondFilter, myDoctorTab);
                }
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        // swipeRefresh must already be assigned here, because tabSelected calls callListAPI, which
        // reads swipeRefresh.isRefreshing().
        tabSelected(1);

        if (InternetUtils.checkAndShowAlert(activity)) {
            callListAPI("", firstFilter, secondFilter, myDoctorTab);
        }
    }

    /**
     * Position 0 selects "my doctors" and hides the search bar; any other value selects all
     * doctors and shows it. Either way the two tab labels and underlines swap colors and the list
     * reloads with no search text.
     */
    private void tabSelected(int position) {
        if (position == 0) {
            myDoctorTab = true;
            textMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));
            underlineMyDoctor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            textAll.setTextColor(getResources().getColor(R.color.gray_label));
            underlineAll.setBackgroundColor(getResources().getColor(R.color.transperent));

            llSearch.setVisibility(View.GONE);

            if (InternetUtils.checkAndShowAlert(activity)) {
                callListAPI("", firstFilter, secondFilter, myDoctorTab);
            }
        } else {
            myDoctorTab = false;
            textMyDoctor.setTextColor(getResources().getColor(R.color.gray_label));
            underlineMyDoctor.setBackgroundColor(getResources().getColor(R.color.transperent));
            textAll.setTextColor(getResources().getColor(R.color.colorPrimary));
            underlineAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            llSearch.setVisibility(View.VISIBLE);

            if (InternetUtils.checkAndShowAlert(activity)) {
                callListAPI("", firstFilter, secondFilter, myDoctorTab);
            }
        }
    }

    /**
     * Loads page 1 for the given search text, filters and tab and replaces the whole list.
     */
    public void callListAPI(String speciality_State, String first, String second, boolean myDoctor) {
        // The progress dialog appears only when the swipe spinner is not already running, so the
        // user sees one busy indicator.
        if (!swipeRefresh.isRefreshing()) {
            progressUtils.showProgressDialog("Please wait...");
        }
        // a fresh list always starts from the first page
        currentPage = PAGE_START;
        Call<List<DoctorListResponse>> call = ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), speciality_State, first, second, myDoctor, currentPage);
        call.enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    // The old rows are cleared and the old adapter is notified first; if the body
                    // is empty, that adapter stays attached and shows an empty list.
                    doctors.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    if (response.body().size() > 0) {
                        // For example, a pagesCount of 4 lets load-more fetch pages 2 to 4.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctors.addAll(response.body());

                        // The new adapter wraps the same doctors list object, so rows appended
                        // later by callListAPILoadMore show through it.
                        adapter = new DoctorListAdapter(activity, DoctorListActivity.this.activity, rvList, doctors);
                        adapter.isLastpage = false;
                        adapter.loading = false;
                        adapter.setLoaded();

                        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // This works out to TOTAL_PAGES > 1 with pages still left: with
                                // TOTAL_PAGES 3, currentPage 1 or 2 triggers a request and
                                // currentPage 3 does not.
                                if (TOTAL_PAGES != 0 && TOTAL_PAGES > 1) {
                                    if (TOTAL_PAGES > currentPage) {
                                        // Load-more sends the same search text as the first page.
                                        callListAPILoadMore(speciality_State, first, second, myDoctor);
                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });

                        rvList.setNestedScrollingEnabled(false);
                        rvList.setAdapter(adapter);
                    }
                }
                // Both busy indicators are cleared whatever the outcome, including an empty body.
                progressUtils.dismissProgressDialog();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                swipeRefresh.setRefreshing(false);
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Fetches the next page and appends it to the current rows. currentPage is advanced before the
     * request and is rolled back if the request fails.
     */
    public void callListAPILoadMore(String speciality_State, String first, String second, boolean myDoctor) {
        // Advanced before the request so it asks for the next page; loadMoreFailed undoes this.
        currentPage = currentPage + 1;
        // The null entry is a placeholder row that stays in the list until the request completes.
        doctors.add(null);
        // The placeholder is the last element, so its index is size() - 1.
        adapter.notifyItemInserted(doctors.size() - 1);

        Call<List<DoctorListResponse>> call = ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), speciality_State, first, second, myDoctor, currentPage);
        call.enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    // An empty page keeps the previous TOTAL_PAGES instead of reading a row that
                    // does not exist.
                    TOTAL_PAGES = response.body().isEmpty() ? TOTAL_PAGES : response.body().get(0).getPagesCount();
                    // remove(Object) drops the first null, the placeholder added above, before the
                    // new rows go after the existing ones.
                    doctors.remove(null);
                    doctors.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                } else {
                    // A non-2xx response is rolled back the same way as a network failure.
                    loadMoreFailed();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                loadMoreFailed();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    private void loadMoreFailed() {
        // For example, a failed request for page 3 puts currentPage back to 2, so the next
        // load-more asks for page 3 again.
        currentPage = currentPage - 1;
        doctors.remove(null);
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the screen the same way as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageSearch:
                // Opens the separate search screen with the "from" extra set to 0.
                Intent intent=new Intent(activity,SearchDoctorActivity.class);
                intent.putExtra("from", 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.textViewBack:
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.llMyDoctor:
                tabSelected(0);
                break;
            case R.id.llAll:
                tabSelected(1);
                break;
        }
    }
}
