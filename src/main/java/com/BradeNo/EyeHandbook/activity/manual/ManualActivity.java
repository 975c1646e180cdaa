/*
 * Hosts the manual screen. It places a ManualFragment into flContainer with a fade and wires the
 * back image and the category label to one click handler. Back, whether from the image or the
 * system key, finishes with a back-slide animation. When from equals 1 it first starts
 * HomeActivity. The category label logs an analytics event and opens ManualCategoryActivity.
 */
package com.BradeNo.EyeHandbook.activity.manual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.fragment.ManualFragment;

public class ManualActivity extends BaseActivity  implements View.OnClickListener {

    private TextView textViewCategory;
    private ImageView imageBack;
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        // initView must run before addComponent, because addComponent attaches listeners to the
        // views that initView looks up.
        initView();
        initToolbar();
        addComponent();
    }

    //region Toolbar Init
    private void initToolbar() {
    }
    //endregion

    //region Init
    private void initView() {

        imageBack = (ImageView) findViewById(R.id.imageBack);
        textViewCategory = (TextView) findViewById(R.id.textViewCategory);
        ManualFragment manualFragment = new ManualFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it has to come
        // before replace.
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.flContainer, manualFragment);
        fragmentTransaction.commit();
    }
    //endregion

    //region Component Listener
    private void addComponent() {
        imageBack.setOnClickListener(this);
        textViewCategory.setOnClickListener(this);
    }
    //endregion

    //region Back Button Functions
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed();
    }

    private void backPressed() {

        // When from equals 1, HomeActivity is started before this screen finishes, so the user
        // lands on home instead of whatever was below.
        if(from == 1)
        {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:    // Back button
                backPressed();
                break;

            case R.id.textViewCategory:
                // Logs a click event with the category, action, label and screen strings shown
                // here before the category screen opens with the forward slide.
                MyApplication.logGoogleAnalyticEvent("Clicked",  "Categories Button", "EHB Home:EHB Physician:EHB Manual View", "Manual View");
                startActivity(new Intent(activity , ManualCategoryActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }
}
