/*
 * Shows the news screen. It records a news analytics event, reads an optional title from the
 * launching intent, puts a TabNewsFragment into flContainer and sets the toolbar title. onCreate
 * runs initView before initToolbar because initToolbar uses tvTitle and title, which initView
 * assigns.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.fragment.TabNewsFragment;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageViewBack;
    private TextView tvTitle;
    /**
     * Becomes null when the intent has no "title" extra, because getStringExtra returns null;
     * TextView.setText then shows empty text.
     */
    private String title = "";

    private void addComponent() {
        imageViewBack.setOnClickListener(this);
    }

    private void backPressed() {
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarDirectory);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        tvTitle.setText(title);
    }

    private void initView() {
        logAnalyticsEvent();

        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageViewBack = findViewById(R.id.imageViewBack);
        tvTitle = findViewById(R.id.tvTitle);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the FragmentManager restored instead of stacking a new one.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            TabNewsFragment tabNewsFragment = new TabNewsFragment();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(R.id.flContainer, tabNewsFragment).commit();
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.news.getStringValue());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handling to apply the slide-back exit animation.
        backPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == imageViewBack) {
            backPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initView();
        initToolbar();
        addComponent();
    }
}
