/*
 * Shows the CSGKC grading table as a single ViewPager2 page: a header row and five grades
 * describing how far the fornices are lost. An info dialog groups those grades into mild,
 * moderate, severe and malignant. onCreate sets activity_kc_grader and then calls initComponent,
 * which logs analytics and attaches a GraderPagerAdapter over getItemList. It then calls
 * initToolbar for the back arrow and title. The info item from menu_info opens infoPopup, and the
 * home arrow reuses onBackPressed, which finishes the activity with a slide animation.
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

import com.BradeNo.EyeHandbook.EHBUtil;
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

public class CSGKCGraderActivity extends BaseActivity {

    /**
     * Called once per onCreate, so each creation of the activity, including a recreation, logs one
     * screen event.
     */
    private void initComponent() {
        logAnalyticsEvent();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);

        List<GraderModel> itemList = getItemList();

        // The pager gets its whole content here; the same three-argument form is used by the BPEIS
        // and GR screens.
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, itemList, true);
        viewPager2.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Both settings are skipped when no support action bar is available, which avoids a null
        // dereference.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.CSGKC.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        analyticsHelper.logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, AnalyticTagValue.csgkcGrader.toString());
    }

    /**
     * Builds one GraderModel with six rows in display order, and puts it in a list so the pager
     * shows one page. Only the first row carries GraderCellType.TITLE; the five grade rows pass
     * just the bullet type.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> itemList = new ArrayList<>();

        // The header row pairs the Grade column with a Features column, which labels the
        // descriptions in the rows below.
        GraderKeyValueModel gradeModel = new GraderKeyValueModel(
                "Grade",
                Arrays.asList("Features"),
                GraderCellType.TITLE,
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeOneModel = new GraderKeyValueModel(
                "Grade 1",
                Arrays.asList("Shallow lower fornix or shelving of the lower fornix"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeTwoModel = new GraderKeyValueModel(
                "Grade 2",
                Arrays.asList("Loss of the upper and lower fornices"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeThreeModel = new GraderKeyValueModel(
                "Grade 3",
                Arrays.asList("Loss of the upper, lower, medial and lateral fornices"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeFourModel = new GraderKeyValueModel(
                "Grade 4",
                Arrays.asList("Loss of all fornices and reduction of the palpebral aperture in horizontal and vertical dimensions"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        GraderKeyValueModel gradeFiveModel = new GraderKeyValueModel(
                "Grade 5",
                Arrays.asList("In some cases, there is recurrence of contraction of the socket after repeated trials of reconstruction"),
                BulletPointType.NORMAL_IGNORE_FIRST
        );

        // Arrays.asList keeps the argument order, so rows appear from the header down to Grade 5
        // exactly as listed.
        GraderModel graderModel = new GraderModel(Arrays.asList(
                gradeModel,
                gradeOneModel,
                gradeTwoModel,
                gradeThreeModel,
                gradeFourModel,
                gradeFiveModel
        ));

        itemList.add(graderModel);

        return itemList;
    }

    public void infoPopup() {
        // Each entry is a single string joined at compile time from its pieces, giving four
        // entries that match the four groups.
        List<String> basisOfClassiList = Arrays.asList(
                "Mild includes grade I and II where " +
                        "only one fornix is involved " +
                        "and there is shortening of the posterior lamella of the lids",
                "Moderate includes grade III where " +
                        "both superior and inferior fornices are involved",
                "Severe comprises of cases in which " +
                        "all fornices are involved along " +
                        "with phimosis of palpebral aperture",
                "Malignant contracted socket is the " +
                        "most severe variety of contracted socket " +
                        "resulting from severe trauma or multiple surgeries"
        );

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Because the dialog is not cancelable, an outside tap or back press does not close it;
        // only the Close button does.
        alertDialogBuilder.setCancelable(false);
        // The four strings go to EHBUtil.getBulletPointFromArray, and whatever it returns becomes
        // the dialog message.
        alertDialogBuilder.setMessage(EHBUtil.getBulletPointFromArray(basisOfClassiList));

        alertDialogBuilder.setPositiveButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called directly after finish so the slide animations apply
        // to this exit rather than the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because initComponent and initToolbar look up the
        // pager and toolbar by id.
        setContentView(R.layout.activity_kc_grader);
        initComponent();
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater autoMenuInflater = getMenuInflater();
        // Inflating menu_info adds the action_info item; without it, infoPopup could not be
        // reached from this screen.
        autoMenuInflater.inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Returning true after onBackPressed stops the home tap from being handled again by the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The info tap opens the dialog and then falls through to the superclass, whose result is
        // returned.
        if (id == R.id.action_info) {
            infoPopup();
        }
        return super.onOptionsItemSelected(item);
    }

}
