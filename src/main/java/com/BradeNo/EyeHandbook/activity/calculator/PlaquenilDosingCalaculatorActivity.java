/*
 * Works out a recommended hydroxychloroquine daily dose from body weight and, once a current daily
 * dose is entered, its mg/kg value, a warning against 5 mg/kg and a 10-year retinopathy risk band.
 * Text watchers on the two input fields parse them into weightInKg and currentDailyDose and then
 * call calcDailyDoseAndRisk, which reads only those fields and shows or hides the result panels.
 * Weight can be entered in kg or lbs: the unit switch converts the field's text in place through
 * lbsToKgConversion, and the weight watcher converts lbs back to kg before storing it. Tapping the
 * note shows an explanatory dialog.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.math.BigDecimal;
import java.util.Locale;

public class PlaquenilDosingCalaculatorActivity extends BaseActivity {

    private Toolbar toolbar;

    private EditText etWeight;
    private EditText etCurrentDailyDose;

    private TextView tvWeightUnit;
    private TextView tvDailyDose;
    private TextView tvDailyDosePerKg;
    private TextView tvRiskPercentage;
    private TextView tvWarning;
    private TextView tvNote;
    private TextView tvRiskDesc;

    private RelativeLayout rlUnitSwitch;
    private RelativeLayout rlRisk;
    private RelativeLayout rlWarning;
    private RelativeLayout rlDailyDose;

    /**
     * Working values in kg and mg; 0 stands for an empty field.
     */
    private float weightInKg = 0;
    private float currentDailyDose = 0;


    /**
     * calculate 10 year risk based on weight and current daily dose.
     * Daily dose calculation : weight in Kg * 5 (mg) - no decimal
     * <p>
     * Current daily dose in mg / weight in kg <= 5: within recommended dose, else warning
     * <p>
     * 10 Year risk calculation (shown only when dose per kg >= 4):
     * Current daily dose in mg / weight in kg >=4 && <=5 -  2% (20% risk at 20 years)
     * Current daily dose in mg / weight in kg > 5 - 10% (40% risk at 20 years)
     */
    private void calcDailyDoseAndRisk() {

        // No output without a weight; the weight watcher has already hidden every panel in that
        // case.
        if (weightInKg > 0) {
            rlDailyDose.setVisibility(View.VISIBLE);
            rlWarning.setVisibility(View.VISIBLE);

            // Example: 70.5 kg gives 352.5, which rounds half up to 353.
            float dailyDose = weightInKg * 5;
            // new BigDecimal(float) keeps the float's exact binary value, so a product stored just
            // below .5 rounds down.
            BigDecimal bigDecimal = new BigDecimal(dailyDose);
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            tvDailyDose.setText(String.valueOf(bigDecimal.intValue()));

            //calculate risk - based on daily dose received by patient
            if (currentDailyDose > 0) {
                // Example: 400 mg at 70 kg gives 5.714..., rounded to 5.7, which shows the warning
                // and the 10% band.
                float dailyDosePerKg = currentDailyDose / weightInKg;

                //dosePerKg upto 1 decimal place
                bigDecimal = new BigDecimal(dailyDosePerKg);
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                // The rounded value, not the raw ratio, drives the thresholds below, so a raw 5.04
                // becomes 5.0 and still counts as within the recommended dose.
                dailyDosePerKg = (float) bigDecimal.doubleValue();

                tvDailyDosePerKg.setText(String.valueOf(dailyDosePerKg));

                rlWarning.setVisibility(View.VISIBLE);
                double clcDailyDosePerKg = dailyDosePerKg;


                //dose warning
                if (clcDailyDosePerKg <= 5) {
                    tvWarning.setText("Dose is within recommended daily dose of \u22645 mg/kg.");
                } else {
                    tvWarning.setText("Warning: this is greater than the recommended daily dose of \u22645 mg/kg. Consider lowering dose.");
                }

                //risk section
                if (clcDailyDosePerKg >= 4) {
                    rlRisk.setVisibility(View.VISIBLE);

                    if (clcDailyDosePerKg <= 5) {
                        tvRiskPercentage.setText("2%");
                        tvRiskDesc.setText("10-year risk of retinopathy (20% risk at 20 years)");
                    } else if (clcDailyDosePerKg > 5) {
                        tvRiskPercentage.setText("10%");
                        tvRiskDesc.setText("10-year risk of retinopathy (40% risk at 20 years)");
                    }
                } else {
                    rlRisk.setVisibility(View.GONE);
                }
            } else {
                // With no current dose only the recommended dose carries a value; the per-kg field
                // reads 0.0 and the within-dose message shows.
                tvDailyDosePerKg.setText("0.0");
                rlRisk.setVisibility(View.GONE);
                tvWarning.setText("Dose is within recommended daily dose of \u22645 mg/kg.");
            }

        }
    }

    private void initView() {
        logAnalyticsEvent();

        etWeight = (EditText) findViewById(R.id.et_weight);
        etCurrentDailyDose = (EditText) findViewById(R.id.et_current_daily_dose);

        tvWeightUnit = (TextView) findViewById(R.id.tv_weight_unit);
        tvDailyDose = (TextView) findViewById(R.id.tv_daily_dose);
        tvDailyDosePerKg = (TextView) findViewById(R.id.tv_daily_dose_per_kg);
        tvRiskPercentage = (TextView) findViewById(R.id.tv_risk_percentage);
        tvWarning = (TextView) findViewById(R.id.tv_warning);
        tvRiskDesc = (TextView) findViewById(R.id.tv_risk_desc);
        tvNote = (TextView) findViewById(R.id.tv_note);

        rlUnitSwitch = (RelativeLayout) findViewById(R.id.rl_unit_switch);
        rlRisk = (RelativeLayout) findViewById(R.id.rl_risk);
        rlWarning = (RelativeLayout) findViewById(R.id.rl_warning);
        rlDailyDose = (RelativeLayout) findViewById(R.id.rl_daily_dose);

        //TextWatcher that clears the field when it holds only a decimal point.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Float.parseFloat throws on a lone ".", and this watcher is added before the
                // parsing watcher, so the text is cleared before that watcher reads it and is then
                // treated as an empty field.
                if (editable.toString().length() == 1 && editable.toString().startsWith(".")) {
                    editable.clear();
                }
            }
        });

        //TextWatcher that clears the field when it holds only a decimal point.
        etCurrentDailyDose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1 && editable.toString().startsWith(".")) {
                    editable.clear();
                }
            }
        });

        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Eye Handbook");
                builder.setMessage("Enter current daily dose of hydroxychloroquine to determine if dose is too high");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        });

        //weight unit switch - convert kg to lbs and vice-versa
        rlUnitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes first because setText fires the weight watcher, which chooses
                // kg or lbs parsing from the label. Example: 70 kg becomes 154.32 lbs (70 × 2.2046
                // = 154.322), and the watcher converts that back to 70.00 kg.
                if (tvWeightUnit.getText().toString().equalsIgnoreCase("kg")) {
                    tvWeightUnit.setText("lbs");
                    etWeight.setHint("Norm: 100 - 250");
                    etWeight.setText(lbsToKgConversion(false));
                } else {
                    tvWeightUnit.setText("kg");
                    etWeight.setHint("Norm: 45 - 113");
                    etWeight.setText(lbsToKgConversion(true));
                }
            }
        });

        // Every panel is hidden before recomputing, so clearing the weight, which skips
        // calcDailyDoseAndRisk, leaves no stale result on screen.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                rlDailyDose.setVisibility(View.GONE);
                rlWarning.setVisibility(View.GONE);
                rlRisk.setVisibility(View.GONE);

                if (!editable.toString().equalsIgnoreCase("")) {
                    if (tvWeightUnit.getText().toString().equalsIgnoreCase("lbs")) {
                        // In lbs mode the field is re-read and divided by 2.2046 at two decimals
                        // instead of using the editable directly.
                        weightInKg = Float.parseFloat(lbsToKgConversion(true));
                    } else {
                        weightInKg = Float.parseFloat(editable.toString().trim());
                    }
                    calcDailyDoseAndRisk();
                } else {
                    weightInKg = 0;
                }
            }
        });

        etCurrentDailyDose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher recomputes even when cleared, so removing the dose resets the
                // per-kg and warning text whenever a weight is set.
                if (!editable.toString().equalsIgnoreCase("")) {
                    currentDailyDose = Float.parseFloat(editable.toString().trim());
                } else {
                    currentDailyDose = 0;
                }
                calcDailyDoseAndRisk();
            }
        });
    }

    /**
     * convert lbs to kg and vice-versa
     * 1 kg = 2.2046 lbs
     *
     * @param isLbsToKg true divides the entered weight by 2.2046 (lbs to kg), false multiplies it (kg to lbs)
     * @return the converted weight with 2 decimals, or an empty string if no weight is entered
     */
    private String lbsToKgConversion(boolean isLbsToKg) {
        // An empty result set through setText empties the field, and the weight watcher then
        // stores 0 kg.
        String result = "";
        //return if the weight field is empty

        if (etWeight.getText().toString().trim().equalsIgnoreCase("")) return result;
        Float aFloat = Float.valueOf(etWeight.getText().toString().trim());
        float weight = 0;

        if (isLbsToKg) {
            //weight upto 2 decimal point
            BigDecimal bigDecimal = new BigDecimal(aFloat / 2.2046);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            weight = (float) bigDecimal.doubleValue();

        } else {
            //weight upto 2 decimal point
            BigDecimal bigDecimal = new BigDecimal(aFloat * 2.2046);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            weight = (float) bigDecimal.doubleValue();
        }

        // Locale.US keeps "." as the decimal separator, so Float.parseFloat can read the text
        // back; a comma-separated locale would give text it cannot parse.
        result = String.format(Locale.US, "%.2f", weight);
        return result;
    }


    /**
     * Logs one screen-appearance event through each of the three logging calls, all keyed to the
     * plaquenilCalc tag.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Plaquenil Dosing Calculator",
                "EHB Home:EHB Physician:Calculator View", "Calculator View");

        AnalyticTagValue analyticTagValue=AnalyticTagValue.plaquenilCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", analyticTagValue.getStringValue(),
                "Calculator", analyticTagValue.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                analyticTagValue.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly so the reverse slide animation below applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plaquenil_dosing_calc);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which installs the toolbar as the action bar these
        // calls configure.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Plaquenil Dosing Calculator");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen with the same reverse animation as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
