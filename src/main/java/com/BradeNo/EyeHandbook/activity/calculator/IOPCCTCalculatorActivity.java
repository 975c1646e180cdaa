/*
 * Lets the user pick a measured IOP between 5 and 60 mmHg and a CCT band read from the database,
 * then shows the correction and the corrected IOP. loadInfo passes two steps to MtThread: fun1
 * reads the bands into dbList, and fun2 fills the CCT spinner from that list. calculate reads both
 * spinners by position. Any change to a spinner hides the last result until Calculate is pressed
 * again. The destroyed flag, locked on the activity, decides whether fun1 or onDestroy closes the
 * database store.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Corrects a Goldmann applanation IOP for central corneal thickness. The CCT bands and their
 * corrections (mmHg added to the measured IOP) come from tblGoldmanIOPCCT; the spinners and the
 * result views follow GlaucomaRiskCalculatorActivity.
 */
public class IOPCCTCalculatorActivity extends BaseActivity {

    /**
     * The IOP spinner holds every whole value from MIN_IOP to MAX_IOP, so position p means MIN_IOP
     * + p mmHg: 56 entries, with position 0 at 5.
     */
    private static final int MIN_IOP = 5;
    private static final int MAX_IOP = 60;

    private Toolbar toolbar;
    private Spinner iopSpinner, cctSpinner;
    private TextView correctionText, correctedIopText;
    public DBStore dbStore;
    /**
     * mString1 and mString2 are the band's lowest and highest CCT in µm, mString3 the correction.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Read and written only while holding the activity's lock, in fun1 and onDestroy.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iop_cct_calculator);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("IOP-CCT Calculator");
        initView();
    }

    private void initView() {
        logAnalyticsEvent();
        iopSpinner = findViewById(R.id.iop_spinner_ic);
        cctSpinner = findViewById(R.id.cct_spinner_ic);
        correctionText = findViewById(R.id.correction_text_ic);
        correctedIopText = findViewById(R.id.corrected_iop_text_ic);

        List<String> iopList = new ArrayList<>();
        for (int iop = MIN_IOP; iop <= MAX_IOP; iop++) {
            iopList.add(String.valueOf(iop));
        }
        iopSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, iopList));
        // Starts on 21 mmHg, the upper end of the normal range.
        iopSpinner.setSelection(21 - MIN_IOP);

        // Shared by both spinners, so a result is never shown next to inputs it was not computed
        // from.
        AdapterView.OnItemSelectedListener hideResult = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                correctionText.setVisibility(View.GONE);
                correctedIopText.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        iopSpinner.setOnItemSelectedListener(hideResult);
        cctSpinner.setOnItemSelectedListener(hideResult);

        Button calculateButton = findViewById(R.id.calculate_iop_cct);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        loadInfo();
    }

    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "IOP-CCT Calculator", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue tagValue = AnalyticTagValue.iopCCTCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagValue.getStringValue(), "Calculator", tagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.toString());
    }

    public void loadInfo() {
        VoidFunction fun1 = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                ArrayList<GeneralDataHolder> list = store.getGoldmanIOPCCT("tblGoldmanIOPCCT", "CCTFrom", "CCTTo", "Correction");
                // Under the lock, either fun1 hands the store over before onDestroy runs, and
                // onDestroy closes it, or fun1 sees destroyed set and closes the store itself.
                synchronized (IOPCCTCalculatorActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        try {
                            store.mSlidesDatabase.close();
                        } catch (Exception e) {
                        }
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
            }
        };

        VoidFunction fun2 = new VoidFunction() {
            @Override
            public void Function() {
                // dbList is still null if fun1 returned early. The spinner labels follow dbList
                // order, so spinner position i is dbList index i.
                if (dbList != null && !isFinishing()) {
                    List<String> cctList = new ArrayList<>();
                    for (GeneralDataHolder holder : dbList) {
                        cctList.add(holder.mString1 + " - " + holder.mString2);
                    }
                    cctSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, cctList));
                }
            }
        };

        new MtThread().execute(fun1, fun2);
    }

    /**
     * Example: 20 mmHg measured on a 500 µm cornea (band 495 - 514, correction +2) gives 22 mmHg.
     */
    private void calculate() {
        // Does nothing until the bands have loaded.
        if (dbList == null || dbList.isEmpty()) {
            return;
        }
        // With the starting selection at position 16, this gives 5 + 16 = 21.
        int iop = MIN_IOP + iopSpinner.getSelectedItemPosition();
        // The band's correction text is parsed as a whole number, and a negative value lowers the
        // IOP.
        int correction = Integer.parseInt(dbList.get(cctSpinner.getSelectedItemPosition()).mString3);
        int correctedIop = iop + correction;

        // Only a positive correction gets "+"; a negative one already carries "-", and zero shows
        // as "0".
        String sign = correction > 0 ? "+" : "";
        correctionText.setText("Correction : " + sign + correction + " mmHg");
        correctedIopText.setText("Corrected IOP : " + correctedIop + " mmHg");
        correctionText.setVisibility(View.VISIBLE);
        correctedIopText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Set before closing, so that a fun1 still running afterwards closes its own store instead
        // of storing it in dbStore.
        synchronized (this) {
            destroyed = true;
        }
        // Each database is closed in its own try, so one failure does not skip the rest.
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mSlidesDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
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
