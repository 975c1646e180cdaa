/*
 * Shows five glaucoma staging cards as swipeable pages under a toolbar titled from
 * GraderType.RMODG. onCreate inflates the shared grader layout, then initComponent logs an
 * analytics screen event, builds the cards with getItemList and hands them to a GraderPagerAdapter
 * on the ViewPager2, with a DotsIndicator linked to that pager. initToolbar then installs the
 * toolbar as the action bar with an up arrow. The up arrow and the back button both end in
 * onBackPressed, which closes the screen with a slide animation.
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

public class RMODGGraderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initComponent and initToolbar run, because both look
        // up their views with findViewById and would get null otherwise.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // The event is logged on every onCreate, so a recreated activity, for example after a
        // configuration change, logs it again.
        logAnalyticsEvent();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);

        List<GraderModel> itemList = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList);
        viewPager2.setAdapter(adapter);
        // The indicator is linked only after the pager already has its adapter, so it is bound to
        // the populated pager.
        dotsIndicator.setViewPager2(viewPager2);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and this check skips the styling instead of
        // throwing.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title text comes from the GraderType enum rather than from a string resource in
            // this class.
            actionBar.setTitle(GraderType.RMODG.getStringValue());
        }

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.rmodgGrader.toString());
    }

    /**
     * Builds a new list on every call and caches nothing. Each page is a fixed-size Arrays.asList
     * of GraderKeyValueModel entries: first a title entry that carries GraderCellType.TITLE and no
     * lines, then labelled lists of text lines. Pages keep their insertion order, with Stage Ia at
     * index 0 and Stage IV at index 4.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> graderModelList = new ArrayList<>();

        List<GraderKeyValueModel> modelList = Arrays.asList(
                new GraderKeyValueModel("Stage Ia", GraderCellType.TITLE),
                new GraderKeyValueModel("Functional Status", Arrays.asList(
                        "Glaucoma suspect – Low risk"
                )),
                new GraderKeyValueModel("Features", Arrays.asList(
                        "Visual Fields normal",
                        "ONH : CD ratio <0.3, No asymmetry, pink and uniform neuroretinal rim"
                ))
        );
        GraderModel model = new GraderModel(modelList);
        graderModelList.add(model);

        // Reassigning modelList only points the local variable at a new list, so the list already
        // passed to the Stage Ia GraderModel stays unchanged.
        modelList = Arrays.asList(
                new GraderKeyValueModel("Stage Ib", GraderCellType.TITLE),
                new GraderKeyValueModel("Functional Status", Arrays.asList(
                        "Glaucoma suspect – High risk"
                )),
                new GraderKeyValueModel("Features", Arrays.asList(
                        "Visual Fields normal",
                        "Positive family history, Pigment dispersion/pseudoexfoliation, Diabetes",
                        "ONH - Large physiological cups"
                ))
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Stage II", GraderCellType.TITLE),
                new GraderKeyValueModel("Functional Status", Arrays.asList(
                        "Glaucoma damage – Early"
                )),
                new GraderKeyValueModel("Features", Arrays.asList(
                        "Visual Field- Incomplete arcuate/nasal step",
                        "ONH – CD Ratio >0.3, Pink rim with variable rim width"
                ))
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Stage III", GraderCellType.TITLE),
                new GraderKeyValueModel("Functional Status", Arrays.asList(
                        "Glaucoma damage - Late"
                )),
                new GraderKeyValueModel("Features", Arrays.asList(
                        "Visual field – Complete arcuate",
                        "ONH -CD Ratio >0.6, Pale rim with variably narrow rim width"
                ))
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        modelList = Arrays.asList(
                new GraderKeyValueModel("Stage IV", GraderCellType.TITLE),
                new GraderKeyValueModel("Functional Status", Arrays.asList(
                        "Glaucoma damage – End stage"
                )),
                new GraderKeyValueModel("Features", Arrays.asList(
                        "Visual field – Temporal island",
                        "ONH – End stage cupping"
                ))
        );
        model = new GraderModel(modelList);
        graderModelList.add(model);

        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the platform's back handling before finish is called
        // explicitly.
        super.onBackPressed();
        finish();
        // overridePendingTransition must come right after finish so that the slide_out_back and
        // slide_in_back pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled in initToolbar. Routing it through
        // onBackPressed gives it the same finish and slide animation as the hardware back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item falls through to the default handling, which returns its own result.
        return super.onOptionsItemSelected(item);
    }

}
