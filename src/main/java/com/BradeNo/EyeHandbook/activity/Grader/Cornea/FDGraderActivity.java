/*
 * Shows the FD grading table as one page of grade/feature rows in a ViewPager2. onCreate inflates
 * activity_kc_grader. initComponent then logs the fdGrader analytics event and sets a
 * GraderPagerAdapter over getItemList, with a third argument of true. initToolbar installs the up
 * arrow and the FD title. Unlike the EKC screen, swiping is left enabled, but with a single page
 * there is no other page to reach. A back press and the up arrow both end in onBackPressed.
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

public class FDGraderActivity extends BaseActivity {

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> graderModels = getItemList();
        // No indicator is bound, and the single GraderModel yields a one-page pager.
        viewPager.setAdapter(new GraderPagerAdapter(this, graderModels, true));
    }

    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.FD.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.fdGrader.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same slide-back animations as the other grader screens, applied after finish so
        // they cover this exit.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared with the EKC screen. The viewPager and toolbar ids are looked up from it after
        // this call, so it must come first.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home, the up arrow, reuses onBackPressed; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one page: a TITLE header row (Grade/Features), then Stage 1 to Stage 4 in display
     * order. Each value, even one containing commas, is a single string in a fixed-size
     * one-element list.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> graderKeyValueModels = new ArrayList<>();
        graderKeyValueModels.add(new GraderKeyValueModel("Grade", Arrays.asList("Features"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Stage 1", Arrays.asList("Beaten metal appearance"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Stage 2", Arrays.asList("Ground-glass appearance"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Stage 3", Arrays.asList("Vascular pannus, Painful attacks due to recurrent corneal erosion"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Stage 4", Arrays.asList("Free of painful attacks, Appearance of subepithelial scar tissue"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        return graderModels;
    }
}
