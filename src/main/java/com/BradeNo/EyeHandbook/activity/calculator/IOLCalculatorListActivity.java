/*
 * Shows a fixed list of five calculator entries in a vertical RecyclerView. onCreate sets up the
 * toolbar and then calls initView, which logs the screen view, finds the list and builds its
 * contents with loadCalculatorList. The adapter receives the activity and the model list, and what
 * a tapped row does is decided inside that adapter.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.IOLCalculatorListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CalculatorListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

public class IOLCalculatorListActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    RecyclerView recyclerView;
    IOLCalculatorListAdapter listAdapter;
    /**
     * This is the backing list handed to the adapter, and only loadCalculatorList fills it.
     */
    ArrayList<CalculatorListModel> models=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding);
        initToolbar();
        initView();

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("IOL Calculator");
    }

    private void initView() {
        logAnalyticsEvent();

        recyclerView=findViewById(R.id.rvList);
        // The RecyclerView must be found before loadCalculatorList runs, because that method sets
        // its layout manager and adapter.
        loadCalculatorList();

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.iolCalc.toString());
    }

    /**
     * Clears the list first so that a second call rebuilds it instead of appending duplicates.
     * Rows appear in insertion order, not id order (ids 3, 4, 1, 2, 5), so a row's position and
     * its id differ; for example, position 0 carries id 3.
     */
    void loadCalculatorList(){
        models.clear();

        CalculatorListModel amo=new CalculatorListModel();
        amo.setId("3");
        amo.setName("AMO IOL Calculators");
        models.add(amo);

        CalculatorListModel alcon=new CalculatorListModel();
        alcon.setId("4");
        alcon.setName("Alcon Toric Calculators");
        models.add(alcon);

        CalculatorListModel srk1=new CalculatorListModel();
        srk1.setId("1");
        srk1.setName("SRK I");
        models.add(srk1);

        CalculatorListModel srk2=new CalculatorListModel();
        srk2.setId("2");
        srk2.setName("SRK II");
        models.add(srk2);

        CalculatorListModel refractive=new CalculatorListModel();
        refractive.setId("5");
        refractive.setName("Refractive Calculator");
        models.add(refractive);
        // The LinearLayoutManager lays the entries out as a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter=new IOLCalculatorListAdapter(activity,this.activity,models);
        recyclerView.setAdapter(listAdapter);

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
        // the exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so every click routed here reaches the empty default.
        switch (v.getId()) {

            default:
        }
    }
}
