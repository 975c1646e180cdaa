/*
 * Menu screen that opens one of three thyroid eye disease calculators. onCreate sets up the
 * toolbar and then initView, which logs the screen view and binds each row of the layout to start
 * its calculator activity. Back and the toolbar up arrow both close the screen with a reverse
 * slide animation.
 */
package com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class TEDCalculatorActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tedcalculator);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's action bar after setSupportActionBar has
        // run.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Thyroid Eye Disease Calculators");

        // Must follow setContentView, because initView looks up the rows in that layout.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null)
            return super.onOptionsItemSelected(item);

        // The toolbar's up arrow closes the screen with the same reverse slide used for back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    private void initView() {
        logAnalyticsEvent();

        // Each row starts its calculator on top of this screen without finishing it, so leaving a
        // calculator returns here.
        findViewById(R.id.llCAS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CASActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.llVISA).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VISAActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.llEUGOGO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EUGOGOActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Logs the same screen view through three channels: a Google Analytics event with fixed
     * strings, a Firebase event using the tag's string value, and the shared AnalyticsHelper using
     * the tag's enum name.
     */
    private void logAnalyticsEvent() {
        AnalyticTagValue tag = AnalyticTagValue.thyroidEyeCalc;
        MyApplication.logGoogleAnalyticEvent("Clicked", "Thyroid Eye Disease Calculators", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FAAppear",  tag.getStringValue(), "Calculator", tag.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tag.toString());
    }

}
