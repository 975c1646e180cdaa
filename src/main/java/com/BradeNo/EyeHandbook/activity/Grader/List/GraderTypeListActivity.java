/*
 * Shows the top-level list of grader categories and opens the chosen category's sub-list. onCreate
 * sets the layout, logs one analytics event, fills a vertical RecyclerView from
 * GraderHelper.getGraderTypeList() and then sets up the toolbar. This activity is the adapter's
 * click listener, so a tapped row arrives in onGraderTypeListAdapterItemClicked. That method
 * passes the tapped GraderListModel to GraderTypeSubListActivity under the "extra_model" key. Both
 * system Back and the toolbar Up arrow finish the screen with a reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Helper.GraderHelper;
import com.BradeNo.EyeHandbook.activity.Grader.List.A_model.GraderListModel;
import com.BradeNo.EyeHandbook.activity.Grader.List.Adapter.GraderTypeListAdapter;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Implements the adapter's listener interface itself, so row taps come back here rather than to a
 * separate handler object.
 */
public class GraderTypeListActivity extends BaseActivity implements GraderTypeListAdapter.GraderTypeListAdapterListener {
    private RecyclerView rvList;

    private void initComponent(){
        // The event is logged inside initComponent, so it fires once for every call to onCreate
        // and not on each resume.
        logAnalyticsEvent();

        rvList = findViewById(R.id.rvList);

        setUpRecyclerView();
    }


    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.ehb_grader));
        }
    }


    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ehbGrader.toString());
    }


    private void setUpRecyclerView(){
        GraderHelper helper = new GraderHelper();
        // The list is built fresh by a new GraderHelper every time, and this screen keeps no other
        // copy of it.
        ArrayList<GraderListModel> array = helper.getGraderTypeList();


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        GraderTypeListAdapter adapter = new GraderTypeListAdapter(this, array);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows super.onBackPressed(), and the reverse animation is then applied so
        // leaving mirrors the slide_in/slide_out used when a screen opens.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grader_type_list);

        initComponent();
        initToolbar();

    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow enabled in initToolbar goes through onBackPressed, so it finishes and
        // animates exactly like the system Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //GraderTypeListAdapterListener
    @Override
    public void onGraderTypeListAdapterItemClicked(GraderListModel model) {
        Intent intent = new Intent(GraderTypeListActivity.this, GraderTypeSubListActivity.class);
        // The key "extra_model" must match the one GraderTypeSubListActivity reads in
        // initComponent, where the value is read back with getSerializableExtra and cast to
        // GraderListModel.
        intent.putExtra("extra_model", model);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
