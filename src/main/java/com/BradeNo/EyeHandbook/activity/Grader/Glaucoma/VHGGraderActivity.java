/*
 * Shows a single-page table with one heading row and five graded rows, in a layout that has no
 * page indicator. onCreate inflates the layout, then initComponent logs a screen analytics event
 * and hands the one-page list from getItemList to GraderPagerAdapter, using its three-argument
 * constructor. initToolbar installs the toolbar with an up arrow and the GraderType.VHG title. The
 * up arrow and the system back button both leave through onBackPressed, which finishes with a
 * slide animation.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VHGGraderActivity extends BaseActivity {
    /**
     * on create
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared by name with another grader, and initComponent uses the viewPager
        // lookup without a null check, so the layout must contain that id.
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    /**
     * init components
     */
    private void initComponent() {
        // The event is logged inside onCreate, so every recreation of the activity logs it again.
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();
        // There is no dots indicator here because the list holds a single page; the extra true
        // argument selects the adapter's other constructor.
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }

    /**
     * init toolbar
     */
    private void initToolbar() {
        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from the enum's display string, so it matches the entry for this
            // grader in the helper's glaucoma sub list.
            actionBar.setTitle(GraderType.VHG.getStringValue());
        }
    }

    /**
     * log analytics event
     */
    private void logAnalyticsEvent() {
        // The vhgGrader tag keeps this screen's visits separate from the other graders in
        // analytics.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.vhgGrader.toString());
    }

    /**
     * get item list
     *
     * @return list of GraderModel
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> fullList = new ArrayList<>();

        // The heading row is the only one that passes both a value list and GraderCellType.TITLE,
        // so it has a key column ("Grade") and a value column.
        GraderKeyValueModel graderKeyValueModel1 = new GraderKeyValueModel("Grade", Arrays.asList("Peripheral Anterior : Cornea Ratio"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        // Grade rows run downward from 4 to 0, each key paired with one value; for example, row
        // "2" maps to "1:4".
        GraderKeyValueModel graderKeyValueModel2 = new GraderKeyValueModel("4", Arrays.asList("1:1 or higher"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel graderKeyValueModel3 = new GraderKeyValueModel("3", Arrays.asList("1:2"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel graderKeyValueModel4 = new GraderKeyValueModel("2", Arrays.asList("1:4"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel graderKeyValueModel5 = new GraderKeyValueModel("1", Arrays.asList("<1:4"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel graderKeyValueModel6 = new GraderKeyValueModel("0", Arrays.asList("Closed"), BulletPointType.NORMAL_IGNORE_FIRST);
        // All six rows go into one GraderModel in list order, heading first and then grades 4 to
        // 0, so they appear together on one page.
        GraderModel graderModel1 = new GraderModel(Arrays.asList(graderKeyValueModel1, graderKeyValueModel2, graderKeyValueModel3, graderKeyValueModel4, graderKeyValueModel5, graderKeyValueModel6));
        fullList.add(graderModel1);

        // The returned list always has exactly one page.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        /*
         * finish this activity on back button
         */
        if (id == android.R.id.home) {
            // The up arrow reuses onBackPressed so both ways out share the same animation;
            // returning true consumes the click.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * on back pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the superclass back handling so this screen closes, and the transition
        // override right after it applies the slide to this exit.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
