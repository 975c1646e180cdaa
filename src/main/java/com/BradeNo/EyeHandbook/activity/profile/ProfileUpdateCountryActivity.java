/*
 * Shows the country list from the server with a search filter and a fast scroller. initView reads
 * the "data" extra, attaches a TextWatcher that rebuilds filteredCountries from countries after
 * every edit, and then calls getAllData. getAllData fetches the countries asynchronously, replaces
 * the countries field, attaches a new adapter and, on its first success, wires the fast scroller
 * to a layout manager that shows or hides it. Back and the up arrow return the "data" extra and
 * selectedCountryId with result code 2.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.CountryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.CountryListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateCountryActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rvList;
    CountryListAdapter countryAdapter;
    /**
     * Replaced by the server's list in getAllData; typing before that response arrives filters
     * this empty list and shows nothing.
     */
    ArrayList countries = new ArrayList();
    /**
     * Cleared and refilled on every edit of the search field, and passed to the new adapter each
     * time.
     */
    ArrayList filteredCountries = new ArrayList();
    String extraData = "";
    /**
     * Returned to the caller as "countryId"; it starts at 0.
     */
    int selectedCountryId = 0;

    /*Toolbar*/
    private Toolbar toolbar;

    private void getAllData() {

        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<CountryListResponse>> countriesCall = ApiClient.getClientEHB(this)
                .iCountries();
        countriesCall.enqueue(new Callback<CommonResponse<CountryListResponse>>() {
            @Override
            public void onFailure(Call<CommonResponse<CountryListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<CommonResponse<CountryListResponse>> call, Response<CommonResponse<CountryListResponse>> response) {

                progressUtils.dismissProgressDialog();
                // With no body or data, the progress dialog is closed but the list, adapter and
                // scroller stay as they were.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }


                // The field is reassigned rather than filled, so the search filter reads the
                // server's list from here on.
                countries = response.body().getData().getCountriesData();
                rvList.setLayoutManager(new LinearLayoutManager(activity));

                countryAdapter = new CountryListAdapter(activity, activity, countries);
                rvList.setAdapter(countryAdapter);

                // The flag limits the scroller setup to one time per activity instance; the plain
                // layout manager set above is then replaced by one that also updates the scroller.
                if (!fastScrollerInitialized) {
                    fastScrollerInitialized = true;

                    final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
                    rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);
                            // Show the fast scroller only when the list does not fit on screen
                            int firstVisiblePosition = findFirstVisibleItemPosition();
                            // When the first row is visible, the visible rows are counted and
                            // compared with the item count: with rows 0 to 9 visible and 250
                            // countries the scroller shows, while with 8 countries and rows 0 to 7
                            // visible it is hidden. NO_POSITION means no row is laid out, so the
                            // scroller is hidden. Once the list is scrolled away from the top, the
                            // visibility stays as it was.
                            switch (firstVisiblePosition) {
                                case 0:
                                    final int scrollbarHeight = findLastVisibleItemPosition() - firstVisiblePosition + 1;
                                    // countryAdapter is the field, which the search filter
                                    // replaces, so the count is that of the list being shown.
                                    fastScroller.setVisibility(countryAdapter.getItemCount() > scrollbarHeight ? View.VISIBLE : View.GONE);
                                    break;
                                case RecyclerView.NO_POSITION:
                                    fastScroller.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Attached after the custom layout manager is installed, so the scroller works
                    // with the manager whose layout pass controls its visibility.
                    fastScroller.setRecyclerView(rvList);
                    fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

                }

            }
        });
    }

    private void initView() {

        try {
            extraData = getIntent().getExtras().getString("data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rvList = findViewById(R.id.rvList);
        final EditText searchEdit = findViewById(R.id.edt_search);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The raw query length, spaces included, is compared against the raw name length:
                // a query of "ab " (3) skips a 2-letter name even though its trimmed form would
                // match.
                searchLength = searchEdit.getText().length();
                filteredCountries.clear();
                for (int i = 0; i < countries.size(); i++) {
                    if (searchLength <= ((CountryListResponse.CountryResponse) countries.get(i)).getName().length()) {
                        Log.d("ertyyy", ((CountryListResponse.CountryResponse) countries.get(i)).getName().toLowerCase().trim());
                        // Case-insensitive substring match on trimmed text; an empty query is
                        // contained in every name, so clearing the field lists all countries
                        // again.
                        if (((CountryListResponse.CountryResponse) countries.get(i)).getName().toLowerCase().trim().contains(
                                searchEdit.getText().toString().toLowerCase().trim())
                        ) {
                            filteredCountries.add((CountryListResponse.CountryResponse) countries.get(i));
                        }
                    }
                }
                // The response may not have arrived yet, so a layout manager is set here when none
                // exists.
                if (rvList.getLayoutManager() == null) {
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                }
                // A new adapter is made on every edit, and the field is updated so the fast
                // scroller's check counts the filtered rows.
                countryAdapter = new CountryListAdapter(activity, activity, filteredCountries);
                rvList.setAdapter(countryAdapter);

            }
        });

        getAllData();
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", extraData);
        returnIntent.putExtra("countryId", selectedCountryId);
        setResult(2,returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Country");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("data", extraData);
            returnIntent.putExtra("countryId", selectedCountryId);
            setResult(2,returnIntent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Length of the latest search text, set on each edit and used only by the filter loop.
     */
    int searchLength = 0;
    boolean fastScrollerInitialized = false;
}
