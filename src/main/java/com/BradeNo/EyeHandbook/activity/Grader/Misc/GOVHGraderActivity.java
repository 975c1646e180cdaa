/*
 * Shows a seven-step severity scale, one card per step from score 0 to 5+, each with a description
 * and the clinical findings that define it. onCreate sets the layout, then initComponent logs
 * analytics and hands getItemList's pages to GraderPagerAdapter on the ViewPager2. initToolbar
 * adds the back arrow and title. Both back paths finish the activity with a slide animation. The
 * dots indicator is hidden even though there are seven pages.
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

public class GOVHGraderActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // overridePendingTransition comes right after finish, the point where Android applies it
        // to this exit; moved earlier, the default animation would play instead.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede both init methods, since their findViewById calls read views from this
        // layout.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        // Neither init method reads what the other sets up, so the toolbar being configured after
        // the pager is not required by either.
        initToolbar();
    }

    private void initToolbar() {
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(GraderType.GOVH.getStringValue());
        }
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The layout's view with this id must be a DotsIndicator or a subclass; otherwise the
        // assignment throws ClassCastException.
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> imageList = getItemList();

        GraderPagerAdapter adapter = new GraderPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // setViewPager2 still runs, so the indicator stays bound to the pager while GONE; only its
        // display and layout space are removed.
        dotsIndicator.setViewPager2(viewPager);
        dotsIndicator.setVisibility(View.GONE);
    }

    private void logAnalyticsEvent() {
        // The govhGrader tag keeps this screen's event apart from the other graders', which share
        // the event and content types.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.govhGrader.toString());
    }

    /**
     * Builds seven GraderModel pages in ascending score order: 0, 0.5+, 1+, 2+, 3+, 4+, 5+. Each
     * page starts with a Score entry marked TITLE, followed by Description and Clinical Findings
     * entries built with the constructor that takes no cell type. Score values such as "0.5+" are
     * display strings, not numbers, and nothing parses or sorts them.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> itemList = new ArrayList<>();

        List<GraderKeyValueModel> page1List = new ArrayList<>();
        page1List.add(new GraderKeyValueModel("Score", Arrays.asList("0"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("Description", Arrays.asList("Nil"), BulletPointType.NORMAL_IGNORE_FIRST));
        page1List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("None"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page1List));

        List<GraderKeyValueModel> page2List = new ArrayList<>();
        page2List.add(new GraderKeyValueModel("Score", Arrays.asList("0.5+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page2List.add(new GraderKeyValueModel("Description", Arrays.asList("Trace"), BulletPointType.NORMAL_IGNORE_FIRST));
        page2List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Trace"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page2List));

        List<GraderKeyValueModel> page3List = new ArrayList<>();
        page3List.add(new GraderKeyValueModel("Score", Arrays.asList("1+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page3List.add(new GraderKeyValueModel("Description", Arrays.asList("Minimal"), BulletPointType.NORMAL_IGNORE_FIRST));
        page3List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Posterior pole clearly visible"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page3List));

        List<GraderKeyValueModel> page4List = new ArrayList<>();
        page4List.add(new GraderKeyValueModel("Score", Arrays.asList("2+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page4List.add(new GraderKeyValueModel("Description", Arrays.asList("Mild"), BulletPointType.NORMAL_IGNORE_FIRST));
        page4List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Posterior pole details slightly hazy"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page4List));

        List<GraderKeyValueModel> page5List = new ArrayList<>();
        page5List.add(new GraderKeyValueModel("Score", Arrays.asList("3+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page5List.add(new GraderKeyValueModel("Description", Arrays.asList("Moderate"), BulletPointType.NORMAL_IGNORE_FIRST));
        page5List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Posterior pole details very hazy"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page5List));

        List<GraderKeyValueModel> page6List = new ArrayList<>();
        page6List.add(new GraderKeyValueModel("Score", Arrays.asList("4+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page6List.add(new GraderKeyValueModel("Description", Arrays.asList("Marked"), BulletPointType.NORMAL_IGNORE_FIRST));
        page6List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Posterior pole details barely visible"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page6List));

        List<GraderKeyValueModel> page7List = new ArrayList<>();
        page7List.add(new GraderKeyValueModel("Score", Arrays.asList("5+"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST));
        page7List.add(new GraderKeyValueModel("Description", Arrays.asList("Severe"), BulletPointType.NORMAL_IGNORE_FIRST));
        page7List.add(new GraderKeyValueModel("Clinical Findings", Arrays.asList("Fundal details not visible"), BulletPointType.NORMAL_IGNORE_FIRST));
        itemList.add(new GraderModel(page7List));

        // Page order is purely the order of the add calls, so a new step between two scores has to
        // be added at the matching position above.
        return itemList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's up arrow, android.R.id.home, is handled like the back action and reported
        // consumed by returning true.
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        // Items other than home go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
