/*
 * Shows a seven-class table on a single pager page, headed by a title cell. onCreate sets the
 * layout, then initComponent logs an analytics event and passes getItemList to a
 * GraderPagerAdapter with a third argument of true. initToolbar then takes the action bar title
 * from GraderType.SOPKC. The toolbar up arrow is routed to onBackPressed, which finishes with a
 * slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Strabismus;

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

public class SOPKCGraderActivity extends BaseActivity {
    /**
     * This screen shares its layout with the GFO grader, but it creates no options menu, so only
     * the up arrow reaches onOptionsItemSelected.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> itemList = getItemList();
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }

    /**
     * Makes the layout's Toolbar the action bar. The up arrow and title are set only if
     * getSupportActionBar returns one.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.SOPKC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.sopkcGrader.toString());
    }

    /**
     * The first cell is the only one built with both GraderCellType.TITLE and a bullet type. It
     * carries the text Class, with Maximum Involvement of Gaze as its description. Rows 1 to 7
     * follow, each with one description and BulletPointType.NORMAL_IGNORE_FIRST.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> allItems = new ArrayList<>();

        List<GraderKeyValueModel> items =  Arrays.asList(
                new GraderKeyValueModel("Class", Arrays.asList("Maximum Involvement of Gaze"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("1", Arrays.asList("Levoelevation"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("2", Arrays.asList("Levodepression"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("3", Arrays.asList("All levoversion positions"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("4", Arrays.asList("All downgaze and levopositions"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("5", Arrays.asList("All downgaze positions"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("6", Arrays.asList("Bilateral with V-pattern"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("7", Arrays.asList("All downgazes, primary position and levoversion"), BulletPointType.NORMAL_IGNORE_FIRST));
        allItems.add(new GraderModel(items));

        return allItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initComponent and initToolbar, since both look views up by id in
        // this layout.
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow returns true after closing the screen, and any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so that the slide pair replaces
        // the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
