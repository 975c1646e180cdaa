/*
 * Shows a fixed glaucoma staging table of five stages on a single page. onCreate sets the layout,
 * then initComponent logs one analytics event and gives the one-page data from getItemList to a
 * GraderPagerAdapter. initToolbar sets the up arrow and the title. The up arrow and the back key
 * both leave through onBackPressed with a slide-back animation.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JMSODGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initComponent and initToolbar, which find views in this layout. No dot
        // indicator is looked up here, and the data forms only one page.
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);


        List<GraderModel> itemList = getItemList();
        // Passes true as a third argument, like the other glaucoma graders in these files, while
        // the xerophthalmia screen uses the two-argument constructor.
        viewPager2.setAdapter(new GraderPagerAdapter(this, itemList, true));

    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.JMSOD.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.jmsodGrader.toString());
    }


    /**
     * Builds Static data grader
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> graderModelList = new ArrayList<>();

        // One feature string per stage; the lists are used in declaration order for Stage 1 to
        // Stage 5 below.
        List<String> sampleList4 = Arrays.asList(new String[]{"No rim notching"});
        List<String> sampleList6 = Arrays.asList(new String[]{"Lower and/or upper temporal notching"});
        List<String> sampleList8 = Arrays.asList(new String[]{"Marked temporal rim loss"});
        List<String> sampleList10 = Arrays.asList(new String[]{"Total temporal rim loss"});
        List<String> sampleList12 = Arrays.asList(new String[]{"No detectable rim remaining"});


        // One page of six rows in display order: a TITLE header pairing the column labels Stage
        // and Features, then Stage 1 to Stage 5, each with one feature string. Every row, header
        // included, uses NORMAL_IGNORE_FIRST. The comma after the last row is legal in a Java
        // array initializer.
        List<GraderKeyValueModel> graderKeyValueModelList1 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", Arrays.asList(new String[]{"Features"}), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 1", sampleList4, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 2", sampleList6, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 3", sampleList8, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 4", sampleList10, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 5", sampleList12, BulletPointType.NORMAL_IGNORE_FIRST),
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList1));

        // A list of size one, so the pager holds a single page.
        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs right after finish so the exit uses the slide-back animations.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow shares the back key's path, and returning true consumes the click.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
