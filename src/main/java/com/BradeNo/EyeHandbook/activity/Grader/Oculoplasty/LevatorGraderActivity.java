/*
 * Shows a one-page grading screen with three levels: Good (8mm or more), Fair (5-7mm) and Poor
 * (4mm or less). onCreate inflates the shared grader layout. initComponent then logs a screen
 * event and passes the rows from getItemList through a GraderPagerAdapter into a ViewPager2, and
 * initToolbar sets the title and up arrow. Back and the toolbar home button both leave through
 * onBackPressed, which plays the reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.BulletPointType;
import com.BradeNo.EyeHandbook.EnumUtils.GraderType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.Grader.A_model.GraderKeyValueModel;
import com.BradeNo.EyeHandbook.activity.Grader.A_model.GraderModel;
import com.BradeNo.EyeHandbook.activity.Grader.Adapter.GraderPagerAdapter;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevatorGraderActivity extends BaseActivity {

    /**
     * Must run after setContentView, because the pager and indicator are found by id in the
     * inflated layout; before that the pager is null and setAdapter would throw.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 pager = (ViewPager2) findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> items = getItemList();
        pager.setAdapter(new GraderPagerAdapter(this, items));
        dotsIndicator.setViewPager2(pager);
        // The indicator stays bound to the pager but is hidden, since getItemList yields a single
        // page and the indicator would only show one dot.
        dotsIndicator.setVisibility(View.GONE);
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.levator.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper
                .getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.levatorGrader.toString());
    }

    /**
     * Builds one GraderModel holding three rows in display order, each a label with one range
     * string and the NORMAL_IGNORE_FIRST bullet style. A new list is built on every call.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> items = new ArrayList<>();

        GraderKeyValueModel first = new GraderKeyValueModel("Good", Arrays.asList("8mm or more"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel second = new GraderKeyValueModel("Fair", Arrays.asList("5-7mm"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel third = new GraderKeyValueModel("Poor", Arrays.asList("4mm or less"), BulletPointType.NORMAL_IGNORE_FIRST);
        items.add(new GraderModel(Arrays.asList(first, second, third)));

        return items;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish comes after super so the activity closes here. overridePendingTransition follows
        // finish so that the back-slide pair replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow set in initToolbar arrives as android.R.id.home and is routed to
        // onBackPressed, so it exits with the same animation; other items fall through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
