/*
 * Loads the vertex table through a DBStore in one MtThread step and fills three spinners from it
 * in a second, then keeps the spinners on the same row. fun1 publishes the store and list only
 * under the activity's lock, and only if onDestroy has not yet set destroyed; fun2 fills the
 * spinners only once dbList is set. A store opened after the screen is gone is closed by the
 * loader itself, and one published earlier is closed in onDestroy.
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
import java.util.Locale;

/**
 * Vertex conversion table from tblVertexConv: the spectacle lens power (VALUE) and the power it
 * has at the cornea for a minus lens (Conversion1) and a plus lens (Conversion2), at a 12 mm
 * vertex distance (Fc = F / (1 - 0.012 F)). Three spinners stay on the same row, as in
 * DiopterToRadiusConversionActivity.
 */
public class VertexConversionActivity extends BaseActivity {

    private Toolbar toolbar;
    private Spinner valueSpinner, minusSpinner, plusSpinner;
    /**
     * Public and written from fun1; null until the load finishes, and it stays null if the screen
     * was destroyed first.
     */
    public DBStore dbStore;
    public ArrayList<CalcVertexConvDataHolder> dbList;
    /**
     * Read and written only inside blocks synchronized on the activity; it pairs the check in fun1
     * with the flag set in onDestroy.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertex_conversion);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vertex Conversion");
        initView();
    }

    private void initView() {
        logAnalyticsEvent();
        valueSpinner = findViewById(R.id.value_spinner_vc);
        minusSpinner = findViewById(R.id.minus_spinner_vc);
        plusSpinner = findViewById(R.id.plus_spinner_vc);
        loadInfo();
    }

    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Vertex Conversion", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue tagValue = AnalyticTagValue.vertexCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", tagValue.getStringValue(), "Calculator", tagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.toString());
    }

    public void loadInfo() {
        VoidFunction fun1 = new VoidFunction() {
            @Override
            public void Function() {
                // A fresh store is opened and read before the lock is taken, so the read never
                // holds up onDestroy.
                DBStore store = new DBStore(activity);
                ArrayList<CalcVertexConvDataHolder> list = store.getVertexConv();
                synchronized (VertexConversionActivity.this) {
                    // onDestroy has already run and found no store, so the store opened here must
                    // be closed here; only a failure closing the slides database is ignored.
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
                // dbList is still null when the load was skipped, and isFinishing covers a screen
                // on its way out; in either case the spinners stay empty.
                if (dbList != null && !isFinishing()) {
                    setValues();
                }
            }
        };

        new MtThread().execute(fun1, fun2);
    }

    private void setValues() {
        List<String> valueList = new ArrayList<>();
        List<String> minusList = new ArrayList<>();
        List<String> plusList = new ArrayList<>();
        // The three lists are built in one pass, so index i in every spinner is the same table
        // row; the listeners below rely on this to match rows by position.
        for (CalcVertexConvDataHolder holder : dbList) {
            // Locale.US keeps a decimal point whatever the device language, e.g. 4.5 prints as
            // 4.50.
            valueList.add(String.format(Locale.US, "%.2f", holder.mfloat1));
            minusList.add(String.format(Locale.US, "%.2f", holder.mfloat2));
            // The plus column gets a "+" written in front, since the format alone adds none.
            plusList.add("+" + String.format(Locale.US, "%.2f", holder.mfloat3));
        }

        valueSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, valueList));
        minusSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, minusList));
        plusSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item, plusList));

        // Each spinner moves the other two to its row; a spinner already on that row does not
        // report again, so the three settle.
        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                minusSpinner.setSelection(position);
                plusSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        minusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                valueSpinner.setSelection(position);
                plusSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        plusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                valueSpinner.setSelection(position);
                minusSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // destroyed is set under the lock before dbStore is read, so fun1 has either published its
        // store already or will see the flag and close the store itself.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each database is closed in its own try, so one failing close does not skip the rest.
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
        // Back and the up arrow close the screen the same way, with the slide-back animation.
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
