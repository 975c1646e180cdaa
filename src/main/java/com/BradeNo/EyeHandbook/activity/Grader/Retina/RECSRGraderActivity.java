/*
 * Shows a grouped classification as five swipeable pages in a ViewPager2, one per group, with a
 * dots indicator and a toolbar titled from GraderType.RECSR. onCreate loads activity_mct_grader,
 * then initComponent logs the screen event, fills the pager from getItemList and binds the
 * indicator, and initToolbar sets the back arrow and title. Back navigation from the toolbar or
 * the system goes through onBackPressed, which finishes with a slide-back animation. Every page
 * has the same three-row shape, so adding a group means adding one more GraderModel in the same
 * form.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Retina;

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

public class RECSRGraderActivity extends BaseActivity {


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold the viewPager, indicator and toolbar ids used below.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();

    }


    private void initComponent()
    {
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // It is declared as BaseDotsIndicator, so any indicator subclass placed in the layout
        // under this id will work here.
        BaseDotsIndicator indicator = findViewById(R.id.indicator);
        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        // The adapter has to be in place before setViewPager2, because the indicator reads its
        // page count from the pager's adapter; with five models it shows five dots.
        viewPager.setAdapter(adapter);
        // Unlike PVR, the indicator stays visible, since this screen has more than one page to
        // swipe through.
        indicator.setViewPager2(viewPager);
    }

    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null action bar only skips the arrow and title.
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.RECSR.getStringValue());

        }

    }
    private void logAnalyticsEvent() { AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.recsrGrader.toString()); }

    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // Only the up arrow is handled here; returning true stops the click from going further.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); return true; }
        else { return super.onOptionsItemSelected(item); }
    }
    /**
     * The slide transition is applied after finish so it animates this activity's exit.
     */
    public void onBackPressed() { super.onBackPressed(); finish(); overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back); }
    /**
     * Returns five GraderModels in order, one per page, so Group 1 is the first page. Each page
     * has a TITLE row with the group label, a Prognosis row with one string, and a Features row
     * with two strings. The first two rows use ALPHABETIC_IGNORE_FIRST and the Features row uses
     * ALPHABETIC, so only the Features row differs in bullet type. Each Arrays.asList list has a
     * fixed size, so rows cannot be added to a page after it is built.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> models = Arrays.asList(
                new GraderKeyValueModel("Group", Arrays.asList("Group 1"), GraderCellType.TITLE, BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Prognosis",Arrays.asList("Very favourable"),BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Arrays.asList("Solitary tumor less than 4 disc diameter (DD) in size, at or behind equator", "Multiple tumors, none over 4 DD in size, all at or behind equator"),BulletPointType.ALPHABETIC)
        );
        // Each add appends one page; the order of these add calls is the order in which the pages
        // are swiped.
        graderModels.add(new GraderModel(models));

        List<GraderKeyValueModel> models2 = Arrays.asList(
                new GraderKeyValueModel("Group", Arrays.asList("Group 2"), GraderCellType.TITLE, BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Prognosis",Arrays.asList("Favourable"),BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Arrays.asList("Solitary tumor, 4 to 10 DD in size, at or behind equator", "Multiple tumors, 4 to 10 DD in size, behind equator"),BulletPointType.ALPHABETIC)
        );

        graderModels.add(new GraderModel(models2));

        List<GraderKeyValueModel> models3 = Arrays.asList(
                new GraderKeyValueModel("Group", Arrays.asList("Group 3"), GraderCellType.TITLE, BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Prognosis",Arrays.asList("Doubtful"),BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Arrays.asList("Any tumor anterior to equator", "Solitary tumor, larger than 10 DD, behind equator"),BulletPointType.ALPHABETIC)
        );

        graderModels.add(new GraderModel(models3));

        List<GraderKeyValueModel> models4 = Arrays.asList(
                new GraderKeyValueModel("Group", Arrays.asList("Group 4"), GraderCellType.TITLE, BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Prognosis",Arrays.asList("Unfavourable"),BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Arrays.asList("Multiple tumors, some larger than 10 DD in size", "Any lesion extending anteriorly to the ora serrata"),BulletPointType.ALPHABETIC)
        );

        graderModels.add(new GraderModel(models4));
        List<GraderKeyValueModel> models5 = Arrays.asList(
                new GraderKeyValueModel("Group", Arrays.asList("Group 5"), GraderCellType.TITLE, BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Prognosis",Arrays.asList("Very unfavourable"),BulletPointType.ALPHABETIC_IGNORE_FIRST),
                new GraderKeyValueModel("Features", Arrays.asList("Massive tumor involving over half the retina", "Vitreous seeding"),BulletPointType.ALPHABETIC)
        );
        // This is the fifth and last page, so the indicator ends up with five dots.
        graderModels.add(new GraderModel(models5));
        return graderModels;
    }
}
