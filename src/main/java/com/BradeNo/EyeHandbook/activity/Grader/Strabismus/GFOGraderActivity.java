/*
 * Shows a grade 0 to 4 table on a single pager page, with an info action that explains how the
 * grading line is drawn. onCreate sets the layout, then initComponent logs an analytics event and
 * gives the ViewPager2 a GraderPagerAdapter built with a third argument of true. initToolbar then
 * takes the title from GraderType.GFO. onCreateOptionsMenu adds the info item, and
 * onOptionsItemSelected sends it to infoPopup and the up arrow to onBackPressed.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Strabismus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GFOGraderActivity extends BaseActivity {

    /**
     * No dots indicator is looked up here. The layout and the adapter's extra true argument differ
     * from the ROP and VMT screens.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        List<GraderModel> itemList = getItemList();
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList, true));
    }

    /**
     * Makes the layout's Toolbar the action bar. The up arrow and title are set only if
     * getSupportActionBar returns one.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.GFO.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.gfoGrader.toString());
    }

    /**
     * Rows are labelled 0 to 4 in ascending order, each with one description line and
     * BulletPointType.NORMAL_IGNORE_FIRST. There is no title cell, so grade 0 is the first row
     * shown.
     */
    public List<GraderModel> getItemList(){
        List<GraderModel> allItems = new ArrayList<>();

        List<GraderKeyValueModel> items =  Arrays.asList(
                new GraderKeyValueModel("0", Arrays.asList("Line bisects the pupil of involved eye"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("1", Arrays.asList("Line lies between the pupillary centre and the pupillary margin"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("2", Arrays.asList("Line lies between the pupillary margin and the limbus"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("3", Arrays.asList("Line lies at the limbus or over the sclera"), BulletPointType.NORMAL_IGNORE_FIRST),
                new GraderKeyValueModel("4", Arrays.asList("Cornea disappears below the lid (pumpkin seed sign)"), BulletPointType.NORMAL_IGNORE_FIRST));
        allItems.add(new GraderModel(items));

        return allItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initComponent and initToolbar so that their findViewById calls
        // resolve. The SOPKC grader uses the same layout.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }


    /**
     * Opens a dialog that describes how the line is drawn. Because setCancelable is false, back
     * presses and outside touches do not close it; only the Close button, labelled from
     * R.string.close, dismisses it.
     */
    public void infoPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("With the involved eye in adducted position, a straight line parallel to the intermedial canthal line is drawn from the pupillary centre of the fellow eye");
        builder.setPositiveButton(getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up-arrow branch returns true. The info branch falls through after opening the
        // dialog, so its return value comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            infoPopup();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish so that the slide pair replaces
        // the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Inflates R.menu.menu_info, whose R.id.action_info item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
