/*
 * Shows a one-page severity scale with three levels: Mild (2mm or less), Moderate (3mm) and Severe
 * (4mm or more). onCreate inflates the shared grader layout. initComponent logs a screen event and
 * binds the rows from getItemList to a ViewPager2 through GraderPagerAdapter, and initToolbar sets
 * the title from GraderType.ptosis with an up arrow. Both back and home end in onBackPressed,
 * which plays the reverse slide.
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

public class PtosisGraderActivity extends BaseActivity {

    /**
     * Needs the content view already set, since the pager and indicator come from findViewById on
     * that layout.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 pager = (ViewPager2) findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> items = getItemList();
        pager.setAdapter(new GraderPagerAdapter(this, items));
        dotsIndicator.setViewPager2(pager);
        // The dots are hidden because there is just one page to show; they remain bound to the
        // pager.
        dotsIndicator.setVisibility(View.GONE);
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Runs only when an action bar exists, which setSupportActionBar has just provided
            // from the layout toolbar.
            actionBar.setTitle(GraderType.ptosis.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper
                .getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ptosisGrader.toString());
    }

    /**
     * One GraderModel with three rows in severity order, each a label, a single measurement string
     * and the NORMAL_IGNORE_FIRST bullet style. A new list is returned on every call.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> items = new ArrayList<>();

        GraderKeyValueModel first = new GraderKeyValueModel("Mild", Arrays.asList("2mm or less"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel second = new GraderKeyValueModel("Moderate", Arrays.asList("3mm"), BulletPointType.NORMAL_IGNORE_FIRST);
        GraderKeyValueModel third = new GraderKeyValueModel("Severe", Arrays.asList("4mm or more"), BulletPointType.NORMAL_IGNORE_FIRST);
        items.add(new GraderModel(Arrays.asList(first, second, third)));

        return items;
    }


    @Override
    public void onBackPressed() {
        // super handles the back press first. finish then closes the activity, and
        // overridePendingTransition swaps in the back-slide animation for this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initComponent and initToolbar, since both find their
        // views by id in it.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item comes from the up arrow enabled in initToolbar and goes through
        // onBackPressed; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
