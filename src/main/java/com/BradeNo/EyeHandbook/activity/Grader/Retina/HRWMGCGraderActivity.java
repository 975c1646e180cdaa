/*
 * Shows a swipeable reference card with one page per grade (Mild, Moderate, Malignant), built from
 * hard-coded text. onCreate inflates the shared grader layout. initComponent then logs an
 * analytics event, builds the pages with getItemList and gives them to a GraderPagerAdapter on the
 * ViewPager2, and initToolbar sets the title and up arrow. The back key and the toolbar up arrow
 * both end in onBackPressed, which closes the screen with a slide animation.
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

public class HRWMGCGraderActivity extends BaseActivity {

    /**
     * Must run after setContentView, because both views come from the inflated layout and
     * findViewById would return null before it. The indicator is bound only after the adapter is
     * set, so it attaches to a pager that already has its adapter.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> graderItems = getItemList();
        GraderPagerAdapter mAdapter = new GraderPagerAdapter(this, graderItems);
        viewPager.setAdapter(mAdapter);

        dotsIndicator.setViewPager2(viewPager);
    }

    /**
     * Logs one screenClick/clicked event with this grader's tag each time onCreate runs.
     */
    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.hrwmgcGrader.toString());
    }

    /**
     * Returns a new list on every call: three pages in swipe order (index 0 Mild, 1 Moderate, 2
     * Malignant), each with three rows in the order Grade, Retinal Signs, Systemic Associations.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> models = new ArrayList<>();

        List<String> grades = Arrays.asList("Mild");
        // Only the Grade row passes GraderCellType.TITLE; the other rows use the constructor
        // without a cell type.
        GraderKeyValueModel gradeModel = new GraderKeyValueModel("Grade",grades, GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        // The commas sit inside one string literal, so this list has size 1, not one entry per
        // sign. Arrays.asList also returns a fixed-size list, so adding or removing entries later
        // throws UnsupportedOperationException.
        List<String> retinalSignsArray = Arrays.asList("Generalized or focal arteriolar narrowing, Arteriovenous nicking, Opacification (copper wiring) of arteriolar wall or a combination of these signs");
        GraderKeyValueModel retinalSigns = new GraderKeyValueModel("Retinal Signs",retinalSignsArray, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> systemicAssociations = Arrays.asList("Modest association with risk of clinical stroke, Subclinical stroke, Cardiovascular mortality");
        GraderKeyValueModel systemicAssociationsModel = new GraderKeyValueModel("Systemic Associations",systemicAssociations, BulletPointType.NORMAL_IGNORE_FIRST);

        List<GraderKeyValueModel> items = Arrays.asList(gradeModel,retinalSigns,systemicAssociationsModel);

        GraderModel model = new GraderModel(items);
        models.add(model);

        List<String> grades1 = Arrays.asList("Moderate");
        GraderKeyValueModel gradeModel1 = new GraderKeyValueModel("Grade",grades1, GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> retinalSignsArray1 = Arrays.asList("Hemorrhages (blot, dot or flame - shaped), Cotton - wool spots, Hard exudates, Micro aneurysms, Or a combination of these signs");
        GraderKeyValueModel retinalSigns1 = new GraderKeyValueModel("Retinal Signs",retinalSignsArray1, BulletPointType.NORMAL_IGNORE_FIRST);

        // The + joins these literals at compile time into one string, so this list still has one
        // entry.
        List<String> systemicAssociations1 = Arrays.asList("Strong association with risk of clinical stroke, " +
                "Subclinical stroke, " +
                "Cognitive decline and death from cardiovascular causes");
        GraderKeyValueModel systemicAssociationsModel1 = new GraderKeyValueModel("Systemic Associations",systemicAssociations1, BulletPointType.NORMAL_IGNORE_FIRST);

        List<GraderKeyValueModel> items1 = Arrays.asList(gradeModel1,retinalSigns1,systemicAssociationsModel1);

        GraderModel model1 = new GraderModel(items1);
        models.add(model1);

        List<String> grades2 = Arrays.asList("Malignant");
        GraderKeyValueModel gradeModel2 = new GraderKeyValueModel("Grade",grades2, GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> retinalSignsArray2 = Arrays.asList("Signs of moderate retinopathy plus swelling of the optic disc");
        GraderKeyValueModel retinalSigns2 = new GraderKeyValueModel("Retinal Signs",retinalSignsArray2, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> systemicAssociations2 = Arrays.asList("Strong association with death");
        GraderKeyValueModel systemicAssociationsModel2 = new GraderKeyValueModel("Systemic Associations",systemicAssociations2, BulletPointType.NORMAL_IGNORE_FIRST);

        List<GraderKeyValueModel> items2 = Arrays.asList(gradeModel2,retinalSigns2,systemicAssociationsModel2);

        GraderModel model2 = new GraderModel(items2);
        models.add(model2);

        return models;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar returns this toolbar only after this call. The null check below
        // skips the title and arrow setup when no action bar is present.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.HRWMGC.getStringValue());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called straight after finish so the custom slide replaces the default exit transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is shared with the other grader screens and must hold the toolbar, viewPager
        // and indicator ids that the two init methods look up.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // android.R.id.home is the up arrow enabled in initToolbar; returning true marks the click
        // as handled so it is not passed to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
