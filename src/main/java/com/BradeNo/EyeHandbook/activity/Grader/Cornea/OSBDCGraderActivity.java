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

public class OSBDCGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the trachoma and OSSN graders, so renaming or removing its
        // views affects all three screens.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // The cast requires the indicator view to be a DotsIndicator. setViewPager2 needs it
        // present in the shared layout.
        DotsIndicator dotsIndi = (DotsIndicator) findViewById(R.id.indicator);
        List<GraderModel> mList = getItemList();
        GraderPagerAdapter pagerAdapter = new GraderPagerAdapter(this, mList);
        viewPager.setAdapter(pagerAdapter);
        dotsIndi.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The title and back arrow are set only when an action bar exists after
        // setSupportActionBar.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(GraderType.OSBDC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.osbdcGrader.toString());
    }

    public List<GraderModel> getItemList() {
        List<GraderModel> mList = new ArrayList<>();
        GraderModel item;

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade I", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Very good"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList("0 clock hours limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList("0%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade II", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Good"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList("<3 clock hours limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList("<30%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        // As a worked reading, Grade III covers more than 3 and up to 6 of the 12 clock hours,
        // which is more than a quarter and up to half of the limbal circle. It also covers more
        // than 30 and up to 50% of the conjunctiva.
        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade III", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Good"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList(">3-6 clock hours limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList(">30-50%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade IV", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Good to guarded"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList(">6-9clock hours limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList(">50-75%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        // Grade V stops short of the full circle, at under 12 clock hours and under 100%. Only
        // Grade VI reaches all 12 clock hours and 100%, and it pairs them with a very poor
        // prognosis.
        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade V", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Guarded to poor"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList(">9-<12 clock hours limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList(">75-<100%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        item = new GraderModel(
                Arrays.asList(
                        new GraderKeyValueModel("Grade VI", GraderCellType.TITLE),
                        new GraderKeyValueModel("Prognosis", Arrays.asList("Very poor"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Clinical findings", Arrays.asList("Total (12 clock hours) limbal involvement"), BulletPointType.NORMAL_IGNORE_FIRST),
                        new GraderKeyValueModel("Conjunctival involvement", Arrays.asList("100%"), BulletPointType.NORMAL_IGNORE_FIRST)
                ));
        mList.add(item);

        return mList;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow is routed to onBackPressed so that both exits share the same finish and
        // animation. Returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OSBDCGraderActivity.this.finish();
        // This is called right after finish so the closing screen uses the reverse slide.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
