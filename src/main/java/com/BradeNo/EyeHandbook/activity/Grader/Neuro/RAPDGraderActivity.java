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

public class RAPDGraderActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kc_grader);
    // initComponent runs before initToolbar. Both need setContentView to have run first, because
    // their findViewById lookups return null without a layout.
    initComponent();
    initToolbar();
  }

  private void initComponent() {
    logAnalyticsEvent();
    ViewPager2 viewPager = findViewById(R.id.viewPager);
    List<GraderModel> items = getItemList();
    GraderPagerAdapter adapter = new GraderPagerAdapter(this, items, true);
    viewPager.setAdapter(adapter);
  }

  private void initToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // Guard against a missing action bar, so the title is set only when one exists.
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(GraderType.RAPD.getStringValue());
    }
  }

  private void logAnalyticsEvent() {
    AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.rapdGrader.toString());
  }

  public List<GraderModel> getItemList() {
    List<GraderModel> items = new ArrayList<>();

    items.add(new GraderModel(Arrays.asList(new GraderKeyValueModel("Grade I", Arrays.asList("Initial weak constriction with greater redilatation"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Grade II", Arrays.asList("Initial stall and greater redilatation"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Grade III", Arrays.asList("Immediate pupillary dilatation"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Grade IV", Arrays.asList("Immediate pupillary dilatation following 6 seconds of illumination"), BulletPointType.NORMAL_IGNORE_FIRST),
                                            new GraderKeyValueModel("Grade V", Arrays.asList("Immediate pupillary dilatation with no secondary constriction at all"), BulletPointType.NORMAL_IGNORE_FIRST)
    )));

    return items;
  }
  @Override
  public void onBackPressed() {
    // The exit animation is set after finish. The home button below reuses this path, so both
    // exits animate the same way.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The up arrow's home id is treated as a back press and consumed by returning true.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
