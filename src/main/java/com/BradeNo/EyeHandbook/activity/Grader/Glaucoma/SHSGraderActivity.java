/*
 * Presents six anterior chamber angle grades as swipeable pages with a dot indicator under a
 * toolbar titled from GraderType.SHS. onCreate inflates the shared grader layout, and
 * initComponent logs an analytics event, builds the pages in getItemList and attaches them to the
 * ViewPager2 through a GraderPagerAdapter. initToolbar adds an up arrow. Both the up arrow and the
 * back button close the activity through onBackPressed with a slide animation.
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

public class SHSGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first matters: initComponent and initToolbar both call findViewById, which
        // finds nothing until the content view is set.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // Runs inside initComponent, so exactly one event is recorded per onCreate, and a
        // recreated activity records another.
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(adapter);
        // The dots are linked after setAdapter, so the indicator attaches to a pager that already
        // holds its pages.
        dotsIndicator.setViewPager2(viewPager2);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The null check guards against a missing action bar; in that case the title and up arrow
        // are simply not set.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is taken from the GraderType enum value, so renaming the enum's string
            // changes this heading.
            actionBar.setTitle(GraderType.SHS.getStringValue());
        }

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.shsGrader.toString());
    }

    /**
     * Returns a freshly built list on each call, with pages in insertion order from Grade 4 at
     * index 0 down to Grade 0 at index 5; Grade Slit sits between Grade 1 and Grade 0. Each page
     * is a fixed-size Arrays.asList with a title entry followed by three labelled single-line
     * entries. All eighteen labelled entries pass BulletPointType.NORMAL_IGNORE_FIRST, so a change
     * to that style has to be repeated in each of them.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModelList = new ArrayList<>();

        List<GraderKeyValueModel> modelList = Arrays.asList(
                new GraderKeyValueModel("Grade 4", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Wide Open Angle"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "45-35"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Impossible"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        GraderModel model = new GraderModel(modelList);
        graderModelList.add(model);

        // Assigning a new list to modelList does not touch the list already owned by the Grade 4
        // GraderModel; each page gets its own list.
        modelList = Arrays.asList(
                new GraderKeyValueModel("Grade 3", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Wide Open Angle"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "35-20"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Impossible"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Grade 2", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Narrow Angle"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "20"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Possible"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Grade 1", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Narrow Angle, extreme"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "10 or less"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Probable eventually"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Grade Slit", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Narrow Angle, slit"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "Narrowed to slit"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Probable"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Grade 0", GraderCellType.TITLE),
                new GraderKeyValueModel("Angular Grade", Arrays.asList(
                        "Narrow angle, partial or complete closure"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Width (in degrees)", Arrays.asList(
                        "0"
                ), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Risk of closure", Arrays.asList(
                        "Closed"
                ), BulletPointType.NORMAL_IGNORE_FIRST)
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);
        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed performs the default back handling, and finish is then called
        // explicitly.
        super.onBackPressed();
        finish();
        // Placed right after finish so that this slide pair replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow set up in initToolbar reports android.R.id.home. Sending it through
        // onBackPressed keeps the up and back paths identical, animation included.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Menu items other than home go to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
