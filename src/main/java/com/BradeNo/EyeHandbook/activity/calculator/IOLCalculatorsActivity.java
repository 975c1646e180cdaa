package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IOLCalculatorsActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * These three EditTexts hold the A-constant, the K value and the axial length, which are
     * parsed as floats on each calculation.
     */
    private EditText aConstSpinner,kValueSpinner,axialLenSpinner;
    private TextView title;
    private TextView calculatedValue;
    /**
     * Starts empty and is replaced by the parentType extra in initView; both the title and the
     * formula choice read it.
     */
    public String parentType="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_calculator);
        // initView runs before initToolbar so that the toolbar title uses the parentType just read
        // from the intent rather than the empty default.
        initView();
        initToolbar();

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(parentType);
    }

    private void initView() {
        aConstSpinner = (EditText) findViewById(R.id.a_const_spinner_srk1);
        kValueSpinner = (EditText) findViewById(R.id.k_value_spinner_srk1);
        axialLenSpinner = (EditText) findViewById(R.id.axial_len_spinner_srk1);
        calculatedValue = (TextView) findViewById(R.id.calculated_text_srk1);
        title = (TextView) findViewById(R.id.srk1);
        Button calculateIOL = (Button) findViewById(R.id.calculate_button_srk1);

        // If the intent carries no extras, getExtras returns null and the resulting exception is
        // caught. parentType then stays the empty string, which selects SRK II on click and logs
        // no analytics event.
        try{
            Bundle bundle = getIntent().getExtras();
            parentType = bundle.getString("parentType");
        }catch (Exception ex){
            ex.printStackTrace();
        }


        logAnalyticsEvent();
        calculateIOL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentType.equalsIgnoreCase("SRK I")) {
                    calculateIOLSRK1();
                } else {
                    calculateIOLSRK2();
                }
            }
        });

    }

    private void logAnalyticsEvent() {
        String firebaseAusText="";
        String customEventAction="";
        String customEventCategory="";
        String customEventLabel="";
        if(parentType.equalsIgnoreCase("SRK I")){
            firebaseAusText="Clicked";
            customEventAction="SRK I";
            customEventCategory="EHB Home:EHB Physician:Calculator View";
            customEventLabel="IOLCalculator";
            MyApplication.logGoogleAnalyticEvent(firebaseAusText,customEventAction,customEventCategory,customEventLabel);
            AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.srk1.toString());

        }else if(parentType.equalsIgnoreCase("SRK II")){
            firebaseAusText="Clicked";
            customEventAction="SRK II";
            customEventCategory="EHB Home:EHB Physician:Calculator View";
            customEventLabel="IOLCalculator";
            MyApplication.logGoogleAnalyticEvent(firebaseAusText,customEventAction,customEventCategory,customEventLabel);
            AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.srk2.toString());

        }
    }

    protected void calculateIOLSRK1() {
        try {
            // Empty fields show a prompt instead. Whitespace-only text passes this check but trims
            // to an empty string, so parsing throws and the catch shows Invalid Input.
            if (!aConstSpinner.getText().toString().equalsIgnoreCase("") && !kValueSpinner.getText().toString().equalsIgnoreCase("") && !axialLenSpinner.getText().toString().equalsIgnoreCase("")) {
                calculatedValue.setVisibility(View.VISIBLE);
                float aConst = Float.parseFloat(aConstSpinner.getText().toString().trim());
                float kValue = Float.parseFloat(kValueSpinner.getText().toString().trim());
                float axialLen = Float.parseFloat(axialLenSpinner.getText().toString().trim());
                float iolPower1 = (float) (aConst - (kValue * 0.9) - (axialLen * 2.5));
                String s1 = "0.00";
                // US symbols guarantee a dot as the decimal separator, so Float.parseFloat can
                // read the formatted text back whatever the device locale. DecimalFormat rounds
                // half-even by default.
                DecimalFormat df = new DecimalFormat(s1, new DecimalFormatSymbols(Locale.US));
                String formattedPower = df.format(iolPower1);
                // Parsing back to a float drops trailing zeros from the display, so 20.10 is shown
                // as 20.1.
                float iolPower = Float.parseFloat(formattedPower);
                String iolPowerStr = "IOL Power :   " + iolPower;
                calculatedValue.setText(String.valueOf(iolPowerStr));
            } else {
                Toast.makeText(activity, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Invalid Input", Toast.LENGTH_SHORT).show();
        }
    }

    protected void calculateIOLSRK2() {
        try {
            if (!aConstSpinner.getText().toString().equalsIgnoreCase("") && !kValueSpinner.getText().toString().equalsIgnoreCase("") && !axialLenSpinner.getText().toString().equalsIgnoreCase("")) {
                calculatedValue.setVisibility(View.VISIBLE);
                double aConst = Float.parseFloat(aConstSpinner.getText().toString().trim());
                double kValue = Float.parseFloat(kValueSpinner.getText().toString().trim());
                // The bands below work on axial length L: below 20 adds 3, 20 to under 21 adds 2,
                // 21 to under 22 adds 1, 22 through 24.5 leaves A unchanged, and above 24.5
                // subtracts 0.5.
                double axialLen = Float.parseFloat(axialLenSpinner.getText().toString().trim());
                // adjust the A-constant by axial length
                if (axialLen < 20) {
                    aConst = aConst + 3;
                } else if (axialLen >= 20 && axialLen < 21) {
                    aConst = aConst + 2;
                } else if (axialLen >= 21 && axialLen < 22) {
                    aConst = aConst + 1;
                } else if (axialLen > 24.5) {
                    aConst = aConst - 0.5;
                }
                // Example: A 118.4, K 44 and L 25 adjust A to 117.9, giving 117.9 - 39.6 - 62.5 =
                // 15.8. With L 20.5, A becomes 120.4 and the power is 29.55.
                double iolPower1 = aConst - (kValue * 0.9) - (axialLen * 2.5);

                String s1 = "0.00";
                DecimalFormat df = new DecimalFormat(s1, new DecimalFormatSymbols(Locale.US));
                String formattedPower = df.format(iolPower1);
                float iolPower = Float.parseFloat(formattedPower);
                String iolPowerStr = "IOL Power :   " + iolPower;
                calculatedValue.setText(String.valueOf(iolPowerStr));
            } else {
                Toast.makeText(activity, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Invalid Input", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen with the slide-back animation, and other items go to
        // the base class.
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
        // Calling overridePendingTransition after finishing picks the slide-back exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public void onClick(View v) {
        // No ids are handled here, so every click falls to the empty default.
        switch (v.getId()) {

            default:
        }
    }
}
