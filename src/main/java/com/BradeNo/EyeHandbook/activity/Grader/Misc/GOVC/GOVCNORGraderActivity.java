/*
 * Shows a single table that maps scores 0 to 4+ to cell counts, under a toolbar titled from
 * GraderType.GOVC_NOR. onCreate inflates activity_kc_grader. initComponent then logs an analytics
 * event and passes the one-entry list from getItemList to GraderPagerAdapter with an extra true
 * argument. initToolbar adds the up arrow and the title. No dots indicator is bound here, and the
 * back key and the toolbar home button both end in onBackPressed.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Misc.GOVC;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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

public class GOVCNORGraderActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only viewPager and toolbar are looked up in this layout, so it needs no indicator id.
    setContentView(R.layout.activity_kc_grader);
    initComponent();
    initToolbar();
  }

  private void initComponent() {
    logAnalyticsEvent();
    ViewPager2 viewPager = findViewById(R.id.viewPager);
    List<GraderModel> items = getItemList();
    // Unlike the HL screen, the adapter here is given a third argument, true, and no indicator is
    // attached to the pager.
    GraderPagerAdapter adapter = new GraderPagerAdapter(this, items, true);
    viewPager.setAdapter(adapter);
  }

  private void initToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // The title and the up arrow are skipped when no action bar exists, which avoids a null
    // dereference.
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(GraderType.GOVC_NOR.getStringValue());
    }
  }

  private void logAnalyticsEvent() {
    AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.govcNorGrader.toString());
  }

  /**
   * Returns one GraderModel. Its first row, marked TITLE, is the header pair Score and
   * Description. The six rows after it run from 0 up to 4+, each keyed by score with its cell
   * count as the value. For example, 15 cells matches the 11-20 row, so the score is 1+. Adding
   * scores means appending rows inside this one model, not adding models.
   */
  public List<GraderModel> getItemList() {
    List<GraderModel> items = new ArrayList<>();

    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Score", Arrays.asList("Description"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("0", Arrays.asList("No cells"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("0.5+", Arrays.asList("1-10"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("1+", Arrays.asList("11-20"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("2+", Arrays.asList("20-30"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("3+", Arrays.asList("30-100"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("4+", Arrays.asList(">100"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    return items;
  }

  @Override
  public void onBackPressed() {
    // The slide transition is set after finish so that it applies to this screen's exit.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The home id comes from the up arrow enabled in initToolbar and is handled exactly like the
    // back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
