/*
 * Scores retinoblastoma from five answers: tumor count, size, location, half-retina involvement
 * and vitreous seeding. Each radio group's listener stores a code in a String field, clears the
 * result text and turns its section border blue. The calculate button checks that all five answers
 * are set, marking the first missing section red, and then runs calculation. calculation chooses a
 * prognosis and group label in priority order, using count and size only when the location code is
 * "10". setResult prints the chosen label.
 */
package com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class RECActivity extends BaseActivity {


    /**
     * Answer codes stay empty until chosen. tumorCount becomes "10" or "20"; tumorSize and
     * tumorLocation become "10" to "30"; halfRetinaInvolvement and vitreousSeeding become "0" or
     * "1".
     */
    String tumorCount = "";
    String tumorSize = "";
    String tumorLocation = "";
    String halfRetinaInvolvement = "";
    String vitreousSeeding = "";

    private RadioGroup radioGroupNoOfTumor, radioGroupSizeOfTumor, radioGroupLocationOfTumor,
            radioGroupHalfRatina, radioGroupVitreousSeeding;
    /**
     * All five listeners share this as scratch, and each handler overwrites it with the button
     * just checked.
     */
    private RadioButton radioButton;
    private Toolbar toolbar;
    private TextView textViewResult;


    /**
     * Checks findings from worst to best: vitreous seeding, then half-retina involvement, then
     * location 30 and 20. Only location 10 reaches the count-by-size table. For example, count
     * "10", size "20", location "10" and both yes/no answers "0" give "Favorable  + IIA".
     */
    private void calculation() {
        // Repeats the button's completeness check, so nothing happens if any of the five answers
        // is empty.
        if (!vitreousSeeding.isEmpty() && !halfRetinaInvolvement.isEmpty() &&
                !tumorLocation.isEmpty() && !tumorSize.isEmpty() && !tumorCount.isEmpty()) {
            // A "0" answer hides the result first; the branch chosen below shows it again through
            // setResult.
            if (!vitreousSeeding.isEmpty() && vitreousSeeding.equals("0")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!halfRetinaInvolvement.isEmpty() && halfRetinaInvolvement.equals("0")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!vitreousSeeding.isEmpty() && vitreousSeeding.equals("1")) {
                setResult("Very unfavorable + VB");
            } else if (!halfRetinaInvolvement.isEmpty() && halfRetinaInvolvement.equals("1")) {
                setResult("Very unfavorable + VA");
            } else if (!tumorLocation.isEmpty() && tumorLocation.equals("30")) {
                setResult("Unfavorable  + IVB");
            } else if (!tumorLocation.isEmpty() && tumorLocation.equals("20")) {
                setResult("Doubtful  + IIIA");
            } else if (!tumorLocation.isEmpty() && tumorLocation.equals("10")) {
                // Each of the six count and size pairs maps to exactly one group, e.g. count "20"
                // with size "30" gives "Unfavorable  + IVA". The & operator evaluates both equals
                // calls, which gives the same truth value as && here.
                if (tumorCount.equals("20") & tumorSize.equals("30")) {
                    setResult("Unfavorable  + IVA");
                } else if (tumorCount.equals("10") & tumorSize.equals("30")) {
                    setResult("Doubtful  + IIIB");
                } else if (tumorCount.equals("10") & tumorSize.equals("20")) {
                    setResult("Favorable  + IIA");
                } else if (tumorCount.equals("20") & tumorSize.equals("20")) {
                    setResult("Favorable  + IIB");
                } else if (tumorCount.equals("10") & tumorSize.equals("10")) {
                    setResult("Very Favorable  + IA");
                } else if (tumorCount.equals("20") & tumorSize.equals("10")) {
                    setResult("Very Favorable  + IB");
                }
            } else if (tumorLocation.isEmpty() && tumorSize.isEmpty()) {
                tumorCount.isEmpty();
            }
        }
    }

    /**
     * Binds the views and wires one listener per radio group plus the calculate button. It must
     * run after setContentView, because every lookup searches the inflated layout.
     */
    private void initView() {
        logAnalyticsEvent();
        textViewResult = findViewById(R.id.textViewResult);

        // These are section containers whose border marks each question: red when it is missing at
        // calculate time, blue once it is answered.
        LinearLayout ll1 = findViewById(R.id.ll1); // Number of tumor
        LinearLayout ll2 = findViewById(R.id.ll2); // Size of tumor
        LinearLayout ll3 = findViewById(R.id.ll3); // Tumor location
        LinearLayout ll4 = findViewById(R.id.ll4); // Half retina
        LinearLayout ll5 = findViewById(R.id.ll5); // Vitreous seeding

        radioGroupNoOfTumor = findViewById(R.id.radioGroupNoOfTumor);
        radioGroupNoOfTumor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clears the previous prognosis, so a changed answer never sits next to an old
                // result until calculate is pressed again.
                textViewResult.setText("");
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The choice is identified by comparing the button label with a string resource:
                // the solitary label is 10 and any other label is 20.
                if (radioButton.getText().equals(getResources().getString(R.string.solitary))) {
                    tumorCount = "10";
                } else {
                    tumorCount = "20";
                }
                ll1.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupSizeOfTumor = findViewById(R.id.radioGroupSizeOfTumor);
        radioGroupSizeOfTumor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The first size label maps to 10, the second to 20, and any other label to 30.
                if (radioButton.getText().equals(getResources().getString(R.string.u003c_4_d_d))) {
                    tumorSize = "10";
                } else if (radioButton.getText().equals(getResources().getString(R.string._4_10_dd))) {
                    tumorSize = "20";
                } else {
                    tumorSize = "30";
                }
                ll2.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupLocationOfTumor = findViewById(R.id.radioGroupLocationOfTumor);
        radioGroupLocationOfTumor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // At or behind the equator is 10, anterior to the equator is 20, and any other
                // label is 30; calculation treats 30 as the worst location.
                if (radioButton.getText().equals(getResources().getString(R.string.at_or_behind_the_equator))) {
                    tumorLocation = "10";
                } else if (radioButton.getText().equals(getResources().getString(R.string.anterior_to_equator))) {
                    tumorLocation = "20";
                } else {
                    tumorLocation = "30";
                }
                ll3.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupHalfRatina = findViewById(R.id.radioGroupHalfRatina);
        radioGroupHalfRatina.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The yes label stores "1" and any other label stores "0"; "1" here outranks every
                // location, count and size answer.
                if (radioButton.getText().equals(getResources().getString(R.string.yes_half_ratina))) {
                    halfRetinaInvolvement = "1";
                } else {
                    halfRetinaInvolvement = "0";
                }
                ll4.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupVitreousSeeding = findViewById(R.id.radioGroupVitreousSeeding);
        radioGroupVitreousSeeding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The yes label stores "1" and any other label stores "0"; a "1" gives the worst
                // group before any other answer is examined.
                if (radioButton.getText().equals(getResources().getString(R.string.yes_vs))) {
                    vitreousSeeding = "1";
                } else {
                    vitreousSeeding = "0";
                }
                ll5.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });

        Button buttonCalculate = findViewById(R.id.buttonCalculate);
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing answered, all five sections turn red. Otherwise only the first
                // missing one, in the order count, size, location, half retina, vitreous, turns
                // red per press. calculation runs only when every answer is set.
                if (vitreousSeeding.isEmpty() && halfRetinaInvolvement.isEmpty() &&
                        tumorLocation.isEmpty() && tumorSize.isEmpty() && tumorCount.isEmpty()) {
                    ll1.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll2.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll3.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll4.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll5.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (tumorCount.isEmpty()) {
                    ll1.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (tumorSize.isEmpty()) {
                    ll2.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (tumorLocation.isEmpty()) {
                    ll3.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (halfRetinaInvolvement.isEmpty()) {
                    ll4.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (vitreousSeeding.isEmpty()) {
                    ll5.setBackgroundResource(R.drawable.bg_border_button_red);
                } else {
                    calculation();
                }

            }
        });
    }

    /**
     * Logs one screen-click event tagged for this classification calculator each time the view is
     * set up.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                        AnalyticTagValue.reeseEllsworthCalc.toString());
    }

    /**
     * Makes the result view visible again in case calculation hid it, then prints the label after
     * the "Prognosis : " prefix.
     */
    private void setResult(String result) {
        textViewResult.setVisibility(View.VISIBLE);
        textViewResult.setText("Prognosis : " + result);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen and plays the reverse slide, the same animation as the toolbar up
        // arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar lookup and initView, because both find views
        // in it; the action bar calls act on the toolbar just installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reese_ellsworth_classification);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Retinoblastoma Calculator");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, closing the screen with the same slide as
        // back; other items go to the superclass.
        if (item != null) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

}
