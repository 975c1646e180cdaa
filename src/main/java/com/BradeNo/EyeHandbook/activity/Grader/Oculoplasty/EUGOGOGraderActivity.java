/*
 * Shows the EUGOGO severity categories for Graves orbitopathy as one ViewPager2 page with three
 * bulleted groups, from sight-threatening down to mild. onCreate inflates activity_mct_grader and
 * then calls initComponent, which logs analytics, attaches a GraderPagerAdapter over getItemList
 * and binds a dots indicator that it then hides. initToolbar sets the back arrow and title. No
 * options menu is inflated, so the home arrow is the only toolbar action, and it leads to
 * onBackPressed.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty;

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

public class EUGOGOGraderActivity extends BaseActivity {

    /**
     * The adapter is set on the pager before the indicator is bound to it, and this happens on
     * every onCreate along with the analytics log.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        // The indicator id must exist in activity_mct_grader, which is why this screen inflates a
        // different layout from the other three graders.
        DotsIndicator indicatorView = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();

        // Uses the two-argument constructor, unlike the BPEIS, CSGKC and GR screens, which all
        // pass true as a third argument.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(adapter);

        indicatorView.setViewPager2(viewPager2);
        // GONE removes the bound indicator from the layout entirely, so it takes no space above
        // the single page.
        indicatorView.setVisibility(View.GONE);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.EUGOGO.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        analyticsHelper.logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.eugogoGrader.toString());
    }

    /**
     * Returns one GraderModel, so the pager has one page; that page lists three categories, and
     * each has several bullet lines. For example, lid retraction over 2mm with constant diplopia
     * matches the Moderate-to-severe entries.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> itemList = new ArrayList<>();

        // These rows use the two-argument GraderKeyValueModel constructor, with no cell type and
        // no bullet type, and none is marked as a header.
        GraderKeyValueModel sightThreateningGOModel = new GraderKeyValueModel(
                "Sight-threatening GO",
                Arrays.asList(
                        "Dysthyroid optic neuropathy (DON)",
                        "Corneal breakdown",
                        "Warrants immediate intervention"
                )
        );

        GraderKeyValueModel moderateToSevereModel = new GraderKeyValueModel(
                "Moderate-to-severe GO LEDS",
                Arrays.asList(
                        "Lid retraction >2mm",
                        "Exophthalmos >3mm",
                        "Diplopia – inconstant or constant",
                        "Soft tissue involvement – moderate or severe"
                )
        );

        GraderKeyValueModel mildSeverityModel = new GraderKeyValueModel(
                "Mild GO LEDS",
                Arrays.asList(
                        "Lid retraction < 2mm",
                        "Exophthalmos <3mm",
                        "Diplopia – no or intermittent",
                        "Soft tissue involvement – mild",
                        "Corneal exposure responsive to lubricants"
                )
        );

        // The list order sets the display order, so the most severe category is shown first.
        GraderModel graderModel = new GraderModel(Arrays.asList(
                sightThreateningGOModel,
                moderateToSevereModel,
                mildSeverityModel
        ));

        itemList.add(graderModel);

        return itemList;
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition follows finish so the slide animations replace the default
        // exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initComponent and initToolbar call findViewById.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the home arrow is handled here; any other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
