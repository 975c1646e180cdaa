/*
 * Shows a paged list of doctors fetched from a remote service, plus a second listing driven by
 * search terms. On creation it reads an optional "from" extra, wires the back and search buttons
 * and sets up the RecyclerView. If the network is connected, it requests page one through
 * callListAPI. Each first-page call clears the shared doctorList, records TOTAL_PAGES from the
 * first returned item and installs a fresh adapter. That adapter's load-more listener fetches
 * later pages while currentPage is below TOTAL_PAGES. Load-more calls increment currentPage,
 * append a null row as a loading placeholder, then swap it for the next page's results; both
 * listings share doctorList, currentPage and TOTAL_PAGES.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorListAdapter;
import com.BradeNo.EyeHandbook.adapter.DoctorSearchListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorDirectoryActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * Both start as "0" and are sent as key2 and key3 of the first request; nothing shown here
     * changes them.
     */
    String lat = "0", lng = "0";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed as false into every listing request started from initView, and captured by the
     * load-more listener for later pages.
     */
    boolean nearbyOnly = false;
    private String LAT = "0.0", LANG = "0.0";

    private double StartLat = 0.0, StartLng = 0.0;
    private boolean isClear = false;
    /**
     * Holds the "from" extra, and stays 0 when the activity was started without extras because the
     * exception is caught.
     */
    private int from = 0;
    DoctorListAdapter listAdapter;
    DoctorSearchListAdapter searchListAdapter;
    /**
     * Pages are numbered from 1, so currentPage starts at 1 and always names the last page
     * requested by either listing path.
     */
    private int PAGE_START = 1;
    /**
     * Set from getPagesCount of the first item of the latest non-empty page, or 0 when a first
     * page comes back empty.
     */
    int TOTAL_PAGES;
    int currentPage = PAGE_START;
    /**
     * Raw list handed to whichever adapter is current, so changes here show in the RecyclerView
     * after a notify call; a null element marks the loading row.
     */
    List doctorList = new ArrayList();


    private void initView() {

        try {
            // getExtras() returns null when there are no extras, and the resulting exception is
            // caught here.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageSearch)).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        try {
            // Only logged; whether location is on does not affect the request below.
            Log.e("gps_enabled:", "--" + isLocationEnabled(activity));
            // With no network no request is made, the dialog is never shown and the list stays
            // empty.
            if (InternetUtils.isNetworkConnected(activity)) {
                callListAPI("", lat, lng, nearbyOnly);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the system LOCATION_MODE setting: any nonzero mode counts as enabled, and either mode
     * 0 or a missing setting gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != 0;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the screen and replaces the default exit animation with the back-slide pair.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                this.finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return;
            case R.id.imageSearch:
                // The search screen is opened with from set to 1.
                Intent intent = new Intent(this.activity, SearchDoctorActivity.class);
                intent.putExtra("from", 1);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doctor_directory);
        initView();
    }

    /**
     * Shows a progress dialog and requests currentPage with the stored EHBGID preference (default
     * "0"), the three keys and the flag. On success it replaces the list contents and adapter; the
     * dialog is dismissed on success, on a non-success response and on failure.
     */
    public void callListAPI(String key1, String key2, String key3, boolean nearbyOnly) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), key1, key2, key3, nearbyOnly, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<DoctorListResponse>> call, @NonNull Response<List<DoctorListResponse>> response) {

                if (response.isSuccessful()) {
                    doctorList.clear();
                    // Example: if the first item reports 3 pages, TOTAL_PAGES becomes 3; an empty
                    // body sets 0, so onLoadMore never issues a request.
                    TOTAL_PAGES = response.body().isEmpty() ? 0 : response.body().get(0).getPagesCount();
                    doctorList.addAll(response.body());
                    // A new adapter is built per call so its listener captures this call's keys
                    // and flag.
                    listAdapter = new DoctorListAdapter(activity, activity, recyclerView, doctorList);
                    listAdapter.isLastpage = false;
                    listAdapter.loading = false;
                    listAdapter.setLoaded();

                    listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {

                            // With TOTAL_PAGES 3, load-more fires at currentPage 1 and 2 and stops
                            // at 3. Later pages are sent with an empty key1 and the original key2,
                            // key3 and flag.
                            if (TOTAL_PAGES != 0 && TOTAL_PAGES > 1 && TOTAL_PAGES > currentPage) {
                                callListAPILoadMore("", key2, key3, nearbyOnly);
                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }

                    });

                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(listAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<DoctorListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });

    }

    public void callListAPILoadMore(String key1, String key2, String key3, boolean nearbyOnly) {

        // Incremented before the request so the call asks for the page after the last one loaded.
        currentPage++;

        //add loading progress view
        doctorList.add(null);
        // Notifying just the appended position makes the adapter draw the placeholder row at the
        // end.
        listAdapter.notifyItemInserted(doctorList.size() - 1);

        ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), key1, key2, key3, nearbyOnly, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<DoctorListResponse>> call, @NonNull Response<List<DoctorListResponse>> response) {

                if (response.isSuccessful()) {
                    // An empty page keeps the previous TOTAL_PAGES rather than resetting it to 0.
                    TOTAL_PAGES = response.body().isEmpty() ? TOTAL_PAGES : response.body().get(0).getPagesCount();
                    // remove(null) deletes the first null, the placeholder, before the new items
                    // are appended after it.
                    doctorList.remove(null);
                    doctorList.addAll(response.body());
                    listAdapter.notifyDataSetChanged();
                    listAdapter.setLoaded();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<DoctorListResponse>> call, @NonNull Throwable t) {
                // On failure the placeholder is dropped and currentPage restored, so the next
                // load-more asks for the same page again.
                doctorList.remove(null);
                currentPage--;
                listAdapter.notifyDataSetChanged();
                // setLoaded is called on both success and failure, so a failed page does not leave
                // the adapter stuck in its loading state.
                listAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Search counterpart of callListAPILoadMore: it uses the same placeholder and page-increment
     * pattern with searchListAdapter and sends "0", "0" for the last two string arguments.
     */
    public void callListAPIMore(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {

        currentPage++;

        //add loading progress view
        doctorList.add(null);
        searchListAdapter.notifyItemInserted(doctorList.size() - 1);


        ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), firstName, lastName, cityTown, areaCode, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<DoctorListResponse>> call, @NonNull Response<List<DoctorListResponse>> response) {

                if (response.isSuccessful()) {
                    // An empty page removes the loading row and shows a toast instead of appending.
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only a non-empty page updates TOTAL_PAGES here.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        searchListAdapter.notifyDataSetChanged();
                        searchListAdapter.setLoaded();
                    } else {
                        // An empty page only clears the placeholder and shows a toast; currentPage
                        // stays incremented.
                        doctorList.remove(null);
                        searchListAdapter.notifyDataSetChanged();
                        searchListAdapter.setLoaded();
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<DoctorListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Starts a fresh search from page 1. An empty result hides the list and shows a toast, leaving
     * doctorList and the existing adapter as they were.
     */
    public void callListAPI(String firstName, String lastName, String cityTown, String areaCode, String latitude, String longitude) {

        currentPage = PAGE_START;
        progressUtils.showProgressDialog("Please wait...");

        ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), firstName, lastName, cityTown, areaCode, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<DoctorListResponse>> call, @NonNull Response<List<DoctorListResponse>> response) {

                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The list is cleared only once results exist, so an empty search does not
                        // wipe what was shown before.
                        doctorList.clear();
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                        // The search adapter is bound to the same doctorList as the listing
                        // adapter, and setAdapter below replaces whichever adapter was showing.
                        searchListAdapter = new DoctorSearchListAdapter(activity, activity, recyclerView, doctorList);
                        searchListAdapter.isLastpage = false;
                        searchListAdapter.loading = false;
                        searchListAdapter.setLoaded();

                        searchListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // Example: a search reporting 4 pages loads pages 2, 3 and 4 as
                                // the user scrolls, then stops when currentPage reaches 4.
                                if (TOTAL_PAGES != 0 && TOTAL_PAGES > 1 && TOTAL_PAGES > currentPage) {
                                    // Later search pages are requested with the original search
                                    // terms.
                                    callListAPIMore(firstName, lastName, cityTown, areaCode, latitude, longitude);
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });

                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(searchListAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog shown at the start of the search is dismissed on success and on a
                // non-success response; onFailure below covers failed requests.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<DoctorListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });

    }
}
