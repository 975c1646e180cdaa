/*
 * Shows six papilloedema stages, 0 to 5, as entries in a pager with a dots indicator, under a
 * toolbar titled from GraderType.SOP. onCreate inflates activity_mct_grader. initComponent then
 * logs an analytics event, builds the stage list, hands it to GraderPagerAdapter and binds the
 * indicator to the pager. initToolbar sets the up arrow and the title. The back key and the
 * toolbar home button both end in onBackPressed, which finishes the screen with a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Neuro;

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

public class SOPGraderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide viewPager, indicator and toolbar, since all three are looked up
        // by id. Only the action bar is checked for null.
        setContentView(R.layout.activity_mct_grader);
        initComponent();
        initToolbar();
    }

    private void initComponent() {
        // Logging comes first, before any view lookup, so the event is recorded even if a later
        // lookup fails.
        logAnalyticsEvent();
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = findViewById(R.id.indicator);
        List<GraderModel> items = getItemList();
        GraderPagerAdapter adapter = new GraderPagerAdapter(this, items);
        viewPager.setAdapter(adapter);
        // Binding happens after setAdapter, because the indicator reads the pager's adapter to
        // draw its dots.
        dotsIndicator.setViewPager2(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the title and up arrow are applied only when an
        // action bar is present.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(GraderType.SOP.getStringValue());
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.sopGrader.toString());
    }

    /**
     * Returns a fresh list of six GraderModels, stages 0 through 5 in order. Each has two rows: a
     * TITLE row keyed Stage whose single value names the stage, and a Features row whose value
     * list holds several findings. Stages 0, 2, 3 and 4 list three findings, stage 1 lists six and
     * stage 5 lists four. No BulletPointType is passed here, unlike the other graders, so these
     * rows rely on the constructor forms that take no bullet argument.
     */
    public List<GraderModel> getItemList() {
        List<GraderModel> items = new ArrayList<>();

        // Each Features list comes from Arrays.asList and is fixed-size. Its entries can be
        // replaced in place, but adding or removing one throws UnsupportedOperationException.
        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 0 - Normal optic disc"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Blurring of nasal, superior and inferior poles in inverse proportion to disc diameter",
                                                                                                  "Radial nerve fibre layer (NFL) without NFL tortuosity",
                                                                                                  "Rare obscuration of a major blood vessel, usually on the upper pole")
                                                )))
        );

        // The stage number exists only inside the TITLE value string. Nothing numeric is stored,
        // so the order of the stages depends entirely on the order of the add calls here.
        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 1 - Very early papilloedema"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Obscuration of the nasal border of the disc",
                                                                                                  "No elevation of the disc borders",
                                                                                                  "Disruption of the normal radial NFL arrangement with greyish opacity accentuating NFL bundles",
                                                                                                  "Normal temporal disc margin",
                                                                                                  "Subtle greyish halo with temporal gap (best seen with indirect ophthalmoscopy)",
                                                                                                  "Concentric or radial retrochoroidal folds")
                                                )))
        );

        // Stage 2 repeats the Stage and Features keys used by every entry. Only the values change
        // between entries, so any key renamed here should be renamed in all six.
        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 2 - Early papilloedema"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Obscuration of all borders",
                                                                                                  "Elevation of the nasal border",
                                                                                                  "Complete peri-papillary halo")
                                                )))
        );

        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 3 - Moderate papilloedema"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Obscuration of all borders. Increased diameter of optic nerve head",
                                                                                                  "Obscuration of one or more segments of major blood vessels leaving the disc",
                                                                                                  "Peri-papillary halo has irregular outer fringe with finger-like extensions")
                                                )))
        );

        // Several findings here combine two statements in one string, separated by a period, so
        // each string is one list entry rather than one sentence.
        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 4 - Marked papilloedema"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Elevation of the entire nerve head",
                                                                                                  "Obscuration of all borders. Peri-papillary halo",
                                                                                                  "Total obscuration on the disc of a segment of a major blood vessel")
                                                )))
        );

        // In this last entry, the third finding is worded "may be present", which marks it as
        // optional rather than required for the stage.
        items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Stage", Arrays.asList("Stage 5 - Severe papilloedema"), GraderCellType.TITLE),
                                                new GraderKeyValueModel("Features", Arrays.asList("Dome-shaped protrusion representing anterior expansion of the optic nerve head",
                                                                                                  "Peri-papillary halo is narrow and smoothly demarcated",
                                                                                                  "Total obscuration of a segment of a major blood vessel may be present",
                                                                                                  "Obliteration of the optic cup")
                                                )))
        );

        return items;
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set after finish so that it replaces this screen's default exit
        // animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow, id android.R.id.home, is handled as a back press. Returning true
        // consumes the event; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
