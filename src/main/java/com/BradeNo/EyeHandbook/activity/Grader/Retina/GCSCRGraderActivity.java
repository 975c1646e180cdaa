package com.BradeNo.EyeHandbook.activity.Grader.Retina;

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

public class GCSCRGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent(){

        logAnalyticsEvent();

        // The layout must supply both the pager and the indicator ids, because both are used
        // below.
        ViewPager2 pager = findViewById(R.id.viewPager);
        DotsIndicator indicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        // Uses the two-argument adapter constructor, without the boolean flag that the BCA and EMS
        // screens pass.
        pager.setAdapter(new GraderPagerAdapter(this, itemList));
        indicator.setViewPager2(pager);
        // The indicator is bound the same way as in DrusenGraderActivity and then set to GONE,
        // which also removes the space it took in the layout. With one page, there is nothing for
        // it to step through.
        indicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        // getSupportActionBar may return null; in that case no title or up arrow is shown.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.GCSCR.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.gcscrGrader.toString());
    }

    /**
     * Each stage is one row with a single-text list and NORMAL_IGNORE_FIRST bullets, built with
     * the three-argument constructor that takes no GraderCellType. Long descriptions are joined
     * with + into one string, so each one stays a single list entry. The figure references in the
     * text are kept as they are written.
     */
    public List<GraderModel> getItemList() {

        List<GraderModel> array = new ArrayList<>();

        GraderKeyValueModel model1 = new GraderKeyValueModel("Stage I",
                Arrays.asList("Peripheral arterial occlusion"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model2 = new GraderKeyValueModel("Stage II",
                Arrays.asList("Peripheral arteriovenous anastomoses, representing dilated pre-existing " +
                        "capillaries (hairpin loop)"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model3 = new GraderKeyValueModel("Stage III",
                Arrays.asList("Neovascular and fibrous proliferation (sea fan) (Figure 2) occurring " +
                        "at the posterior border of nonperfusion. A subsequent white sea fan appearance is due " +
                        "to auto-infarction of the neovasculature (Figure 3)"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model4 = new GraderKeyValueModel("Stage IV",
                Arrays.asList("Vitreous hemorrhage"), BulletPointType.NORMAL_IGNORE_FIRST);

        GraderKeyValueModel model5 = new GraderKeyValueModel("Stage V",
                Arrays.asList("Tractional retinal detachment"), BulletPointType.NORMAL_IGNORE_FIRST);

        array.add(new GraderModel(Arrays.asList(model1, model2, model3, model4, model5)));

        return array;
    }


    /**
     * Ends the screen and then sets the reverse slide, which has to come right after finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow's home id goes through onBackPressed, so it gets the same animation.
        // Returning true ends handling of that item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
