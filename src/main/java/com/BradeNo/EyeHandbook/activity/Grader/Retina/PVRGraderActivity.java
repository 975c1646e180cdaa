/*
 * Shows a three-row grading table on one ViewPager2 page, with a toolbar titled from
 * GraderType.PVR. onCreate loads the activity_mct_grader layout, which also has a dots indicator;
 * initComponent logs the screen event, fills the pager from getItemList and binds the indicator,
 * then initToolbar adds the back arrow and title. The up arrow and system back both lead to
 * onBackPressed, which finishes the activity with a slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Retina;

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

public class PVRGraderActivity extends BaseActivity {


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain viewPager, indicator and toolbar ids, since all three are
        // looked up by id below.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();

    }


    private void initComponent()
    {
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator indicator = findViewById(R.id.indicator);
        List<GraderModel> itemList = getItemList();
        // The two-argument adapter constructor is used here, as in RECSR, not the three-argument
        // one used by the single-page KWBCHR and MGCSMH screens.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager.setAdapter(adapter);
        // The adapter is set before the indicator is bound, because the indicator reads the
        // pager's adapter when it is attached.
        indicator.setViewPager2(viewPager);
        // With only one page, the indicator is removed from layout with GONE while it stays bound
        // to the pager.
        indicator.setVisibility(View.GONE);
    }

    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null action bar leaves the toolbar without arrow or title rather than failing.
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.PVR.getStringValue());

        }

    }
    private void logAnalyticsEvent() { AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.pvrGrader.toString()); }

    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // The up arrow's framework id is android.R.id.home; returning true consumes the click.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); return true; }
        else { return super.onOptionsItemSelected(item); }
    }
    /**
     * Calling overridePendingTransition right after finish swaps in the slide-back animation for
     * the closing screen.
     */
    public void onBackPressed() { super.onBackPressed(); finish(); overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back); }
    /**
     * One GraderModel gives one page. There is no TITLE header row: rows A, B and C each hold a
     * single string, with several findings joined by commas inside it rather than split into
     * separate list entries.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> models = Arrays.asList(
                new GraderKeyValueModel("A", Arrays.asList("Pigment clumps in vitreous cavity, Vitreous haze"),BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("B",Arrays.asList("Retinal wrinkling, Breaks with rolled edges, Retinal rigidity, Vascular tortuosity and decreased vitreous mobility"),BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("C", Arrays.asList("Full thickness fixed folds anterior and posterior"),BulletPointType.NORMAL_IGNORE_FIRST)
        );
        graderModels.add(new GraderModel(models));
        return graderModels;
    }
}
