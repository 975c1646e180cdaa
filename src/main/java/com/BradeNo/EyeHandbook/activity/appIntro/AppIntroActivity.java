/*
 * Shows a three-page swipeable image intro with a dots indicator, then either closes or tries to
 * hand off to another app through a custom URI scheme. onCreate builds the views, then attaches
 * the click listeners. Skip goes through onBackPressed, which closes with a reverse slide
 * animation. Next tries the external launch and closes the screen whether or not the launch
 * worked.
 */
package com.BradeNo.EyeHandbook.activity.appIntro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.appIntro.adapter.AppIntroAdapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppIntroActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AppIntroActivity.class.getSimpleName();
    private Button btnSkip, btnNext;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applied after finish so the closing uses the back-slide animation instead of the default
        // one.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);

        // Must run before addComponent, because the buttons are null until initView looks them up.
        initView();
        addComponent();
    }

    private void addComponent() {
        btnSkip.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    private void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.indicator);
        AppIntroAdapter appIntroAdapter = new AppIntroAdapter(activity, getImagesArray());

        btnSkip = (Button) findViewById(R.id.btnSkip);
        btnNext = (Button) findViewById(R.id.btnNext);

        viewPager.setAdapter(appIntroAdapter);
        dotsIndicator.setViewPager(viewPager);
    }

    /**
     * The order added here is the page order shown by the pager and indicator.
     */
    private List<Integer> getImagesArray() {
        List<Integer> imageArray = new ArrayList<>();
        imageArray.add(R.drawable.ic_whats_new_1);
        imageArray.add(R.drawable.ic_whats_new_2);
        imageArray.add(R.drawable.ic_whats_new_3);
        return imageArray;
    }

    @Override
    public void onClick(View view) {
        // Compares by reference against the two buttons; clicks from any other view do nothing.
        if (view == btnSkip) {
            onBackPressed();
        } else if (view == btnNext) {
            Intent appLaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("ehbgrader://"));
            // Checking for a handler first avoids the exception startActivity throws when no app
            // handles the scheme.
            if (appLaunchIntent.resolveActivity(getPackageManager()) != null)
                startActivity(appLaunchIntent);
            else
                Log.d(TAG, "Target app not installed");
            // Runs on both outcomes, so the intro closes even when the target app is missing.
            finish();
        }
    }
}
