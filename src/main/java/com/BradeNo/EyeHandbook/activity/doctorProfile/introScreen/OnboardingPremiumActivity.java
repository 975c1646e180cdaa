/*
 * Runs a six-page swipeable intro to a premium offer, with one indicator dot per page and next,
 * cancel and finish buttons. Page changes from swiping or from the next button both go through one
 * OnPageChangeListener, which keeps pagePosition, the selected dot, the background and the visible
 * buttons in step. Cancel and finish both record in shared preferences that the intro was seen.
 * When the screen was started with from equal to 0, they then open WebViewPremiumActivity with the
 * received link; otherwise they just close the screen.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen;

import android.animation.ArgbEvaluator;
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
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebViewPremiumActivity;

public class OnboardingPremiumActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private Button finishBtn,btn_cancel;
    private ImageButton nextBtn;
    private ImageView indicator01, indicator02, indicator03, indicator04, indicator05,indicator06;
    private ImageView[] indicators;
    /**
     * Index of the page shown, from 0 to 5; set by onPageSelected and advanced by onNextButton.
     */
    private int pagePosition = 0;
    /**
     * Stays empty if the intent has no extras; getString returns null if extras exist without a
     * "link" key.
     */
    private String PremiumURL="";
    /**
     * A value of 0 leads on to the premium web page and labels the finish button Continue; any
     * other value just closes the screen and labels the button Done. getInt gives 0 when the key
     * is absent.
     */
    private int from=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intro_premium);

        try {
            PremiumURL = getIntent().getExtras().getString("link");
            from= getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        nextBtn = findViewById(R.id.btn_next);
        finishBtn = findViewById(R.id.btn_finish);
        btn_cancel = findViewById(R.id.btn_cancel);

        if(from==0){
            finishBtn.setText("Continue");
        }
        else {
            finishBtn.setText("Done");
        }

        indicator01 = findViewById(R.id.indicator_01);
        indicator02 = findViewById(R.id.indicator_02);
        indicator03 = findViewById(R.id.indicator_03);
        indicator04 = findViewById(R.id.indicator_04);
        indicator05= findViewById(R.id.indicator_05);
        indicator06= findViewById(R.id.indicator_06);

        // The order must match the page indices, since updateIndicator selects the dot at the
        // page's position.
        indicators = new ImageView[]{indicator01, indicator02, indicator03, indicator04, indicator05,indicator06};

        // Marks the first dot here because the listener is added after the adapter, so no
        // onPageSelected call arrives for page 0.
        updateIndicator(pagePosition);

        final int page1 = ContextCompat.getColor(this, R.color.white);
        final int page2 = ContextCompat.getColor(this, R.color.white);
        final int page3 = ContextCompat.getColor(this, R.color.white);
        final int page4 = ContextCompat.getColor(this, R.color.white);
        final int page5 = ContextCompat.getColor(this, R.color.white);
        final int page6 = ContextCompat.getColor(this, R.color.white);

        // Every entry resolves to the same color resource, so the blended background stays that
        // color; the six entries cover pages 0 to 5.
        final int[] colorList = {page1,page2, page3, page4, page5,page6};

        final ArgbEvaluator evaluator = new ArgbEvaluator();

        viewPager = findViewById(R.id.onboarding_viewpager);

        final OnboardingAdapter onboardingAdapter = new OnboardingAdapter(getSupportFragmentManager());
        viewPager.setAdapter(onboardingAdapter);
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the left page and v the fraction moved toward the next page. For example, v
                // = 0.5 between pages 1 and 2 gives the midpoint of their colors. On page 5 the
                // color blends with itself, because no page 6 exists.
                int blendedColor = (Integer) evaluator.evaluate(v, colorList[i],
                        colorList[i != 5 ? i + 1 : i]);
                viewPager.setBackgroundColor(blendedColor);
            }

            @Override
            public void onPageSelected(int i) {
                pagePosition = i;
                updateIndicator(pagePosition);

                switch (i) {
                    case 0:
                        viewPager.setBackgroundColor(page1);
                        break;
                    case 1:
                        viewPager.setBackgroundColor(page2);
                        break;
                    case 2:
                        viewPager.setBackgroundColor(page3);
                        break;
                    case 3:
                        viewPager.setBackgroundColor(page4);
                        break;
                    case 4:
                        viewPager.setBackgroundColor(page5);
                        break;
                    case 5:
                        viewPager.setBackgroundColor(page6);
                        break;
                }

                // On the last page next and cancel are hidden and finish is shown; every other
                // page shows the reverse.
                nextBtn.setVisibility(i == 5 ? View.GONE : View.VISIBLE);
                finishBtn.setVisibility(i == 5 ? View.VISIBLE : View.GONE);
                btn_cancel.setVisibility(i == 5 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public void onNextButton(View view) {
        // Only reachable before the last page, since the button is hidden on page 5;
        // onPageSelected then updates the dot, background and buttons.
        pagePosition = pagePosition + 1;
        viewPager.setCurrentItem(pagePosition,true);
    }

    public void onFinishButton(View view) {

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefPremium", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("intro", true);
        // commit writes synchronously, so the flag is stored before the screen closes.
        editor.commit();

        if (from == 0) {
            Intent intent = new Intent(this, WebViewPremiumActivity.class);
            intent.putExtra("title","Eye Patient Premium");
            intent.putExtra("link", PremiumURL);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        }else {

        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

    }

    /**
     * Has the same effect as onFinishButton: the flag is saved and the premium page opens when
     * from is 0, so skipping counts as having seen the intro.
     */
    public void onCancelButton(View view) {


        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPrefPremium", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("intro", true);
        editor.commit();


        if (from == 0) {
            Intent intent = new Intent(this, WebViewPremiumActivity.class);
            intent.putExtra("title","Eye Patient Premium");
            intent.putExtra("link", PremiumURL);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        }else {

            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

    }

    /**
     * A position outside 0 to 5 leaves every dot unselected.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }
}
