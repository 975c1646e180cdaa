/*
 * Combines two crossed spherocylinders into one resultant lens and shows it in both plus-cylinder
 * and minus-cylinder form. Six seek bars and six text fields feed the same static inputs. Moving a
 * bar stores its value and writes formatted text into the paired field. That text change reaches
 * GenericTextWatcher, which parses the text again, stores it and calls doCalculation.
 * doCalculation reads only the static fields and writes the six result views, and the axisUpdate
 * flag decides whether the axes are recomputed. The inputs live in static fields, so onDestroy
 * sets them back to zero.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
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

import java.util.Locale;

public class CrossedCylindersCalculatorActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * These views are assigned in initView and written by the static doCalculation, so
     * doCalculation must not run before initView has found them.
     */
    static TextView degreeView, posSphereView, negSphereView, negCylinderView, cylinderView, negAxisView, posAxisView;
    /**
     * Axes are whole degrees; text typed into the axis fields is truncated to int before it is
     * stored here.
     */
    static int firstAxis, secondAxis;
    /**
     * Powers in dioptres. The two sphere powers only shift the resultant sphere; the cylinder
     * powers drive the resultant cylinder and the axes.
     */
    private static double sphereAValue, sphereBValue, cylinderAValue, cylinderBValue;
    /**
     * A sphere edit sets axisUpdate to 1 and a cylinder or axis edit sets it to 0. doCalculation
     * recomputes the axes only when it is not 1, because the sphere powers do not enter the axis
     * formula.
     */
    private static int leftAxisValue, axisUpdate;
    private Toolbar toolbar;

    /**
     * The cylinders are added as vectors at doubled axis angles: C = sqrt(A² + B² + 2AB·cos 2Δ),
     * where Δ is the second axis minus the first. For 1 D at 0° and 1 D at 45°, cos 90° is 0, so C
     * is 1.41 D.
     */
    public static void doCalculation() {

        double resCylinderValue = 0.0, resPosSphere = 0.0, resNegSphere = 0.0, posAxisResultant = 0.0, negAxisResultant = 0.0;
        double rangeVal = (double) ((secondAxis - firstAxis) * 2);
        double cylinderAtiWithAxisDiff = Math.cos(Math.toRadians(rangeVal));
        resCylinderValue = Math.sqrt((cylinderAValue * cylinderAValue) + (cylinderBValue * cylinderBValue) + (2 * cylinderAValue * cylinderBValue * (cylinderAtiWithAxisDiff)));
        cylinderView.setText(formatString(resCylinderValue) + " D");
        negCylinderView.setText("-" + formatString(resCylinderValue) + " D");
        // The plus-cylinder sphere is (A + B − C) / 2 plus both spheres. The minus form adds C
        // instead, so it is always C higher. The example above gives 0.29 D and 1.71 D.
        resPosSphere = cylinderAValue + cylinderBValue - resCylinderValue;
        resPosSphere = (resPosSphere / 2) + sphereAValue + sphereBValue;

        resNegSphere = cylinderAValue + cylinderBValue + resCylinderValue;
        resNegSphere = (resNegSphere / 2) + sphereAValue + sphereBValue;

        // negSphereView gets the higher sphere, which pairs with the −C shown in negCylinderView;
        // posSphereView pairs with +C.
        posSphereView.setText(formatString(resPosSphere) + " D");
        negSphereView.setText(formatString(resNegSphere) + " D");
        // This step is skipped after a sphere edit, and after an axis edit while all powers are
        // zero. In both cases the axis views keep their previous text.
        if (axisUpdate != 1) {

            rangeVal = ((secondAxis - firstAxis) * 2);

            // The offset from the first axis is half of asin(B/C · sin 2Δ), so it lies within
            // ±45°. In the example, asin(0.707) is 45°, which halves to 22.5°. If C is zero, the
            // ratio is not finite, asin gives NaN, and the int casts below turn it into 0°.
            double axisWithDiff = Math.sin(Math.toRadians(rangeVal));
            double axisDegree = Math.asin((cylinderBValue / resCylinderValue) * axisWithDiff);
            axisDegree = Math.toDegrees(axisDegree) / 2;
            posAxisResultant = (firstAxis + axisDegree);

            // The minus-cylinder axis is 90° from the plus axis. With a first axis from 0 to 180
            // and an offset within ±45°, this sum is at least 45, so only the wrap at 180 is
            // needed here. The cast truncates, so 112.5 becomes 112.
            negAxisResultant = (firstAxis + axisDegree + 90);
            System.out.println("negAxisResultant::::::::::" + (int) negAxisResultant);
            if ((int) negAxisResultant >= 180) {
                negAxisResultant = (int) negAxisResultant - 180;
            } else {
                negAxisResultant = (int) negAxisResultant;
            }


            // asin only returns doubled angles from -90° to 90°. When the first cylinder plus the
            // second's share along its axis is negative, the doubled angle lies outside that
            // range, so this branch mirrors the angle and moves the +90 to the positive-cylinder
            // axis. For example, 1 at 0° and 2 at 80° give 71° and 161°.
            if ((cylinderAValue + cylinderBValue * cylinderAtiWithAxisDiff) < 0) {
                axisDegree = axisDegree * -1;
                posAxisResultant = (firstAxis + axisDegree + 90);
                negAxisResultant = (firstAxis + axisDegree);
                if ((int) negAxisResultant >= 180) {
                    negAxisResultant = (int) negAxisResultant - 180;
                } else if ((int) negAxisResultant < 0) {
                    negAxisResultant = (int) (negAxisResultant + 180);
                }
            }
            System.out.println("posAxisResultant::::::::::" + (int) posAxisResultant);
            // Values of -1 and below are raised by 180 before the cast, so -5.05 becomes 174.
            if ((int) posAxisResultant >= 180) {
                // Sums at 180 or more wrap down by 180, so a first axis of 170 with an offset of
                // 22.5 shows 12°.
                posAxisResultant = (int) posAxisResultant - 180;
            } else if ((int) posAxisResultant < 0) {
                posAxisResultant = (int) (posAxisResultant + 180);
            } else
                posAxisResultant = (int) posAxisResultant;


            // Both views show whole degrees because the resultants were truncated by the int casts
            // above.
            negAxisView.setText((int) negAxisResultant + "°");
            posAxisView.setText((int) posAxisResultant + "°");

            System.out.println("cylinderValue::::::::::" + resCylinderValue);
            System.out.println("posResSphereValue::::::::::" + resPosSphere);
            System.out.println("negResSphereValue::::::::::" + resNegSphere);
            System.out.println("posAxisResultant::::::::::" + (int) posAxisResultant);
            System.out.println("negAxisResultant::::::::::" + (int) negAxisResultant);

        }
    }

    /**
     * This uses Locale.US, so the decimal separator is always a dot. The text watchers parse this
     * text back.
     */
    public static String formatString(double val) {
        return String.format(Locale.US, "%.2f", val);
    }

    /**
     * Each power field (text1 to text4) gets a Done listener that checks −15 to 15, and each axis
     * field (text5, text6) gets one that checks 0 to 180. Every field also gets its own watcher,
     * which keys on the field's id.
     */
    private void initView() {
        logAnalyticsEvent();

        degreeView = (TextView) findViewById(R.id.degree);
        negSphereView = (TextView) findViewById(R.id.value1);
        posSphereView = (TextView) findViewById(R.id.value4);
        negCylinderView = (TextView) findViewById(R.id.value2);
        cylinderView = (TextView) findViewById(R.id.value5);
        negAxisView = (TextView) findViewById(R.id.value3);
        posAxisView = (TextView) findViewById(R.id.value6);
        SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        seekBar1.setOnSeekBarChangeListener(this);
        SeekBar seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        seekBar2.setOnSeekBarChangeListener(this);
        SeekBar seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar3.setOnSeekBarChangeListener(this);
        SeekBar seekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        seekBar4.setOnSeekBarChangeListener(this);
        SeekBar seekBar5 = (SeekBar) findViewById(R.id.seekBar5);
        seekBar5.setOnSeekBarChangeListener(this);
        SeekBar seekBar6 = (SeekBar) findViewById(R.id.seekBar6);
        seekBar6.setOnSeekBarChangeListener(this);

        EditText edit1 = (EditText) findViewById(R.id.text1);
        edit1.addTextChangedListener(new GenericTextWatcher(edit1));
        edit1.setOnEditorActionListener(new DoneButtonClickListsner(edit1, true));

        EditText edit2 = (EditText) findViewById(R.id.text2);
        edit2.addTextChangedListener(new GenericTextWatcher(edit2));
        edit2.setOnEditorActionListener(new DoneButtonClickListsner(edit2, true));

        EditText edit3 = (EditText) findViewById(R.id.text3);
        edit3.addTextChangedListener(new GenericTextWatcher(edit3));
        edit3.setOnEditorActionListener(new DoneButtonClickListsner(edit3, true));

        EditText edit4 = (EditText) findViewById(R.id.text4);
        edit4.addTextChangedListener(new GenericTextWatcher(edit4));
        edit4.setOnEditorActionListener(new DoneButtonClickListsner(edit4, true));

        EditText edit5 = (EditText) findViewById(R.id.text5);
        edit5.addTextChangedListener(new GenericTextWatcher(edit5));
        edit5.setOnEditorActionListener(new DoneButtonClickListsner(edit5, false));

        EditText edit6 = (EditText) findViewById(R.id.text6);
        edit6.addTextChangedListener(new GenericTextWatcher(edit6));
        edit6.setOnEditorActionListener(new DoneButtonClickListsner(edit6, false));
    }

    /**
     * Logs the screen visit to three analytics channels before the views are set up.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked",
                "Crossed Cylinders Calculator",
                "EHB Home:EHB Physician:Calculator View",
                "Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FAAppear",
                AnalyticTagValue.crossedCylinderCalc.getStringValue(),
                "Calculator",
                AnalyticTagValue.crossedCylinderCalc.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.crossedCylinderCalc.toString());
    }

    /**
     * The bounds print as doubles, for example "between -15.0 and 15.0".
     */
    private void showAlertDialog(double min, double max) {
        String msg = "Please enter a value between " + min + " and " + max;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setMessage(msg);

        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        alertDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Closes with the reverse slide animation, the same one the toolbar's home button uses.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossed_cylinders_calculator);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Crossed Cylinders calculator");
        initView();

    }

    /**
     * The static inputs outlive this activity, so they are zeroed for the next instance.
     * axisUpdate and the static view references are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sphereAValue = 0.0;
        sphereBValue = 0.0;
        cylinderAValue = 0.0;
        cylinderBValue = 0.0;
        firstAxis = 0;
        secondAxis = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {// back button
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the bar progress to a value and writes it as text. That text change runs
     * GenericTextWatcher, which stores the parsed text and triggers doCalculation.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();

        if (id == R.id.seekBar1) {

            axisUpdate = 1;
            double val = (float) progress / 1.0;
            // Power bars step 0.25 D from −15: progress 0 gives −15.00, 60 gives 0.00 and 120
            // gives 15.00.
            val = (val * (25 / 100.0)) - 15;
            EditText et = (EditText) findViewById(R.id.text1);
            sphereAValue = val;
            et.setText(formatString(val));
            System.out.println("Progress Seek Bar1 ::" + val);
        } else if (id == R.id.seekBar2) {
            axisUpdate = 1;
            double val = (float) progress / 1.0;
            val = (val * (25 / 100.0)) - 15;
            EditText et = (EditText) findViewById(R.id.text2);
            sphereBValue = val;
            et.setText(formatString(val));
            System.out.println("Seek Bar2 Progress::" + ((SeekBar) findViewById(R.id.seekBar2)).getProgress());
        } else if (id == R.id.seekBar3) {
            axisUpdate = 0;
            double val = (float) progress / 1.0;
            val = (val * (25 / 100.0)) - 15;
            EditText et = (EditText) findViewById(R.id.text3);
            cylinderAValue = val;
            et.setText(formatString(val));
            System.out.println("Seek Bar3 Progress::" + ((SeekBar) findViewById(R.id.seekBar3)).getProgress());
        } else if (id == R.id.seekBar4) {
            axisUpdate = 0;
            double val = (float) progress / 1.0;
            val = (val * (25 / 100.0)) - 15;
            EditText et = (EditText) findViewById(R.id.text4);
            cylinderBValue = val;
            et.setText(formatString(val));
            System.out.println("Seek Bar4 Progress::" + ((SeekBar) findViewById(R.id.seekBar4)).getProgress());
        } else if (id == R.id.seekBar5) {
            axisUpdate = 0;
            // Axis bars use progress directly as degrees. The written text, such as "45.00", is
            // truncated back to 45 by the watcher.
            firstAxis = progress;
            EditText et = (EditText) findViewById(R.id.text5);
            et.setText(formatString(firstAxis));
            System.out.println("Seek Bar5 Progress::" + ((SeekBar) findViewById(R.id.seekBar5)).getProgress());
        } else if (id == R.id.seekBar6) {
            axisUpdate = 0;
            secondAxis = progress;
            leftAxisValue = progress;
            EditText et = (EditText) findViewById(R.id.text6);

            et.setText(formatString(secondAxis));
            System.out.println("Seek Bar6 Progress::" + ((SeekBar) findViewById(R.id.seekBar6)).getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {

    }

    /**
     * Range check that runs on the keyboard's editor action. Status true means a power field (−15
     * to 15), and false means an axis field (0 to 180).
     */
    private class DoneButtonClickListsner implements TextView.OnEditorActionListener {

        private EditText mEditText;
        private boolean mStatus;//status denotes sphere or cylinder (-15 to +15) or axis (0 to 180)

        public DoneButtonClickListsner(EditText editText, boolean status) {
            this.mEditText = editText;
            this.mStatus = status;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

            // Empty or unparsable text stays 0. That lies in both ranges, so it never raises the
            // alert.
            double doubleValue = 0;
            String value = mEditText.getText().toString();
            try {
                doubleValue = Double.valueOf(value);
            } catch (Exception e) {
            }

            double minValue, maxValue;

            if (mStatus) {//sphere or cylinder
                minValue = -15;
                maxValue = 15;
            } else {//axis
                minValue = 0;
                maxValue = 180;
            }

            if (doubleValue < minValue || doubleValue > maxValue) {
                // Only the Done action resets an out-of-range field. Writing "0.00" goes through
                // the text watcher, so the result is recalculated with zero.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEditText.setText("0.00");
                    showAlertDialog(minValue, maxValue);
                }
            }

            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        }

    }

    /**
     * Stores the parsed text in the static input that matches the field's id, sets axisUpdate for
     * that kind of input, and recalculates after every change.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @SuppressLint("NonConstantResourceId")
        public void afterTextChanged(Editable editable) {

            // Empty or unparsable text, such as a lone minus sign while typing, counts as 0.
            float s = 0;
            if (editable.length() > 0) {
                try {
                    s = Float.parseFloat(editable.toString().trim());
                } catch (Exception e) {
                }
            }


            switch (view.getId()) {
                case R.id.text1:
                    axisUpdate = 1;
                    sphereAValue = s;
                    break;
                case R.id.text2:
                    axisUpdate = 1;
                    sphereBValue = s;
                    break;
                case R.id.text3:
                    axisUpdate = 0;
                    cylinderAValue = s;
                    break;
                case R.id.text4:
                    axisUpdate = 0;
                    cylinderBValue = s;
                    break;
                case R.id.text5:
                    axisUpdate = 0;
                    // With all four powers at zero the resultant cylinder is zero, so the axis
                    // step is skipped rather than dividing by it.
                    if (sphereAValue == 0.0 && sphereBValue == 0.0 && cylinderAValue == 0.0 && cylinderBValue == 0.0) {
                        axisUpdate = 1;
                    }
                    // Axis text is truncated, so "45.9" is stored as 45.
                    int ival = (int) s;
                    firstAxis = ival;

                    break;
                case R.id.text6:
                    axisUpdate = 0;
                    int ival2 = (int) s;
                    secondAxis = ival2;
                    break;
            }

            // Runs after every edit, including text written by the seek bars and by the Done
            // reset.
            doCalculation();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

}
