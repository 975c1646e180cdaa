/*
 * Shows a five-page swipeable reference card, one page per disease severity level from no apparent
 * retinopathy to proliferative disease, built from hard-coded text. onCreate inflates the shared
 * grader layout. initComponent then logs an analytics event and feeds getItemList's pages through
 * a GraderPagerAdapter into the ViewPager2 with a dots indicator, and initToolbar sets the title
 * from GraderType.ICDSSDR. The back key and the toolbar up arrow both end in onBackPressed, which
 * finishes with a slide animation.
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

public class ICDSSDRGraderActivity extends BaseActivity {

    /**
     * Runs after setContentView because the view lookups need the inflated layout. The adapter is
     * set before the indicator is attached, so the indicator binds to a pager that already has
     * content.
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
     * Fires once per onCreate with the icdssdrGrader tag, so every recreation of the activity logs
     * the event again.
     */
    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.icdssdrGrader.toString());
    }

    /**
     * Builds a fresh list on every call with five pages in swipe order. Each page has two rows:
     * the severity level and its observable findings.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> models = new ArrayList<>();

        List<String> disease1 = Arrays.asList("No apparent retinopathy");
        // The two-argument constructor sets no bullet point type. Only pages 4 and 5 pass one, and
        // only on their findings row.
        GraderKeyValueModel diseaseLevel1 = new GraderKeyValueModel("Proposed Disease Severity Level",disease1);

        List<String> observable1 = Arrays.asList("No abnormalities");
        GraderKeyValueModel observableModel1 = new GraderKeyValueModel("Findings Observable", observable1);

        List<GraderKeyValueModel> items1 = Arrays.asList(diseaseLevel1,observableModel1);

        GraderModel model1 = new GraderModel(items1);
        models.add(model1);

        List<String> disease2 = Arrays.asList("Mild Non Proliferative Diabetic Retinopathy");
        GraderKeyValueModel diseaseLevel2 = new GraderKeyValueModel("Proposed Disease Severity Level",disease2);

        List<String> observable2 = Arrays.asList("Microaneurysms only");
        GraderKeyValueModel observableModel2 = new GraderKeyValueModel("Findings Observable", observable2);

        List<GraderKeyValueModel> items2 = Arrays.asList(diseaseLevel2,observableModel2);

        GraderModel model2 = new GraderModel(items2);
        models.add(model2);

        List<String> disease3 = Arrays.asList("Moderate Non Proliferative Diabetic Retinopathy");
        GraderKeyValueModel diseaseLevel3 = new GraderKeyValueModel("Proposed Disease Severity Level",disease3);

        List<String> observable3 = Arrays.asList("More than just microaneurysms but less than Severe NPDR");
        GraderKeyValueModel observableModel3 = new GraderKeyValueModel("Findings Observable", observable3);

        List<GraderKeyValueModel> items3 = Arrays.asList(diseaseLevel3,observableModel3);

        GraderModel model3 = new GraderModel(items3);
        models.add(model3);

        List<String> disease4 = Arrays.asList("Severe Non Proliferative Diabetic Retinopathy");
        GraderKeyValueModel diseaseLevel4 = new GraderKeyValueModel("Proposed Disease Severity Level",disease4);

        // These are five separate strings, so this list has size 5: the first is the lead-in
        // phrase and the other four follow it as the criteria.
        List<String> observable4 = Arrays.asList("Any of the following (4:2:1 rule)",
                "20 intraretinal hemorrhages in each of the four quadrants",
                "Definite venous beading in two quadrants",
                "Prominent intraretinal microvascular abnormalities in one quadrant",
                "No signs of proliferative diabetic retinopathy");
        // NORMAL_IGNORE_FIRST is used in this file only where the list opens with a lead-in
        // phrase, as here and on page 5.
        GraderKeyValueModel observableModel4 = new GraderKeyValueModel("Findings Observable", observable4, BulletPointType.NORMAL_IGNORE_FIRST);

        List<GraderKeyValueModel> items4 = Arrays.asList(diseaseLevel4,observableModel4);

        GraderModel model4 = new GraderModel(items4);
        models.add(model4);

        List<String> disease5 = Arrays.asList("Proliferative Diabetic Retinopathy");
        GraderKeyValueModel diseaseLevel5 = new GraderKeyValueModel("Proposed Disease Severity Level",disease5);

        // Same shape as page 4: one lead-in entry followed by two findings, three entries in all.
        List<String> observable5 = Arrays.asList("One or more of the following",
                "Neovascularization",
                "Vitreous/Preretinal Hemorrhage");
        GraderKeyValueModel observableModel5 = new GraderKeyValueModel("Findings Observable",
                observable5,
                BulletPointType.NORMAL_IGNORE_FIRST);

        List<GraderKeyValueModel> items5 = Arrays.asList(diseaseLevel5,observableModel5);

        GraderModel model5 = new GraderModel(items5);
        // models now holds five pages; indices 0 to 4 run from no apparent retinopathy to
        // proliferative disease.
        models.add(model5);



        return models;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must precede getSupportActionBar, which returns the action bar backed by this toolbar.
        // The null check guards the case where none is available.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title text comes from GraderType rather than from a string resource.
            actionBar.setTitle(GraderType.ICDSSDR.getStringValue());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called directly after finish so the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares this layout with the other grader screens; the toolbar, viewPager and indicator
        // ids must exist in it.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow is routed through onBackPressed so it exits the same way as the system back
        // key. Returning true consumes the event.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
