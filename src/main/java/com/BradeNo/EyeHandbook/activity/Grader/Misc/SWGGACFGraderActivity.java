/*
 * Shows a one-page table of grades from 0 to 4+, each with a short description of how it looks, in
 * a ViewPager2. onCreate inflates the layout. Then initComponent logs an analytics event and gives
 * getItemList's rows to a GraderPagerAdapter, and initToolbar sets the title and back arrow. The
 * toolbar arrow and the system back key both reach onBackPressed, which finishes the activity with
 * a reverse slide animation.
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

public class SWGGACFGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes first because both init methods need views from this layout.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This runs on every onCreate, so a recreated activity logs the event again.
        logAnalyticsEvent();
        final ViewPager2 viewPager = findViewById(R.id.viewPager);

        final List<GraderModel> graderItems = getItemList();
        // The adapter gets this activity, a list with one page, and true, the same form the
        // cell-count screen uses.
        final GraderPagerAdapter adapter = new GraderPagerAdapter(this, graderItems, true);
        viewPager.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to come before getSupportActionBar. The null check guards
        // against there being no action bar.
        setSupportActionBar(toolbar);
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(GraderType.SWGGACF.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.swggacfGrader.toString());
    }

    /**
     * Builds a new list on each call, with one GraderModel. Its rows pair a grade label with one
     * text description.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> returnList = new ArrayList<>();

        // Only the first row, the "Grade"/"Description" header, passes GraderCellType.TITLE. The
        // five data rows run from "0" to "4+", skipping the "0.5+" step that the cell-count table
        // has. Arrays.asList makes the list fixed-size.
        final List<GraderKeyValueModel> genericKeyValues = Arrays.asList(
                new GraderKeyValueModel(
                        "Grade",
                        Arrays.asList(
                                "Description"
                        ),
                        GraderCellType.TITLE,
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "0",
                        Arrays.asList(
                                "None"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "1+",
                        Arrays.asList(
                                "Faint"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "2+",
                        Arrays.asList(
                                "Moderate (iris and lens details clear)"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "3+",
                        Arrays.asList(
                                "Marked (iris and lens details hazy)"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "4+",
                        Arrays.asList(
                                "Intense (fibrin or plasmoid aqueous)"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                )
        );

        // Wrapping all rows in one GraderModel gives the pager a single page.
        returnList.add(new GraderModel(genericKeyValues));
        return returnList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // This must follow finish directly so Android uses these animations for the close.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Sends the up arrow through onBackPressed so it closes the screen the same way as the
            // back key. Returning true consumes the click.
            onBackPressed();
            return true;
        }
        // Any other menu item is handled by the base class.
        return super.onOptionsItemSelected(item);
    }
}
