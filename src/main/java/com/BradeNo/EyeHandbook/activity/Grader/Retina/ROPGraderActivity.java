/*
 * Shows a retinopathy of prematurity reference as four swipeable pages. onCreate inflates the
 * layout before initComponent and initToolbar, because both look views up by id. initComponent
 * logs one analytics event, builds the page data from getItemList, hands it to a
 * GraderPagerAdapter on the ViewPager2 and binds the dots indicator to that pager. The toolbar up
 * arrow and the system back button both end in onBackPressed, which closes the screen with a slide
 * animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Retina;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.GraderCellType;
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

public class ROPGraderActivity extends BaseActivity {

    /**
     * The adapter is set before the indicator is bound, so the indicator attaches to a pager that
     * already holds all four pages from getItemList.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> itemList = getItemList();
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        dotsIndicator.setViewPager2(viewPager);
    }

    /**
     * Installs the layout's Toolbar as the action bar and shows an up arrow, with the title taken
     * from GraderType.ROP. The null check skips this setup if getSupportActionBar returns nothing.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.ROP.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ropGrader.toString());
    }

    /**
     * Builds one GraderModel per page, in display order: zone, stage, plus disease, then ETROP
     * classification. Each page's list starts with a TITLE cell, followed by rows that pair a
     * label with one or more description lines. For example, Stage 4 carries three lines: its
     * definition and the 4A and 4B subtypes.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> allItems = new ArrayList<>();

        List<GraderKeyValueModel> items =  Arrays.asList(
                new GraderKeyValueModel("Zone", GraderCellType.TITLE),new GraderKeyValueModel("Zone 1", Arrays.asList("Circle centered on nerve with radius twice the distance from nerve to fovea")),
                new GraderKeyValueModel("Zone 2", Arrays.asList("Circle extending to ora serrata nasally")), new GraderKeyValueModel("Zone 3", Arrays.asList("Temporal crescent extending to ora serrata temporally")));
        allItems.add(new GraderModel(items));
        // items is reassigned rather than cleared, so each page gets its own list. Arrays.asList
        // returns a fixed-size list, and calling clear on it would throw
        // UnsupportedOperationException.
        items =  Arrays.asList(
                new GraderKeyValueModel("Stage", GraderCellType.TITLE),new GraderKeyValueModel("Stage 0", Arrays.asList("Immature vascularization, no ROP")),
                new GraderKeyValueModel("Stage 1", Arrays.asList("Demarcation line")), new GraderKeyValueModel("Stage 2", Arrays.asList("Ridge")),
                new GraderKeyValueModel("Stage 3", Arrays.asList("Extraretinal fibrovascular proliferation")),new GraderKeyValueModel("Stage 4", Arrays.asList("Partial retinal detachment", "Stage 4A \u2013 extrafovea", "Stage 4B \u2013 foveal")),
                new GraderKeyValueModel("Stage 5", Arrays.asList("Total retinal detachment", "Funnel: Anterior or posterior, open or closed")));
        allItems.add(new GraderModel(items));
        items =  Arrays.asList(
                new GraderKeyValueModel("Plus Disease", GraderCellType.TITLE),new GraderKeyValueModel("Plus disease", Arrays.asList("At least 2 quadrants of venous dilation and tortuosity", "Vitreous haze", "Failure of pupil to dilate", "Preretinal or vitreous hemorrhage")),
                new GraderKeyValueModel("Pre-plus disease", Arrays.asList("Abnormal dilation and tortuosity not sufficient to meet plus criteria")), new GraderKeyValueModel("Threshold disease", Arrays.asList("5 contiguous or 8 non-contiguous clock hours of extraretinal neovascularization in zone 1 or zone 2 with plus disease")),
                new GraderKeyValueModel("Aggressive posterior ROP (rush disease)", Arrays.asList("Posterior location, prominence of plus disease, ill-defined nature of retinopathy")));
        allItems.add(new GraderModel(items));
        items =  Arrays.asList(
                new GraderKeyValueModel("ETROP Classification", GraderCellType.TITLE),new GraderKeyValueModel("Type 1 ROP", Arrays.asList("Zone I, any stage with plus disease", "Zone I, stage 3 without plus disease", "Zone II, stage 2 or 3 with plus disease")),
                new GraderKeyValueModel("Type 2 ROP", Arrays.asList("Zone I, stage 1 or 2 without plus disease", "Zone II, stage 3 without plus disease")));
        allItems.add(new GraderModel(items));

        return allItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede initComponent and initToolbar, whose findViewById calls would
        // otherwise find no views. The VMT grader uses the same layout.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home. Routing it to onBackPressed gives it
        // the same close animation as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition takes effect when called right after finish, so this slide
        // pair replaces the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
