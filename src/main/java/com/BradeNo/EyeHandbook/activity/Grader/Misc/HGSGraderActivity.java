/*
 * Shows a one-page hyphaema grading table in a ViewPager2, with a toolbar that has a back arrow.
 * onCreate inflates the layout. Then initComponent logs an analytics event and gives the rows from
 * getItemList to a GraderPagerAdapter, and initToolbar sets up the toolbar and its title. The
 * toolbar arrow and the system back key both end in onBackPressed, which closes the screen with a
 * reverse slide animation. The activity has no fields, so each view and list lives only inside the
 * method that uses it.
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

public class HGSGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent and initToolbar run, because both look up
        // views by id and would get null without it.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // This runs from onCreate, so the event is logged again each time Android recreates the
        // activity, for example after a rotation.
        logAnalyticsEvent();
        final ViewPager2 viewPager = findViewById(R.id.viewPager);

        final List<GraderModel> graderItems = getItemList();
        // The adapter gets this activity and a list with one element, so the pager has exactly one
        // page.
        final GraderPagerAdapter adapter = new GraderPagerAdapter(this, graderItems, true);
        viewPager.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar so that the returned action bar
        // is this toolbar. The null check skips styling when there is no action bar.
        setSupportActionBar(toolbar);
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(GraderType.HGS.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.hgsGrader.toString());
    }

    /**
     * Builds a new list on every call, holding one GraderModel whose rows pair a grade with a
     * one-line description. It is public, so code outside onCreate can call it too.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> returnList = new ArrayList<>();

        // Arrays.asList gives a fixed-size list, so rows cannot be added or removed later. Only
        // the first row, the "Grade"/"Description" header, passes GraderCellType.TITLE. The data
        // rows use the constructor that takes no cell type.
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
                        "Microhyphaema",
                        Arrays.asList(
                                "Circulating red blood cells"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "Grade I",
                        Arrays.asList(
                                "<1/3 anterior chamber volume"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "Grade II",
                        Arrays.asList(
                                "1/3 – 1/2 anterior chamber volume"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "Grade III",
                        Arrays.asList(
                                ">1/2 anterior chamber volume"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                ),
                new GraderKeyValueModel(
                        "Grade IV",
                        Arrays.asList(
                                "Total anterior chamber volume (eight ball hyphaema)"
                        ),
                        BulletPointType.NORMAL_IGNORE_FIRST
                )
        );

        // Every row goes into one GraderModel, which becomes the only page the adapter gets.
        returnList.add(new GraderModel(genericKeyValues));
        return returnList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // This comes right after finish because Android applies overridePendingTransition to the
        // transition that finish just started.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // android.R.id.home is the up arrow turned on in initToolbar. Sending it to
            // onBackPressed closes the screen with the same animation, and returning true marks
            // the click as handled.
            onBackPressed();
            return true;
        }
        // Any other menu item falls through to the base class handling.
        return super.onOptionsItemSelected(item);
    }
}
