/*
 * Shows the DED severity grading table as swipeable pages with a dot indicator. onCreate inflates
 * the layout, then initComponent logs a screen analytics event, builds the page data with
 * getItemList and gives it to a GraderPagerAdapter on the ViewPager2. initToolbar then installs
 * the toolbar with an up arrow and the DED title. A back press and the toolbar up arrow both end
 * in onBackPressed, which closes the screen with a slide-back animation. The four pages share the
 * same ten row labels, one page per severity level.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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

public class DEDGraderActivity extends BaseActivity {

    /**
     * Runs after setContentView, because both views are looked up in the inflated layout. The page
     * list is rebuilt on each call, so every onCreate gets its own four pages.
     */
    private void initComponent() {
        // Logged here, so an event is sent each time onCreate runs, including when the activity is
        // recreated.
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> graderModels = getItemList();
        viewPager.setAdapter(new GraderPagerAdapter(this, graderModels));
        // Bound after setAdapter so the indicator can read the adapter's page count and draw one
        // dot per page, four here.
        dotsIndicator.setViewPager2(viewPager);
    }

    /**
     * Runs after initComponent. The title comes from the GraderType.DED enum value, not a string
     * resource.
     */
    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; in that case the toolbar keeps its defaults and no
        // up arrow is shown.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.DED.getStringValue());
        }
    }

    /**
     * Reports that this grader was opened, using the dedGrader tag converted with toString.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.dedGrader.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Set after finish so the slide-back animations apply to this activity's exit. The up
        // arrow also reaches this method, so both ways out animate the same.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Must come before initComponent and initToolbar, which find viewPager, indicator and
        // toolbar in this layout. A missing viewPager or indicator id would leave a null view and
        // fail on the first call made on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the framework id of the up arrow. It is routed through
        // onBackPressed so the same finish-and-animate path runs, and returning true marks it
        // handled. Any other id falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds four pages, Level 1 to Level 4, in swipe order. Each page is a GraderModel over ten
     * rows in a fixed order: a TITLE row naming the scale and level, then nine label/value rows,
     * all using NORMAL_IGNORE_FIRST. Each value is a one-element list from Arrays.asList, which is
     * fixed-size, so adding to it later would throw UnsupportedOperationException.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> graderKeyValueModels = new ArrayList<>();
        // Only the first row of each page passes GraderCellType.TITLE; the other rows use the
        // constructor without a cell type.
        graderKeyValueModels.add(new GraderKeyValueModel("Dry Eye Severity scale", Arrays.asList("Level 1"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Discomfort severity and frequency", Arrays.asList("Mild and/or episodic; occurs under environmental stress"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Visual symptoms", Arrays.asList("None or episodic mild fatigue"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival congestion", Arrays.asList("None to mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival staining", Arrays.asList("None to mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Corneal staining(severity/location)", Arrays.asList("None to mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Comeal/tear sign", Arrays.asList("None to mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Lid/meibomian glands", Arrays.asList("MGD variably present"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("TFBUT(Second)", Arrays.asList("Variable"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Schirmer test(mm/min)", Arrays.asList("Variable"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        // A new list is started for each page, so rows added from here on never land in the list
        // already handed to the Level 1 GraderModel.
        graderKeyValueModels = new ArrayList<>();
        graderKeyValueModels.add(new GraderKeyValueModel("Dry Eye Severity scale", Arrays.asList("Level 2"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Discomfort severity and frequency", Arrays.asList("Moderate episodic or chronic, stress or no stress"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Visual symptoms", Arrays.asList("Annoying and/ or activity limiting, episodic"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival congestion", Arrays.asList("None to mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival staining", Arrays.asList("Variable"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Corneal staining(severity/location)", Arrays.asList("Variable"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Comeal/tear sign", Arrays.asList("Mild debris, reduced meniscus height"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Lid/meibomian glands", Arrays.asList("MGD variably present"), BulletPointType.NORMAL_IGNORE_FIRST));
        // These thresholds are plain display text, not parsed numbers. For Schirmer they tighten
        // from <=10 here to <=5 on Level 3 and <=2 on Level 4.
        graderKeyValueModels.add(new GraderKeyValueModel("TFBUT(Second)", Arrays.asList("<=10"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Schirmer test(mm/min)", Arrays.asList("<=10"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        graderKeyValueModels = new ArrayList<>();
        graderKeyValueModels.add(new GraderKeyValueModel("Dry Eye Severity scale", Arrays.asList("Level 3"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Discomfort severity and frequency", Arrays.asList("Severe frequent or constant without stress"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Visual symptoms", Arrays.asList("Annoying, chronic and/ or constant, limiting activity"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival congestion", Arrays.asList("+/-"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival staining", Arrays.asList("Moderate to marked"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Corneal staining(severity/location)", Arrays.asList("Marked central"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Comeal/tear sign", Arrays.asList("Filamentary keratitis, mucus clumping, increased tear debris"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Lid/meibomian glands", Arrays.asList("Frequent"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("TFBUT(Second)", Arrays.asList("<=5"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Schirmer test(mm/min)", Arrays.asList("<=5"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        graderKeyValueModels = new ArrayList<>();
        graderKeyValueModels.add(new GraderKeyValueModel("Dry Eye Severity scale", Arrays.asList("Level 4"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Discomfort severity and frequency", Arrays.asList("Severe and disabling and constant"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Visual symptoms", Arrays.asList("Constant and/or possibly disabling"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival congestion", Arrays.asList("+/++"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Conjunctival staining", Arrays.asList("Marked"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Corneal staining(severity/location)", Arrays.asList("Severe punctate erosions"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Comeal/tear sign", Arrays.asList("Filamentary keratitis, mucus clumping, Increased tear debris, ulceration"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Lid/meibomian glands", Arrays.asList("Trichiasis, keratinization, symblepharon"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("TFBUT(Second)", Arrays.asList("Immediate"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderKeyValueModels.add(new GraderKeyValueModel("Schirmer test(mm/min)", Arrays.asList("<=2"), BulletPointType.NORMAL_IGNORE_FIRST));
        graderModels.add(new GraderModel(graderKeyValueModels));

        // A new, mutable outer list is returned on each call; only the inner value lists are
        // fixed-size.
        return graderModels;
    }
}
