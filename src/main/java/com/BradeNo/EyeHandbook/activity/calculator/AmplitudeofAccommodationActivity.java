/*
 * Shows a table of ages and their amplitude of accommodation in diopters as two spinners that
 * always show the same row. onCreate sets up the toolbar and then calls initView. initView logs
 * the screen view, links the spinners so that a choice in either one moves the other to the same
 * index, and then fills both lists through setData. No row is preselected, so the screen opens on
 * the first pair. The toolbar up button and the back key both close the screen with the same
 * reverse slide animation.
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

public class AmplitudeofAccommodationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two spinners are paired by index: position i of ageSpinner and position i of
     * diopterSpinner form one row, so both lists must keep the same length and order.
     */
    private Spinner ageSpinner, diopterSpinner;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amplitude_of_accommodation);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Amplitude of Accommodation");
        initView();
    }

    /**
     * The listeners are attached before setData fills the adapters, so the initial selections
     * already go through the mirroring logic.
     */
    private void initView() {
        logAnalyticsEvent();
        ageSpinner = (Spinner) findViewById(R.id.age_spinner_a2a);
        diopterSpinner = (Spinner) findViewById(R.id.diopter_spinner_a2a);
        // Keep both spinners on the same row of the table
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an age moves the diopter spinner to the same index; the diopter
                // listener then sets the age spinner back to the index it already holds.
                diopterSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        diopterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is the reverse link: picking a diopter value selects the age at the same
                // row, so the table can be read in either direction.
                ageSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setData();
    }

    /**
     * Logs the screen view to Google Analytics, Firebase and the analytics helper.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Amplitude of Accomodation", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue amplitudeCalc = AnalyticTagValue.amplitudeCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", amplitudeCalc.getStringValue(), "Calculator", amplitudeCalc.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, amplitudeCalc.toString());
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Fills the spinners with the ages and their matching amplitude of accommodation in diopters.
     */
    private void setData() {
        // The lists are parallel, so entry i of ageList pairs with entry i of valueList; for
        // example, "40" at index 3 pairs with "4.5". A new row must be added to both lists at the
        // same position.
        List<String> ageList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();

        ageList.add("10");
        ageList.add("20");
        ageList.add("30");
        ageList.add("40");
        ageList.add("50");
        ageList.add("60");
        ageList.add("70");

        valueList.add("13");
        valueList.add("10");
        valueList.add("7");
        valueList.add("4.5");
        valueList.add("2.5");
        valueList.add("1");
        valueList.add("0.25");
        // Nothing calls setSelection after the adapters are set, so each spinner starts at index
        // 0, which shows age "10" with "13" diopters.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, ageList);
        ageSpinner.setAdapter(adapter);

        ArrayAdapter<String> _adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, valueList);
        diopterSpinner.setAdapter(_adapter);
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, finish and the back slide animation give the same exit
        // as the toolbar up button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is consumed by
        // returning true; any other item, or a null one, falls through to the default handling.
        if (menuItem != null) {
            switch (menuItem.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

                default:
                    break;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
