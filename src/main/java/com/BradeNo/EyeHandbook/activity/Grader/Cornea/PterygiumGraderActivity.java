/*
 * Shows the pterygium grading scale as a row of swipeable pages, one page for each grade. onCreate
 * inflates the grader layout and then runs initComponent, which logs an analytics event and gives
 * the list from getItemList to a GraderPagerAdapter on a ViewPager2 with a dots indicator.
 * initToolbar then sets the title from GraderType.pterygium. Both the toolbar up arrow and the
 * back key close the screen with a slide animation.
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
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PterygiumGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initComponent and initToolbar run, because they look
        // up the pager, the indicator and the toolbar in it; called any earlier, findViewById
        // would return null and the setup calls would throw.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This runs on every onCreate, so a screen the system recreates, for example after a
        // rotation, logs the event again.
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The view is cast to DotsIndicator, so the indicator id must name a view of that type or
        // this line throws ClassCastException.
        BaseDotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        // The indicator is bound after the adapter is attached, so it follows a pager that already
        // holds its pages.
        dotsIndicator.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the icon and title are only set when a bar
        // exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.pterygium.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.pterygiumGrader.toString()
        );
    }

    /**
     * Builds a new list on each call. Pages appear in the order they are added, so T1, T2 and T3
     * become pages 0, 1 and 2. Each row has two cells: a Grade cell marked GraderCellType.TITLE
     * and a Features cell with no cell type. Arrays.asList gives fixed-size rows and singletonList
     * gives single, immutable values.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> row1 = Arrays.asList(
                new GraderKeyValueModel("Grade", Collections.singletonList("T1 (Atrophic)"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Pterygium in which episcleral vessels underlying the body of the pterygium are unobscured and clearly distinguished"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row2 = Arrays.asList(
                new GraderKeyValueModel("Grade", Collections.singletonList("T2 (Intermediate)"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Pterygia in which the episcleral vessel details are indistinctly seen or partially obscured"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row3 = Arrays.asList(
                new GraderKeyValueModel("Grade", Collections.singletonList("T3 (Fleshy)"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Thick pterygium in which episcleral vessels underlying the body of the pterygium are totally obscured by fibrovascular tissue"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        itemList.add(new GraderModel(row1));
        itemList.add(new GraderModel(row2));
        itemList.add(new GraderModel(row3));

        return itemList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition must come straight after finish() to replace the default exit
        // animation with the slide pair.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        final int id = menuItem.getItemId();

        // The up arrow goes through onBackPressed, so it leaves with the same animation as the
        // back key. Returning true marks the item as handled, so the superclass never sees it.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
