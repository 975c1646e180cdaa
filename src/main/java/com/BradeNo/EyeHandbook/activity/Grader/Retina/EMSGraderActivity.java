/*
 * Presents a four-stage table, built from foveal pit, retinal layer and ectopic inner foveal layer
 * findings, as one page in a ViewPager2. onCreate sets a layout with no indicator. initComponent
 * logs the analytics tag, builds the single GraderModel and attaches GraderPagerAdapter with the
 * true flag. initToolbar then sets the title and the up arrow. The flow matches BCAGraderActivity;
 * only the tag, the title and the rows differ. The back key and the up arrow both end in
 * onBackPressed, which finishes the screen with a reverse slide.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMSGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent(){

        logAnalyticsEvent();

        ViewPager2 pager = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();

        // Passes true as the third argument, the same as the other single-page screen without an
        // indicator.
        pager.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }

    private void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // Skips toolbar setup when no action bar is available.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.EMS.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.emsGrader.toString());
    }

    /**
     * The rows are a TITLE header followed by Stages 1 to 4, and each later stage changes one
     * feature from the stage before it. Stage 2 loses the foveal pit, stage 3 adds ectopic inner
     * foveal layers, and stage 4 disrupts the retinal layers. The stage rows use the two-argument
     * constructor, so no cell or bullet type is passed for them.
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> array = new ArrayList<>();

        GraderKeyValueModel modelStage = new GraderKeyValueModel("Stage",
                Arrays.asList("Features"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel modelStage1 = new GraderKeyValueModel("Stage 1",
                Arrays.asList("Presence of the foveal pit", "Well-defined retinal layers"));

        GraderKeyValueModel modelStage2 = new GraderKeyValueModel("Stage 2",
                Arrays.asList("Absence of the foveal pit", "Well-defined retinal layers"));

        GraderKeyValueModel modelStage3 = new GraderKeyValueModel("Stage 3",
                Arrays.asList("Absence of the foveal pit", "Well-defined retinal layers",
                "Presence of ectopic inner foveal layers"));

        GraderKeyValueModel modelStage4 = new GraderKeyValueModel("Stage 4",
                Arrays.asList("Absence of the foveal pit", "Disrupted retinal layers",
                "Presence of ectopic inner foveal layers"));

        // The header and the four stages share one GraderModel, so the returned list has one entry
        // and the pager shows one page.
        array.add(new GraderModel(Arrays.asList(modelStage,
                modelStage1, modelStage2, modelStage3, modelStage4)));

        return array;
    }


    /**
     * Finishes the activity, then applies the reverse slide, which must follow finish to take
     * effect on this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Maps the toolbar up arrow onto the back path and consumes the event; any other item goes
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
