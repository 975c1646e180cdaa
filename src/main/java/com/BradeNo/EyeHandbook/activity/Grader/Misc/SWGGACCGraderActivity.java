/*
 * Shows a one-page table that maps a cell count seen in a 1x1 mm slit beam to a grade from 0 to
 * 4+, in a ViewPager2. onCreate inflates the layout. Then initComponent logs an analytics event
 * and gives getItemList's rows to a GraderPagerAdapter, and initToolbar sets the title and back
 * arrow. The toolbar arrow and the system back key both go through onBackPressed, which finishes
 * the activity with a reverse slide.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Misc;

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

public class SWGGACCGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent and initToolbar look up the pager and
        // toolbar by id.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This is called from onCreate, so it logs again each time Android recreates the activity,
        // such as after a rotation.
        logAnalyticsEvent();
        final ViewPager2 viewPager = findViewById(R.id.viewPager);

        final List<GraderModel> graderItems = getItemList();
        // This passes the same three-argument adapter form as the hyphaema screen, with a list
        // that holds a single page.
        final GraderPagerAdapter adapter = new GraderPagerAdapter(this, graderItems, true);
        viewPager.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar so the action bar returned is
        // this toolbar. The null check covers the case where there is no action bar.
        setSupportActionBar(toolbar);
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(GraderType.SWGGACC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.swggaccGrader.toString());
    }

    /**
     * Returns a new list on each call, with one GraderModel. Its rows pair a grade label with a
     * cell-count range.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> returnList = new ArrayList<>();

        // The first row is the header and the only one with GraderCellType.TITLE. The rest are
        // data rows in rising order. For example, a count of 10 cells falls in the "6-15" range,
        // so the row reads grade "1+". A count of 60 is above 50 and reads "4+". Arrays.asList
        // makes the list fixed-size.
        final List<GraderKeyValueModel> genericKeyValues = Arrays.asList(
                new GraderKeyValueModel(
                        "Grade",
                        Arrays.asList(
                                "Cells in Field (High intensity 1x1mm Slit beam)"
                        ),
                        GraderCellType.TITLE,
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "0",
                        Arrays.asList(
                                "<1"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "0.5+",
                        Arrays.asList(
                                "1-5"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "1+",
                        Arrays.asList(
                                "6-15"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "2+",
                        Arrays.asList(
                                "16-25"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "3+",
                        Arrays.asList(
                                "26-50"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "4+",
                        Arrays.asList(
                                ">50"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                )
        );

        // All seven rows go into one GraderModel, so the adapter gets exactly one page.
        returnList.add(new GraderModel(genericKeyValues));
        return returnList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition is set directly after finish, because Android applies
        // overridePendingTransition to the transition that was just started.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // android.R.id.home is the up arrow turned on in initToolbar. Sending it through
            // onBackPressed gives the same animation, and returning true marks the click as
            // handled.
            onBackPressed();
            return true;
        }
        // Any other menu item goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
