/*
 * Reads an optional title from the intent for the toolbar, then places a new CalculatorFragment in
 * flContainer through a single replace transaction.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.fragment.CalculatorFragment;

/**
 * The calculator menu as a screen of its own: hosts CalculatorFragment in flContainer. The toolbar
 * shows the caller's "title" when one is passed; the fragment always gets the calculators string,
 * the one title for which it builds its list.
 */
public class CalculatorActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        // A missing or empty extra falls back to the calculators string, so the toolbar always has
        // a title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.calculators);
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    private void initView() {
        // Always passes the calculators string, whatever title the intent carried.
        CalculatorFragment calculatorFragment = CalculatorFragment.newInstance(getString(R.string.calculators));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add: when onCreate runs again after recreation, the restored
        // fragment is swapped out instead of a second copy being stacked in the container.
        fragmentTransaction.replace(R.id.flContainer, calculatorFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with the same slide animation as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
