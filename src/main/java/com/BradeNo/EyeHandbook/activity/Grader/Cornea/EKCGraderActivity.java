/*
 * Shows the EKC grading table as a single page of stage/feature rows in a ViewPager2, with swiping
 * turned off. onCreate inflates activity_kc_grader. initComponent then logs the ekcGrader
 * analytics event and attaches a GraderPagerAdapter built from getItemList, and initToolbar sets
 * the up arrow and the EKC title. A back press and the up arrow both go through onBackPressed,
 * which finishes the screen with a slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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

public class EKCGraderActivity extends BaseActivity {

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> graderModels = getItemList();
        // A third argument of true is passed to the adapter, and no dot indicator is bound, so the
        // one page shows without dots.
        viewPager.setAdapter(new GraderPagerAdapter(this, graderModels, true));
        // ViewPager2 now ignores touch drags, while programmatic setCurrentItem calls still work.
        viewPager.setUserInputEnabled(false);
    }

    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.EKC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ekcGrader.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initComponent and initToolbar look up viewPager and toolbar. FDGraderActivity
        // uses the same layout.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up arrow is handled here; it reuses onBackPressed so its exit animation matches
        // the back press.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one page: a TITLE header row (Stage/Features), then the 1st, 2nd and 3rd phase rows
     * in display order. Each value is a fixed-size one-element list.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> graderKeyValueModels = new ArrayList<>();
        graderKeyValueModels.add(new GraderKeyValueModel("Stage", Arrays.asList("Features"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("1st phase", Arrays.asList("Acute serous conjunctivitis"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("2nd phase", Arrays.asList("Acute follicular conjunctivitis"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("3rd phase", Arrays.asList("Acute pseudomembranous conjunctivitis"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        return graderModels;
    }
}
