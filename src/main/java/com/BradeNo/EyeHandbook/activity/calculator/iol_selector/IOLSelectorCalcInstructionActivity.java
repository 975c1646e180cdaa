/*
 * Shows the IOL selector's introduction as a bulleted list and a start button that hands off to
 * the questionnaire screen. onCreate binds the views, then sets up the toolbar, then attaches the
 * click listener, so buttonStart must be found in initView before addComponent uses it. The
 * toolbar's up arrow and the back key share one exit path.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.utils.BulletPointHelper;

public class IOLSelectorCalcInstructionActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Button buttonStart;

    private void addComponent() {
        buttonStart.setOnClickListener(this);
    }

    private String[] getPointStringArray() {
        return new String[]{
                "Take this short questionnaire to get the best-suited IOL options for cataract surgery as per your visual needs.",
                "The info button in each question will tell you more about how that question affects the IOL choice.",
                "At the end of the questionnaire, you can compare the various IOLs and the post-surgery visual simulation."};
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.iol_selector));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        buttonStart = findViewById(R.id.buttonStart);

        TextView tvPoint1 = findViewById(R.id.tvPoint1);
        // The helper joins the three sentences into one bulleted text, which goes into a single
        // TextView.
        tvPoint1.setText(new BulletPointHelper().getBulletPointFromStringArray(getPointStringArray()));
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, the home screen is started first, so
        // backing out lands there instead of leaving the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == buttonStart) {
            startActivity(new Intent(this, IOLSelectorCalcActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Finishing here means that pressing back from the questionnaire does not return to
            // these instructions.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iolselector_calc_instruction);
        initView();
        initToolbar();
        addComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                // Up is routed through onBackPressed so it gets the same task-root handling as the
                // back key.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
