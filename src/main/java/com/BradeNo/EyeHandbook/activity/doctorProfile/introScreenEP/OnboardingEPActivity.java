/*
 * Runs a four-page onboarding pager for the doctor profile area, moved by swipes or the Next
 * button and ended with Finish or Cancel. The ViewPager's page-change listener keeps the shared
 * pagePosition, the dot indicators, the background colour and the button visibility in step with
 * the visible page. The integer extra "from", read in onCreate, decides both the finish button
 * label and where the user goes afterwards: 0 opens DoctorProfileActivity, anything else just
 * closes. Both exit handlers store intro=true in the private "MyPrefEP" preferences before
 * leaving.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;

public class OnboardingEPActivity extends AppCompatActivity {

    private ImageButton nextBtn;
    private Button finishBtn, btn_cancel;
    private ImageView indicator01, indicator02, indicator03, indicator04;
    private ViewPager viewPager;
    private ImageView[] indicators;
    /**
     * Index of the page being shown, from 0 to 3; onPageSelected writes it and onNextButton
     * advances it.
     */
    private int pagePosition = 0;

    /**
     * Mode taken from the "from" intent extra. It stays 0 when the extra or the whole extras
     * bundle is absent, and 0 selects the Continue path that opens DoctorProfileActivity.
     */
    private int from=0;

    /**
     * Gives the dot at position the selected drawable and every other dot the unselected one, so
     * exactly one dot is highlighted for positions 0 to 3; any other value leaves all four
     * unselected.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    /**
     * Skipping the intro works exactly like finishing it: the flag is stored and the same
     * from-based exit follows.
     */
    public void onCancelButton(View v) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("intro", true);
        // commit writes synchronously, so the flag is saved before the next screen starts or this
        // one finishes.
        editor.commit();
        if (from == 0) {
            Intent intent = new Intent(com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity.this, DoctorProfileActivity.class);
            startActivity(intent);
            finish();
            // Called after finish so the slide animation applies to this activity's exit.
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_intro_ep);



        try {
            // getExtras returns null when the intent has no extras; the NullPointerException that
            // follows is caught below and from keeps its default of 0. A bundle without the "from"
            // key also yields 0.
            from = getIntent().getExtras().getInt("from");


        }catch (Exception e){
            e.printStackTrace();
        }

        nextBtn = (ImageButton) findViewById(R.id.btn_next);
        finishBtn = (Button) findViewById(R.id.btn_finish);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // With from 0 the user goes on to the profile screen, so the last-page button says
        // Continue; otherwise it only closes.
        if (from==0){
            finishBtn.setText("Continue");
        }
        else {
            finishBtn.setText("Close");
        }

        indicator01 = (ImageView) findViewById(R.id.indicator_01);
        indicator02 = (ImageView) findViewById(R.id.indicator_02);
        indicator03 = (ImageView) findViewById(R.id.indicator_03);
        indicator04 = (ImageView) findViewById(R.id.indicator_04);
        // The array order matches the page indexes, so indicators[i] is the dot for page i.
        indicators = new ImageView[]{indicator01, indicator02, indicator03, indicator04};

        // No page-change event fires for the first page, so the first dot is highlighted here.
        updateIndicator(pagePosition);

        //  Set a color for each page
        final int[] pageColors = new int[4];
        // All four entries are white, so the blend below leaves the background white; giving the
        // entries different colours makes a swipe fade between them.
        pageColors[0] = ContextCompat.getColor(OnboardingEPActivity.this, R.color.white);
        pageColors[1] = ContextCompat.getColor(OnboardingEPActivity.this, R.color.white);
        pageColors[2] = ContextCompat.getColor(OnboardingEPActivity.this, R.color.white);
        pageColors[3] = ContextCompat.getColor(OnboardingEPActivity.this, R.color.white);

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        viewPager = (ViewPager) findViewById(R.id.onboarding_viewpager);
        viewPager.setAdapter(new OnboardingAdapter(getSupportFragmentManager()));

        //  Set the Custom Page Transformer
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());

        //  Alter the background color according to current page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends from this page's colour toward the next one by how far the swipe has
                // gone; for example, position 1 with offset 0.5 gives the halfway mix of
                // pageColors[1] and pageColors[2]. On the last page the second index stays at 3
                // instead of 4, which keeps it inside the four-entry array.
                int colorUpdate = (Integer) argbEvaluator.evaluate(positionOffset, pageColors[position], pageColors[position == 3 ? position : position + 1]);
                viewPager.setBackgroundColor(colorUpdate);
            }

            @Override
            public void onPageSelected(int position) {
                // Updating pagePosition here means a swipe also moves the starting point of the
                // next onNextButton press.
                pagePosition = position;
                updateIndicator(pagePosition);

                // Sets the exact colour of the selected page, since the scroll blend can stop at
                // an intermediate offset.
                switch (position) {
                    case 0:
                        viewPager.setBackgroundColor(pageColors[0]);

                        break;
                    case 1:
                        viewPager.setBackgroundColor(pageColors[1]);
                        break;

                    case 2:
                        viewPager.setBackgroundColor(pageColors[2]);
                        break;

                    case 3:
                        viewPager.setBackgroundColor(pageColors[3]);
                        break;
                }

                // Only the last page (index 3) shows the finish button; Next and Cancel are hidden
                // there and shown on every other page.
                nextBtn.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
                finishBtn.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                btn_cancel.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Stores intro=true and leaves. With from 0 it opens DoctorProfileActivity and finishes;
     * otherwise it only finishes.
     */
    public void onFinishButton(View v) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("intro", true);
        editor.commit();
        if (from == 0) {
            Intent intent = new Intent(com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity.this, DoctorProfileActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Moves one page ahead with a smooth scroll; the page change then fires onPageSelected, which
     * updates the dots and buttons.
     */
    public void onNextButton(View v) {
        pagePosition++;
        viewPager.setCurrentItem(pagePosition, true);
    }
}
