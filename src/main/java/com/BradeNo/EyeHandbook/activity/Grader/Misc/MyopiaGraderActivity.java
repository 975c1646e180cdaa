/*
 * Shows a one-page myopia grading table (low, medium, high) in a ViewPager2, with a toolbar back
 * arrow. onCreate inflates the layout. Then initComponent logs an analytics event, gives
 * getItemList's rows to a GraderPagerAdapter, binds a DotsIndicator to the pager and hides it, and
 * initToolbar sets the title. The toolbar arrow and the system back key both go through
 * onBackPressed, which closes the screen with a reverse slide.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Misc;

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

public class MyopiaGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because initComponent and initToolbar find views by
        // id.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This is logged on every onCreate, including when Android recreates the activity.
        logAnalyticsEvent();
        final ViewPager2 viewPager = findViewById(R.id.viewPager);
        final DotsIndicator indicator = findViewById(R.id.indicator);

        final List<GraderModel> graderItems = getItemList();
        // This uses the two-argument adapter constructor, with this activity and a one-page list.
        final GraderPagerAdapter adapter = new GraderPagerAdapter(this, graderItems);
        viewPager.setAdapter(adapter);
        // The indicator is bound to the pager only after the adapter is set, so it sees the page
        // count. Here that count is one.
        indicator.setViewPager2(viewPager);

        // GONE hides the bound indicator and also removes the space it would take in the layout.
        indicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just before
        // it. The null check guards against there being no action bar.
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(GraderType.myopia.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.myopiaGrader.toString());
    }

    /**
     * Returns a new list on each call, with one GraderModel made of three rows. Each row pairs a
     * level with one dioptre range.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> returnList = new ArrayList<>();

        // Arrays.asList gives a fixed-size list. No row passes a cell type, so this table has no
        // header row.
        final List<GraderKeyValueModel> genericKeyValues = Arrays.asList(
                new GraderKeyValueModel(
                        "Low",
                        Arrays.asList(
                                "< 3D"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "Medium",
                        Arrays.asList(
                                "-3D to -6D"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "High",
                        Arrays.asList(
                                ">-6D"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                )
        );

        returnList.add(new GraderModel(genericKeyValues));
        return returnList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition must follow finish directly so the slide applies to the close
        // that finish just started.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow, android.R.id.home, reuses onBackPressed so both exits animate the same
            // way. Returning true consumes the click.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
