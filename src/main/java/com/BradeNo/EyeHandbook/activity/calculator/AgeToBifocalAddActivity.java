/*
 * Shows a lookup table from age range to bifocal add power as two spinners whose selections always
 * stay on the same row. onCreate sets up the toolbar and then calls initView. initView logs the
 * screen view, makes each spinner mirror the other's index, and only then fills both lists through
 * setData, which preselects the third row. The toolbar up button and the back key both close the
 * screen with the same reverse slide animation.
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

public class AgeToBifocalAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two spinners are paired by index: position i of ageSpinner and position i of
     * powerSpinner form one row, so both lists must keep the same length and order.
     */
    Spinner ageSpinner, powerSpinner;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_to_biofocal_add);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Age To Bifocal");
        initView();
    }

    /**
     * The listeners are attached before setData fills the adapters, so the preselection made there
     * is already mirrored into the power spinner.
     */
    private void initView() {

        logAnalyticsEvent();
        ageSpinner = (Spinner) findViewById(R.id.age_spinner);
        powerSpinner = (Spinner) findViewById(R.id.power_spinner);

        // Keep both spinners on the same row of the table
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an age moves the power spinner to the same index; the power listener
                // then sets the age spinner to the index it already holds.
                powerSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        powerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
        MyApplication.logGoogleAnalyticEvent("Clicked", "Age To Bifocal", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue ageToBifocal = AnalyticTagValue.ageBifocalCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", ageToBifocal.getStringValue(), "Calculator", ageToBifocal.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, ageToBifocal.toString());
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Fills the spinners with the age ranges and their matching bifocal add powers.
     */
    private void setData() {
        // The lists are parallel, so entry i of ageList pairs with entry i of powerList; for
        // example, "55-59" at index 3 pairs with "+2.00  -  +2.25". A new row must be added to
        // both lists at the same position.
        List<String> ageList = new ArrayList<>();
        List<String> powerList = new ArrayList<>();

        ageList.add("40-44");
        ageList.add("45-49");
        ageList.add("50-54");
        ageList.add("55-59");
        ageList.add("60");

        powerList.add("+0.75  -  +1.00");
        powerList.add("+1.00  -  +1.50");
        powerList.add("+1.50  -  +2.00");
        powerList.add("+2.00  -  +2.25");
        powerList.add("+2.25  -  +2.50");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, ageList);
        ageSpinner.setAdapter(adapter);

        ArrayAdapter<String> _adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, powerList);
        powerSpinner.setAdapter(_adapter);

        // Index 2 opens the screen on "50-54", and the age listener moves the power spinner to
        // "+1.50  -  +2.00".
        ageSpinner.setSelection(2);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is consumed here by
        // returning true; any other item, or a null one, goes to the default handling.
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
