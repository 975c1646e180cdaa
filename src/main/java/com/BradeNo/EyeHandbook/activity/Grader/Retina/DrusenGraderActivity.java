/*
 * Shows drusen size grades as three swipeable pages in a ViewPager2, with a dots indicator that
 * tracks the current page. onCreate sets the layout. initComponent then logs an analytics event,
 * builds the pages with getItemList, attaches GraderPagerAdapter and binds the indicator to the
 * pager. initToolbar sets the title and the up arrow last. The back key and the toolbar up arrow
 * both end in onBackPressed, which closes the screen with a reverse slide.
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

public class DrusenGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike activity_kc_grader, which BCAGraderActivity uses, this layout is also read for an
        // indicator view alongside the pager and toolbar.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent(){

        logAnalyticsEvent();

        ViewPager2 pager = findViewById(R.id.viewPager);
        DotsIndicator indicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        // Uses the two-argument adapter constructor, without the boolean flag that the one-page
        // BCA and EMS screens pass.
        pager.setAdapter(new GraderPagerAdapter(this, itemList));
        // The indicator is bound only after the adapter is attached. It follows this pager across
        // the three pages that getItemList returns.
        indicator.setViewPager2(pager);
    }

    private void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // getSupportActionBar may return null, in which case the screen keeps no title or up
        // arrow.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.drusen.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.drusenGrader.toString());
    }

    /**
     * Each size class gets its own GraderModel of two rows: a TITLE row naming the grade and a
     * Size row, both with NORMAL_IGNORE_FIRST bullets. The Size rows use the three-argument
     * constructor, which takes no cell type. The pages run from small to large. For example, a 100
     * micron drusen is above 63 and below 125, so it matches the Intermediate page.
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> array = new ArrayList<>();

        GraderKeyValueModel model1 = new GraderKeyValueModel("Grade",
                Arrays.asList("Small"),
                GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model2 = new GraderKeyValueModel("Size",
                Arrays.asList("<63 microns"), BulletPointType.NORMAL_IGNORE_FIRST);

        // Each add creates one page, and the order of the adds sets the swipe order: Small first.
        array.add(new GraderModel(Arrays.asList(model1, model2)));

        GraderKeyValueModel model3 = new GraderKeyValueModel("Grade",
                Arrays.asList("Intermediate"),
                GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model4 = new GraderKeyValueModel("Size",
                Arrays.asList(">63 microns but <125 microns"), BulletPointType.NORMAL_IGNORE_FIRST);

        array.add(new GraderModel(Arrays.asList(model3, model4)));

        GraderKeyValueModel model5 = new GraderKeyValueModel("Grade",
                Arrays.asList("Large"),
                GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model6 = new GraderKeyValueModel("Size",
                Arrays.asList(">125 microns"), BulletPointType.NORMAL_IGNORE_FIRST);

        // Large is the last page, so the returned list holds three GraderModel entries.
        array.add(new GraderModel(Arrays.asList(model5, model6)));

        return array;
    }


    /**
     * Closes the screen and then applies the reverse slide. The transition call must come after
     * finish to affect this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow reports android.R.id.home. It takes the same path as the back key, and
        // returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
