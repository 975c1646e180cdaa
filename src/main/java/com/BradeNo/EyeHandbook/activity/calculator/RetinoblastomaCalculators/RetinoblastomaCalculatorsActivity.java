/*
 * Serves as a menu screen that lists three retinoblastoma calculators and opens one of them on
 * tap. onCreate sets up the toolbar with a back arrow, then initView logs the screen view to three
 * analytics channels and registers this activity as the click listener for three row layouts.
 * onClick maps each row's view id to RECActivity, ICIRActivity or ISSRActivity and starts it with
 * a forward slide, while the back key and the toolbar home button both close the screen with the
 * reverse slide pair.
 */
package com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * The activity implements View.OnClickListener itself, so one onClick can dispatch for all three
 * rows by view id.
 */
public class RetinoblastomaCalculatorsActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retinoblastoma_calculators);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, or the calls below would have
        // no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Retinoblastoma Calculators");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the super call so that the next line can replace the closing
        // transition with the back-slide pair.
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }

    private void initView() {
        // initView runs once per onCreate, so the screen view is logged again whenever the
        // activity is recreated.
        logAnalyticsEvent();
        LinearLayout llREC = findViewById(R.id.llREC);
        LinearLayout llICIR = findViewById(R.id.llICIR);
        LinearLayout llISSR = findViewById(R.id.llISSR);
        llREC.setOnClickListener(this);
        llICIR.setOnClickListener(this);
        llISSR.setOnClickListener(this);
    }
    private void logAnalyticsEvent(){
        MyApplication.logGoogleAnalyticEvent("Clicked", "Retinoblastoma Calculators",
                "EHB Home:EHB Physician:Calculator View", "Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FAAppear" ,AnalyticTagValue.retinoblastomaCalc.getStringValue(),
                "Calculator",  AnalyticTagValue.retinoblastomaCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                AnalyticTagValue.retinoblastomaCalc.toString());
    }
    /**
     * The suppression covers switching on R.id values, which lint flags because resource ids are
     * not guaranteed to be compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // A view id outside the three rows matches no case and does nothing.
        switch (view.getId()){
            case R.id.llREC:
                Intent intent = new Intent(activity, RECActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llICIR:
                {
                    Intent intent1 = new Intent(activity, ICIRActivity.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
                break;
            case R.id.llISSR:
                    Intent intent2 = new Intent(activity, ISSRActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The null check guards the home comparison; any other item, or a null one, goes to the
        // superclass and its result is returned.
        if(menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
            return true;
        }
        else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
