/*
 * Shows a keratometry-based severity table for this grader on a single pager screen that cannot be
 * swiped. onCreate inflates the layout. initComponent then logs an analytics event, builds the
 * grade rows with getItemList and binds them to a ViewPager2 through GraderPagerAdapter.
 * initToolbar adds the back arrow and title. The toolbar's up item and the device back key both
 * end in onBackPressed, which finishes the screen with a reverse slide animation.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KCGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_grader);
        // Both helpers look up views by id, so they must run after setContentView. The analytics
        // event is logged again each time onCreate runs, including when the activity is recreated.
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> mList = getItemList();
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, mList, true);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off. getItemList supplies a single model, and this layout has no dots
        // indicator.
        viewPager.setUserInputEnabled(false);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null, so the styling is skipped in that case instead of
        // dereferencing null.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(GraderType.KC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.kcGrader.toString());
    }

    public List<GraderModel> getItemList() {
        List<GraderModel> mList = new ArrayList<>();
        GraderModel item;

        // One model holding four rows: a TITLE row naming the measure, then Mild, Moderate and
        // Severe. Their keratometry bands (<48D, 48 to 54D, >54D) meet at 48D and 54D, so every
        // reading falls in one of them.
        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade", Arrays.asList("Corneal Curvature (Keratometry)"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Mild", Arrays.asList("<48D"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Moderate", Arrays.asList("48 to 54D"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Severe", Arrays.asList(">54D"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        return mList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the toolbar's up arrow. Routing it to onBackPressed gives it the
        // same finish and animation as the device back key, and returning true marks the event as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KCGraderActivity.this.finish();
        // overridePendingTransition applies to the finish just requested, so it must follow that
        // call for the reverse slide to be used.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
