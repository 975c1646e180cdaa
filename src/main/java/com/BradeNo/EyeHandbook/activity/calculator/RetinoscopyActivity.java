/*
 * Android screen that turns two retinoscopy meridian readings into a spectacle prescription and
 * its transposed form. The spinner, radio group and four seekbars each write shared fields (drug
 * allowance, working-distance dioptres, axis labels, meridian powers) and clear any shown result.
 * The Calculate button then reads those fields. It refuses to compute until both a drug and a
 * distance have been chosen. Views must exist before initView runs, so onCreate sets the layout
 * first.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.Locale;

public class RetinoscopyActivity extends BaseActivity {

    /**
     * Array position is what the spinner listener reads, so reordering these entries changes which
     * allowance each drug gets; position 0 is a placeholder that leaves no drug chosen.
     */
    String[] cycloplegicOptions = {"Select", "Tropicamide", "Cyclopentolate", "Homatropine", "Atropine", "None"};

    private RadioButton radioButton;

    private TextView textViewAxis1, textViewAxis2, textViewPower1, textViewPower2;

    private Toolbar toolbar;

    /**
     * Dioptres subtracted from both meridians for the chosen drug.
     */
    private double cycloplegicResult =0.0;
    /**
     * Dioptric equivalent of the chosen working distance, subtracted from both meridians.
     */
    private double distanceResult =0.0;
    /**
     * Both flags must be true before Calculate computes anything; until then it only shows a
     * toast.
     */
    private boolean isDistanceSel =false;
    private boolean isCycloplegicSel =false;
    private RadioGroup radioGroupDistance;
    /**
     * Whole-dioptre meridian powers, stored as seekbar progress minus 25.
     */
    private  double  power1Result =0.0;
    private  double  power2Result=0.0;

    private void initView() {

        // Logs the screen view each time the views are built.
        logAnalyticsEvent();

        final TextView result1 = (TextView) findViewById(R.id.textViewResult1);
        final TextView result2 = (TextView) findViewById(R.id.textViewResult2);


        //spinner


        final Spinner spinnerCycloplegic = (Spinner) findViewById(R.id.spinnerCycloplegic);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_text_cal, cycloplegicOptions);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerCycloplegic.setAdapter(spinnerArrayAdapter);

        // Position i picks the allowance, e.g. position 2 (Cyclopentolate) gives 0.75 and position
        // 5 (None) gives 0.00. Choosing position 0 only clears the flag, which is enough to block
        // calculation.
        spinnerCycloplegic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                if (i == 0) {
                    isCycloplegicSel = false;
                }

                if (i == 1) {
                    isCycloplegicSel = true;
                    cycloplegicResult = 0.00;

                }

                if (i == 2) {
                    isCycloplegicSel = true;
                    cycloplegicResult = 0.75;

                }
                if (i == 3) {
                    isCycloplegicSel = true;
                    cycloplegicResult = 0.50;

                }
                if (i == 4) {
                    isCycloplegicSel = true;
                    cycloplegicResult = 1.00;

                }
                if (i == 5) {
                    isCycloplegicSel = true;
                    cycloplegicResult = 0.00;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        radioGroupDistance = (RadioGroup) findViewById(R.id.radioGroupDistance);
        radioGroupDistance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                //Used to get the id of radio button
                int selectedId = group.getCheckedRadioButtonId();

                // Matched on the button label text, so labels must equal these strings exactly; a
                // label matching none leaves the previous distance and flag as they were. Each
                // value is the reciprocal of the metres, e.g. 2/3 m gives 1.50.
                radioButton = findViewById(selectedId);

                // working distance in metres, stored as its dioptric value
                if (radioButton.getText().equals("1/2 mt")) {
                    isDistanceSel = true;
                    distanceResult = 2.00;
                } else if (radioButton.getText().equals("2/3 mt")) {
                    isDistanceSel = true;
                    distanceResult = 1.50;
                } else if (radioButton.getText().equals("1 mt")) {
                    isDistanceSel = true;
                    distanceResult = 1.00;
                }

            }
        });


        // seekbar 1
        textViewAxis1 = (TextView) findViewById(R.id.textViewAxis1);
        final SeekBar seekbar1 = (SeekBar) findViewById(R.id.seekBarAxis1);

        //seekbar 2
        textViewAxis2 = (TextView) findViewById(R.id.textViewAxis2);
        final SeekBar seekbar2 = (SeekBar) findViewById(R.id.seekBarAxis2);

        // The increment runs before the listener is attached, so the bar starts at progress 10
        // without updating the labels; the block after seekbar 2 accounts for this.
        seekbar1.setProgress(0);
        seekbar1.incrementProgressBy(10);
        seekbar1.setMax(180);
        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                // Integer division snaps to steps of 10, e.g. progress 47 gives 40. Axis 2 is then
                // set 90 degrees away: 40 gives 130, 130 gives 40, and 90 gives 180 rather than 0.
                // Setting seekbar 2's progress also fires its own listener, which writes the same
                // snapped value to its label.
                int power = ((progress / 10) * 10);
                textViewAxis1.setText(String.valueOf(power));

                // second axis is perpendicular to the first
                if (power > 90) {
                    textViewAxis2.setText(String.valueOf(power - 90));
                    seekbar2.setProgress(power - 90);
                } else if (power < 90) {
                    textViewAxis2.setText(String.valueOf(power + 90));
                    seekbar2.setProgress(power + 90);
                } else {
                    textViewAxis2.setText(String.valueOf(180));
                    seekbar2.setProgress(180);
                }

                Log.e("progress 2",":"+ result2.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Axis 2 only follows axis 1, so the user cannot move it.
        seekbar2.setEnabled(false);

        // Subtracting 10 undoes the increment at 148, then applies the same perpendicular rule:
        // progress 10 gives seek1Progress 0, so axis 2 starts at 0 + 90 = 90.
        int progress = seekbar1.getProgress();
        int seek1Progress = progress - 10;
        Log.d("___", " seek1Progress : " + seek1Progress);
        if (seek1Progress > 90) {
            textViewAxis2.setText(String.valueOf(progress - 100));
            seekbar2.setProgress(progress - 100);
        } else if (seek1Progress < 90) {
            textViewAxis2.setText(String.valueOf(progress + 80));
            seekbar2.setProgress(progress + 80);
        } else {
            textViewAxis2.setText(String.valueOf(180));
            seekbar2.setProgress(180);
        }

        seekbar2.incrementProgressBy(10);
        seekbar2.setMax(180);
        seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                // Same snapping to multiples of 10 as axis 1.
                int power = ((progress / 10) * 10);
                textViewAxis2.setText(String.valueOf(power));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // seekbar 3
        textViewPower1 = (TextView) findViewById(R.id.textViewPower1);
        final SeekBar seekbar3 = (SeekBar) findViewById(R.id.seekBarPower1);
        seekbar3.incrementProgressBy(1);
        seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                // Progress 25 means zero power, e.g. 28 shows "+3" and 20 shows "-5"; negatives
                // need no added sign because the number already carries one.
                if (progress > 25) {
                    textViewPower1.setText("+" + (progress - 25));
                    power1Result = (progress - 25);
                } else if (progress < 25) {
                    textViewPower1.setText("" + (progress - 25));
                    power1Result = (progress - 25);
                } else {
                    textViewPower1.setText("0");
                    power1Result =0;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //seekbar 4
        textViewPower2 = (TextView) findViewById(R.id.textViewPower2);
        final SeekBar seekbar4 = (SeekBar) findViewById(R.id.seekBarPower2);
        seekbar4.incrementProgressBy(1);
        seekbar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                result1.setText("");
                result2.setVisibility(View.GONE);

                // Same offset of 25 as power 1.
                if (progress > 25) {
                    textViewPower2.setText("+" + (progress - 25));
                    power2Result = (progress - 25);
                } else if (progress < 25) {
                    textViewPower2.setText("" + (progress - 25));
                    power2Result = (progress - 25);
                } else {
                    textViewPower2.setText("0");
                    power2Result =0;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final Button buttonCalculate = (Button) findViewById(R.id.buttonCalculate);
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                result1.setVisibility(View.VISIBLE);
                result2.setVisibility(View.VISIBLE);

                // Drug is checked before distance, so with neither chosen only the drug toast
                // shows.
                if (!isCycloplegicSel) {
                    Toast.makeText(activity, "Please select Cycloplegic used", Toast.LENGTH_SHORT).show();
                } else if (!isDistanceSel) {
                    Toast.makeText(activity, "Please select Working distance", Toast.LENGTH_SHORT).show();
                } else {

                    // result calculation
                    double power1CalResult = (power1Result) - (distanceResult) - (cycloplegicResult);
                    double power2CalResult = (power2Result) - (distanceResult) - (cycloplegicResult);

                    Log.e("Power 1 Result:",":"+power1Result);
                    Log.e("Power 2 Result:",":"+power2Result);

                    double benchSphere, sphere;
                    double neutralizationDoptor = 0, cylinderAxis = 0;


                    // the weaker meridian gives the sphere, the difference the cylinder
                    if (power1CalResult<power2CalResult){
                        sphere = power1CalResult;
                        neutralizationDoptor = power2CalResult - power1CalResult;
                        cylinderAxis = Double.parseDouble(textViewAxis1.getText().toString());
                    }else{
                        sphere = power2CalResult;
                        neutralizationDoptor = power1CalResult - power2CalResult;
                        cylinderAxis = Double.parseDouble(textViewAxis2.getText().toString());
                    }

                    // Negative values get their minus from the format call and zero gets no sign.
                    // The cylinder here is never negative, because the smaller power is always
                    // subtracted from the larger, so it shows "+" unless it is zero.
                    String prescriptionSign = sphere > 0 ? "+" : "";
                    String Cyl = neutralizationDoptor > 0 ? "+" : "";
                    String prescriptionMain = prescriptionSign + String.format(Locale.getDefault(), "%.2f", sphere) + "Sph" + "/ " + Cyl + String.format(Locale.getDefault(), "%.2f", neutralizationDoptor) + "Cyl" + " x " + (int) cylinderAxis + "degrees";


                    // transposition: sphere + cyl, negated cyl, axis rotated by 90
                    benchSphere = sphere + neutralizationDoptor;
                    neutralizationDoptor = 0 - neutralizationDoptor;
                    cylinderAxis = cylinderAxis > 90 ? cylinderAxis - 90 : cylinderAxis + 90;

                    String prescriptionSign1 = benchSphere > 0 ? "+" : "";
                    // Both non-positive cases add no sign; a negative cylinder already prints its
                    // own minus.
                    String Cyl1 = neutralizationDoptor > 0 ? "+" : neutralizationDoptor < 0 ? "" : "";
                    String prescriptionMain2 = prescriptionSign1 + String.format(Locale.getDefault(), "%.2f", benchSphere) + "Sph" + "/ " + Cyl1 + String.format(Locale.getDefault(), "%.2f", neutralizationDoptor) + "Cyl" + " x " + (int) cylinderAxis + "degrees";

                    result1.setText("Prescription : " + prescriptionMain);
                    result2.setText("Transposition : " + prescriptionMain2);

                }
            }
        });
    }
    /**
     * Sends the same screen-view event to three analytics calls, two of them keyed by the
     * retinoscopyCalc tag's string value.
     */
    private void logAnalyticsEvent(){
        MyApplication.logGoogleAnalyticEvent("Clicked", "Retinoscopy Calculator" , "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue tagV = AnalyticTagValue.retinoscopyCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear",tagV.getStringValue(),"Calculator",tagV.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,AnalyticContentType.clicked ,   tagV.toString());

    }
    @Override
    public void onBackPressed () {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and the toolbar lookup, since both find views in this layout.
        setContentView(R.layout.activity_retinoscopy); // activity xml
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar returns it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Retinoscopy Calculator");
        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // finish activity when press back button on header
        if (menuItem != null && menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
