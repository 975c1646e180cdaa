/*
 * Shows one card that lists four color-vision categories, CP-1 to CP-4, each with its pass or fail
 * criterion. It uses the same pager setup as the other grader screens. onCreate sets the layout,
 * then initComponent logs an analytics event and gives the one-page list from getItemList to
 * GraderPagerAdapter. initToolbar then sets the back arrow and title. The dots indicator is bound
 * and then hidden, since there is only one page to move between.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Misc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.BulletPointType;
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

public class GLOCPGraderActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // overridePendingTransition must directly follow finish to apply to this exit, so the
        // slide-back animations replace the default one.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before both init methods, whose findViewById calls read this layout.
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
            bar.setTitle(GraderType.GLOCP.getStringValue());
        }
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The concrete DotsIndicator type is used here, so the view with this id must be that
        // class or a subclass, or the assignment throws ClassCastException.
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> imageList = getItemList();

        GraderPagerAdapter adapter = new GraderPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);
        // Hidden after binding; View.GONE also frees its layout space, and the pager works without
        // it.
        dotsIndicator.setVisibility(View.GONE);
    }

    private void logAnalyticsEvent() {
        // The glocpGrader tag separates this screen's event from the other graders' events, which
        // log with the same event and content types.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.glocpGrader.toString());
    }

    /**
     * Builds a new list on each call holding one GraderModel with four entries. No entry is marked
     * TITLE, unlike the first entry of each page on the other grader screens, and every entry uses
     * the constructor without a cell type. Keys CP-1 to CP-4 appear in the order added.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> page1List = new ArrayList<>();
        page1List.add(new GraderKeyValueModel("CP-1", Arrays.asList("Correct answers to the series of colors with smallest aperture of Martin Lantern test at 6 metres"), BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("CP-2", Arrays.asList("Must pass the Ishihara book with no errors"), BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("CP-3", Arrays.asList("Should be able to recognize white, red and green color signal correctly at a distance of 1.5 meters using largest aperture or able to read requisite plates of Ishihara"), BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("CP-4", Arrays.asList("When mistakes are made with white, red or green colors in the tests described under CP-3"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page1List));

        return itemList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow is routed to onBackPressed, so it shares the finish and slide animation,
        // and true marks it consumed.
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        // Items other than home are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
