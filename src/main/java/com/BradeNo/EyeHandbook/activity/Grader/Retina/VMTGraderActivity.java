/*
 * Shows a four-stage vitreous attachment table on a single pager page. onCreate sets the layout
 * first. initComponent then logs an analytics event, fills a GraderPagerAdapter from getItemList
 * and hides the dots indicator, and initToolbar takes the action bar title from GraderType.VMT.
 * Back navigation from the toolbar or the system ends in onBackPressed, which finishes with a
 * slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Retina;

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

public class VMTGraderActivity extends BaseActivity {

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> itemList = getItemList();
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        dotsIndicator.setViewPager2(viewPager);
        // The indicator is still bound to the pager but hidden, because getItemList yields only
        // one page and a lone dot shows nothing useful.
        dotsIndicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.VMT.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.vmtGrader.toString());
    }

    /**
     * Returns a list holding one GraderModel with four rows, Stage 1 to Stage 4. Each row pairs a
     * label with a single description line and uses BulletPointType.NORMAL_IGNORE_FIRST. No title
     * cell is added, so Stage 1 is the first row.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> allItems = new ArrayList<>();
        List<GraderKeyValueModel> items =  Arrays.asList(
                new GraderKeyValueModel("Stage 1", Arrays.asList("Perifoveal detachment, Vitreous attached to fovea, Optic disc and mid-peripheral retina"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 2", Arrays.asList("Vitreous attached to optic disc and mid periphery"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 3", Arrays.asList("PVD: Vitreous detached from fovea, Mid-peripheral retina and attached only at optic disc"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 4", Arrays.asList("Complete PVD"), BulletPointType.NORMAL_IGNORE_FIRST));
        allItems.add(new GraderModel(items));
        return allItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initComponent so that its lookups find the pager and the indicator. The
        // ROP grader uses the same layout.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow is handled here and returns true. Any other item is passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The animation call comes right after finish so that the slide pair replaces the default
        // exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
