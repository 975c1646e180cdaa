/*
 * Lists manual categories fetched once when the screen is created. The toolbar serves as the
 * action bar, with a back arrow and the fixed title "EHB Manual Category". initView binds the
 * RecyclerView and calls getallExtDiseasees. A successful answer refills categoryList and attaches
 * a new ManualCategoryListAdapter. Up and back both finish with the back-slide animation.
 */
package com.BradeNo.EyeHandbook.activity.manual;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ManualCategoryListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualCategoryActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    ManualCategoryListAdapter categoryAdapter;
    private Toolbar toolbar;
    /**
     * Cleared before each refill, so it holds only the latest answer's categories, and the adapter
     * gets this same list.
     */
    ArrayList categoryList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_category);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come first; getSupportActionBar() on the following lines reads
        // the toolbar installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("EHB Manual Category");
        initView();
    }

    //region Get List
    private void getallExtDiseasees() {
        progressUtils.setMessage("Please wait...");

        ApiClient.getClientEHB(ManualCategoryActivity.this).
                getExtDiseaseCategory()
                .enqueue(new Callback<CommonResponse<ManualListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<ManualListResponse>> call,
                                           Response<CommonResponse<ManualListResponse>> response) {
                        // The progress dialog is dismissed in both callbacks, whatever the result.
                        progressUtils.dismissProgressDialog();

                        // A null body, as Retrofit returns for an unsuccessful HTTP status, or
                        // missing data leaves the list unchanged.
                        if (response.body() != null && response.body().getData() != null) {
                            categoryList.clear();
                            categoryList.addAll(response.body().getData().getManualCategoryListModels());

                            // A new layout manager and adapter are attached on each successful
                            // answer.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            categoryAdapter = new ManualCategoryListAdapter(activity, activity, categoryList);
                            recyclerView.setAdapter(categoryAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<ManualListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }
    //endregion

    //region Init
    private void initView() {
        // rvList must be bound before the request starts, because the response callback sets its
        // adapter.
        recyclerView = findViewById(R.id.rvList);
        getallExtDiseasees();
    }
    //endregion

    //region Menu & Home Button Functions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is skipped. The home (up) item finishes with the back-slide animation and
        // returns true, and every other item goes to the base class.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }
    //endregion

    @Override
    public void onClick(View v) {
    }
}
