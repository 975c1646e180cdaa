/*
 * Scores a risk estimate from three drop-down choices: vision, injury zone and a yes/no vitreous
 * choice. Each spinner is filled from a list of title/value models, so a spinner position indexes
 * straight into its list. Pressing the calculate button sums the three selected values, maps the
 * sum through a fixed table to an integer and shows it in the result panel. Changing any spinner
 * hides the panel again, so a shown result matches the current choices.
 */
package com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc.model.RDOGIModel;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class RDOGIScoreCalcActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "RDOGIScoreCalcActivity";

    private Toolbar toolbar;
    private Spinner spVision;
    private Spinner spInjury;
    private Spinner spVitreous;
    private Button btnCalculate;
    private LinearLayout llResult;
    private TextView tvResult;
    /**
     * These lists back the spinners of the same name; each list's order must match its adapter's
     * order, because calculateAndSetResult reads the model at the spinner's selected position.
     */
    private List<RDOGIModel> visionList = new ArrayList<>();
    private List<RDOGIModel> injuryList = new ArrayList<>();
    private List<RDOGIModel> vitreousList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rd_ogi_score_calc);
        // initView must run before addComponent, which attaches listeners to the views initView
        // looks up; in the other order those fields would still be null.
        initView();
        initToolbar();

        addComponent();
    }

    private void initView() {
        logAnalyticsEvent();
        spVision = findViewById(R.id.spVision);
        spInjury = findViewById(R.id.spInjury);
        spVitreous = findViewById(R.id.spVitreous);
        btnCalculate = findViewById(R.id.btnCalculate);
        llResult = findViewById(R.id.llResult);
        tvResult = findViewById(R.id.tvResult);

        visionList = getVisionList();
        ArrayAdapter<String> visionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                convertModelListToStringList(visionList));
        spVision.setAdapter(visionAdapter);

        injuryList = getInjuryList();
        ArrayAdapter<String> injuryAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, convertModelListToStringList(injuryList));
        spInjury.setAdapter(injuryAdapter);

        vitreousList = getVitreousList();
        ArrayAdapter<String> vitreousAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, convertModelListToStringList(vitreousList));
        spVitreous.setAdapter(vitreousAdapter);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.rd_ogi_score_calculator));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void addComponent() {
        btnCalculate.setOnClickListener(this);
        spVision.setOnItemSelectedListener(this);
        spInjury.setOnItemSelectedListener(this);
        spVitreous.setOnItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // finish follows super, and the back-slide animation is swapped in for the closing
        // transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        if (view == btnCalculate) {
            calculateAndSetResult();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same finish and
        // animation; the event is still passed on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void calculateAndSetResult() {
        // Vision values run 0 to 3.5, injury 0 to 2 and vitreous 0 or 2, so totals run from 0 to
        // 7.5 in steps of 0.5. Example: Count Fingers (1) + Zone Il (0.5) + Yes (2) = 3.5.
        double totalVal = visionList.get(spVision.getSelectedItemPosition()).getValue() +
                injuryList.get(spInjury.getSelectedItemPosition()).getValue() +
                vitreousList.get(spVitreous.getSelectedItemPosition()).getValue();
        Log.d(TAG, "totalVal_" + totalVal);
        // With the example total of 3.5 this gives 24, which is placed into the string resource
        // and shown.
        int rdValue = getRiskOfRD(totalVal);
        Log.d(TAG, "rdValue_" + rdValue);
        tvResult.setText(getString(R.string.risk_of_developing_rd_, String.valueOf(rdValue)));
        llResult.setVisibility(View.VISIBLE);
    }

    /**
     * Exact == on doubles holds here because every row value is a multiple of 0.5, which a double
     * stores exactly, so the sums carry no rounding error. Every total the current lists can form
     * (0 to 6.5 in 0.5 steps, plus 7.5) has a branch; 7 cannot be formed. Any other total returns
     * 0.
     */
    private int getRiskOfRD(double val) {
        if (val == 0) {
            return 1;
        } else if (val == 0.5) {
            return 2;
        } else if (val == 1) {
            return 3;
        } else if (val == 1.5) {
            return 4;
        } else if (val == 2) {
            return 7;
        } else if (val == 2.5) {
            return 10;
        } else if (val == 3) {
            return 16;
        } else if (val == 3.5) {
            return 24;
        } else if (val == 4) {
            return 34;
        } else if (val == 4.5) {
            return 46;
        } else if (val == 5) {
            return 58;
        } else if (val == 5.5) {
            return 69;
        } else if (val == 6) {
            return 79;
        } else if (val == 6.5) {
            return 86;
        } else if (val == 7.5) {
            return 95;
        } else {
            return 0;
        }
    }

    /**
     * Row order sets both the spinner rows and the values summed. Adding or changing rows in any
     * of the three lists changes the reachable totals, and each of those needs a branch in
     * getRiskOfRD or it scores 0.
     */
    private List<RDOGIModel> getVisionList() {
        List<RDOGIModel> modelList = new ArrayList<>();
        RDOGIModel rdogiModel = new RDOGIModel("Visual acuity better than Count Fingers", 0);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Count Fingers (CF) at 2 ft.", 1);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Hand Motion (HM) at 2 ft.", 2);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Light Perception", 2.5);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("No Light Perception", 3.5);
        modelList.add(rdogiModel);
        return modelList;
    }

    private List<RDOGIModel> getInjuryList() {
        List<RDOGIModel> modelList = new ArrayList<>();
        RDOGIModel rdogiModel = new RDOGIModel("Zone I injury", 0);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Zone Il injury", .5);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Zone Ill injury", 2);
        modelList.add(rdogiModel);
        return modelList;
    }

    private List<RDOGIModel> getVitreousList() {
        List<RDOGIModel> modelList = new ArrayList<>();
        RDOGIModel rdogiModel = new RDOGIModel("No", 0);
        modelList.add(rdogiModel);
        rdogiModel = new RDOGIModel("Yes", 2);
        modelList.add(rdogiModel);
        return modelList;
    }


    /**
     * Builds the display strings in list order, which is what keeps spinner positions aligned with
     * the model lists.
     */
    private List<String> convertModelListToStringList(List<RDOGIModel> modelList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            list.add(modelList.get(i).getTitle());
        }
        return list;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Any new selection hides the last result until the button is pressed again, so a stale
        // score is not left showing.
        llResult.setVisibility(View.GONE);
    }

    private void logAnalyticsEvent() {
    }
}
