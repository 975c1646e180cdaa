/*
 * Shows a paged list of doctors that match search criteria handed over in the launching intent.
 * initView reads the six criteria and, when online, sends the first request for the page held in
 * currentPage. A non-empty first page builds a fresh adapter, and its load-more listener fetches
 * further pages through callListAPIMore while the server's page count exceeds currentPage. For
 * each further page, currentPage is advanced and a null placeholder row is appended; the
 * placeholder is removed when the response arrives, and undoPendingPage rolls both back on error.
 * An empty first page closes the screen with a toast.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorSearchListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDoctorListActivity extends BaseActivity implements View.OnClickListener{
    RecyclerView recyclerView;
    DoctorSearchListAdapter doctorAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Search criteria copied from the intent extras; every page request reuses them unchanged, so
     * later pages continue the same search.
     */
    String firstName,lastName,cityTown,areaCode,latitude,longitude;
    private String LAT = "0.0";
    private String LANG = "0.0";
    private double StartLat = 0.0, StartLng = 0.0;
    private boolean isClear = false;
    private int from = 0;
    /**
     * Page count reported by the server in the first row of the latest response; it stays 0 until
     * a response arrives, which blocks any load-more.
     */
    private int TOTAL_PAGES;
    private int PAGE_START = 1;
    /**
     * One-based page number sent with every request; it is shared by the first load, each
     * load-more and the rollback in undoPendingPage.
     */
    private int currentPage = PAGE_START;

    /**
     * Raw list that the adapter renders, holding DoctorListResponse rows plus a null placeholder
     * while a further page is loading.
     */
    List doctorList = new ArrayList();

    private void initView() {
        try {
            // getExtras() returns null when the activity is started without extras; the exception
            // is caught, so no search is sent, but the view setup after the try block still runs.
            firstName = getIntent().getExtras().getString("firstname");
            lastName = getIntent().getExtras().getString("lastname");
            cityTown = getIntent().getExtras().getString("cityTown");
            areaCode = getIntent().getExtras().getString("areaCode");
            latitude = getIntent().getExtras().getString("Lat");
            longitude = getIntent().getExtras().getString("Lang");

            // The first request goes out before recyclerView is assigned below; Retrofit delivers
            // the callback later on the main thread, after initView has returned, so the view is
            // ready by then.
            if (InternetUtils.checkAndShowAlert(activity)) {
                callListAPI(firstName,lastName,cityTown,areaCode,latitude,longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        recyclerView = findViewById(R.id.rvList);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void callListAPI(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {
        progressUtils.showProgressDialog("Please wait...");
        // Arguments are the stored EHBGID (default "0"), the six criteria, two fixed "0" values
        // and the current page number.
        Call<List<DoctorListResponse>> call = ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), firstName, lastName, cityTown,areaCode,latitude,longitude, "0","0", currentPage);

        call.enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);

                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Clearing first makes this call replace the list rather than extend it.
                        doctorList.clear();
                        // The page count travels in each row, so the first row is read; for
                        // example, a value of 3 allows two load-more calls.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();

                        doctorList.addAll(response.body());

                        // A new adapter is built for each first-page load, and its paging flags
                        // are reset so load-more can fire again.
                        doctorAdapter = new DoctorSearchListAdapter(activity, activity, recyclerView, doctorList);
                        doctorAdapter.isLastpage = false;
                        doctorAdapter.loading = false;
                        doctorAdapter.setLoaded();

                        doctorAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Trace with TOTAL_PAGES = 3: at currentPage 1 and 2 a further
                                // page is requested, raising currentPage to 2 and then 3; at 3 the
                                // check fails and loading stops. A count of 0 or 1 never loads
                                // more.
                                if (TOTAL_PAGES != 0) {
                                    if (TOTAL_PAGES > 1) {
                                        if (TOTAL_PAGES > currentPage) {
                                            callListAPIMore(firstName, lastName, cityTown, areaCode, latitude, longitude);

                                        }
                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });

                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(doctorAdapter);
                    } else {
                        // With zero results the screen closes, using the same reverse slide as the
                        // back button, and a toast explains why.
                        recyclerView.setVisibility(View.GONE);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismisses the dialog for both successful and unsuccessful HTTP statuses;
                // onFailure dismisses it separately.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    public void callListAPIMore(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {
        // Incremented before the request so the request carries the next page number. It is
        // rolled back if the request fails.
        currentPage += 1;
        // The placeholder goes at the end, and the adapter is told about exactly that one new last
        // row.
        doctorList.add(null);
        doctorAdapter.notifyItemInserted(doctorList.size() - 1);

        Call<List<DoctorListResponse>> call = ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), firstName, lastName, cityTown,areaCode,latitude,longitude, "0","0", currentPage);

        call.enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {

                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);

                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        // remove(null) removes the first null element, which is the placeholder,
                        // before new rows are appended, so it does not end up between pages.
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        doctorAdapter.notifyDataSetChanged();
                        doctorAdapter.setLoaded();
                    } else {
                        // On an empty page only the placeholder is removed; currentPage keeps its
                        // advanced value and setLoaded is not called on this path.
                        doctorList.remove(null);
                        doctorAdapter.notifyDataSetChanged();
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status takes the same rollback as a network failure.
                    undoPendingPage();
                }

            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                undoPendingPage();
            }
        });

    }

    /**
     * Reverses callListAPIMore: currentPage goes back by one so the next load-more asks for the
     * same page again, the placeholder row is removed and the adapter is told loading has ended.
     */
    private void undoPendingPage() {
        currentPage -= 1;
        doctorList.remove(null);
        doctorAdapter.notifyDataSetChanged();
        doctorAdapter.setLoaded();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide after closing, matching the back icon and the empty-result exit.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor_list);
        // initView runs after setContentView because it looks up views in this layout.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
