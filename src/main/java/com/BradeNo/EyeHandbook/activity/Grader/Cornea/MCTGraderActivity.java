/*
 * Presents the four trachoma stages as swipeable pages, one GraderModel per stage, with a dots
 * indicator tied to the pager. onCreate inflates activity_mct_grader, the layout that the OSBDC
 * and OSSN graders also reuse. initComponent logs analytics, builds the stage list, hands it to
 * GraderPagerAdapter and links the DotsIndicator to the ViewPager2. initToolbar then sets the back
 * arrow and the MCT title. Back, from either the toolbar or the device, finishes the screen with a
 * reverse slide.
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
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MCTGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The layout must supply an indicator view that is a DotsIndicator. A view of another type
        // makes this cast throw, and a missing id leaves null for setViewPager2.
        DotsIndicator dotsIndi = (DotsIndicator) findViewById(R.id.indicator);
        List<GraderModel> mList = getItemList();
        // The two-argument constructor is used and swiping stays enabled, unlike the keratometry
        // grader, so the user can move between stages.
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, mList);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is linked once the adapter is set, so its dots follow the pager as the
        // user swipes between stages.
        dotsIndi.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(GraderType.MCT.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.mctGrader.toString());
    }

    /**
     * Builds a new list on every call, and the order of the add calls is the order of the pages.
     * Each stage is a two-row model: a TITLE row pairing the stage name with its description, then
     * a Features row. For example, Stage II pairs florid infiltration with mature follicles,
     * papillae and pannus. Arrays.asList returns fixed-size lists, so rows cannot be added to a
     * built model's list afterwards.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> mList = new ArrayList<>();
        GraderModel item;

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Stage I", Arrays.asList("Incipient trachoma or stage of infiltration"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Features", Arrays.asList("Characterised by hyperemia of palpebral conjunctiva and immature follicles"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Stage II", Arrays.asList("Established trachoma of stage of florid infiltration"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Features", Arrays.asList("Characterised by appearance of mature follicles, papillae and progressive corneal pannus"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Stage III", Arrays.asList("Cicatrising trachoma or stage of scarring"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Features", Arrays.asList("Includes obvious scarring of palpebral conjunctiva"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Stage IV", Arrays.asList("Healed trachoma or stage of sequelae"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Features", Arrays.asList("The disease is quiet and cured but sequelae due to cicatrisation give rise to symptoms"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        return mList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow takes the same exit path as the device back key, and the event is
        // consumed. Other menu items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MCTGraderActivity.this.finish();
        // This must run right after finish so that the exit uses the reverse slide instead of the
        // default animation.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
