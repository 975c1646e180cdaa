/*
 * Reads sphere, cylinder and axis from three text fields and rejects empty, unparsable or
 * out-of-range input with a toast. Otherwise it writes the transposed prescription into the result
 * view and makes that view visible. Nothing is computed until the calculate button is pressed, and
 * the fields keep what was typed. Back and the up arrow both close the screen with the slide-back
 * animation.
 */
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

import java.util.Locale;

/**
 * Transposes a typed sphere/cylinder/axis prescription to the other cylinder form, by the rule
 * RetinoscopyActivity applies to its result: the new sphere is sphere + cylinder, the cylinder
 * changes sign and the axis turns by 90 degrees.
 */
public class TranspositionCalculatorActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText sphereEdit, cylinderEdit, axisEdit;
    private TextView resultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transposition_calculator);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transposition Calculator");
        initView();
    }

    private void initView() {
        // Logging runs during view setup, so each onCreate records one Google Analytics event, one
        // Firebase appear event and one screen click.
        logAnalyticsEvent();
        sphereEdit = findViewById(R.id.sphere_edit_tc);
        cylinderEdit = findViewById(R.id.cylinder_edit_tc);
        axisEdit = findViewById(R.id.axis_edit_tc);
        resultText = findViewById(R.id.result_text_tc);
        Button calculateButton = findViewById(R.id.calculate_button_tc);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateTransposition();
            }
        });
    }

    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Transposition Calculator", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue tagValue = AnalyticTagValue.transpositionCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagValue.getStringValue(), "Calculator", tagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.toString());
    }

    /**
     * Example: +1.00 Sph / -0.50 Cyl x 180 gives +0.50 Sph / +0.50 Cyl x 90.
     */
    protected void calculateTransposition() {
        String sphereText = sphereEdit.getText().toString().trim();
        String cylinderText = cylinderEdit.getText().toString().trim();
        String axisText = axisEdit.getText().toString().trim();
        // The fields are trimmed first, so one holding only spaces counts as empty and gets this
        // toast rather than "Invalid Input".
        if (sphereText.equals("") || cylinderText.equals("") || axisText.equals("")) {
            Toast.makeText(activity, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            return;
        }
        double sphere, cylinder;
        int axis;
        try {
            // Sphere and cylinder are parsed as float and widened to double, so they carry only
            // float precision; the two-decimal output hides this, e.g. 0.1 still prints as 0.10.
            sphere = Float.parseFloat(sphereText);
            cylinder = Float.parseFloat(cylinderText);
            // The axis must be a whole number: "90.5" fails here and shows "Invalid Input".
            axis = Integer.parseInt(axisText);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Invalid Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both ends are allowed, so 0 and 180 pass.
        if (axis < 0 || axis > 180) {
            Toast.makeText(activity, "Please enter an axis between 0 and 180", Toast.LENGTH_SHORT).show();
            return;
        }

        double newSphere = sphere + cylinder;
        double newCylinder = 0 - cylinder;
        // Axes above 90 lose 90 and the rest gain 90: 180 gives 90, 135 gives 45, 90 gives 180 and
        // 0 gives 90, so the result always lies between 1 and 180.
        int newAxis = axis > 90 ? axis - 90 : axis + 90;

        // Only positive values get a "+"; negatives keep the "-" from formatting and zero shows
        // bare, e.g. -0.50 and 0.00.
        String sphereSign = newSphere > 0 ? "+" : "";
        String cylinderSign = newCylinder > 0 ? "+" : "";
        // Formatting uses the device locale, so the decimal separator may be a comma; for the
        // example above the text reads "+0.50Sph/ +0.50Cyl x 90degrees".
        String transposition = sphereSign + String.format(Locale.getDefault(), "%.2f", newSphere) + "Sph" + "/ "
                + cylinderSign + String.format(Locale.getDefault(), "%.2f", newCylinder) + "Cyl" + " x " + newAxis + "degrees";

        resultText.setVisibility(View.VISIBLE);
        resultText.setText("Transposition : " + transposition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
