/*
 * Shows vernal keratoconjunctivitis severity levels as swipeable pages, one page for each level
 * from mild to blinding. onCreate inflates the shared grader layout. initComponent then logs an
 * analytics event and hands the four pages from getItemList to a GraderPagerAdapter on the
 * ViewPager2, with a dots indicator tied to it. initToolbar titles the bar from GraderType.VKC.
 * Unlike the other graders, each page lists findings for four sites of the eye under a title cell
 * that has no value of its own. Up and back both leave through onBackPressed with a slide
 * animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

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
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VKCGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the two init calls, since both look up views in it and
        // would get null otherwise.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }
    private void initComponent() {
        // The event is sent on every onCreate, so a recreated activity reports the screen again.
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // findViewById is cast to DotsIndicator, so a view of any other type under this id makes
        // onCreate throw ClassCastException.
        BaseDotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        // The indicator is bound after setAdapter, so it sees the pager with its four pages
        // already in place.
        dotsIndicator.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The bar setup is skipped when getSupportActionBar returns null.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.VKC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.vkcGrader.toString()
        );
    }
    /**
     * Builds a new list on each call, ordered Mild, Moderate, Severe, Blinding as pages 0 to 3.
     * Each row has five cells. The first is a title cell made with the two-argument constructor,
     * which takes only a label and GraderCellType.TITLE, with no value list or bullet type. The
     * other four are Bulbar conjunctiva, Tarsal conjunctiva, Cornea and Limbus, each holding a
     * single value.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> row1 = Arrays.asList(
                new GraderKeyValueModel("Mild",
                        GraderCellType.TITLE),
                new GraderKeyValueModel("Bulbar conjunctiva", Collections.singletonList("Congestion"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Tarsal conjunctiva", Collections.singletonList("Micropapillae"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Cornea", Collections.singletonList("-"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Limbus", Collections.singletonList("-"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row2 = Arrays.asList(
                new GraderKeyValueModel("Moderate",
                        GraderCellType.TITLE),
                new GraderKeyValueModel("Bulbar conjunctiva", Collections.singletonList("Congestion"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Tarsal conjunctiva", Collections.singletonList("Macropapillae (<1mm)"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Cornea", Collections.singletonList("Microerosions"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Limbus", Collections.singletonList("Focal (<180° inflammation)"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row3 = Arrays.asList(
                new GraderKeyValueModel("Severe",
                        GraderCellType.TITLE),
                new GraderKeyValueModel("Bulbar conjunctiva", Collections.singletonList("Thickening Horner-Trantas dots"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Tarsal conjunctiva", Collections.singletonList("Macro papillae (>1mm)"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Cornea", Collections.singletonList("Macroerosions"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Limbus", Collections.singletonList("Diffuse (>180° inflammation)"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        List<GraderKeyValueModel> row4 = Arrays.asList(
                new GraderKeyValueModel("Blinding",
                        GraderCellType.TITLE),
                new GraderKeyValueModel("Bulbar conjunctiva", Collections.singletonList("Granulomas"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Tarsal conjunctiva", Collections.singletonList("Mega cobblestones"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Cornea", Collections.singletonList("Shield ulcer"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Limbus", Collections.singletonList("Limbal deficiency"), BulletPointType.NORMAL_IGNORE_FIRST)
        );

        // The order of these calls sets the page order and the number of dots; a fifth row would
        // need its own add here.
        itemList.add(new GraderModel(row1));
        itemList.add(new GraderModel(row2));
        itemList.add(new GraderModel(row3));
        itemList.add(new GraderModel(row4));

        return itemList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition follows finish() at once, which swaps the default exit
        // animation for the slide pair.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        final int id = menuItem.getItemId();

        // The home id belongs to the toolbar up arrow. Routing it through onBackPressed gives it
        // the same exit as the back key, and returning true marks it handled, while any other item
        // goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
