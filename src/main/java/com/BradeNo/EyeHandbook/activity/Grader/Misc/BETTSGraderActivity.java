/*
 * Shows a swipeable set of term-and-definition cards for kinds of eye-wall injury, with a dots
 * indicator tied to the pager. onCreate sets the grader layout, then initComponent logs an
 * analytics event and builds the nine pages from hard-coded data in getItemList. It hands these
 * pages to GraderPagerAdapter on the ViewPager2. initToolbar then installs the toolbar with a back
 * arrow and the grader's title. Both the system back action and the toolbar's up arrow go through
 * onBackPressed.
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
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BETTSGraderActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish is followed at once by overridePendingTransition, since Android applies it to the
        // transition just started; placed earlier, the slide-back animations would not replace the
        // default exit.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initComponent and initToolbar, because both look up their views by id in
        // this layout and would get null otherwise.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initToolbar() {
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(GraderType.BETTS.getStringValue());
        }
    }

    /**
     * Runs on every onCreate, so the analytics event is logged again whenever the activity is
     * recreated, for example after a configuration change.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // Typed as the library's base indicator class, so the view with this id may be any
        // indicator subclass. It is bound after setAdapter, so it attaches to a pager that already
        // has its pages.
        BaseDotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> imageList = getItemList();

        GraderPagerAdapter adapter = new GraderPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);
    }


    /**
     * Tags the event with this grader's own value, so it is told apart from the other grader
     * screens, which pass their own tags.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.bettsGrader.toString());
    }

    /**
     * Builds a new list on every call: one GraderModel per pageNList, added in order. Each list
     * holds a "Term" entry marked as the TITLE cell, followed by a "Definition" entry made with
     * the constructor that takes no cell type. Arrays.asList gives fixed-size value lists, so
     * adding to or removing from them later throws UnsupportedOperationException.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> page1List = new ArrayList<>();
        page1List.add(new GraderKeyValueModel("Term", Arrays.asList("Closed globe injury"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("Definition", Arrays.asList("No full thickness wound of eyewall"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page1List));

        List<GraderKeyValueModel> page2List = new ArrayList<>();
        page2List.add(new GraderKeyValueModel("Term", Arrays.asList("Open globe injury"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page2List.add(new GraderKeyValueModel("Definition", Arrays.asList("Full thickness wound of eyewall"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page2List));

        List<GraderKeyValueModel> page3List = new ArrayList<>();
        page3List.add(new GraderKeyValueModel("Term", Arrays.asList("Contusion"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page3List.add(new GraderKeyValueModel("Definition", Arrays.asList("There is no (full thickness) wound"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page3List));

        List<GraderKeyValueModel> page4List = new ArrayList<>();
        page4List.add(new GraderKeyValueModel("Term", Arrays.asList("Lamellar laceration"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page4List.add(new GraderKeyValueModel("Definition", Arrays.asList("Partial thickness wound of eyewall"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page4List));

        List<GraderKeyValueModel> page5List = new ArrayList<>();
        page5List.add(new GraderKeyValueModel("Term", Arrays.asList("Rupture"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page5List.add(new GraderKeyValueModel("Definition", Arrays.asList("Full thickness wound of eyewall, caused by a blunt object"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page5List));

        List<GraderKeyValueModel> page6List = new ArrayList<>();
        page6List.add(new GraderKeyValueModel("Term", Arrays.asList("Laceration"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page6List.add(new GraderKeyValueModel("Definition", Arrays.asList("Full thickness wound of eyewall caused by a sharp object"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page6List));

        List<GraderKeyValueModel> page7List = new ArrayList<>();
        page7List.add(new GraderKeyValueModel("Term", Arrays.asList("Penetrating injury"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page7List.add(new GraderKeyValueModel("Definition", Arrays.asList("Entrance wound"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page7List));

        List<GraderKeyValueModel> page8List = new ArrayList<>();
        page8List.add(new GraderKeyValueModel("Term", Arrays.asList("Retained foreign object"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page8List.add(new GraderKeyValueModel("Definition", Arrays.asList("Technically a penetrating injury but grouped separately because of different clinical implications"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page8List));

        List<GraderKeyValueModel> page9List = new ArrayList<>();
        page9List.add(new GraderKeyValueModel("Term", Arrays.asList("Perforating injury"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page9List.add(new GraderKeyValueModel("Definition", Arrays.asList("Entrance and exit wounds"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page9List));

        // Holds nine GraderModel objects, page1List through page9List in that order. A new card
        // needs another list appended before this return.
        return itemList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home. Routing it to onBackPressed gives
        // it the same finish and slide animation as the system back action, and returning true
        // marks the item handled.
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }


}
