/*
 * Builds the vision test menu as six TestingListModel rows and shows them through
 * VisionTestingListAdapter in a vertical RecyclerView. onCreate titles the toolbar with the
 * visionTest tag string and logs that same string as a screen click before it binds the list. Up
 * and back both close the screen with the backward slide.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.VisionTestingListAdapter;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Vision test menu. VisionTestingListAdapter opens the test by the row id "1" to "6".
 */
public class VisionTestingActivity extends BaseActivity {

    private ArrayList<TestingListModel> getVisionTestList() {
        ArrayList<TestingListModel> arrayList = new ArrayList<>();
        // Each row's display name and its analytics value come from the same tag, so changing a
        // tag's string changes both what users see and what is logged.
        arrayList.add(item("1", AnalyticTagValue.nearVisionCards, R.drawable.vt_nearcard_4_t));
        arrayList.add(item("2", AnalyticTagValue.nearVisionCardsInverted, R.drawable.vt_hotv_inverted_4_t));
        arrayList.add(item("3", AnalyticTagValue.pedsOptotypes, R.drawable.vt_pedsoptotypes_4_t));
        // Rows 1 and 4 share the near card thumbnail, and rows 5 and 6 share the E icon, so for
        // those pairs only the name tells them apart.
        arrayList.add(item("4", AnalyticTagValue.nearVisionTest, R.drawable.vt_nearcard_4_t));
        arrayList.add(item("5", AnalyticTagValue.tenFeet, R.drawable.ic_dv_e));
        arrayList.add(item("6", AnalyticTagValue.twentyFeet, R.drawable.ic_dv_e));
        return arrayList;
    }

    /**
     * Takes the thumbnail per row and uses the tag's string as the name; DynamicTestingActivity's
     * helper instead uses one thumbnail and string resources.
     */
    private TestingListModel item(String id, AnalyticTagValue tag, int thumb) {
        TestingListModel item = new TestingListModel();
        item.setId(id);
        item.setName(tag.getStringValue());
        item.setImageThumb(thumb);
        item.setAnalyticContentValue(tag.getStringValue());
        return item;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(AnalyticTagValue.visionTest.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.visionTest.getStringValue());

        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(new VisionTestingListAdapter(activity, activity, getVisionTestList()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen rather than going to a declared parent, using the same animation
        // as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then finish and the transition, so the backward slide
        // applies as the screen closes.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
