/*
 * Grades thyroid eye disease severity on the EUGOGO scale from seven dropdown answers. initView
 * fills each spinner from an option array and stores the chosen position in a matching score
 * field; position 0 is the "Select" placeholder. Any change of answer hides the previous result.
 * Pressing the calculate button runs calculateResult, which rejects the form if any score is still
 * 0. Otherwise it shows the most severe grade that any single answer reaches.
 */
package com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class EUGOGOActivity extends BaseActivity {

    private Toolbar toolbar;

    private TextView textViewResult;

    private Spinner spinnerLidRetraction, spinnerSoftTissueInvolvement, spinnerExophthalmos,
    spinnerDiplopia, spinnerCornealStatus, spinnerOpticNeuropathy, spinnerAdvancedThyroid;

    /**
     * Index 0 of each option array is the "Select" placeholder, so a stored score of 0 means
     * unanswered and real answers start at 1; reordering an array changes which grade its answers
     * trigger.
     */
    String[] lidRetractionOptions = {"Select", "None", "<2mm", ">2mm"};
    String[] softTissueOptions = {"Select", "None", "Mild", "Moderate", "Severe"};
    String[] exophthalmosOptions = {"Select", "None", "<3mm", ">3mm"};
    String[] diplopiaOptions = {"Select", "None", "Transient", "Constant"};
    String[] cornealStatusOptions = {"Select", "Normal", "Corneal exposure responsive to lubricants",
    "Severe exposure or breakdown"};
    /**
     * Shared by the optic neuropathy and advanced thyroid spinners, so "Yes" is always position 1
     * and "No" position 2.
     */
    String[] yesNoOptions = {"Select", "Yes", "No"};

    /**
     * Each score holds the raw spinner position for one question (1 lid retraction, 2 soft tissue,
     * 3 exophthalmos, 4 diplopia, 5 cornea, 6 optic neuropathy, 7 advanced thyroid), not a point
     * value.
     */
    private int score1 = 0, score2 = 0, score3 = 0, score4 = 0, score5 = 0, score6 = 0, score7 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eugogo);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's action bar after setSupportActionBar has
        // run.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("EUGOGO Severity Grade Calculator");

        // Must follow setContentView, because initView looks up views in that layout.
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
        textViewResult = findViewById(R.id.textViewResult);
        spinnerLidRetraction = findViewById(R.id.spinnerLidRetraction);
        ArrayAdapter<String> adapterLidRetraction = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, lidRetractionOptions);
        adapterLidRetraction.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerLidRetraction.setAdapter(adapterLidRetraction);
        spinnerLidRetraction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change of answer hides the shown grade so a result never stays on screen for
                // answers it was not computed from.
                textViewResult.setVisibility(View.GONE);
                // For example ">2mm" is position 3, which alone makes the grade moderate to
                // severe.
                score1 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerSoftTissueInvolvement = findViewById(R.id.spinnerSoftTissueInvolvement);
        ArrayAdapter<String> adapterSoftTissueInvolvement = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, softTissueOptions);
        adapterSoftTissueInvolvement.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerSoftTissueInvolvement.setAdapter(adapterSoftTissueInvolvement);
        spinnerSoftTissueInvolvement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // Ranges 1 to 4, where 3 is Moderate and 4 is Severe; both count toward moderate
                // to severe.
                score2 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerExophthalmos = findViewById(R.id.spinnerExophthalmos);
        ArrayAdapter<String> adapterExophthalmos = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, exophthalmosOptions);
        adapterExophthalmos.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerExophthalmos.setAdapter(adapterExophthalmos);
        spinnerExophthalmos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // ">3mm" is position 3 and counts toward moderate to severe; "<3mm" is 2 and
                // counts toward mild.
                score3 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerDiplopia = findViewById(R.id.spinnerDiplopia);
        ArrayAdapter<String> adapterDiplopia = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, diplopiaOptions);
        adapterDiplopia.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerDiplopia.setAdapter(adapterDiplopia);
        spinnerDiplopia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // "Constant" is position 3 and counts toward moderate to severe; "Transient" is 2
                // and counts toward mild.
                score4 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerCornealStatus = findViewById(R.id.spinnerCornealStatus);
        ArrayAdapter<String> adapterCornealStatus = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, cornealStatusOptions);
        adapterCornealStatus.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerCornealStatus.setAdapter(adapterCornealStatus);
        spinnerCornealStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // Position 3, severe exposure or breakdown, alone makes the grade sight
                // threatening.
                score5 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerOpticNeuropathy = findViewById(R.id.spinnerOpticNeuropathy);
        ArrayAdapter<String> adapterOpticNeuropathy = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, yesNoOptions);
        adapterOpticNeuropathy.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerOpticNeuropathy.setAdapter(adapterOpticNeuropathy);
        spinnerOpticNeuropathy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // "Yes" is 1 and alone makes the grade sight threatening.
                score6 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerAdvancedThyroid = findViewById(R.id.spinnerAdvancedThyroid);
        ArrayAdapter<String> adapterAdvancedThyroid = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, yesNoOptions);
        adapterAdvancedThyroid.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerAdvancedThyroid.setAdapter(adapterAdvancedThyroid);
        spinnerAdvancedThyroid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textViewResult.setVisibility(View.GONE);
                // "Yes" is 1 and, like optic neuropathy, alone makes the grade sight threatening.
                score7 = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The grade is computed only on this press, never as answers change.
        findViewById(R.id.buttonCalculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateResult();
            }
        });
    }

    /**
     * Picks one of four grades by testing the tiers from most to least severe, so the first tier
     * any single score reaches decides the text.
     */
    private void calculateResult() {
        // The nested checks set isError when any of the seven scores is 0; the order of the checks
        // does not change the outcome.
        boolean isError = false;
        if (score7 == 0) {
            isError = true;
        } else {
            if (score6 == 0) {
                isError = true;
            } else {
                if (score5 == 0) {
                    isError = true;
                } else {
                    if (score4 == 0) {
                        isError = true;
                    } else {
                        if (score3 == 0) {
                            isError = true;
                        } else {
                            if (score2 == 0) {
                                isError = true;
                            } else {
                                if (score1 == 0)
                                    isError = true;
                            }
                        }
                    }
                }
            }
        }
        // The most severe matching grade wins
        if (isError) {
            // Hiding the result leaves no grade on screen while the form is incomplete.
            Toast.makeText(activity, "Please select all Fields!", Toast.LENGTH_SHORT).show();
            textViewResult.setVisibility(View.GONE);
        } else if (score7 == 1 || score6 == 1 || score5 == 3) {
            textViewResult.setVisibility(View.VISIBLE);
            textViewResult.setText("Sight threatening Grave’s Ophthalmopathy");
        } else if (score4 == 3 || score3 == 3 || score2 == 3 || score2 == 4 || score1 == 3) {
            textViewResult.setVisibility(View.VISIBLE);
            textViewResult.setText("Moderate to Severe Grave’s Opthalmopathy");
        } else if (score5 == 2 || score4 == 2 || score3 == 2 || score2 == 2 || score1 == 2) {
            textViewResult.setVisibility(View.VISIBLE);
            textViewResult.setText("Mild Grave’s Ophthalmopathy");
        } else if (score5 == 1 || score4 == 1 || score3 == 1 || score2 == 1 || score1 == 1) {
            textViewResult.setVisibility(View.VISIBLE);
            textViewResult.setText("No Grave’s Ophthalmopathy");
        }

    }

    /**
     * Records one screen-view event tagged for this calculator; initView calls it once per
     * creation.
     */
    private void logAnalyticsEvent() {
        AnalyticTagValue tag = AnalyticTagValue.eugogoSeverityCalc;
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tag.toString());
    }

}
