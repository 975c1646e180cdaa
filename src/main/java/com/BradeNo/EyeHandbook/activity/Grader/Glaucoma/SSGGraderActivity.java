/*
 * Shows one page of gonioscopy grading criteria under a toolbar titled from GraderType.SSG.
 * onCreate inflates the shared grader layout, then initComponent logs an analytics event, builds
 * the page in getItemList and shows it in a ViewPager2 through a GraderPagerAdapter. initToolbar
 * adds the up arrow. The dot indicator is linked to the pager but hidden. The up arrow and back
 * button share onBackPressed, which finishes the activity with a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Glaucoma;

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

public class SSGGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be in place before initComponent and initToolbar look up the
        // pager, indicator and toolbar by id.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // Recorded once per onCreate, so recreating the activity logs the screen again.
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager2);
        // A single page needs no position dots, so the linked indicator is removed from the layout
        // with GONE.
        dotsIndicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Applied only when an action bar exists; otherwise the screen keeps the toolbar's
            // default title.
            actionBar.setTitle(GraderType.SSG.getStringValue());
        }

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ssgGrader.toString());
    }

    /**
     * Returns a new list each call containing exactly one GraderModel. Its fixed-size
     * Arrays.asList holds five labelled lists, from iris configuration through trabecular meshwork
     * pigmentation, with no title entry, unlike the staged graders. Each inner list keeps its
     * order, so "10°" through "40°" and "0" through "4+" are shown in ascending order.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModelList = new ArrayList<>();

        List<GraderKeyValueModel> modelList = Arrays.asList(
                new GraderKeyValueModel("Iris Configuration", Arrays.asList(
                        "q – Queer (concave peripheral iris)",
                        "r – regularly straight iris",
                        " s – Steeply convex iris"
                )),
                new GraderKeyValueModel("Angular width", Arrays.asList(
                        "10°",
                        "20°",
                        "30°",
                        "40°"
                )),
                new GraderKeyValueModel("Level of iris insertion", Arrays.asList(
                        "A (Anterior to schwalbe’s line)",
                        "B (just behind schwalbe’s line)",
                        "C (at the scleral spur)",
                        "D (deep angle CBB seen)",
                        "E (extremely deep angle)"
                )),
                new GraderKeyValueModel("Iris processes", Arrays.asList(
                        "U along angle recess",
                        "V upto Trabecular Meshwork",
                        "W upto Schwalbe’s line"
                )),
                new GraderKeyValueModel("Pigmentation of posterior Trabecular Meshwork (12 o’ clock)", Arrays.asList(
                        "0 – no visible pigmentation",
                        "1+ - just perceptible pigmentation",
                        "2+ - definite but mild",
                        "3+ - moderately dense",
                        "4+ - dense black pigmentation"
                ))

        );
        GraderModel model = new GraderModel(modelList);
        graderModelList.add(model);

        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, and finish is then called explicitly.
        super.onBackPressed();
        finish();
        // Called right after finish so that the slide_out_back and slide_in_back animations
        // replace the default transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow from initToolbar arrives as android.R.id.home and reuses onBackPressed, so
        // both exits look the same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // All other menu items are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
