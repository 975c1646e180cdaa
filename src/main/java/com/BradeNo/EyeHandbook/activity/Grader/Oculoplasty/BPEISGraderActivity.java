/*
 * Shows the BPEIS grading table as one page in a ViewPager2, plus a dialog explaining what the
 * grade measures. onCreate inflates activity_kc_grader. initComponent then logs an analytics event
 * and gives the rows from getItemList to a GraderPagerAdapter. initToolbar installs the toolbar
 * with a back arrow and the grader title. The options menu adds an info item that opens infoPopup,
 * and both the home arrow and system back close the screen with a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class BPEISGraderActivity extends BaseActivity {

    /**
     * Runs on every onCreate, so the analytics event is logged again whenever the activity is
     * recreated, for example after a rotation.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();

        // Passes true as the third argument, as the CSGKC and GR screens do; the EUGOGO screen
        // uses the two-argument constructor instead.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList, true);
        viewPager2.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow and title are set only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.BPEIS.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        analyticsHelper.logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.bpeisGrader.toString());
    }

    /**
     * Returns a list with exactly one GraderModel, so the pager has a single page. That model
     * holds four rows in display order: a header row, then Mild, Moderate and Severe. For example,
     * a measured ratio of 1.6 is read off the Moderate row, 1.5-1.8.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> itemList = new ArrayList<>();

        // Only this row passes GraderCellType.TITLE, which marks it as the table header; its value
        // names the ratio that the three rows below grade.
        GraderKeyValueModel gradeModel = new GraderKeyValueModel(
                "Grade",
                Arrays.asList("ICD/HPFL"),
                GraderCellType.TITLE,
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel mildModel = new GraderKeyValueModel(
                "Mild",
                Arrays.asList("1.3 – 1.5"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel moderateModel = new GraderKeyValueModel(
                "Moderate",
                Arrays.asList("1.5-1.8"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel severeModel = new GraderKeyValueModel(
                "Severe",
                Arrays.asList(">1.8"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderModel graderModel = new GraderModel(Arrays.asList(
                gradeModel,
                mildModel,
                moderateModel,
                severeModel
        ));

        itemList.add(graderModel);

        return itemList;
    }

    /**
     * setCancelable(false) keeps the dialog open on an outside tap or back press, so the Close
     * button is the only way to dismiss it.
     */
    public void infoPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Based on ratio between Inter-Canthal Distance (ICD) and Horizontal Palpebral Fissure Length (HPFL)");
        alertDialogBuilder.setPositiveButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition comes directly after finish because Android applies it to the
        // transition started by the finish call just before it.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent and initToolbar run, since both look up
        // views with findViewById and would get null without it.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater autoMenuInflater = getMenuInflater();
        // menu_info supplies the action_info item that onOptionsItemSelected answers by calling
        // infoPopup.
        autoMenuInflater.inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed so both exits share the same finish and slide
        // animation; returning true marks the tap as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // After the dialog is shown, the info tap still falls through to the superclass, and its
        // result is what gets returned.
        if (id == R.id.action_info) {
            infoPopup();
        }
        return super.onOptionsItemSelected(item);
    }

}
