/*
 * Shows the CUG grading table as swipeable pages, one per stage, using the same grader layout,
 * pager and dot indicator as the other grader screens. onCreate sets the layout first, because
 * initComponent and initToolbar both find views by id. initComponent logs an analytics event and
 * feeds the three stage models from getItemList into a GraderPagerAdapter. initToolbar sets the
 * back arrow and the CUG title. The back arrow and the system back button both close the screen
 * with a reverse slide animation.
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
 * Grader for CUG
 */
public class CUGGraderActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The base class handles back first; finish then closes the activity so the exit animation
        // can be applied.
        super.onBackPressed();
        finish();
        // Placed after finish so the slide-back transition replaces the default one for this
        // close.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the two init calls, because their findViewById lookups
        // depend on this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is handled like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initComponent() {
        // Logs once per creation of the activity, so a configuration change logs again.
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        // One page per GraderModel: the three stages give three swipeable pages and three
        // indicator dots.
        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(pagerAdapter);
        // Bound after the adapter is attached so the indicator can read the page count.
        dotsIndicator.setViewPager2(viewPager2);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar may be absent, so the title and arrow are set only when it exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.CUG.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.cugGrader.toString()
        );
    }

    /**
     * Builds three stage pages in order: Mild, Moderate and Severe. Unlike the title-only heading
     * used in the CIRH grader, each page's first cell here is a TITLE cell with the label "Stage"
     * and the stage name as content, created with the four-argument constructor. It is followed by
     * four plain rows: Size, Depth, Infiltrate and Sclera.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> cugGraders = new ArrayList<>();
        GraderModel model;


        // The title cell carries content, so it passes both GraderCellType.TITLE and a bullet
        // style.
        GraderKeyValueModel item1 = new GraderKeyValueModel("Stage", Arrays.asList("Mild"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel item2 = new GraderKeyValueModel("Size", Arrays.asList("<2mm"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel item3 = new GraderKeyValueModel("Depth", Arrays.asList("<20%"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel item4 = new GraderKeyValueModel("Infiltrate", Arrays.asList("Superficial"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel item5 = new GraderKeyValueModel("Sclera", Arrays.asList("Not involved"), BulletPointType.NORMAL_IGNORE_FIRST);
        // The list order of the five items is the order in which the rows appear on the page.
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4, item5));
        cugGraders.add(model);

        item1 = new GraderKeyValueModel("Stage", Arrays.asList("Moderate"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);
        item2 = new GraderKeyValueModel("Size", Arrays.asList("2-5mm"), BulletPointType.NORMAL_IGNORE_FIRST);
        item3 = new GraderKeyValueModel("Depth", Arrays.asList("20-50%"), BulletPointType.NORMAL_IGNORE_FIRST);
        item4 = new GraderKeyValueModel("Infiltrate", Arrays.asList("Mid-stromal"), BulletPointType.NORMAL_IGNORE_FIRST);
        item5 = new GraderKeyValueModel("Sclera", Arrays.asList("Not involved"), BulletPointType.NORMAL_IGNORE_FIRST);
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4, item5));
        cugGraders.add(model);

        item1 = new GraderKeyValueModel("Stage", Arrays.asList("Severe"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);
        item2 = new GraderKeyValueModel("Size", Arrays.asList(">5mm"), BulletPointType.NORMAL_IGNORE_FIRST);
        item3 = new GraderKeyValueModel("Depth", Arrays.asList(">50%"), BulletPointType.NORMAL_IGNORE_FIRST);
        item4 = new GraderKeyValueModel("Infiltrate", Arrays.asList("Deeper"), BulletPointType.NORMAL_IGNORE_FIRST);
        item5 = new GraderKeyValueModel("Sclera", Arrays.asList("May be involved"), BulletPointType.NORMAL_IGNORE_FIRST);
        model = new GraderModel(Arrays.asList(item1, item2, item3, item4, item5));
        cugGraders.add(model);

        // The item variables are reassigned for each stage, but every model holds its own list, so
        // earlier pages are not changed.
        return cugGraders;
    }
}
