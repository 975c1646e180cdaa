/*
 * Shows the GR grading table as one ViewPager2 page with five rows, grades 0 to 4, each giving a
 * percentage range of narrowing. An info dialog describes how the measurement is taken. onCreate
 * inflates activity_kc_grader and then calls initComponent, which logs analytics and binds a
 * GraderPagerAdapter to getItemList. It then calls initToolbar for the title and back arrow. The
 * menu_info item opens infoPopup, and the home arrow goes through onBackPressed, which finishes
 * the activity with a slide animation.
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

public class GRGraderActivity extends BaseActivity {

    /**
     * Runs on each onCreate, so a recreated activity logs the analytics event again.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();

        // Uses the same three-argument form, with true, as the BPEIS and CSGKC screens.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList, true);
        viewPager2.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The back arrow and title are applied only when an action bar is present, so a null
        // return is skipped.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.GR.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        analyticsHelper.logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.grGrader.toString());
    }

    /**
     * Returns a single-element list holding one GraderModel with five rows in grade order, so the
     * pager shows one page. Unlike BPEIS and CSGKC, no row passes GraderCellType.TITLE, so there
     * is no header row. For example, a measured narrowing of 40% falls in grade 2, 25%-50%.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> itemList = new ArrayList<>();

        // Each key is the grade number itself, and its value is the amount of narrowing that grade
        // covers.
        GraderKeyValueModel gradeZeroModel = new GraderKeyValueModel(
                "0",
                Arrays.asList("No narrowing"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeOneModel = new GraderKeyValueModel(
                "1",
                Arrays.asList("<25%"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeTwoModel = new GraderKeyValueModel(
                "2",
                Arrays.asList("25%-50%"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeThreeModel = new GraderKeyValueModel(
                "3",
                Arrays.asList("50%-75%"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        // The top grade is open-ended: any narrowing above 75% is graded 4.
        GraderKeyValueModel gradeFourModel = new GraderKeyValueModel(
                "4",
                Arrays.asList(">75%"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderModel graderModel = new GraderModel(Arrays.asList(
                gradeZeroModel,
                gradeOneModel,
                gradeTwoModel,
                gradeThreeModel,
                gradeFourModel
        ));

        itemList.add(graderModel);

        return itemList;
    }

    /**
     * The message text is built from constant pieces joined with +, and gives the measuring method
     * behind the percentages in the table.
     */
    public void infoPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // With cancel disabled, an outside tap or back press leaves the dialog open until Close is
        // pressed.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("With the involved eye in the maximum adducted position, " +
                "a ruler is used at the centre of the palpebral " +
                "fissure width to measure the palpebral aperture height and compared with that of the fellow eye in abduction");
        alertDialogBuilder.setPositiveButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition straight after finish makes the slide-back animations
        // apply to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in initComponent and initToolbar only works once this layout is set, so the
        // order of these calls matters.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater autoMenuInflater = getMenuInflater();
        // menu_info provides the action_info item that onOptionsItemSelected maps to infoPopup.
        autoMenuInflater.inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home arrow shares the back-press exit path; returning true marks the tap as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // After the dialog opens, the tap still reaches the superclass, and its result is
        // returned.
        if (id == R.id.action_info) {
            infoPopup();
        }
        return super.onOptionsItemSelected(item);
    }

}
