/*
 * Lists three grades for this grader as swipeable pages: benign dysplasia, preinvasive OSSN and
 * invasive OSSN. The pages are shown in the activity_mct_grader layout shared with the other
 * graders. initComponent logs analytics, builds the grades, binds them to the ViewPager2 through
 * GraderPagerAdapter and links the DotsIndicator. initToolbar adds the back arrow and the OSSN
 * title. Both the toolbar and the device back key finish the screen with a reverse slide.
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
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OSSNGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout as the trachoma grader, so the view ids looked up below must
        // stay in it.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The cast depends on the shared layout's indicator being a DotsIndicator, and it is
        // linked to the pager after the adapter is set.
        DotsIndicator dotsIndi = (DotsIndicator) findViewById(R.id.indicator);
        List<GraderModel> mList = getItemList();
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, mList);
        viewPager.setAdapter(pagerAdapter);
        dotsIndi.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(GraderType.OSSN.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.ossnGrader.toString());
    }

    /**
     * Each model is a title-only row followed by one category row, and add order sets the pages
     * from Grade 1 to Grade 3. Unlike the other cornea graders, the category rows use
     * BulletPointType.ALPHABETIC and some hold several values. Grade 1's Benign dysplasia row has
     * three entries, Grade 2's has one and Grade 3's Invasive OSSN row has two.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> mList = new ArrayList<>();
        GraderModel item;

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade 1", GraderCellType.TITLE),
                        new GraderKeyValueModel("Benign dysplasia", Arrays.asList("Papilloma", "Pseudotheliomatous hyperplasia",
                                "Benign hereditary intraepithelial dyskeratosis"), BulletPointType.ALPHABETIC)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade 2", GraderCellType.TITLE),
                        new GraderKeyValueModel("Preinvasive OSSN", Arrays.asList("Conjunctival/corneal carcinoma in situ"), BulletPointType.ALPHABETIC)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade 3", GraderCellType.TITLE),
                        new GraderKeyValueModel("Invasive OSSN", Arrays.asList("Squamous carcinoma", "Mucoepidermoid carcinoma"), BulletPointType.ALPHABETIC)
                ));
        mList.add(item);

        return mList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow is handled as a back press and consumed. Other menu items fall
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OSSNGraderActivity.this.finish();
        // This follows finish so that the exit animation applies to this activity closing.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
