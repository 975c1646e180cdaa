/*
 * Shows a one-page nystagmus reference with three grouped rows (amplitude, frequency and degree)
 * in a ViewPager2. onCreate inflates the layout. Then initComponent logs an analytics event, gives
 * getItemList's rows to a GraderPagerAdapter, binds a DotsIndicator to the pager and hides it, and
 * initToolbar sets the title and back arrow. The back arrow and the system back key both finish
 * the screen through onBackPressed.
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

public class NystagmusGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before the two init methods, because both call findViewById on this
        // layout.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This fires on each onCreate, so a recreated activity logs the screen again.
        logAnalyticsEvent();
        final ViewPager2 viewPager = findViewById(R.id.viewPager);
        final DotsIndicator indicator = findViewById(R.id.indicator);

        final List<GraderModel> graderItems = getItemList();
        // This uses the two-argument adapter constructor. The list holds one GraderModel, so there
        // is one page.
        final GraderPagerAdapter adapter = new GraderPagerAdapter(this, graderItems);
        viewPager.setAdapter(adapter);
        // The indicator is bound after setAdapter so it tracks the pager's page count.
        indicator.setViewPager2(viewPager);

        // The indicator is hidden and takes no layout space.
        indicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is valid only because setSupportActionBar ran first. The null check handles the
        // case where there is no action bar.
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(GraderType.nystagmus.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.nystagmusGrader.toString());
    }

    /**
     * Builds a new one-page list on every call. Unlike the single-value grader tables, each row
     * has a heading plus three bullet strings.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> returnList = new ArrayList<>();

        // These rows use the constructor with only a key and a value list, so they pass neither a
        // cell type nor a bullet type. Arrays.asList makes both the outer and inner lists
        // fixed-size.
        final List<GraderKeyValueModel> genericKeyValues = Arrays.asList(
                new GraderKeyValueModel(
                        "Amplitude",
                        Arrays.asList(
                                "Fine: less than 50",
                                "Moderate: 50-150",
                                "Large: greater than 150"
                        )
                ),
                new GraderKeyValueModel(
                        "Frequency",
                        Arrays.asList(
                                "Slow: 1-2 Hz",
                                "Medium: 3-4 Hz",
                                "Fast: >5Hz"
                        )
                ),
                new GraderKeyValueModel(
                        "Degrees of nystagmus",
                        Arrays.asList(
                                "First degree: Nystagmus only in the direction of the fast component",
                                "Second degree: + nystagmus in primary position",
                                "Third degree: + nystagmus in the direction of slow component"
                        )
                )
        );

        returnList.add(new GraderModel(genericKeyValues));
        return returnList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition call comes right after finish so that Android uses these slide animations
        // for this close.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Treats the up arrow like the back key, so it gets the same finish and animation.
            // Returning true stops further handling.
            onBackPressed();
            return true;
        }
        // Any other item is handled by the base class.
        return super.onOptionsItemSelected(item);
    }
}
