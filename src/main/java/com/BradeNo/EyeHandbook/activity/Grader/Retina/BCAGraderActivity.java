/*
 * Shows a one-page table of AMD disease stages in a ViewPager2, with a toolbar whose up arrow
 * leads back. onCreate sets the layout first. Then initComponent logs a screen-click analytics
 * event, builds the rows through getItemList and hands them to GraderPagerAdapter. Only after that
 * does initToolbar install the toolbar as the action bar. Both helpers look up views by id, so the
 * layout has to be set before either runs. The back key and the toolbar up arrow both end in
 * onBackPressed, which closes the activity with a reverse slide animation.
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

/**
 * Holds no fields; getItemList rebuilds all of the content on each onCreate.
 */
public class BCAGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain R.id.viewPager and R.id.toolbar, which the two helpers look up.
        // No indicator view is read from it here.
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent(){

        logAnalyticsEvent();

        ViewPager2 pager = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();

        // Passes true as a third argument. DrusenGraderActivity, which pairs its pager with a dots
        // indicator, uses the two-argument form instead.
        pager.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }

    private void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // getSupportActionBar can return null, so the up arrow and title are set only when an
        // action bar exists.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.BCA.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.bcaGrader.toString());
    }

    /**
     * Builds one GraderModel of six rows in display order: a header row marked TITLE with
     * NORMAL_IGNORE_FIRST bullets, then five stages from no changes to late AMD. Drusen size
     * separates the stages. For a 100 μm drusen with no pigment changes, 100 > 63 and 100 ≤ 125,
     * so it matches Early AMD. The escapes render as the ≤ and μ signs.
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> array = new ArrayList<>();

        GraderKeyValueModel model1 = new GraderKeyValueModel("Disease Stage",
                Arrays.asList("Definition"),
                GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model2 = new GraderKeyValueModel("No apparent aging changes",
                Arrays.asList("No drusen", "No AMD pigmentary abnormalities"));

        GraderKeyValueModel model3 = new GraderKeyValueModel("Normal aging changes",
                Arrays.asList("Only small drusen \u226463 \u03bcm", "No AMD pigmentary abnormalities"));

        GraderKeyValueModel model4 = new GraderKeyValueModel("Early AMD",
                Arrays.asList("Medium drusen >63 \u03bcm and \u2264125 \u03bcm",
                        "No AMD pigmentary abnormalities"));

        GraderKeyValueModel model5 = new GraderKeyValueModel("Intermediate AMD",
                Arrays.asList("Large drusen >125 \u03bcm and/or any AMD pigmentary abnormalities"));

        GraderKeyValueModel model6 = new GraderKeyValueModel("Late AMD",
                Arrays.asList("Neovascular AMD and/or GA"));

        // All six rows go into one GraderModel, so the pager receives a one-element list and shows
        // the table as a single page.
        array.add(new GraderModel(Arrays.asList(model1, model2, model3, model4, model5, model6)));

        return array;
    }

    /**
     * Finishes the activity and then sets the reverse slide animations. overridePendingTransition
     * has to follow finish for the exit transition to use them.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id comes from the up arrow enabled in initToolbar. Routing it to onBackPressed
        // gives it the same exit animation, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
