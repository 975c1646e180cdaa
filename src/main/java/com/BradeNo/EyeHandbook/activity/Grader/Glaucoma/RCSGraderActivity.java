/*
 * Shows a fixed grading table of the furthest structure visible, from Grade 0 to Grade 6, on a
 * single page. onCreate sets the layout, then initComponent logs one analytics event and gives the
 * data from getItemList to a GraderPagerAdapter on the ViewPager2. initToolbar sets the up arrow
 * and the title. The up arrow and the back key both exit through onBackPressed with a slide-back
 * animation.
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

public class RCSGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initComponent and initToolbar, because both find their views by id in
        // this layout.
        setContentView(R.layout.activity_kc_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);


        List<GraderModel> itemList = getItemList();
        // Passes true as a third argument, as the other glaucoma graders in these files do.
        viewPager2.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.RCS.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.rcsGrader.toString());
    }


    /**
     * Builds Static data grader
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> graderModelList = new ArrayList<>();

        // Seven lists, one per grade from 0 to 6, used in the same order as the rows below.
        List<String> sampleList2 = Arrays.asList(new String[]{"No dipping of beam (false angle)"});

        List<String> sampleList4 = Arrays.asList(new String[]{"Schwalbe\u2019s line seen (dipping of beam)"});

        List<String> sampleList6 = Arrays.asList(new String[]{"Anterior third of Trabecular Meshwork (and Schwalbe\u2019s line)"});

        List<String> sampleList8 = Arrays.asList(new String[]{"Middle third of Trabecular meshwork (Schlem\u2019s)"});

        List<String> sampleList10 = Arrays.asList(new String[]{"Posterior third of Trabecular meshwork (filtering part)"});

        List<String> sampleList12 = Arrays.asList(new String[]{"Scleral Spur"});

        List<String> sampleList14 = Arrays.asList(new String[]{"Ciliary Body Band"});



        // Eight rows on one page: a TITLE header whose cells read Grade and Furthest structure
        // visible, then Grade 0 to Grade 6. Here the second column names an anatomical structure
        // instead of using the Features label of the staging graders. Every row uses
        // NORMAL_IGNORE_FIRST, like the header.
        List<GraderKeyValueModel> graderKeyValueModelList1 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Grade", Arrays.asList(new String[]{"Furthest structure visible"}), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 0", sampleList2, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 1", sampleList4, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 2", sampleList6, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 3", sampleList8, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 4", sampleList10, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 5", sampleList12, BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("Grade 6", sampleList14, BulletPointType.NORMAL_IGNORE_FIRST)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList1));

        // A list of size one, so the pager has exactly one page.
        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Must follow finish so the exit uses the slide-back animations.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow shares the back key's path, and returning true consumes the click. Any
        // other item goes to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
