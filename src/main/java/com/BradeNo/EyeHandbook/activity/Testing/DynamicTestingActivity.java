/*
 * Builds the near vision test menu and shows it in a vertical RecyclerView through
 * DynamicTestingListAdapter. The menu has five TestingListModel rows that all use the same
 * thumbnail, and the adapter decides what each row opens. onCreate titles the toolbar with the
 * nearVisionTest tag string and logs that same string as a screen click before it binds the list.
 * Up and back both finish the screen with the backward slide.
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
import com.BradeNo.EyeHandbook.adapter.DynamicTestingListAdapter;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Near vision test with random characters. The row names are the strings the detail screens
 * compare with (alphabets, numbers, symbols, landoltC); ids "1" to "3" open
 * DynamicTestingDetailActivity, "4" and "5" the Landolt screen.
 */
public class DynamicTestingActivity extends BaseActivity {

    private ArrayList<TestingListModel> getDynamicTestList() {
        ArrayList<TestingListModel> arrayList = new ArrayList<>();
        // Rows appear on screen in the order they are added here.
        arrayList.add(item("1", getString(R.string.alphabets), AnalyticTagValue.alphabets));
        arrayList.add(item("2", getString(R.string.numbers), AnalyticTagValue.numbers));
        arrayList.add(item("3", getString(R.string.symbols), AnalyticTagValue.symbols));
        arrayList.add(item("4", getString(R.string.landoltC), AnalyticTagValue.landoltC));
        // The first four rows take their names from string resources, but this one uses the tag's
        // string, so its label and its logged value are the same text.
        arrayList.add(item("5", AnalyticTagValue.landoltE.getStringValue(), AnalyticTagValue.landoltE));
        return arrayList;
    }

    /**
     * Every row gets the same near card thumbnail; only the id, the name and the analytics value
     * differ.
     */
    private TestingListModel item(String id, String name, AnalyticTagValue tag) {
        TestingListModel item = new TestingListModel();
        item.setId(id);
        item.setName(name);
        item.setImageThumb(R.drawable.vt_nearcard_4_t);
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
        getSupportActionBar().setTitle(AnalyticTagValue.nearVisionTest.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.nearVisionTest.getStringValue());

        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        // The list is rebuilt on each onCreate, so the row names always come from the current
        // string resources.
        rvList.setAdapter(new DynamicTestingListAdapter(activity, activity, getDynamicTestList()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen with a plain finish rather than going to a declared parent, and
        // uses the same backward slide as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
