/*
 * Converts a visual acuity between four notations: Snellen feet, Snellen metres, decimal and a log
 * scale. Each notation is a spinner, and the four spinners' lists are aligned row by row. Picking
 * a row in any spinner selects the same index in the other three, so reading across gives one
 * acuity in four forms. The screen starts on index 10 (20/20, 6/6, 1.00, 0.00) and logs a view
 * event to three analytics sinks each time it is created.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class VisualAcuityCalculatorActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * The four spinners share one index space. Their lists must keep the same length (14) and
     * order, since selections are copied between them by position.
     */
    private Spinner footSpinner;
    private Spinner metreSpinner;
    private Spinner decimalSpinner;
    private Spinner logSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_acuity_calculator);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Visual Acuity calculator");
        // initView looks up views and so must run after setContentView.
        initView();
    }

    private void initView() {

        logAnalyticsEvent();
        footSpinner = findViewById(R.id.foot_spinner_va);
        metreSpinner = findViewById(R.id.meter_spinner_va);
        decimalSpinner = findViewById(R.id.decimal_spinner_va);
        logSpinner = findViewById(R.id.log_spinner_va);

        // Choosing a foot row copies its index to the other three. Each setSelection leads to that
        // spinner's own listener, which sets this spinner back to the same index. An adapter view
        // reports a selection only when its position changes, so the echo ends after one round.
        footSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                metreSpinner.setSelection(i);
                decimalSpinner.setSelection(i);
                logSpinner.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same mirroring as the foot listener, started from the metre spinner.
        metreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                footSpinner.setSelection(i);
                decimalSpinner.setSelection(i);
                logSpinner.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same mirroring, started from the decimal spinner.
        decimalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                metreSpinner.setSelection(i);
                footSpinner.setSelection(i);
                logSpinner.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same mirroring, started from the log spinner.
        logSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                metreSpinner.setSelection(i);
                decimalSpinner.setSelection(i);
                footSpinner.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Row i of all four lists is one acuity. Decimal is the Snellen fraction worked out (20/40
        // = 6/12 = 0.50), and log is minus the base-10 log of the decimal (-log10 0.50 ≈ 0.30).
        List<String> footList = new ArrayList<>();
        footList.add("20/200");
        footList.add("20/160");
        footList.add("20/120");
        footList.add("20/100");
        footList.add("20/80");
        footList.add("20/60");
        footList.add("20/50");
        footList.add("20/40");
        footList.add("20/30");
        footList.add("20/25");
        footList.add("20/20");
        footList.add("20/16");
        footList.add("20/12");
        footList.add("20/10");

        List<String> metreList = new ArrayList<>();
        metreList.add("6/60");
        metreList.add("6/48");
        metreList.add("6/36");
        metreList.add("6/30");
        metreList.add("6/24");
        metreList.add("6/18");
        metreList.add("6/15");
        metreList.add("6/12");
        metreList.add("6/9");
        metreList.add("6/7.5");
        metreList.add("6/6");
        metreList.add("6/4.8");
        metreList.add("6/3.6");
        metreList.add("6/3");

        // Decimals are rounded to two places; for example 20/160 = 0.125 is shown as 0.13.
        List<String> decimalList = new ArrayList<>();
        decimalList.add("0.10");
        decimalList.add("0.13");
        decimalList.add("0.17");
        decimalList.add("0.20");
        decimalList.add("0.25");
        decimalList.add("0.33");
        decimalList.add("0.40");
        decimalList.add("0.50");
        decimalList.add("0.67");
        decimalList.add("0.80");
        decimalList.add("1.00");
        decimalList.add("1.25");
        decimalList.add("1.67");
        decimalList.add("2.00");

        // Log values fall as acuity improves, so this list runs from 1.00 down to -0.30 while the
        // decimal list runs up. Rows better than 20/20 give negative values.
        List<String> logList = new ArrayList<>();
        logList.add("1.00");
        logList.add("0.90");
        logList.add("0.78");
        logList.add("0.70");
        logList.add("0.60");
        logList.add("0.48");
        logList.add("0.40");
        logList.add("0.30");
        logList.add("0.18");
        logList.add("0.10");
        logList.add("0.00");
        logList.add("-0.10");
        logList.add("-0.22");
        logList.add("-0.30");

        ArrayAdapter<String> footAdapter = new ArrayAdapter<>(activity,
                R.layout.spinner_item, footList);
        footSpinner.setAdapter(footAdapter);
        ArrayAdapter<String> metreAdapter = new ArrayAdapter<>(activity,
                R.layout.spinner_item, metreList);
        metreSpinner.setAdapter(metreAdapter);
        ArrayAdapter<String> decimalAdapter = new ArrayAdapter<>(activity,
                R.layout.spinner_item, decimalList);
        decimalSpinner.setAdapter(decimalAdapter);
        ArrayAdapter<String> logAdapter = new ArrayAdapter<>(activity,
                R.layout.spinner_item, logList);
        logSpinner.setAdapter(logAdapter);

        // Index 10 is the 20/20 row. Setting only the foot spinner is enough, because its
        // listener, attached above, copies the index to the other three.
        footSpinner.setSelection(10);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows super, and the reversed slide animation is applied to the closing
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // The up arrow finishes here with the same back animation as onBackPressed. It returns
            // true to mark the item handled; other items fall through to super.
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the calculator view in three places: a Google Analytics event, a Firebase event
     * built from the visualAcuityCalc string value, and the AnalyticsHelper singleton as a
     * screen-click event. It is called from initView, so it runs each time onCreate runs.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked",
                "Visual Acuity Calculator",
                "EHB Home:EHB Physician:Calculator View",
                "Calculator View");

        AnalyticTagValue visualAcuityCalc = AnalyticTagValue.visualAcuityCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", visualAcuityCalc.getStringValue(),
                "Calculator", visualAcuityCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked, visualAcuityCalc.toString());
    }

}
