/*
 * Runs a full-screen, three-page intro pager whose dot indicators and buttons follow the selected
 * page. Next moves forward one page. Cancel and finish both store the seen flag in shared
 * preferences, open the leaderboard screen and close this one.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen;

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
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardTempActivity;

/**
 * Three-page intro to the leaderboard, in the manner of the doctor profile intro. Finishing or
 * skipping it records "intro" = true in "MyPref" (the flag the home menu reads before opening the
 * leaderboard) and opens LeaderBoardTempActivity.
 */
public class OnboardingActivity extends AppCompatActivity {

    private ImageButton nextBtn;
    private Button finishBtn, btn_cancel;
    private ViewPager viewPager;
    private ImageView[] indicators;
    /**
     * Index of the page shown, kept in step by onPageSelected and advanced by onNextButton.
     */
    private int pagePosition = 0;

    /**
     * Lights only the dot at position; a position outside 0 to 2 leaves all three dots unlit.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_intro_leaderboard);

        nextBtn = findViewById(R.id.btn_next);
        finishBtn = findViewById(R.id.btn_finish);
        btn_cancel = findViewById(R.id.btn_cancel);
        // Three dots, one for each of the three pages; the last-page check below uses this length.
        indicators = new ImageView[]{findViewById(R.id.indicator_01), findViewById(R.id.indicator_02), findViewById(R.id.indicator_03)};
        // Lights the first dot at start, before the page listener is added below.
        updateIndicator(pagePosition);

        viewPager = findViewById(R.id.onboarding_viewpager);
        viewPager.setAdapter(new OnboardingAdapter(getSupportFragmentManager()));
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                updateIndicator(pagePosition);
                // The last page swaps next and cancel for the finish button.
                boolean last = position == indicators.length - 1;
                nextBtn.setVisibility(last ? View.GONE : View.VISIBLE);
                finishBtn.setVisibility(last ? View.VISIBLE : View.GONE);
                btn_cancel.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void onNextButton(View v) {
        // Moves on from the stored index and animates the pager there; the page listener then
        // updates the dots and buttons.
        pagePosition++;
        viewPager.setCurrentItem(pagePosition, true);
    }

    public void onCancelButton(View v) {
        openLeaderboard();
    }

    public void onFinishButton(View v) {
        openLeaderboard();
    }

    private void openLeaderboard() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // commit writes the flag synchronously, so it is stored before the leaderboard opens.
        preferences.edit().putBoolean("intro", true).commit();
        startActivity(new Intent(this, LeaderBoardTempActivity.class));
        // This screen is finished, so going back from the leaderboard does not return to the
        // intro.
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
