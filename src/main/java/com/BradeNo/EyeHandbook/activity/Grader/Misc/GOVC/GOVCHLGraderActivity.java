/*
 * Shows a six-step grading table for cells in a retro-illuminated field, in a swipeable pager with
 * a dots indicator under a toolbar titled from GraderType.GOVC_HL. onCreate inflates the layout.
 * initComponent then logs an analytics event, builds the grade list in getItemList, hands it to
 * GraderPagerAdapter and binds the indicator to the pager. initToolbar adds the up arrow and the
 * title. The system back key and the toolbar home button both go through onBackPressed, which
 * closes the screen with a slide animation.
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
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GOVCHLGraderActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must contain the viewPager, indicator and toolbar ids. A layout without the
    // indicator would leave dotsIndicator null, and setViewPager2 would then throw.
    setContentView(R.layout.activity_mct_grader);
    // Both setup steps run after setContentView, because findViewById returns null before a layout
    // is set.
    initComponent();
    initToolbar();
  }

  private void initComponent() {
    // The event is logged each time onCreate runs, before any view is looked up.
    logAnalyticsEvent();
    ViewPager2 viewPager = findViewById(R.id.viewPager);
    DotsIndicator dotsIndicator = findViewById(R.id.indicator);
    List<GraderModel> items = getItemList();
    GraderPagerAdapter adapter = new GraderPagerAdapter(this, items);
    viewPager.setAdapter(adapter);
    // The indicator is bound only after the adapter is set, since it reads the pager's adapter to
    // draw its dots.
    dotsIndicator.setViewPager2(viewPager);
  }

  private void initToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the up arrow and title are set only when an action
    // bar exists.
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(GraderType.GOVC_HL.getStringValue());
    }
  }

  private void logAnalyticsEvent() {
    AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.govcHLGrader.toString());
  }

  /**
   * Builds a new list on every call, with one GraderModel per grade in ascending order: 0, Trace,
   * 1, 2, 3, 4. Each holds three rows: a TITLE row with the grade, then the cell-count range, then
   * a description. For example, a count of 35 cells falls in the 21-50 row, which is grade 1 with
   * scattered opacities. The row lists come from Arrays.asList and are fixed-size, so adding or
   * removing rows later throws UnsupportedOperationException; only the outer ArrayList can grow.
   */
  public List<GraderModel> getItemList() {
    List<GraderModel> items = new ArrayList<>();

    //Grade 0
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("0"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList("0-1"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Clear"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    //Grade Trace
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("Trace"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList("2-20"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Few opacities"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    //Grade 1
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("1"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList("21-50"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Scattered opacities"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    //Grade 2
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("2"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList("51-100"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Moderate opacities"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    //Grade 3
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("3"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList("101-250"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Many opacities"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    //Grade 4
    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade", Arrays.asList("4"), GraderCellType.TITLE, BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Cells in retro illuminated field", Arrays.asList(">251"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Description", Arrays.asList("Dense opacities"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    return items;
  }

  @Override
  public void onBackPressed() {
    // overridePendingTransition is called after finish so that the slide animation replaces the
    // default exit transition.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // android.R.id.home is the id of the up arrow enabled in initToolbar. Routing it through
    // onBackPressed gives it the same closing and animation as the back key. Any other item falls
    // through to the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
