/*
 * Estimates a delta value from the eye condition, altitude, central corneal thickness and, for
 * refractive eyes, age, all picked from spinners. initView fills the spinners from generated label
 * lists, and addComponent then attaches the listeners. The Calculate button runs the form check,
 * then calculateAndSetResult, which parses the selected labels back into numbers. Any spinner
 * change hides the previous result, and choosing Refractive shows the age row.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DCTEstimatorCalcActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "DCTEstimatorCalcActivity";
    /**
     * The spinner position indexes this array, so order matters. The strings must also match the
     * switch cases in calculateAndSetResult.
     */
    private final String[] eyeConditionList = new String[]{
            "Healthy", "Glaucoma", "Keratoconus",
            "Transplants", "Refractive"
    };
    private Toolbar toolbar;
    private Spinner spEyeCondition, spAltitude, spCCT, spAge;
    private Button btnCalculate;
    private LinearLayout llAge, llResult;
    /**
     * These lists are replaced in initView; each spinner's selected position indexes its list.
     */
    private List<String> altitudeList = new ArrayList<>();
    private List<String> cctList = new ArrayList<>();
    private List<String> ageList = new ArrayList<>();
    private TextView tvResult;

    private void addComponent() {
        btnCalculate.setOnClickListener(this);
        spEyeCondition.setOnItemSelectedListener(this);
        spAltitude.setOnItemSelectedListener(this);
        spCCT.setOnItemSelectedListener(this);
        spAge.setOnItemSelectedListener(this);
    }

    /*
     * Delta from the altitude in km, the CCT in µm and, for refractive eyes,
     * the patient age in years, with one formula per eye condition.
     */
    private void calculateAndSetResult() {
        String eyeCondition = eyeConditionList[spEyeCondition.getSelectedItemPosition()];
        double altitude = 0, cct = 0, age = 0, delta = 0;
        try {
            // Strips the unit suffix added by getAltitudeList, so "1.5 km" parses as 1.5. A failed
            // parse leaves 0.
            altitude = Double.parseDouble(altitudeList.get(spAltitude.getSelectedItemPosition()).replace(" km", "").trim());
        } catch (NumberFormatException ignored) {

        }
        try {
            cct = Double.parseDouble(cctList.get(spCCT.getSelectedItemPosition()).replace(" \u03bcm", "").trim());
        } catch (NumberFormatException ignored) {
        }

        try {
            age = Double.parseDouble(ageList.get(spAge.getSelectedItemPosition()).replace(" years", "").trim());
        } catch (NumberFormatException ignored) {
        }

        // Healthy at 0.0 km and 545 µm gives 13.56 − 11.99 = 1.57. Refractive at 0.0 km, 500 µm
        // and age 30 gives 13.47 − 14 + 2.91 = 2.38. Age is parsed for every condition, but only
        // Refractive uses it.
        switch (eyeCondition) {
            case "Glaucoma":
                delta = (10.44 + 0.536 * altitude) - (0.015 * cct);
                break;
            case "Healthy":
                delta = (13.56 + 0.71 * altitude) - (0.022 * cct);
                break;
            case "Keratoconus":
                delta = (18.54 + 1.197 * altitude) - (0.034 * cct);
                break;
            case "Transplants":
                delta = -2.483 + (2 * altitude) + (0.007 * cct);
                break;
            case "Refractive":
                delta = (13.47 - 0.373 * altitude) - (0.028 * cct) + (0.097 * age);
                break;
        }

        // Shows up to four decimals with trailing zeros dropped, so 1.5700 shows as 1.57. The
        // pattern uses the default locale's decimal separator, unlike the Locale.US labels.
        DecimalFormat format = new DecimalFormat("#.####");
        tvResult.setText(String.format("Delta: %s", format.format(delta)));

        llResult.setVisibility(View.VISIBLE);
    }

    private boolean checkIfFormIsValid() {
        // Reads the current selections and requires a non-empty label for condition, altitude and
        // CCT.
        String eyeCondition = eyeConditionList[spEyeCondition.getSelectedItemPosition()];
        String altitude = altitudeList.get(spAltitude.getSelectedItemPosition());
        String cct = cctList.get(spCCT.getSelectedItemPosition());

        boolean isValid = !TextUtils.isEmpty(eyeCondition)
                && !TextUtils.isEmpty(altitude)
                && !TextUtils.isEmpty(cct);

        if ("Refractive".equals(eyeCondition)) {
            isValid = isValid && !TextUtils.isEmpty(cct);
        }
        return isValid;
    }

    private List<String> getAgeList() {
        List<String> list = new ArrayList<>();
        // Builds 83 labels, from 18 to 100 years inclusive.
        for (int i = 18; i <= 100; i++) {
            list.add(i + " years");
        }
        return list;
    }

    private List<String> getAltitudeList() {
        List<String> list = new ArrayList<>();
        for (double i = 0.0; i <= 10.0; i += 0.1) {
            // %.1f rounds each accumulated sum, so the labels stay at one decimal even though
            // repeated 0.1 additions drift.
            list.add(String.format(Locale.US, "%.1f km", i));
        }
        return list;
    }

    private List<String> getCCTList() {
        List<String> list = new ArrayList<>();
        // Builds 61 labels, from 400 to 700 µm in steps of 5.
        for (int i = 400; i <= 700; i += 5) {
            list.add(i + " \u03bcm");
        }
        return list;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.dct_gat_delta_estimator));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        logAnalyticsEvent();

        spEyeCondition = findViewById(R.id.spEyeCondition);
        spAltitude = findViewById(R.id.spAltitude);
        spCCT = findViewById(R.id.spCCT);
        spAge = findViewById(R.id.spAge);
        llAge = findViewById(R.id.llAge);
        btnCalculate = findViewById(R.id.btnCalculate);
        llResult = findViewById(R.id.llResult);
        tvResult = findViewById(R.id.tvResult);

        ArrayAdapter<String> eyeConditionAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_item, eyeConditionList);
        spEyeCondition.setAdapter(eyeConditionAdapter);

        altitudeList = getAltitudeList();
        ArrayAdapter<String> altitudeAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_item, altitudeList);
        spAltitude.setAdapter(altitudeAdapter);

        cctList = getCCTList();
        ArrayAdapter<String> cctAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_item, cctList);
        spCCT.setAdapter(cctAdapter);

        ageList = getAgeList();
        ArrayAdapter<String> ageAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_item, ageList);
        spAge.setAdapter(ageAdapter);
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        analyticsHelper.logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.dctGatDeltaCalc.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on any click; only the Calculate button triggers more work.
        KeyboardUtils.hideKeyboard(this);
        if (v == btnCalculate) {
            if (checkIfFormIsValid()) {
                calculateAndSetResult();
            } else {
                AlertUtils.showSimpleAlert(this,
                        getResources().getString(R.string.invalid),
                        getString(R.string.error_enter_all_details));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Call super class onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dct_estimator_calc);
        // initView must run before addComponent, because addComponent attaches listeners to the
        // views that initView finds.
        initView();
        initToolbar();
        addComponent();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // Any selection change hides the old result, so a delta is never shown next to inputs it
        // was not computed from.
        llResult.setVisibility(View.GONE);
        if (parent.getId() == spEyeCondition.getId()) {
            String eyeCondition = eyeConditionList[spEyeCondition.getSelectedItemPosition()];
            if (eyeCondition.equals("Refractive")) {
                llAge.setVisibility(View.VISIBLE);
            } else {
                llAge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button goes through onBackPressed for finish and the slide animation, and
            // still returns the superclass result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
