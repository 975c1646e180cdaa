/*
 * Shows a grading table as a single page in a ViewPager2, under a toolbar with a back arrow.
 * onCreate inflates the layout, then initComponent logs a screen event and gives the pager a
 * GraderPagerAdapter built from getItemList, then initToolbar sets the back arrow and a title
 * taken from GraderType.KWBCHR. The toolbar's up arrow and the system back both end in
 * onBackPressed, which closes the screen with a slide-back animation. No state is kept in fields,
 * so the table is rebuilt every time the activity is created.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KWBCHRGraderActivity extends BaseActivity {


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();

    }


    private void initComponent()
    {
        // This runs on every onCreate, so a recreation such as a rotation logs the screen event
        // again.
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> itemList = getItemList();
        // The third argument is true here and in MGCSMH, while PVR and RECSR use the two-argument
        // constructor; what the flag changes is decided inside the adapter.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList,true);
        viewPager.setAdapter(adapter);
    }

    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the arrow and title are skipped in that case
        // instead of crashing.
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.KWBCHR.getStringValue());

        }

    }
    private void logAnalyticsEvent() { AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.kwbchrGrader.toString()); }

    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // android.R.id.home is the id the framework gives the up arrow; returning true marks the
        // click as handled, and any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); return true; }
        else { return super.onOptionsItemSelected(item); }
    }
    /**
     * overridePendingTransition comes right after finish so the slide animation replaces the
     * default exit transition of this closing screen.
     */
    public void onBackPressed() { super.onBackPressed(); finish(); overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back); }
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> models = Arrays.asList(
                new GraderKeyValueModel("Grade", Arrays.asList("Features"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("I",Arrays.asList("Mild generalized retinal arteriolar narrowing"),BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("II", Arrays.asList("Definite focal narrowing & arteriovenous nipping"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("III",Arrays.asList("I & II along with retinal hemorrhages, cotton-wool spots & exudates"),BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("IV",Arrays.asList("Severe grade III & papilloedema"),BulletPointType.NORMAL_IGNORE_FIRST)
        );
        graderModels.add(new GraderModel(models));
        return graderModels;
    }
}
