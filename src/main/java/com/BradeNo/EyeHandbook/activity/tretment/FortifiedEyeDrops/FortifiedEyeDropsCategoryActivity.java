/*
 * Shows the items of one fortified drop category as a vertical list. initView reads the
 * FortifiedDropsModel passed under "extra_model" and builds the adapter from its item list, and
 * initToolbar then titles the screen with the category heading. A tapped item is sent on to
 * FortifiedEyeDropsHtmlActivity under the same extra key.
 */
package com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.Model.FortifiedDropsModel;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.adapter.FortifiedDropsCategoryListAdapter;

import java.util.ArrayList;

public class FortifiedEyeDropsCategoryActivity extends BaseActivity implements FortifiedDropsCategoryListAdapter.FortifiedDropsCategoryListAdapterListener {

    private RecyclerView rvList;
    private FortifiedDropsModel fortifiedDropsModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortified_eye_drops_category);
        // initView has to run before initToolbar: the toolbar title comes from
        // fortifiedDropsModel, which is only assigned inside initView.
        initView();
        initToolbar();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(fortifiedDropsModel.getCategory());
        }
    }
    /**
     * The launching intent has to carry "extra_model"; without it the field stays null, and both
     * setUpRecyclerView and initToolbar dereference it.
     */
    private void initView(){
        if (getIntent().hasExtra("extra_model")){
            fortifiedDropsModel = (FortifiedDropsModel) getIntent().getSerializableExtra("extra_model");
        }
        rvList = findViewById(R.id.rvList);
        setUpRecyclerView();
    }

    private void setUpRecyclerView(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        // The adapter gets its own ArrayList copy of the category's items rather than the model's
        // list itself.
        FortifiedDropsCategoryListAdapter mAdapter = new FortifiedDropsCategoryListAdapter(this,new ArrayList<>(fortifiedDropsModel.getItemList()));
        mAdapter.setListener(this);
        rvList.setAdapter(mAdapter);
    }

    /**
     * Only the single tapped item goes forward, under the same "extra_model" key, so the next
     * screen receives an item model rather than a whole category.
     */
    @Override
    public void onFortifiedDropsCategoryListAdapterItemClicked(FortifiedDropsModel.FortifiedDropsItemModel fortifiedDropsItemModel) {
        Intent intent = new Intent(FortifiedEyeDropsCategoryActivity.this,FortifiedEyeDropsHtmlActivity.class);
        intent.putExtra("extra_model",fortifiedDropsItemModel);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
