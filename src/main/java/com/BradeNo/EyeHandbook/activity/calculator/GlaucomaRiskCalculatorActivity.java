/*
 * Scores a glaucoma risk estimate from five dropdowns, where the index of the chosen range (0 to
 * 4) in each spinner is its points. onCreate sets up the toolbar, then initView logs the screen
 * view, binds each spinner to its option array and wires the calculate button. Pressing the button
 * adds the five indices into a total of 0 to 20, maps that total to a percentage band and reveals
 * the two result views.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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

public class GlaucomaRiskCalculatorActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Spinner ageSpinner,cctSpinner,iopSpinner,vcdSpinner,psdSpinner;

    /**
     * Each options array runs from lowest to highest risk, because the calculator uses the
     * selected position itself as the score; reordering entries would change results. For corneal
     * thickness this puts the thicker values first.
     */
    String ageOptions[] = {"<45", "45 to <55", "55 to <65", "65 to <75" ,
            "≥75"};
    String iopOptions[] = {"<22", "22 to <24", "24 to <26", "26 to <28" ,
            "≥28"};
    String cctOptions[] = {"≥600", "576-600", "551-575", "526-550" ,
            "≤525"};
    String psdOptions[] = {"<1.8", "1.8 to <2.0", "2 to <2.4", "2.4 to <2.8" ,
            "≥2.8"};
    String vcdOptions[] = {"<0.3", "0.3 to <0.4", "0.4 to <0.5", "0.5 to <0.6" ,
            "≥0.6"};
    //0-6 ≤4%
    //7-8 10%
    //9-10 15%
    //11-12 20%
    //13-20 ≥33%
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glaucoma_risk_calculator);
        initToolbar();
        initView();

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Glaucoma Risk calculator");
    }

    private void initView() {

        // Logging runs from initView, so it fires on every onCreate, including each time the
        // activity is recreated.
        logAnalyticsEvent();
        ageSpinner = (Spinner) findViewById(R.id.age_spinner_risk);
        iopSpinner = (Spinner) findViewById(R.id.iop_spinner_risk);
        cctSpinner = (Spinner) findViewById(R.id.cct_spinner_risk);
        psdSpinner = (Spinner) findViewById(R.id.psd_spinner_risk);
        vcdSpinner = (Spinner) findViewById(R.id.vertical_spinner_risk);
        // Both result views are final so the click listener below can reach them, and they stay
        // hidden until the first press.
        final TextView riskText=(TextView)findViewById(R.id.calculate_glacoma_risk_text);
            final TextView riskValue=(TextView)findViewById(R.id.calculate_glacoma_risk_value);
            Button findGlacomaRiskValue = findViewById(R.id.calculate_glacoma_risk);
            findGlacomaRiskValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    riskText.setVisibility(View.VISIBLE);
                    riskValue.setVisibility(View.VISIBLE);
                    // Example: age 55 to <65 (2), IOP 22 to <24 (1), CCT 551-575 (2), PSD <1.8 (0)
                    // and VCD 0.5 to <0.6 (3) add up to 8, which shows 10%.
                    int sum = ageSpinner.getSelectedItemPosition()+iopSpinner.getSelectedItemPosition()+
                            cctSpinner.getSelectedItemPosition()+psdSpinner.getSelectedItemPosition()+vcdSpinner.getSelectedItemPosition();

                    // The checks run in order, so totals 0-6 show ≤4%, 7-8 show 10%, 9-10 show
                    // 15%, 11-12 show 20% and 13-20 show ≥33%. With five spinners of five entries
                    // each, the total cannot leave 0-20.
                    if(sum>=0 && sum<=6)
                        riskValue.setText("≤4%");
                    else if(sum>=7&& sum<=8)
                        riskValue.setText("10%");
                    else if(sum>=9&& sum<=10)
                        riskValue.setText("15%");
                    else if(sum>=11&& sum<=12)
                        riskValue.setText("20%");
                    else if(sum>=12&& sum<=20)
                        riskValue.setText("≥33%");

                }
            });
        TextView cctTextRisk=(TextView)findViewById(R.id.cct_text_risk);
        // Html.fromHtml turns the character reference into a single character, which is
        // concatenated into the label text.
        String text="Central Corneal Thickness("+Html.fromHtml("&#181")+")Mean:";
        cctTextRisk.setText(text);

        // Attaching adapters after the listener works because the listener reads positions only
        // when pressed. Each spinner starts at position 0, the lowest-scoring range.
        ArrayAdapter<String> ageSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, ageOptions);
        ageSpinner.setAdapter(ageSpinnerAdapter);
        ArrayAdapter<String> iopSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, iopOptions);
        iopSpinner.setAdapter(iopSpinnerAdapter);
        ArrayAdapter<String> cctSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, cctOptions);
        cctSpinner.setAdapter(cctSpinnerAdapter);
        ArrayAdapter<String> psdSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, psdOptions);
        psdSpinner.setAdapter(psdSpinnerAdapter);
        ArrayAdapter<String> vcdSpinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, vcdOptions);
        vcdSpinner.setAdapter(vcdSpinnerAdapter);

    }

    /**
     * Reports the screen view through three analytics calls: a category/action/label event, an
     * appear event keyed by this calculator's tag value, and a screen-click event through the
     * shared helper.
     */
    private void logAnalyticsEvent() {
        String firebaseAusText = "Clicked";
        String customEventAction = "Glaucoma Risk Calculator";
        String customEventCategory = "EHB Home:EHB Physician:Calculator View";
        String customEventLabel = "Calculator View";
        MyApplication.logGoogleAnalyticEvent(firebaseAusText, customEventAction, customEventCategory, customEventLabel);
        AnalyticTagValue tagId = AnalyticTagValue.glaucomaRiskCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagId.getStringValue(), "Calculator", tagId.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagId.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen with the slide-back animation, and any other
        // item is passed to the base class.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition after finishing selects the slide-back animation for
        // leaving this screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so any click routed to this activity falls to the empty default
        // and does nothing.
        switch (v.getId()) {

            default:
        }
    }
}
