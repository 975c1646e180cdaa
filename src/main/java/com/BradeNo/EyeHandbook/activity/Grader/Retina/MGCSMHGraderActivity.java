/*
 * Shows a staging table as a single page in a ViewPager2, with a toolbar titled from
 * GraderType.MGCSMH. onCreate sets the layout first, then initComponent logs the screen event and
 * hands the rows from getItemList to a GraderPagerAdapter, and initToolbar adds the back arrow and
 * title. Both the up arrow and the system back go through onBackPressed, which finishes the
 * activity with a slide-back animation.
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

public class MGCSMHGraderActivity extends BaseActivity {


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout id that KWBCHR uses; the viewPager and toolbar ids looked up
        // below must exist in it.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();

    }


    private void initComponent()
    {
        // Logged before the pager is built, on every creation of the activity, including a
        // recreation after a configuration change.
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> itemList = getItemList();
        // A single GraderModel means one page, so no page indicator is looked up here, unlike PVR
        // and RECSR.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList,true);
        viewPager.setAdapter(adapter);
    }

    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // When no support action bar is available, the screen still works but shows no back arrow
        // or title.
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.MGCSMH.getStringValue());

        }

    }
    private void logAnalyticsEvent() { AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.mgcsmhGrader.toString()); }

    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // Handles only the up arrow; returning true stops further handling of that click.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); return true; }
        else { return super.onOptionsItemSelected(item); }
    }
    /**
     * The transition is set after finish so that it applies to this activity as it leaves.
     */
    public void onBackPressed() { super.onBackPressed(); finish(); overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back); }
    /**
     * Returns a one-element list. The header row is the only one that passes GraderCellType.TITLE
     * and a bullet type; the five stage rows use the two-argument constructor, so their cell and
     * bullet types are whatever that overload sets. Stages 1a, 1b, 3 and 4 carry two description
     * strings and Stage 2 carries one; each string is a separate entry of the row's list.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModels = new ArrayList<>();

        List<GraderKeyValueModel> models = Arrays.asList(
                new GraderKeyValueModel("Stage", Arrays.asList("Description"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Stage 1a", Arrays.asList("Yellow spot with loss of foveal depression", "No vitreous separation")),
                new GraderKeyValueModel("Stage 1b", Arrays.asList("Yellow ring with loss of foveal depression", "No vitreous separation")),
                new GraderKeyValueModel("Stage 2", Arrays.asList("Small full-thickness macular hole <400 microns")),
                new GraderKeyValueModel("Stage 3", Arrays.asList("Full-thickness macular hole >400 microns", "No vitreous separation")),
                new GraderKeyValueModel("Stage 4", Arrays.asList("Full-thickness macular hole >400 microns", "Complete vitreous separation"))

        );
        graderModels.add(new GraderModel(models));
        return graderModels;
    }
}
