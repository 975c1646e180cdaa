/*
 * Shows a one-page checklist of four groups, Pain, Redness, Swelling and Impaired function, each
 * listing two to four findings. onCreate inflates the shared grader layout. initComponent logs a
 * screen event and hands the single GraderModel from getItemList to a GraderPagerAdapter on the
 * ViewPager2. initToolbar then titles the bar from GraderType.MTAOG. Back and the toolbar home
 * button both exit through onBackPressed with the reverse slide animation.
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

public class MTAOGGraderActivity extends BaseActivity {

    /**
     * Relies on the layout set in onCreate, since the views are found by id there. The analytics
     * event fires on every onCreate, so a recreated activity, for example after rotation, logs
     * again.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 pager = (ViewPager2) findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> items = getItemList();
        pager.setAdapter(new GraderPagerAdapter(this, items));
        dotsIndicator.setViewPager2(pager);
        // Hidden because the list has only one page; the indicator is still attached to the pager.
        dotsIndicator.setVisibility(View.GONE);
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.MTAOG.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper
                .getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.mtaogGrader.toString());
    }

    /**
     * Unlike the level graders, these rows use the two-argument GraderKeyValueModel constructor
     * with no BulletPointType. The four rows go into one GraderModel in the order listed, giving a
     * single page whose rows hold 2, 2, 4 and 2 findings.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> items = new ArrayList<>();

        GraderKeyValueModel first = new GraderKeyValueModel("Pain", Arrays.asList("Painful oppressive feeling on or behind the globe during the last two weeks", "Pain on attempted up, side or down gaze during the last 4 weeks"));
        GraderKeyValueModel second = new GraderKeyValueModel("Redness", Arrays.asList("Redness of the eyelids", "Diffuse redness of the conjunctiva covering at least one quadrant"));
        GraderKeyValueModel third = new GraderKeyValueModel("Swelling", Arrays.asList("Swelling of the eyelids", "Chemosis", "Swollen caruncle", "Increase of propotosis >2mm during a period of 1-3 months"));
        GraderKeyValueModel fourth = new GraderKeyValueModel("Impaired function", Arrays.asList("Decrease of eye movements in any direction >5\u00b0 during a period of 1-3 months", "Decrease of visual acuity of >1 line on the Snellen chart during a period of 1-3 months"));
        items.add(new GraderModel(Arrays.asList(first, second, third, fourth)));

        return items;
    }


    @Override
    public void onBackPressed() {
        // The transition is overridden only after finish, so it replaces the default exit
        // animation of this activity.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because both init methods look up their views by id in
        // this layout.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow reports android.R.id.home and reuses the back path; returning true
        // marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
