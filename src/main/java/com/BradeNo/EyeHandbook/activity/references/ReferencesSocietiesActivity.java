/*
 * Fetches the list of societies from the remote API with Retrofit and shows it in a RecyclerView.
 * Tapping a row opens WebDetailActivity with that society's title and link. callGetSocietyListApi
 * shows a progress dialog, and both the response and the failure callbacks dismiss it.
 * setUpRecyclerView runs only after a successful response that carries data. Back navigation
 * starts HomeActivity first when the "from" extra is 1, then always finishes with the reverse
 * slide. The toolbar up arrow goes through that same path.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.ReferencesSocietiesListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.SocietyListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferencesSocietiesActivity extends BaseActivity {

    private RecyclerView rvList;
    /**
     * Stays null until a successful response with non-null data arrives. setUpRecyclerView reads
     * it only after that point.
     */
    public ArrayList<SocietyListResponse.SocietyListData> arrayList;
    public int Id;
    private ReferencesSocietiesListAdapter referencesSocietiesListAdapter;
    private Toolbar toolbar;
    /**
     * When set to 1 from the intent, back navigation reopens HomeActivity. Otherwise it stays 0.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Societies");

        initView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));

        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {

            // Up navigation delegates to onBackPressed so that the HomeActivity rule and the exit
            // animation live in one place.
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        try {
            // A missing "from" key gives 0. Missing extras throw, the exception is caught and the
            // default 0 is kept.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvList = findViewById(R.id.rvList);
        callGetSocietyListApi();
    }

    private void callGetSocietyListApi() {
        progressUtils.showProgressDialog("Please wait...");
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why they can touch the dialog, Toasts and views directly.
        ApiClient.getClientEHB(this).getSocietyList().enqueue(new Callback<CommonResponse<SocietyListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<SocietyListResponse>> call, Response<CommonResponse<SocietyListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response with an empty body or null data dismisses the dialog
                    // and shows nothing: no list and no message.
                    if (response.body() != null && response.body().getData() != null) {
                        arrayList = response.body().getData().getSocietyURLData();
                        setUpRecyclerView();
                    }
                } else {
                    // An HTTP error shows its status message. A network failure reaches onFailure
                    // and shows a short notice.
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<SocietyListResponse>> call, Throwable throwable) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Unable to load societies. Please check your connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setUpRecyclerView() {

        // The layout manager is set here, not in initView, so the list gets its layout only when
        // data has arrived.
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        referencesSocietiesListAdapter = new ReferencesSocietiesListAdapter(activity, arrayList);
        rvList.setAdapter(referencesSocietiesListAdapter);

        // Each tap builds a fresh intent from the tapped row's data. Inside this lambda, this
        // refers to the activity.
        referencesSocietiesListAdapter.setListener(data -> {
            Intent intent = new Intent(this, WebDetailActivity.class);
            intent.putExtra("title", data.getTitle());
            intent.putExtra("link", data.getLink());
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });

    }

}
