/*
 * Lets the user pick a country from a list fetched from the server, narrowed by a case-insensitive
 * prefix filter as they type. onStart fetches the list each time the screen starts, and
 * callCountryAPI copies each country's id and name into countryList before showing it through
 * refresh_list. Each edit to the search box rebuilds filteredCountryList, and clearing the box
 * restores the full list. Leaving by the back button or the back icon returns RESULT_OK with the
 * countryId received in the intent and a fixed "Select your country" label.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.SelectCountryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CountryDoctor;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCountryActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    SelectCountryListAdapter countryAdapter;
    private Toolbar toolbar;
    String ehbgId;
    /**
     * Stays "0" only when reading the extras throws; an intent that has extras but no "countryID"
     * key sets this to null.
     */
    String countryId = "0";

    /**
     * Full server list, rebuilt on every fetch; filteredCountryList below is rebuilt on every
     * non-empty search edit.
     */
    List countryList = new ArrayList();
    List filteredCountryList = new ArrayList();

    private void initView() {
        try {
            countryId = getIntent().getExtras().getString("countryID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        EditText edtSearch = findViewById(R.id.edtSearch);
        ImageView clear_edt = findViewById(R.id.clear_edt);
        // Emptying the text also fires afterTextChanged with an empty value, which puts the full
        // list back.
        clear_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while there is text to clear.
                if (s.length() > 0) {
                    clear_edt.setVisibility(View.VISIBLE);
                } else {
                    clear_edt.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit; an empty box shows the full list again instead
                // of an empty filter result.
                if (s.length() > 0) {
                    search_country(s.toString());
                } else{
                    refresh_list();
                }
            }
        });
    }


    public void callCountryAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // The country list is requested with an empty string argument.
        Call<List<CountryDoctor>> call = ApiClient.getClientEP().getAllList("");
        call.enqueue(new Callback<List<CountryDoctor>>() {
            @Override
            public void onResponse(Call<List<CountryDoctor>> call, Response<List<CountryDoctor>> response) {
                if (response.isSuccessful()) {
                    // onStart reloads the list each time, so drop the previous entries
                    countryList.clear();
                    // Only the id and name of each server item are copied into new CountryDoctor
                    // objects.
                    for (int i = 0; i < response.body().size(); i++) {
                        CountryDoctor model = new CountryDoctor();
                        model.setCountryID(response.body().get(i).getCountryID());
                        model.setCountryName(response.body().get(i).getCountryName());
                        countryList.add(model);
                    }

                    // The layout manager is set here, before refresh_list attaches the first
                    // adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    refresh_list();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<CountryDoctor>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result carries the id the screen was opened with, under the key "CountryID", plus a
        // fixed label.
        intent.putExtra("CountryID", countryId);
        intent.putExtra("countryName", "Select your country");
        setResult(RESULT_OK, intent);
        // the result has to be set before the default back handling finishes the activity
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                Intent intent = new Intent();
                intent.putExtra("CountryID", countryId);
                intent.putExtra("countryName", "Select your country");
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcountry);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select country");

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches on every start, so returning to this screen reloads the list; the fetch runs
        // only when InternetUtils.checkAndShowAlert returns true.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callCountryAPI();
        }
    }

    public void refresh_list() {
        // An empty list leaves the current adapter in place.
        if (countryList.size() > 0) {
            countryAdapter = new SelectCountryListAdapter(activity, activity, countryList);
            recyclerView.setAdapter(countryAdapter);
        }
    }

    public void refresh_list_search() {
        // When nothing matches, the adapter is not replaced, so the previously shown rows stay on
        // screen.
        if (filteredCountryList.size() > 0) {
            countryAdapter = new SelectCountryListAdapter(activity, activity, filteredCountryList);
            recyclerView.setAdapter(countryAdapter);
        }
    }

    public void search_country(String strSearch) {
        filteredCountryList.clear();
        for (int i = 0; i < countryList.size(); i++) {
            CountryDoctor model = new CountryDoctor();
            CountryDoctor data = (CountryDoctor) countryList.get(i);
            // Case-insensitive prefix match: "ca" matches a name starting with "Ca" or "CA", but
            // not one that only contains "ca" later on.
            if (data.getCountryName().toString().toLowerCase().startsWith(strSearch.toLowerCase())) {
                // Matches are copied into new objects rather than shared with countryList.
                CountryDoctor model1 = new CountryDoctor();
                model1.setCountryID(data.getCountryID());
                model1.setCountryName(data.getCountryName());
                filteredCountryList.add(model1);
            }
        }

        refresh_list_search();
    }
}
