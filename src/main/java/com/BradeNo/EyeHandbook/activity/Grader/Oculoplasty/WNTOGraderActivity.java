/*
 * Shows a seven-page grader, one page for each class from Class 0 to Class 6, which the user
 * swipes through with a visible dots indicator. Each page is a GraderModel pairing a TITLE cell
 * with a Symptoms and Signs row. Classes 0 and 1 carry one line each; Classes 2 to 6 carry a
 * description followed by Grades 0, a, b and c. onCreate inflates the shared grader layout,
 * initComponent logs a screen event and binds the pages to the ViewPager2 through
 * GraderPagerAdapter, and initToolbar sets the title. Back and home both leave through
 * onBackPressed with the reverse slide.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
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

public class WNTOGraderActivity extends BaseActivity {

    /**
     * Unlike the single-page graders that use the same layout, this leaves the dots indicator
     * visible, so it tracks the position across the seven pages. The views are found by id, so
     * this must run after setContentView.
     */
    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 pager = (ViewPager2) findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> items = getItemList();
        pager.setAdapter(new GraderPagerAdapter(this, items));
        dotsIndicator.setViewPager2(pager);
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from GraderType.WNTO. The up arrow enabled here reports
            // android.R.id.home, which onOptionsItemSelected handles.
            actionBar.setTitle(GraderType.WNTO.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper
                .getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.wntoGrader.toString());
    }

    /**
     * Builds the pages in class order, so the page index equals the class number; for example,
     * index 3 is Class 3 with its proptosis bands. Each class gets its own GraderModel, and that
     * is what makes each class a separate page instead of one long list.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> items = new ArrayList<>();

        // The single-argument-plus-GraderCellType constructor makes this cell a heading with no
        // list of lines.
        GraderKeyValueModel zeroTitle = new GraderKeyValueModel("Class 0", GraderCellType.TITLE);
        GraderKeyValueModel zeroSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("No symptoms or signs"));
        items.add(new GraderModel(Arrays.asList(zeroTitle, zeroSub)));

        GraderKeyValueModel oneTitle = new GraderKeyValueModel("Class 1", GraderCellType.TITLE);
        GraderKeyValueModel oneSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Only signs (upper lid retraction, without lid lag or proptosis)"));
        items.add(new GraderModel(Arrays.asList(oneTitle, oneSub)));

        GraderKeyValueModel twoTitle = new GraderKeyValueModel("Class 2", GraderCellType.TITLE);
        // The first string is split across two source lines by concatenation but is a single list
        // item. This row therefore has five entries: the description and Grades 0, a, b and c.
        GraderKeyValueModel twoSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Soft tissue involvement with symptoms (excess lacrimation, sandy sensation, retrobulbar discomfort, and photophobia" +
                ", but not diplopia);objective signs as follows", "Grade 0: Absent",
                "Grade a: Minimal (edema of conjunctivae and lids, conjunctival injection, and fullness of lids, often with orbital fat extrusion, palpable lacrimal glands, or swollen extraocular muscles beneath lower lids)",
                "Grade b: Moderate (above plus chemosis, lagophthalmos lid fullness)", "Grade c: Marked"));
        items.add(new GraderModel(Arrays.asList(twoTitle, twoSub)));

        GraderKeyValueModel threeTitle = new GraderKeyValueModel("Class 3", GraderCellType.TITLE);
        // The grade strings give contiguous millimetre bands: below 23 is Grade 0, 23-24 is a,
        // 25-27 is b, and 28 or more is c.
        GraderKeyValueModel threeSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Proptosis associated with classes 2 to 6 only (specify if inequality of 3 mm or more between eyes, or if progression of 3 mm or more under observation)",
                "Grade 0: Absent (<23mm)", "Grade a: Minimal (23-24 mm)", "Grade b: Moderate (25-27 mm)", "Grade c: Marked (28 mm or more)"));
        items.add(new GraderModel(Arrays.asList(threeTitle, threeSub)));

        GraderKeyValueModel fourTitle = new GraderKeyValueModel("Class 4", GraderCellType.TITLE);
        GraderKeyValueModel foutSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Extraocular muscle involvement (usually with diplopia)", "Grade 0: Absent", "Grade a: Minimal (limitation of motion, evident at extremes of gaze in one or more directions)",
                "Grade b: Moderate (evident restriction of motion without fixation of position)", "Grade c: Marked (fixation of position of a globe or globes)"));
        items.add(new GraderModel(Arrays.asList(fourTitle, foutSub)));

        GraderKeyValueModel fiveTitle = new GraderKeyValueModel("Class 5", GraderCellType.TITLE);
        GraderKeyValueModel fiveSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Corneal involvement (primarily due to lagophthalmos)", "Grade 0: Absent", "Grade a: Minimal (stippling of cornea)",
                "Grade b: Moderate (ulceration)", "Grade c: Marked (clouding, necrosis, perforation)"));
        items.add(new GraderModel(Arrays.asList(fiveTitle, fiveSub)));

        GraderKeyValueModel sixTitle = new GraderKeyValueModel("Class 6", GraderCellType.TITLE);
        // Grades a and b use the same signs and differ only in the vision range, 20/20 to 20/60
        // versus 20/70 to 20/200.
        GraderKeyValueModel sixSub = new GraderKeyValueModel("Symptoms and Signs", Arrays.asList("Sight loss (due to optic nerve involvement)", "Grade 0: Absent",
                "Grade a: Minimal (disc pallor or choking, or visual field defect, vision 20/20 to 20/60)",
                "Grade b: Moderate (disc pallor or choking, or visual field defect, vision 20/70 to 20/200)",
                "Grade c: Marked (blindness, i.e., failure to perceive light; vision less than 20/200)"));
        items.add(new GraderModel(Arrays.asList(sixTitle, sixSub)));
        // Returns a new list of seven GraderModel entries on each call.
        return items;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows super so the activity closes. The transition override must come after
        // finish to replace this exit animation.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because both init methods find their views by id in
        // this layout; initToolbar does not depend on the pager set up before it.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home and is sent through onBackPressed so
        // it exits the same way; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
