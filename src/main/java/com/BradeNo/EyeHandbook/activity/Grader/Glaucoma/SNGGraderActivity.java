/*
 * Shows a single page listing the neovascular glaucoma stages under a toolbar titled from
 * GraderType.SNG. onCreate inflates the shared grader layout, initComponent logs an analytics
 * event and puts the one-page list from getItemList into a ViewPager2 through a
 * GraderPagerAdapter, and initToolbar adds an up arrow. The dot indicator is linked to the pager
 * but then hidden. Up and back both close the screen through onBackPressed with a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Glaucoma;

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

public class SNGGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager2);
        // With only one page there is nothing to swipe between. GONE hides the dots and also
        // removes the space they would take in the layout.
        dotsIndicator.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // If getSupportActionBar returned null, none of this styling would be applied.
            actionBar.setTitle(GraderType.SNG.getStringValue());
        }

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.sngGrader.toString());
    }

    public List<GraderModel> getItemList() {
        List<GraderModel> graderModelList = new ArrayList<>();

        List<GraderKeyValueModel> modelList = Arrays.asList(
                new GraderKeyValueModel("Stage", Arrays.asList(
                        "Prerubeosis Stage",
                        "Preglaucoma Stage : Rubeosis Iridis",
                        "Open-Angle Glaucoma Stage",
                        "Angle-Closure Glaucoma Stage"
                ), GraderCellType.TITLE)
        );
        GraderModel model = new GraderModel(modelList);
        graderModelList.add(model);

        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then finish and the slide transition follow.
        super.onBackPressed();
        finish();
        // Must follow finish so the slide pair overrides the default exit animation.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id comes from the up arrow enabled in initToolbar and is handled like the back
        // button; true marks the event as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
