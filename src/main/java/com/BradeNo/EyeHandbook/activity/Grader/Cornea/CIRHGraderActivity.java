/*
 * Shows the CIRH grading table as swipeable pages, one per grade. onCreate inflates the grader
 * layout, and initComponent then logs an analytics event and builds the page models from
 * getItemList. Those models go to a GraderPagerAdapter on a ViewPager2, with a DotsIndicator tied
 * to the same pager. initToolbar installs the toolbar as the action bar, with a back arrow and the
 * CIRH title. The toolbar's home button and the system back button both run onBackPressed, which
 * closes the screen and plays a reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.BulletPointType;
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

/**
 * Grader for CIRH
 */
public class CIRHGraderActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Lets the base class handle back first; finish then makes sure the activity is closed
        // before the exit animation is set.
        super.onBackPressed();
        finish();
        // Must follow finish so the slide-back animation replaces the default transition for this
        // close.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initComponent and initToolbar, because both look up
        // views by id and would get null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, so it closes the screen the same
        // way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item falls through to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        // The event is logged each time the screen is created, including after a rebuild such as
        // rotation.
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        // Each GraderModel in this list becomes one pager page, so the four grades give four pages
        // and four dots.
        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(pagerAdapter);
        // Binding after setAdapter lets the indicator read the page count from the adapter.
        dotsIndicator.setViewPager2(viewPager2);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up-arrow setup is skipped rather
        // than crashing.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.CIRH.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.cirhGrader.toString()
        );
    }

    /**
     * Builds the four grade pages in display order. In each page the first cell is a TITLE cell
     * with the grade name, followed by three label/content rows for Prognosis, Cornea and
     * Conjunctiva/Limbus. The content and item variables are reused for each grade; this is fine
     * because every GraderModel is built from a fresh list.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> cirhGraders = new ArrayList<>();
        List<String> content;
        GraderModel model;


        // Uses the title-only constructor, so this heading cell carries no content list.
        GraderKeyValueModel item1 = new GraderKeyValueModel("Grade I", GraderCellType.TITLE);
        content = Arrays.asList("Good");
        // Each row's content is a one-element fixed-size list; Arrays.asList cannot be resized
        // later.
        GraderKeyValueModel item2 = new GraderKeyValueModel("Prognosis", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("Corneal epithelial damage");
        GraderKeyValueModel item3 = new GraderKeyValueModel("Cornea", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("No limbal ischemia");
        GraderKeyValueModel item4 = new GraderKeyValueModel("Conjunctiva/Limbus", content, BulletPointType.NORMAL_IGNORE_FIRST);
        // The item order in this list sets the order in which the cells appear on the page.
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4));
        cirhGraders.add(model);

        item1 = new GraderKeyValueModel("Grade II", GraderCellType.TITLE);
        content = Arrays.asList("Good");
        item2 = new GraderKeyValueModel("Prognosis", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("Corneal haze, Iris details visible");
        item3 = new GraderKeyValueModel("Cornea", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("<1/3 limbal ischemia");
        item4 = new GraderKeyValueModel("Conjunctiva/Limbus", content, BulletPointType.NORMAL_IGNORE_FIRST);
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4));
        cirhGraders.add(model);

        item1 = new GraderKeyValueModel("Grade III", GraderCellType.TITLE);
        content = Arrays.asList("Guarded");
        item2 = new GraderKeyValueModel("Prognosis", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("Total epithelial loss, Stromal haze, Iris details obscured");
        item3 = new GraderKeyValueModel("Cornea", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("1/3-1/2 limbal ischemia");
        item4 = new GraderKeyValueModel("Conjunctiva/Limbus", content, BulletPointType.NORMAL_IGNORE_FIRST);
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4));
        cirhGraders.add(model);

        item1 = new GraderKeyValueModel("Grade IV", GraderCellType.TITLE);
        content = Arrays.asList("Poor");
        item2 = new GraderKeyValueModel("Prognosis", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList("Cornea opaque, Iris and pupil obscured");
        item3 = new GraderKeyValueModel("Cornea", content, BulletPointType.NORMAL_IGNORE_FIRST);
        content = Arrays.asList(">1/2 Limbal ischemia");
        item4 = new GraderKeyValueModel("Conjunctiva/Limbus", content, BulletPointType.NORMAL_IGNORE_FIRST);
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4));
        cirhGraders.add(model);

        return cirhGraders;
    }
}
