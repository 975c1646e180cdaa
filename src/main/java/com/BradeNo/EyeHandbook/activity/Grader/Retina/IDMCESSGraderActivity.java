/*
 * Shows a two-page swipeable reference card on diabetic macular edema severity, built from
 * hard-coded text. onCreate inflates the shared grader layout. initComponent then logs an
 * analytics event and feeds getItemList's pages through a GraderPagerAdapter into the ViewPager2
 * with a dots indicator, and initToolbar sets the title from GraderType.IDMCESS. The back key and
 * the up arrow both finish through onBackPressed with a slide animation.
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

public class IDMCESSGraderActivity extends BaseActivity {

    /**
     * Runs after setContentView, and the indicator is attached only after the adapter is set.
     */
    private void initComponent(){
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> graderItems = getItemList();
        GraderPagerAdapter mAdapter = new GraderPagerAdapter(this, graderItems);
        viewPager.setAdapter(mAdapter);

        dotsIndicator.setViewPager2(viewPager);
    }

    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.idmcessGrader.toString());
    }

    /**
     * Returns a new list with two pages. Every row here uses the two-argument constructor, so no
     * row on this screen sets a bullet point type or a cell type.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> models = new ArrayList<>();

        // These two entries line up by position with the two findings in observable1: absent pairs
        // with no thickening, present with some thickening. Keep both lists in the same order when
        // editing.
        List<String> disease1 = Arrays.asList("Diabetic Macular Edema Apparently absent",
                "Diabetic Macular Edema Apparently present");
        GraderKeyValueModel diseaseLevel1 = new GraderKeyValueModel("Proposed Disease Severity Level",disease1);

        List<String> observable1 = Arrays.asList("No apparent retinal thickening or hard exudates in posterior pole",
                "Some apparent retinal thickening or hard exudates in posterior pole");
        GraderKeyValueModel observableModel1 = new GraderKeyValueModel("Findings Observable",observable1);

        List<GraderKeyValueModel> items1 = Arrays.asList(diseaseLevel1,observableModel1);

        GraderModel model1 = new GraderModel(items1);
        models.add(model1);

        List<String> disease2 = Arrays.asList("Diabetic Macular Edema Present");
        GraderKeyValueModel diseaseLevel2 = new GraderKeyValueModel("Proposed Disease Severity Level",disease2);

        // Three entries, one per severity, each written as "label : description" inside a single
        // string, so the adapter receives three strings, not six.
        List<String> observable2 = Arrays.asList("Mild diabetic macular edema : Some apparent retinal thickening or hard exudates in posterior pole but distant from center of macula",
                "Moderate diabetic macular edema : Retinal thickening or hard exudates in posterior pole approaching the macula but not involving the center",
                "Severe diabetic macular edema : Retinal thickening or hard exudates involving the center of macula");
        GraderKeyValueModel observableModel2 = new GraderKeyValueModel("Findings Observable",observable2);

        List<GraderKeyValueModel> items2 = Arrays.asList(diseaseLevel2,observableModel2);

        GraderModel model2 = new GraderModel(items2);
        // models ends with two pages: index 0 is the absent/present screen and index 1 is the
        // graded edema screen.
        models.add(model2);

        return models;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Required before getSupportActionBar will return this toolbar; the null check skips setup
        // otherwise.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.IDMCESS.getStringValue());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the slide pair replaces the default exit transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same layout as the other grader screens; it must provide the toolbar, viewPager and
        // indicator ids.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow reuses onBackPressed so both exits animate the same way. Returning true
        // marks it handled, and other items go to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

}
