/*
 * Shows a lookup screen that pairs corneal power in diopters with radius of curvature, using two
 * spinners backed by hard-coded, index-aligned string tables. onCreate inflates the layout and
 * sets up the toolbar, then initView logs the screen view, fills both spinners through setValues,
 * and links them so that choosing a row in either one selects the same row in the other. Both
 * exits, the toolbar Up arrow and the back button, finish with the same reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Does no arithmetic at run time; each answer is whatever string sits at the same index in the
 * other table.
 */
public class DiopterToRadiusConversionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView and read by the radius spinner's listener to mirror its position.
     */
    private Spinner diopterSpinner;
    /**
     * Set in initView and read by the diopter spinner's listener to mirror its position.
     */
    private Spinner radiusSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diopter_to_radius_conversion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // Only reached when the toolbar installed above gave the activity an action bar;
            // otherwise the title and Up arrow are left unset.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.diopter_to_radius_conversion));
        }

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's Up arrow; any other menu item goes to the superclass.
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
        // Plays the same reverse slide as the Up arrow, so both ways out look the same.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    /**
     * Must stay index-aligned with getRadiusStringArray, because the spinner listeners match the
     * two lists by position only. The steps are uneven, running from 20.00 to 68.00, so adding or
     * removing one entry here without doing the same in the radius table shifts every later pair.
     */
    private String[] getDiopterStringArray() {
        String[] diopter = {
                "20.00", "22.00", "24.00", "26.00", "27.00", "28.00", "29.00", "29.50", "30.00", "30.50",
                "31.00", "31.50", "32.00", "32.50", "33.00", "33.50", "34.00", "34.50", "35.00", "35.50", "36.00",
                "36.12", "36.25", "36.37", "36.50", "36.62", "36.75", "36.87", "37.00", "37.12", "37.25", "37.37",
                "37.50", "37.62", "37.75", "37.87", "38.00", "38.12", "38.25", "38.37", "38.50", "38.62", "38.75",
                "38.87", "39.00", "39.12", "39.25", "39.37", "39.50", "39.62", "39.75", "39.87", "40.00", "40.12",
                "40.25", "40.37", "40.50", "40.62", "40.75", "40.87", "41.00", "41.12", "41.25", "41.37", "41.50",
                "41.62", "41.75", "42.00", "42.12", "42.25", "42.37", "42.50", "42.62", "42.75", "42.87", "43.00",
                "43.12", "43.25", "43.37", "43.50", "43.62", "43.75", "43.87", "44.00", "44.12", "44.25", "44.37",
                "44.50", "44.62", "44.75", "44.87", "45.00", "45.12", "45.25", "45.37", "45.50", "45.62", "45.75",
                "45.87", "46.00", "46.12", "46.25", "46.37", "46.50", "46.62", "46.75", "46.87", "47.00", "47.12",
                "47.25", "47.37", "47.50", "47.62", "47.75", "47.87", "48.00", "48.12", "48.25", "48.37", "48.50",
                "48.62", "48.75", "48.87", "49.00", "49.12", "49.25", "49.37", "49.50", "49.62", "49.75", "49.87",
                "50.00", "50.12", "50.25", "50.37", "50.50", "50.62", "50.75", "50.87", "51.00", "51.12", "51.25",
                "51.37", "51.50", "51.62", "51.75", "51.87", "52.00", "52.12", "52.25", "52.37", "52.50", "52.62",
                "52.75", "52.87", "53.00", "53.12", "53.25", "53.37", "53.50", "53.62", "53.75", "53.87", "54.00",
                "54.12", "54.25", "54.37", "54.50", "54.62", "54.75", "54.87", "55.00", "55.12", "55.25", "55.37",
                "55.50", "55.62", "55.75", "55.87", "56.00", "56.50", "57.00", "57.50", "58.00", "58.50", "59.00",
                "59.50", "60.00", "60.50", "61.00", "61.50", "62.00", "62.50", "63.00", "63.50", "64.00", "65.00",
                "66.00", "67.00", "68.00"

        };
        return diopter;
    }

    /**
     * Entry i is the radius paired with diopter entry i, and the values match radius = 337.5 /
     * diopter. For example, 337.5 / 20.00 = 16.875 (index 0), 337.5 / 40.00 = 8.4375, stored as
     * "8.437", and 337.5 / 45.00 = "7.500". The radii fall as the diopters rise, so both lists run
     * in the same row order.
     */
    private String[] getRadiusStringArray() {
        String[] radius = {"16.875", "15.340", "14.062", "12.980","12.500","12.054","11.638","11.441", "11.250",
                "11.065","10.887","10.714","10.547","10.383","10.227","10.075","9.926","9.783","9.643",
                "9.507","9.375","9.343","9.310","9.279","9.246","9.216","9.183","9.153","9.121", "9.092",
                "9.060","9.031","9.000","8.971","8.940","8.912","8.881","8.853","8.823","8.795","8.766",
                "8.738","8.708","8.682","8.653","8.627","8.598","8.572","8.544","8.518","8.490","8.465",
                "8.437","8.412","8.385","8.360","8.333","8.308","8.282","8.257","8.231","8.207","8.181",
                "8.158","8.132","8.109","8.083","8.035","8.012","7.988","7.965","7.941","7.918","7.894",
                "7.872","7.848","7.826","7.803","7.784","7.758","7.737", "7.714","7.693","7.670","7.649",
                "7.627","7.606","7.584","7.563","7.541","7.521","7.500","7.480","7.458","7.438","7.417",
                "7.398","7.377","7.357","7.336","7.317","7.300","7.280","7.258","7.239","7.219","7.200",
                "7.180","7.162","7.142","7.124","7.105","7.087","7.068","7.050","7.031","7.013","6.994",
                "6.977","6.958","6.941","6.923","6.906","6.887","6.870","6.852","6.836","6.818","6.801",
                "6.783","6.767","6.750","6.733","6.716","6.700","6.683","6.667","6.650","6.634","6.617",
                "6.602","6.585","6.569","6.553","6.538","6.521","6.506","6.490","6.475","6.459","6.444",
                "6.428","6.413","6.398","6.383","6.367","6.353","6.338","6.323","6.308","6.294","6.279",
                "6.265","6.250","6.236","6.221","6.207","6.192","6.179","6.164","6.150","6.136","6.123",
                "6.109","6.095","6.081","6.068","6.054","6.041","6.027","5.973","5.921","5.869","5.819",
                "5.769","5.720","5.672","5.625","5.578","5.533","5.488","5.443","5.400","5.357","5.315",
                "5.273","5.192","5.114","5.037","4.963"};
        return radius;
    }

    private void initView() {
        // Runs on every onCreate, so a view is logged again whenever the activity is recreated.
        logAnalyticsEvent();

        diopterSpinner = findViewById(R.id.diopter_spinner_d2r);
        radiusSpinner = findViewById(R.id.radius_spinner_d2r);

        // Adapters are attached before the listeners, so the first automatic selection of row 0 is
        // already aligned in both spinners.
        setValues();

        // The two listeners call each other through setSelection. The echo stops because setting a
        // spinner to the row it already shows raises no new selection event.
        diopterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Uses the bare position with no bounds check, so this only works while both
                // tables have matching lengths.
                radiusSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        radiusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                diopterSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Sends one screen-view record to three separate analytics channels. The Firebase and in-house
     * calls both use the diopterRadiusCalc tag.
     */
    private void logAnalyticsEvent() {
        // GA
        MyApplication.logGoogleAnalyticEvent("Clicked", "Diopter to Radius", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        //FirebaseAnalytics
        AnalyticTagValue tagValue = AnalyticTagValue.diopterRadiusCalc;
        // The tag's string value is passed as both the second and the fourth argument.
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagValue.getStringValue(), "Calculator", tagValue.getStringValue());
        // CNDAnalytics
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.toString());
    }

    /**
     * Each spinner gets its own ArrayAdapter with the shared spinner_item row layout. A row's
     * position in the adapter is the index used to pair the two lists.
     */
    private void setValues() {
        String[] list = getDiopterStringArray();
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(activity, R.layout.spinner_item, list);
        diopterSpinner.setAdapter(adapter1);

        String[] list2 = getRadiusStringArray();
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, R.layout.spinner_item, list2);
        radiusSpinner.setAdapter(adapter2);
    }

}
