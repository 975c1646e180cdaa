/*
 * Scores a clinical checklist that has two forms: a seven-item first-visit list and a ten-item
 * follow-up list, chosen with a spinner. Each checkbox listener keeps a running count of ticked
 * items in resultFirstVisit or resultFollowUpVisit, hides both result views and calls calculate,
 * so the score refreshes on every tick as well as when Calculate is pressed. calculate reads
 * isFirstVisit, which the spinner sets, to choose the panel, the counter and the cut-off. A count
 * of 3 of 7 or 4 of 10 reads as active. The two counters are only ever incremented or decremented,
 * so switching forms keeps each form's ticks.
 */
package com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class CASActivity extends BaseActivity {



    private Toolbar toolbar;

    private Button buttonCalculate;

    private TextView textViewResult;

    private TextView textViewResultFolloup;

    /**
     * The spinner listener maps position 0 to isFirstVisit true and position 1 to false, so the
     * order of these two entries matters.
     */
    String[] visitTypes = new String[]{"First Visit", "Follow-up Visit"};

    private LinearLayout llFirstVisit, llFollowUpVisit;

    /**
     * Count of ticked first-visit checkboxes. Each tick adds one and each untick removes one, so
     * it stays between 0 and 7 while only the seven FV listeners change it.
     */
    private int resultFirstVisit = 0;

    /**
     * Running count for the ten FU checkboxes, from 0 to 10. It is kept apart from
     * resultFirstVisit so each form keeps its own total.
     */
    private int resultFollowUpVisit = 0;

    /**
     * Starts true to match the spinner's first entry. calculate branches on it to pick the panel,
     * the counter and the threshold.
     */
    private boolean isFirstVisit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cas);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("CAS Calculator");
        // initView must run after setContentView because it looks up every view by id.
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows the super call so that the override below can apply the back-slide exit
        // animation.
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }

    private void initView() {
        logAnalyticsEvent();
        buttonCalculate = (Button) findViewById(R.id.buttonCalculate);

        Spinner spinner = (Spinner) findViewById(R.id.spinnerType);

        // The adapter shows visitTypes in spinner_item rows. The listener reads only the selected
        // position, never the text.
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, visitTypes);

        spinner.setAdapter(adapter);

        textViewResult = (TextView) findViewById(R.id.textViewResult);
        textViewResultFolloup = (TextView) findViewById(R.id.textViewResultFolloup);

        // All seven first-visit checkboxes share one listener shape: hide both results, change
        // resultFirstVisit by one, then recalculate. Ticking FV1, FV2 and FV3 in turn gives counts
        // 1, 2 and 3, and the third tick shows "CAS Score 3/7" with "Active Ophthalmopathy".
        CheckBox checkboxFV1 = (CheckBox) findViewById(R.id.checkboxFV1);
        checkboxFV1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both results are hidden first so that calculate alone decides which one
                // reappears. When the count falls to 0, calculate leaves them hidden and shows a
                // toast.
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                // The count is kept by change events rather than by rereading the boxes, so it
                // relies on each check being matched by an uncheck.
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV2 = (CheckBox) findViewById(R.id.checkboxFV2);
        checkboxFV2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV3 = (CheckBox) findViewById(R.id.checkboxFV3);
        checkboxFV3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV4 = (CheckBox) findViewById(R.id.checkboxFV4);
        checkboxFV4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV5 = (CheckBox) findViewById(R.id.checkboxFV5);
        checkboxFV5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV6 = (CheckBox) findViewById(R.id.checkboxFV6);
        checkboxFV6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        CheckBox checkboxFV7 = (CheckBox) findViewById(R.id.checkboxFV7);
        checkboxFV7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFirstVisit++;
                else
                    resultFirstVisit--;
                calculate();
            }
        });

        // The ten follow-up checkboxes repeat the same pattern against resultFollowUpVisit.
        // Ticking four gives "CAS Score 4/10" and "Active Ophthalmopathy", while three gives the
        // possible-inactive text.
        CheckBox checkboxFU1 = (CheckBox) findViewById(R.id.checkboxFU1);
        checkboxFU1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU2 = (CheckBox) findViewById(R.id.checkboxFU2);
        checkboxFU2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU3 = (CheckBox) findViewById(R.id.checkboxFU3);
        checkboxFU3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU4 = (CheckBox) findViewById(R.id.checkboxFU4);
        checkboxFU4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU5 = (CheckBox) findViewById(R.id.checkboxFU5);
        checkboxFU5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU6 = (CheckBox) findViewById(R.id.checkboxFU6);
        checkboxFU6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU7 = (CheckBox) findViewById(R.id.checkboxFU7);
        checkboxFU7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU8 = (CheckBox) findViewById(R.id.checkboxFU8);
        checkboxFU8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU9 = (CheckBox) findViewById(R.id.checkboxFU9);
        checkboxFU9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });

        CheckBox checkboxFU10 = (CheckBox) findViewById(R.id.checkboxFU10);
        checkboxFU10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textViewResultFolloup.setVisibility(View.GONE);
                textViewResult.setVisibility(View.GONE);
                if (isChecked)
                    resultFollowUpVisit++;
                else
                    resultFollowUpVisit--;
                calculate();
            }
        });





        // These two panels hold the first-visit and follow-up checkboxes. The spinner listener and
        // calculate toggle them so that only one is visible.
        llFirstVisit = (LinearLayout) findViewById(R.id.llFirstVisit);
        llFollowUpVisit = (LinearLayout) findViewById(R.id.llFollowUpVisit);

        // Switching forms only swaps the panels and hides the other form's result. It does not
        // call calculate, so no score is recomputed until a checkbox changes or Calculate is
        // pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int postion, long id) {
                if (postion == 0) {
                    isFirstVisit = true;
                    llFirstVisit.setVisibility(View.VISIBLE);
                    llFollowUpVisit.setVisibility(View.GONE);
                    textViewResultFolloup.setVisibility(View.GONE);

                } else {
                    // Any position other than 0 selects the follow-up form.
                    isFirstVisit = false;
                    llFirstVisit.setVisibility(View.GONE);
                    llFollowUpVisit.setVisibility(View.VISIBLE);
                    textViewResult.setVisibility(View.GONE);
                }
            }

            // Left empty, so isFirstVisit and the panels keep their last state if the selection is
            // lost.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The button recomputes from the stored counters without reading the checkboxes. It gives
        // the same output as the last tick, or the toast when nothing is ticked.
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

    }

    /**
     * Picks the branch from isFirstVisit, resets panel visibility to match, then shows the score
     * text or a toast. On a first visit with a count of 2, it shows "CAS Score 2/7" and the
     * possible-inactive line; with a count of 0, it shows the toast and hides the result.
     */
    private void calculate() {
        if (isFirstVisit) {
            llFirstVisit.setVisibility(View.VISIBLE);
            llFollowUpVisit.setVisibility(View.GONE);
            textViewResultFolloup.setVisibility(View.GONE);
            // A zero count is treated as no input rather than as a score of 0, so unticking the
            // last box shows the toast.
            if (resultFirstVisit > 0) {
                textViewResult.setVisibility(View.VISIBLE);
                // The first-visit form reads as active from 3 ticked items out of 7; 1 or 2 fall
                // to the else text.
                if (resultFirstVisit >= 3) {
                    textViewResult.setText("CAS Score " + resultFirstVisit + "/7\n" + "Active Ophthalmopathy");
                } else {
                    textViewResult.setText("CAS Score " + resultFirstVisit + "/7\n" + "Possible inactive Thyroid Ophthalmopathy");
                }
            } else {
                Toast.makeText(activity, "Please select any checkbox!", Toast.LENGTH_SHORT).show();
                textViewResult.setVisibility(View.GONE);
            }
        } else {
            llFirstVisit.setVisibility(View.GONE);
            llFollowUpVisit.setVisibility(View.VISIBLE);
            textViewResult.setVisibility(View.GONE);
            // Same zero-count handling for the follow-up form: the toast replaces a 0/10 score.
            if (resultFollowUpVisit > 0) {
                textViewResultFolloup.setVisibility(View.VISIBLE);
                // The follow-up cut-off is 4 out of 10, one higher than the first-visit form's 3
                // out of 7.
                if (resultFollowUpVisit >= 4) {
                    textViewResultFolloup.setText("CAS Score " + resultFollowUpVisit + "/10\n" + "Active Ophthalmopathy");
                } else {
                    textViewResultFolloup.setText("CAS Score " + resultFollowUpVisit + "/10\n" + "Possible inactive Thyroid Ophthalmopathy");
                }
            } else {
                Toast.makeText(activity, "Please select any checkbox!", Toast.LENGTH_SHORT).show();
                textViewResultFolloup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs under the clinicalScoreCalc tag, once per onCreate through initView.
     */
    private void logAnalyticsEvent(){
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                AnalyticTagValue.clinicalScoreCalc.toString());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button closes the screen with the same back-slide pair as
        // onBackPressed. Other items, or a null one, go to the superclass.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home){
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
