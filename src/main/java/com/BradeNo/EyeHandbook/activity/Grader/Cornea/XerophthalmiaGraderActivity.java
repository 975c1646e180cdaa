/*
 * Shows a fixed xerophthalmia staging table as swipeable pages, one page per stage, with a dot
 * indicator under them. onCreate sets the layout, then initComponent logs one analytics event,
 * builds the page data with getItemList and attaches it to the ViewPager2 through a
 * GraderPagerAdapter. initToolbar then adds an up arrow and a title to the action bar. The up
 * arrow is routed through onBackPressed, so both ways out finish the activity with the same
 * slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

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

public class XerophthalmiaGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent and initToolbar run, because both look up
        // their views by id in it.
        setContentView(R.layout.activity_mct_grader);

        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // Logged each time onCreate runs, including when the activity is recreated, so one visit
        // can produce more than one event.
        logAnalyticsEvent();

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);


        List<GraderModel> itemList = getItemList();
        // The adapter is attached before the indicator is bound, so the indicator has the six
        // pages to draw dots for.
        viewPager.setAdapter(new GraderPagerAdapter(this, itemList));
        dotsIndicator.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to become the support action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; in that case the arrow and title are skipped
        // instead of throwing.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.xerophthalmia.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.xerophthalmiaGrader.toString());
    }


    /**
     * Builds Static data grader
     */
    public List<GraderModel> getItemList() {

        // An ArrayList so pages can be appended. The row lists below come from Arrays.asList and
        // are fixed-size, so adding to them later would throw UnsupportedOperationException.
        List<GraderModel> graderModelList = new ArrayList<>();

        List<String> sampleList2 = Arrays.asList(new String[]{"XN"});
        List<String> sampleList3 = Arrays.asList(new String[]{"Night blindness"});

        // Each page has two rows: a TITLE cell labelled Stage that holds the stage code, and a
        // Features row that lists its strings in order. The order of adds to graderModelList is
        // the swipe order, here XN, X1, X2, X3, XS, XF.
        List<GraderKeyValueModel> graderKeyValueModelList2 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList2, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList3)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList2));


        List<String> sampleList1 = Arrays.asList(new String[]{"X1"});
        // A stage with substages carries one string per substage, so the X1 page shows two feature
        // entries.
        List<String> sampleList = Arrays.asList(new String[]{"Conjunctival xerosis (X1A)",
                "Conjunctival xerosis with bitot spot (X1B)"});

        List<GraderKeyValueModel> graderKeyValueModelList1 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList1, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList1));


        List<String> sampleList5 = Arrays.asList(new String[]{"X2"});
        List<String> sampleList6 = Arrays.asList(new String[]{"Corneal xerosis"});

        List<GraderKeyValueModel> graderKeyValueModelList5 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList5, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList6)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList5));


        List<String> sampleList7 = Arrays.asList(new String[]{"X3"});
        List<String> sampleList8 = Arrays.asList(new String[]{"Corneal ulceration - less than one third (X3A)",
                "Corneal ulceration - more than one third (X3B)"});

        List<GraderKeyValueModel> graderKeyValueModelList7 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList7, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList8)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList7));


        List<String> sampleList9 = Arrays.asList(new String[]{"XS"});
        List<String> sampleList10 = Arrays.asList(new String[]{"Corneal scar"});

        List<GraderKeyValueModel> graderKeyValueModelList9 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList9, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList10)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList9));


        List<String> sampleList11 = Arrays.asList(new String[]{"XF"});
        List<String> sampleList12 = Arrays.asList(new String[]{"Xerophthalmic fundus"});

        List<GraderKeyValueModel> graderKeyValueModelList11 = Arrays.asList(new GraderKeyValueModel[]{
                new GraderKeyValueModel("Stage", sampleList11, GraderCellType.TITLE),
                new GraderKeyValueModel("Features", sampleList12)
        });
        graderModelList.add(new GraderModel(graderKeyValueModelList11));


        // Six pages, one per block above. A new stage needs another block appended at the position
        // where it should appear.
        return graderModelList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called right after finish so the closing uses the slide-back animations instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolbar. Sending it through
        // onBackPressed gives the same finish and animation as the back key. Returning true marks
        // the item as handled, and any other item goes to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
