/*
 * Shows a single page that lists retinoblastoma risk groups A to E as rows, built from hard-coded
 * text. onCreate inflates the shared grader layout. initComponent then logs an analytics event,
 * wraps getItemList's one page in a GraderPagerAdapter on the ViewPager2 and hides the dots
 * indicator, and initToolbar sets the title. The back key and the up arrow both close the screen
 * through onBackPressed with a slide animation.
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

public class ICRBGraderActivity extends BaseActivity {

    /**
     * Needs the layout from setContentView for both view lookups.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> graderItems = getItemList();
        GraderPagerAdapter mAdapter = new GraderPagerAdapter(this, graderItems);
        viewPager.setAdapter(mAdapter);

        dotsIndicator.setViewPager2(viewPager);
        // With only one page the indicator has nothing to switch between. It stays bound but is
        // set to GONE, which also removes the space it would take in the layout.
        dotsIndicator.setVisibility(View.GONE);
    }

    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.icrbGrader.toString());
    }

    /**
     * Returns a list with exactly one GraderModel; each risk group is a row on that page rather
     * than a page of its own.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> models = new ArrayList<>();

        List<String> groupA = Arrays.asList("Retinoblastoma ≤ 3 mm (in basal dimension or thickness)");
        // Each row uses the group label as its key and NORMAL_IGNORE_FIRST. Group A has a single
        // entry, while groups B to E start with a lead-in string followed by their criteria.
        GraderKeyValueModel gradeA = new GraderKeyValueModel("Group A (very low risk)",groupA, BulletPointType.NORMAL_IGNORE_FIRST);

        // Four separate strings, so four entries: the first ends in "or" and the remaining three
        // are alternative criteria.
        List<String> groupB = Arrays.asList("Retinoblastoma > 3 mm (in basal dimension or thickness) or",
                "Macular location (≤3 mm to foveola)",
                "Juxtapapillary location (≤1.5 mm to disc)",
                "Additional subretinal fluid (≤3 mm from margin)");
        GraderKeyValueModel gradeB = new GraderKeyValueModel("Group B (low risk)",groupB, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> groupC = Arrays.asList("Retinoblastoma with:",
                "Subretinal seeds ≤ 3 mm from tumour",
                "Vitreous seeds ≤ 3 mm from tumour",
                "Both subretinal and vitreous seeds ≤ 3 mm from tumour");
        GraderKeyValueModel gradeC = new GraderKeyValueModel("Group C (moderate risk)",groupC, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> groupD = Arrays.asList("Retinoblastoma with:",
                "Subretinal seeds > 3 mm from tumour",
                "Vitreous seeds > 3 mm from tumour",
                "Both subretinal and vitreous seeds > 3 mm from retinoblastoma");
        GraderKeyValueModel gradeD = new GraderKeyValueModel("Group D (high risk)",groupD, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> groupDRepeat = Arrays.asList("Retinoblastoma with:",
                "Subretinal seeds > 3 mm from tumour",
                "Vitreous seeds > 3 mm from tumour",
                "Both subretinal and vitreous seeds > 3 mm from retinoblastoma");
        GraderKeyValueModel gradeE = new GraderKeyValueModel("Group D (high risk)",groupDRepeat, BulletPointType.NORMAL_IGNORE_FIRST);

        List<String> groupE = Arrays.asList(" Extensive retinoblastoma occupying >50% globe or with",
                "Neovascular glaucoma",
                "Opaque media from haemorrhage in anterior chamber, vitreous or subretinal space",
                "Invasion of postlaminar optic nerve",
                "Choroid (>2 mm), sclera, orbit, anterior chamber");
        // The Group E text is built in groupE and stored in gradeF, which is the row placed in the
        // list below; go by the label string when editing.
        GraderKeyValueModel gradeF = new GraderKeyValueModel("Group E (very high risk)",groupE, BulletPointType.NORMAL_IGNORE_FIRST);

        // This list order is the order of rows on the page; it holds five rows.
        List<GraderKeyValueModel> items = Arrays.asList(gradeA,gradeB,gradeC,gradeD,gradeF);

        // Wrapping all rows in a single GraderModel is what makes the pager hold only one page.
        GraderModel model = new GraderModel(items);
        models.add(model);

        return models;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Needs setContentView first; the action bar setup below depends on this call.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.ICRB.getStringValue());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as the multi-page graders, so the indicator exists even though this
        // screen hides it.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // android.R.id.home is the up arrow enabled in initToolbar; returning true stops further
        // handling.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
