/*
 * Runs a surgically induced astigmatism calculator screen. The user enters an incision location
 * and size, pre- and post-operative K1/K2 powers and axes, picks an eye and taps calculate.
 * initView wires the widgets and listeners, and onFocusChange fills empty fields with defaults and
 * shows range hints. On calculate, validateAndCalculate checks each of the ten input fields in a
 * fixed order and reveals the result widgets; calculateValue then turns each pre/post cylinder
 * into a doubled-angle vector, subtracts them and writes the magnitude and axis of the difference.
 * The selected eye is kept in mOsOd, written by initView and onClick and read by calculateValue.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionDetailActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Acts as its own click listener for the eye buttons, info icon, clear link and back arrow, and as
 * the focus listener for all ten input fields; both handlers dispatch on the view id.
 */
public class SIACActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Selected eye: 1 for OS, the default set in initView, and 0 for OD. calculateValue mirrors
     * angles only when it is 0.
     */
    private int mOsOd;
    /**
     * Bound in initView and read as text by validation, calculation and the focus handler, so
     * initView must run before any of those.
     */
    private EditText location, size, prek2power, prek2axis, prek1power, prek1axis, postk2power, postk2axis, postk1power,
            postk1axis;
    /**
     * The info icon and the clear link swap visibility: info shows before a result, clear after
     * one.
     */
    private TextView textViewClear;
    private ImageView imageViewInfo;

    private void initView() {
        String category = "Surgically Induced Astigmatism Calculator";
        // Reports the screen view through three analytics paths before any widget setup.
        MyApplication.logGoogleAnalyticEvent("Clicked", category, "EHB Home:EHB Physician:Calculator View", "Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", AnalyticTagValue.siaCalc.getStringValue(), "Calculator", AnalyticTagValue.siaCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.siaCalc.toString());


        location = (EditText) findViewById(R.id.calc_siac_location_edit_text);
        size = (EditText) findViewById(R.id.calc_siac_size_edit_text);
        prek2power = (EditText) findViewById(R.id.calc_siac_pre_k2power_edit_text);
        prek2axis = (EditText) findViewById(R.id.calc_siac_pre_k2axis_edit_text);
        prek1power = (EditText) findViewById(R.id.calc_siac_pre_k1power_edit_text);
        prek1axis = (EditText) findViewById(R.id.calc_siac_pre_k1axis_edit_text);
        postk2power = (EditText) findViewById(R.id.calc_siac_post_k2power_edit_text);
        postk2axis = (EditText) findViewById(R.id.calc_siac_post_k2axis_edit_text);
        postk1power = (EditText) findViewById(R.id.calc_siac_post_k1power_edit_text);
        postk1axis = (EditText) findViewById(R.id.calc_siac_post_k1axis_edit_text);


        // Marked final because the anonymous calculate listener below captures these locals.
        final FrameLayout resultLayout = (FrameLayout) findViewById(R.id.result);
        final Button calculateButton = (Button) findViewById(R.id.calc_siac_calculate_btn);
        calculateButton.setVisibility(View.VISIBLE);

        TextView siaText = (TextView) findViewById(R.id.calc_siac_sia_text);
        TextView aiaText = (TextView) findViewById(R.id.calc_siac_aia_text);
        // The result labels and fields stay hidden until validation passes. The result fields are
        // disabled so they only display output.
        siaText.setVisibility(View.INVISIBLE);
        aiaText.setVisibility(View.INVISIBLE);

        EditText siaEdit = (EditText) findViewById(R.id.calc_siac_sia_edit);
        EditText aiaEdit = (EditText) findViewById(R.id.calc_siac_aia_edit);
        siaEdit.setVisibility(View.INVISIBLE);
        aiaEdit.setVisibility(View.INVISIBLE);
        siaEdit.setEnabled(false);
        aiaEdit.setEnabled(false);

        Button osButton = (Button) findViewById(R.id.calc_siac_os_btn);
        Button odButton = (Button) findViewById(R.id.calc_siac_od_btn);
        // Starts on OS: its button is disabled and painted black to mark the choice, matching
        // mOsOd = 1, which is the same state onClick sets for the OS button.
        osButton.setEnabled(false);
        odButton.setEnabled(true);
        mOsOd = 1;
        osButton.setBackgroundColor(getResources().getColor(R.color.black));
        odButton.setBackgroundColor(getResources().getColor(R.color.design_default_color_primary));
        osButton.setOnClickListener(this);
        odButton.setOnClickListener(this);

        Spinner spinner = (Spinner) findViewById(R.id.calc_siac_type_spinner);
        // Fixed three-entry list for the incision type spinner.
        String[] spinnerArray = new String[3];
        spinnerArray[0] = "CC";
        spinnerArray[1] = "NC";
        spinnerArray[2] = "Scleral";
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item_siac, spinnerArray);
        spinner.setAdapter(adapter);


        imageViewInfo = findViewById(R.id.imageViewInfo);
        imageViewInfo.setOnClickListener(this);
        textViewClear = findViewById(R.id.textViewClear);
        textViewClear.setOnClickListener(this);

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        // Every input field routes focus changes to onFocusChange, which fills defaults and shows
        // the allowed range.
        location.setOnFocusChangeListener(this);
        size.setOnFocusChangeListener(this);
        prek2power.setOnFocusChangeListener(this);
        prek2axis.setOnFocusChangeListener(this);
        prek1power.setOnFocusChangeListener(this);
        prek1axis.setOnFocusChangeListener(this);
        postk2power.setOnFocusChangeListener(this);
        postk2axis.setOnFocusChangeListener(this);
        postk1power.setOnFocusChangeListener(this);
        postk1axis.setOnFocusChangeListener(this);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean valid;
                // Validation parses with Integer.parseInt and Float.parseFloat, so text such as
                // "12.5" in the location or an axis field, or a lone ".", throws
                // NumberFormatException. Catching it here turns that into a generic toast. All
                // visibility changes in validation happen after the last parse, so the screen is
                // left as it was.
                try {
                    valid = validateAndCalculate();
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "Invalid value. Please try again", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                // On success the result frame is shown, info is swapped for clear, and the
                // calculate button is removed from the layout before the results are filled.
                // calculateValue reparses the same fields with the same parsers that validation
                // just ran, so it cannot throw here.
                if (valid) {
                    resultLayout.setVisibility(View.VISIBLE);
                    imageViewInfo.setVisibility(View.GONE);
                    textViewClear.setVisibility(View.VISIBLE);
                    calculateButton.setVisibility(View.GONE);
                    calculateValue();
                }
            }
        });
    }

    /**
     * Despite the name, this method only validates. It checks location, size, pre K2 power and
     * axis, pre K1 power and axis, then the same four post-op fields, and returns false at the
     * first empty or out-of-range field with a toast naming it. Empty text is tested before
     * parsing, so a blank field gets its own message instead of an exception. On success it hides
     * the calculate button, reveals the result labels and fields, and returns true.
     */
    private boolean validateAndCalculate() {

        Button calculateButton = (Button) findViewById(R.id.calc_siac_calculate_btn);
        TextView siaText = (TextView) findViewById(R.id.calc_siac_sia_text);
        TextView aiaText = (TextView) findViewById(R.id.calc_siac_aia_text);
        EditText siaEdit = (EditText) findViewById(R.id.calc_siac_sia_edit);
        EditText aiaEdit = (EditText) findViewById(R.id.calc_siac_aia_edit);

        if (location.getEditableText().toString().equals("")) {
            Toast.makeText(activity, "Please enter Incision Location value", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((Integer.parseInt(location.getEditableText().toString()) <= 360) && (Integer.parseInt(location.getEditableText().toString()) >= 0)) {
            // Size must lie within 0.01 to 9.99. Below, powers are held to 35 to 50, and axes must
            // be whole numbers from 0 to 180.
            if (size.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Invalid Incision size. Please try again", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Float.parseFloat(size.getEditableText().toString()) > 9.99) ||
                    (Float.parseFloat(size.getEditableText().toString()) < 0.01)) {
                Toast.makeText(activity, "Invalid Incision size. Please try again", Toast.LENGTH_SHORT).show();
                return false;
            } else if (prek2power.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Pre Op K2 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Float.parseFloat(prek2power.getEditableText().toString()) > (float) 50) ||
                    (Float.parseFloat(prek2power.getEditableText().toString()) < (float) 35)) {
                Toast.makeText(activity, "Invalid Pre Op K2 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (prek2axis.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Pre Op K2 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Integer.parseInt(prek2axis.getEditableText().toString()) > 180) ||
                    (Integer.parseInt(prek2axis.getEditableText().toString()) < 0)) {
                Toast.makeText(activity, "Invalid Pre Op K2 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (prek1power.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Pre Op K1 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Float.parseFloat(prek1power.getEditableText().toString()) > (float) 50) ||
                    (Float.parseFloat(prek1power.getEditableText().toString()) < (float) 35)) {
                Toast.makeText(activity, "Invalid Pre Op K1 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (prek1axis.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Pre Op K1 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Integer.parseInt(prek1axis.getEditableText().toString()) > 180) ||
                    (Integer.parseInt(prek1axis.getEditableText().toString()) < 0)) {
                Toast.makeText(activity, "Invalid Pre Op K1 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (postk2power.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Post Op K2 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Float.parseFloat(postk2power.getEditableText().toString()) > (float) 50) ||
                    (Float.parseFloat(postk2power.getEditableText().toString()) < (float) 35)) {
                Toast.makeText(activity, "Invalid Post Op K2 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (postk2axis.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Post Op K2 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Integer.parseInt(postk2axis.getEditableText().toString()) > 180) ||
                    (Integer.parseInt(postk2axis.getEditableText().toString()) < 0)) {
                Toast.makeText(activity, "Invalid Post Op K2 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (postk1power.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Post Op K1 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Float.parseFloat(postk1power.getEditableText().toString()) > (float) 50) ||
                    (Float.parseFloat(postk1power.getEditableText().toString()) < (float) 35)) {
                Toast.makeText(activity, "Invalid Post Op K1 Power value", Toast.LENGTH_SHORT).show();
                return false;
            } else if (postk1axis.getEditableText().toString().equals("")) {
                Toast.makeText(activity, "Please Enter Post Op K1 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else if ((Integer.parseInt(postk1axis.getEditableText().toString()) > 180) ||
                    (Integer.parseInt(postk1axis.getEditableText().toString()) < 0)) {
                Toast.makeText(activity, "Invalid Post Op K1 Axis value", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // INVISIBLE keeps the button's space for now; the caller then sets it GONE.
                calculateButton.setVisibility(View.INVISIBLE);
                siaText.setVisibility(View.VISIBLE);
                aiaText.setVisibility(View.VISIBLE);
                siaEdit.setVisibility(View.VISIBLE);
                aiaEdit.setVisibility(View.VISIBLE);
                return true;
            }
        } else {
            Toast.makeText(activity, "Invalid Incision Location value", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Expects validation to have passed, since it reparses every field without checks. Each
     * keratometry pair becomes a cylinder of size |K1 - K2| along the steeper meridian. Doubling
     * that axis turns the cylinder into a vector. The pre-op vector is subtracted from the post-op
     * one; the length of the difference is the SIA, and half its angle is the axis shown.
     */
    protected void calculateValue() {

        // pre1/pre2 and post1/post2 hold the x and y of each vector. pre1 and pre2 are reused for
        // the difference, and pre1 finally holds the axis in degrees.
        float pre_k2power, pre_k2axis, pre_k1power, pre_k1axis, post_k2power, post_k2axis, post_k1power, post_k1axis,
                location_power, pre1, pre2, post1, post2, sia;
        location_power = Integer.parseInt(location.getEditableText().toString());
        pre_k2power = Float.parseFloat(prek2power.getEditableText().toString());
        // Axes are parsed as ints and widened to float.
        pre_k2axis = Integer.parseInt(prek2axis.getEditableText().toString());
        pre_k1power = Float.parseFloat(prek1power.getEditableText().toString());
        pre_k1axis = Integer.parseInt(prek1axis.getEditableText().toString());
        post_k2power = Float.parseFloat(postk2power.getEditableText().toString());
        post_k2axis = Integer.parseInt(postk2axis.getEditableText().toString());
        post_k1power = Float.parseFloat(postk1power.getEditableText().toString());
        post_k1axis = Integer.parseInt(postk1axis.getEditableText().toString());

        // OD mirrors angles; OS (mOsOd 1) leaves them as entered.
        Boolean isOD = (mOsOd == 0);
        // For OD the location is reflected: 100 becomes 180 - 100 = 80, and 200 becomes 540 - 200
        // = 340, so locations above 180 stay within 180 to 360.
        if (isOD && (location_power <= 180)) {
            location_power = 180 - location_power;
        } else if (isOD && (location_power > 180)) {
            location_power = 540 - location_power;
        }
        // Each cylinder becomes a vector on the doubled-angle plane
        pre1 = Math.abs((pre_k1power - pre_k2power));
        // When K1 is steeper, its axis replaces the K2 axis, so the vector always lies along the
        // steeper meridian. With equal powers the size is zero and the axis has no effect.
        if (pre_k1power > pre_k2power) {
            pre_k2axis = pre_k1axis;
        }
        // OD reflects the axis; for example, 30 becomes 150.
        pre_k2axis = (isOD) ? (180 - pre_k2axis) : pre_k2axis;
        // x = size * cos(2 * axis) and y = size * sin(2 * axis), with pi taken as 3.14. Doubling
        // maps axes 0 and 180, which name the same meridian, onto the same vector.
        pre1 = (float) (pre1 * Math.cos(pre_k2axis * 2 * 3.14F / 180.0F));
        pre2 = (float) (Math.abs(pre_k1power - pre_k2power) * Math.sin(pre_k2axis * 2 * 3.14F / 180.0F));

        post1 = Math.abs((post_k1power - post_k2power));
        if (post_k1power > post_k2power) {
            post_k2axis = post_k1axis;
        }
        post_k2axis = (isOD) ? (180 - post_k2axis) : post_k2axis;
        post1 = (float) (post1 * Math.cos(post_k2axis * 2 * 3.14F / 180.0F));
        post2 = (float) (Math.abs(post_k1power - post_k2power) * Math.sin(post_k2axis * 2 * 3.14F / 180.0F));

        // Difference vector, post minus pre.
        pre1 = (post1 - pre1);
        // A zero x is set to 0.000001 so the atan(y / x) below never divides by zero. The change
        // is far too small to affect sia.
        pre1 = (pre1 == 0) ? (float) 0.000001 : pre1;
        pre2 = (post2 - pre2);
        sia = (float) Math.sqrt(Math.pow(pre1, 2) + Math.pow(pre2, 2));

        // A difference shorter than 0.001 gets axis 90. Otherwise atan gives -90 to 90 degrees,
        // halved to -45 to 45. So x > 0 with y > 0 lands in 0 to 45, x < 0 adds 90 for 45 to 135,
        // and the remaining case, x > 0 with y <= 0, adds 180 for 135 to 180.
        if (sia < 0.001) {
            pre1 = 90;
        } else if ((pre1 > 0) && (pre2 > 0))
            pre1 = (float) (Math.atan(pre2 / pre1) * 0.5 * 180.0 / 3.14F);
        else if (pre1 < 0) {
            pre1 = (float) (Math.atan(pre2 / pre1) * 0.5 * 180.0 / 3.14F + 90);
        } else {
            // Example on OS with pre K1 43, K2 44 at axis 90 and post K1 43, K2 43.5 at axis 90. x
            // = -0.5 - (-1.0) = 0.5. y is about -0.0008 because sin(3.14) is not exactly zero.
            // This branch gives about 179.95, and floor shows it as 179.0.
            pre1 = (float) (Math.atan(pre2 / pre1) * 0.5 * 180.0 / 3.14F + 180);
        }
        EditText siaEdit = (EditText) findViewById(R.id.calc_siac_sia_edit);
        EditText aiaEdit = (EditText) findViewById(R.id.calc_siac_aia_edit);

        // The magnitude is shown unrounded. The axis uses Math.floor, which returns a double, so
        // it reads like "157.0".
        siaEdit.setText(String.valueOf(sia));
        aiaEdit.setText(String.valueOf(Math.floor(pre1)));

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishes with the back slide animation, the same as the
        // back arrow and the home item.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {

        Button osButton = (Button) findViewById(R.id.calc_siac_os_btn);
        Button odButton = (Button) findViewById(R.id.calc_siac_od_btn);

        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            // OS and OD exclude each other: the chosen button is disabled and painted black, the
            // other is re-enabled in the primary color, and mOsOd records the choice for the next
            // calculation. A result already on screen is not recomputed.
            case R.id.calc_siac_os_btn:
                osButton.setEnabled(false);
                mOsOd = 1;
                odButton.setEnabled(true);
                osButton.setBackgroundColor(getResources().getColor(R.color.black));
                odButton.setBackgroundColor(getResources().getColor(R.color.design_default_color_primary));

                break;
            case R.id.calc_siac_od_btn:
                osButton.setEnabled(true);
                mOsOd = 0;
                odButton.setEnabled(false);
                odButton.setBackgroundColor(getResources().getColor(R.color.black));
                osButton.setBackgroundColor(getResources().getColor(R.color.design_default_color_primary));

                break;
            case R.id.imageViewInfo:

                // Opens the detail screen, passing a title and a page name as extras.
                Intent intent = new Intent(activity, TretmentInjectionDetailActivity.class);
                intent.putExtra("title", "SIAC Info");
                intent.putExtra("link", "info.htm");
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;

            case R.id.textViewClear:
                // Clearing works by starting a fresh instance of this activity and finishing this
                // one, which discards every entered value and result. The visibility changes just
                // before it apply to a screen that is closing.
                imageViewInfo.setVisibility(View.VISIBLE);
                textViewClear.setVisibility(View.GONE);
                startActivity(new Intent(activity, SIACActivity.class));
                finish();
                break;

            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before initView, because the findViewById calls there only find
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siac);
        initView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // On focus, an empty field gets a default (location 180, size 2.40, powers 43.75, axes
        // 90), a centered toast shows the allowed range, and the text turns blue. On losing focus
        // the text goes back to black.
        switch (v.getId()) {


            case R.id.calc_siac_location_edit_text:
                if (hasFocus) {
                    if (location.getEditableText().toString().equals("")) {
                        location.setText("180");
                    }

                    Toast toast = Toast.makeText(activity, "Select Incision Location (0 - 360)", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    location.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    location.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_size_edit_text:
                if (hasFocus) {
                    if (size.getEditableText().toString().equals("")) {
                        size.setText("2.40");
                    }

                    Toast toast = Toast.makeText(activity, "Select Incision Size (0.01 - 9.99)", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    size.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    size.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_pre_k2power_edit_text:
                if (hasFocus) {
                    if (prek2power.getEditableText().toString().equals("")) {
                        prek2power.setText("43.75");
                    }

                    Toast toast = Toast.makeText(activity, "Select Pre Op K2 Power (35.00 - 50.00))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    prek2power.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    prek2power.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_pre_k2axis_edit_text:
                if (hasFocus) {
                    int temp;
                    if (prek2axis.getEditableText().toString().equals("")) {
                        prek2axis.setText("90");
                    }
                    // Whenever the K1 axis has text, the K2 axis is set perpendicular to it,
                    // replacing both the default and anything typed: 30 gives 120, 90 gives 180
                    // and 150 gives 60.
                    if (!prek1axis.getEditableText().toString().equals("")) {
                        temp = Integer.parseInt(prek1axis.getEditableText().toString());
                        prek2axis.setText(String.valueOf(temp <= 90 ? temp + 90 : temp - 90));
                    }

                    Toast toast = Toast.makeText(activity, "Select Pre Op K2 Axis (0 - 180))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    prek2axis.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    prek2axis.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_pre_k1power_edit_text:
                if (hasFocus) {
                    if (prek1power.getEditableText().toString().equals("")) {
                        prek1power.setText("43.75");
                    }

                    Toast toast = Toast.makeText(activity, "Select Pre Op K2 Power (35.00 - 50.00))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    prek1power.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    prek1power.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_pre_k1axis_edit_text:
                if (hasFocus) {
                    int temp;
                    // Here the empty test is on the K2 axis: if it is blank this field gets 90,
                    // otherwise it becomes the K2 axis plus or minus 90. Either way, focusing
                    // replaces the current value.
                    if (prek2axis.getEditableText().toString().equals("")) {
                        prek1axis.setText("90");
                    }
                    if (!prek2axis.getEditableText().toString().equals("")) {
                        temp = Integer.parseInt(prek2axis.getEditableText().toString());
                        prek1axis.setText(String.valueOf(temp <= 90 ? temp + 90 : temp - 90));
                    }

                    Toast toast = Toast.makeText(activity, "Select Pre Op K2 Power (35.00 - 50.00))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    prek1axis.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    prek1axis.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_post_k2power_edit_text:
                if (hasFocus) {
                    if (postk2power.getEditableText().toString().equals("")) {
                        postk2power.setText("43.75");
                    }

                    Toast toast = Toast.makeText(activity, "Select Pre Op K2 Power (35.00 - 50.00))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    postk2power.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    postk2power.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_post_k2axis_edit_text:
                if (hasFocus) {
                    int temp;
                    if (postk2axis.getEditableText().toString().equals("")) {
                        postk2axis.setText("90");
                    }
                    // Follows the pre-op rule: set perpendicular to the post K1 axis whenever that
                    // has text.
                    if (!postk1axis.getEditableText().toString().equals("")) {
                        temp = Integer.parseInt(postk1axis.getEditableText().toString());
                        postk2axis.setText(String.valueOf(temp <= 90 ? temp + 90 : temp - 90));
                    }

                    Toast toast = Toast.makeText(activity, "Select Post Op K2 Axis (0 - 180))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    postk2axis.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    postk2axis.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_post_k1power_edit_text:
                if (hasFocus) {
                    if (postk1power.getEditableText().toString().equals("")) {
                        postk1power.setText("43.75");
                    }

                    Toast toast = Toast.makeText(activity, "Select Post Op K1 Power (35.00 - 50.00))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    postk1power.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    postk1power.setTextColor(Color.BLACK);
                }
                break;

            case R.id.calc_siac_post_k1axis_edit_text:
                if (hasFocus) {
                    int temp;
                    // Follows the pre-op K1 axis rule: a blank post K2 axis gives 90 here,
                    // otherwise this becomes the K2 axis rotated by 90, so 120 gives 30.
                    if (postk2axis.getEditableText().toString().equals("")) {
                        postk1axis.setText("90");
                    }
                    if (!postk2axis.getEditableText().toString().equals("")) {
                        temp = Integer.parseInt(postk2axis.getEditableText().toString());
                        postk1axis.setText(String.valueOf(temp <= 90 ? temp + 90 : temp - 90));
                    }

                    Toast toast = Toast.makeText(activity, "Select Post Op K2 Axis (0 - 180))", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    postk1axis.setTextColor(Color.BLUE);
                }

                if (!hasFocus) {
                    postk1axis.setTextColor(Color.BLACK);
                }
                break;

            default:
                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item goes straight to the superclass.
        if (item == null) {
            return super.onOptionsItemSelected(item);
        }
        // The toolbar home item closes the screen with the same back animation and consumes the
        // event by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
