/*
 * Shows a fixed, five-page reference table that the user swipes through, with a dot indicator
 * marking the current page. onCreate inflates the layout, then initComponent logs a screen
 * analytics event, builds the page data with getItemList and attaches it to a ViewPager2 through
 * GraderPagerAdapter. initToolbar then installs the toolbar as the action bar with an up arrow and
 * the GraderType.SS title. The up arrow and the system back button both leave through
 * onBackPressed, which finishes the activity and plays a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Glaucoma;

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

public class SSGraderActivity extends BaseActivity {
    /**
     * on create
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs before the layout is set, and the layout must be set before
        // the two init calls, because both look up views by id and findViewById finds nothing
        // before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    /**
     * init components
     */
    private void initComponent() {
        // The event is logged from onCreate, so it fires again whenever the activity is recreated,
        // for example after a rotation, not only on the first visit.
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();
        // The adapter receives the list in the order getItemList builds it, so list index 0 is the
        // first page shown.
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));

        // The indicator is attached only after the adapter is set, because it takes its page count
        // from the pager's adapter; with this list it shows five dots.
        dotsIndicator.setViewPager2(viewPager);
    }

    /**
     * init toolbar
     */
    private void initToolbar() {
        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to run before getSupportActionBar; otherwise the next call would
        // not return this toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and title are set only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from the enum's display string rather than a resource, so changing
            // the GraderType.SS text also changes this heading.
            actionBar.setTitle(GraderType.SS.getStringValue());
        }
    }

    /**
     * log analytics event
     */
    private void logAnalyticsEvent() {
        // The tag string identifies this screen in analytics, so a copied activity needs its own
        // AnalyticTagValue or its visits are counted under this one.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ssGrader.toString());
    }

    /**
     * get item list
     *
     * @return list of GraderModel
     */
    public List<GraderModel> getItemList() {
        // A new list is built on each call, and its order is the page order: Wide, then I, II, III
        // and IV.
        List<GraderModel> fullList = new ArrayList<>();

        // grade Wide
        GraderKeyValueModel wideGradeModel = new GraderKeyValueModel("Grade Wide", GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        // The title row just above uses the overload with a GraderCellType and no value list; the
        // Visibility and Interpretation rows pass a one-item list and no cell type.
        GraderKeyValueModel wideVisibilityModel = new GraderKeyValueModel("Visibility", Arrays.asList("Wide"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel wideInterpretationModel = new GraderKeyValueModel("Interpretation", Arrays.asList("Open, all structures visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        // Each page is one GraderModel of three rows in the fixed order title, Visibility,
        // Interpretation; Arrays.asList gives a fixed-size list, so rows cannot be added to it
        // later.
        GraderModel wideGradeGraderModel = new GraderModel(Arrays.asList(wideGradeModel, wideVisibilityModel, wideInterpretationModel));
        fullList.add(wideGradeGraderModel);

        // grade I
        GraderKeyValueModel gradeOneModel = new GraderKeyValueModel("Grade I", GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeOneVisibilityModel = new GraderKeyValueModel("Visibility", Arrays.asList("Slightly Narrowed"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeOneInterpretationModel = new GraderKeyValueModel("Interpretation", Arrays.asList("Ciliary body visible, but recess obscured by the last roll of iris"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderModel gradeOneGraderModel = new GraderModel(Arrays.asList(gradeOneModel, gradeOneVisibilityModel, gradeOneInterpretationModel));
        fullList.add(gradeOneGraderModel);

        // grade II
        GraderKeyValueModel gradeTwoModel = new GraderKeyValueModel("Grade II", GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeTwoVisibilityModel = new GraderKeyValueModel("Visibility", Arrays.asList("Apex not visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeTwoInterpretationModel = new GraderKeyValueModel("Interpretation", Arrays.asList("Ciliary body not visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderModel gradeTwoGraderModel = new GraderModel(Arrays.asList(gradeTwoModel, gradeTwoVisibilityModel, gradeTwoInterpretationModel));
        fullList.add(gradeTwoGraderModel);

        // grade III
        GraderKeyValueModel gradeThreeModel = new GraderKeyValueModel("Grade III", GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeThreeVisibilityModel = new GraderKeyValueModel("Visibility", Arrays.asList("Posterior half of trabecular meshwork not visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeThreeInterpretationModel = new GraderKeyValueModel("Interpretation", Arrays.asList("Ciliary, Scleral Spur and posterior half of trabecular meshwork not visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderModel gradeThreeGraderModel = new GraderModel(Arrays.asList(gradeThreeModel, gradeThreeVisibilityModel, gradeThreeInterpretationModel));
        fullList.add(gradeThreeGraderModel);

        // grade IV
        GraderKeyValueModel gradeFourModel = new GraderKeyValueModel("Grade IV", GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeFourVisibilityModel = new GraderKeyValueModel("Visibility", Arrays.asList("None of the angle structures visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel gradeFourInterpretationModel = new GraderKeyValueModel("Interpretation", Arrays.asList("Ciliary body, scleral spur and trabecular meshwork not visible"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderModel gradeFourGraderModel = new GraderModel(Arrays.asList(gradeFourModel, gradeFourVisibilityModel, gradeFourInterpretationModel));
        fullList.add(gradeFourGraderModel);

        // Returns five GraderModel pages, one per grade, each holding exactly three rows.
        return fullList;
    }

    /**
     * on options item selected
     *
     * @param item
     * @return true for hadnled
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The id comes from the action bar; android.R.id.home is the id of the up arrow enabled in
        // initToolbar.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        /*
         * finish this activity on back button
         */
        if (id == android.R.id.home) {
            // Routing the up arrow through onBackPressed gives it the same exit path and animation
            // as the system back button; returning true marks the click as handled.
            onBackPressed();
            return true;
        }

        // Any other item falls through to the superclass, which decides whether it is handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * on back pressed
     */
    @Override
    public void onBackPressed() {
        // The superclass back handling runs first, then finish closes this activity.
        super.onBackPressed();
        finish();
        // The transition override runs right after finish so it applies to this exit: the first
        // animation is for the screen being returned to, the second for this one leaving.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
