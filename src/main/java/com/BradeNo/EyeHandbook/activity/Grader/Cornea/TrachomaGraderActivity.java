/*
 * Shows the trachoma staging scheme as swipeable pages, one page for each stage, with dots marking
 * the current page. onCreate inflates the shared grader layout. initComponent then logs an
 * analytics event and passes the five pages from getItemList to a GraderPagerAdapter on the
 * ViewPager2. initToolbar sets the title from GraderType.trachoma. The up arrow and the back key
 * share one exit path through onBackPressed, which closes the screen with a slide animation.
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

public class TrachomaGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation has to come first, because initComponent and initToolbar find their views in
        // this layout and would get null otherwise.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // The event is logged each time onCreate runs, including when the activity is recreated
        // after a configuration change.
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The cast to DotsIndicator fails with ClassCastException if the indicator id names some
        // other view type.
        BaseDotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        // The indicator is bound only after setAdapter, so it is attached to a pager that already
        // has its five pages.
        dotsIndicator.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title and back icon are applied only when an action bar exists after
        // setSupportActionBar.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.trachoma.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.trachomaGrader.toString()
        );
    }
    /**
     * Returns a fresh list on every call. The add order below gives the page order: TF is page 0,
     * T1 page 1, TS page 2, TT page 3 and CO page 4. Each row pairs a Stage cell marked
     * GraderCellType.TITLE, which holds the abbreviation and name, with a Features cell that holds
     * one criterion. Both cells use the four- or three-argument constructor with
     * NORMAL_IGNORE_FIRST.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> row1 = Arrays.asList(
                new GraderKeyValueModel("Stage", Collections.singletonList("TF = Trachomatous inflammation (follicular)"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Five or more follicles (>0.5mm) on the superior tarsus"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row2 = Arrays.asList(
                new GraderKeyValueModel("Stage", Collections.singletonList("T1 = Trachomatous inflammation (intense)"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Diffuse involvement of the tarsal conjunctiva, obscuring 50% or more of the normal deep tarsal vessels, papillae are present"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row3 = Arrays.asList(
                new GraderKeyValueModel("Stage", Collections.singletonList("TS = Trachomatous conjunctival scarring"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Easily visible fibrous white tarsal bands"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row4 = Arrays.asList(
                new GraderKeyValueModel("Stage", Collections.singletonList("TT = Trachomatous trichiasis"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("At least one lash touching the globe"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row5 = Arrays.asList(
                new GraderKeyValueModel("Stage", Collections.singletonList("CO = Corneal opacity"),
                        GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Collections.singletonList("Corneal opacity sufficient to blur details of at least part of the pupillary margin"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        // Adding or reordering rows here changes both the number of pages and the number of
        // indicator dots, because both come from this list.
        itemList.add(new GraderModel(row1));
        itemList.add(new GraderModel(row2));
        itemList.add(new GraderModel(row3));
        itemList.add(new GraderModel(row4));
        itemList.add(new GraderModel(row5));

        return itemList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition is called right after finish(), where it replaces the default
        // exit animation with the slide pair.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        final int id = menuItem.getItemId();

        // The toolbar up arrow is sent to onBackPressed so that it exits with the same animation
        // as the back key. It returns true to consume the event, and other menu items fall through
        // to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
