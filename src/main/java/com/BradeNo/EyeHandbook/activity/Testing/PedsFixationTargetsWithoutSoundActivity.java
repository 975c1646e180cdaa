/*
 * Shows the same three looping two-frame animal animations in a ViewPager with no sound. onCreate
 * sets the "(n/3)" title, logs the screen event, and installs the adapter plus a page listener
 * that only updates the title. The adapter writes each page's AnimationDrawable into the shared
 * Anim field. animationRunnable, posted through handler with a 10 ms delay, starts whichever
 * drawable was assigned most recently. The back key, the back button and the Up arrow all finish
 * the activity.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.Random;

/**
 * PedsFixationTargets Activity shows animated targets in a pager, without sound
 */
public class PedsFixationTargetsWithoutSoundActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView headerTitle;
    private ViewPager myPager;
    private AnimationDrawable Anim;
    private MtDrawableManager mDrawable = MtDrawableManager.getInstance();
    private int randomNo;
    private Random randomGenerator;
    private Runnable animationRunnable;
    protected ImageView image;
    private Handler handler;
    private ImageView iv;
    int unusedFlag = 0;

    public PedsFixationTargetsWithoutSoundActivity() {
        randomGenerator = new Random();
    }

    /**
     * Calls super, then finishes explicitly and applies the reverse slide transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peds_fixation_targets);

        // Set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title counter starts at page 1 of the three pages that getCount returns.
        getSupportActionBar().setTitle("Peds Fixation Targets" + "(" + 1 + "/3)");

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.pedsFixationTargets.getStringValue());

        handler = new Handler();
        myPager = (ViewPager) findViewById(R.id.testing_peds_fixation_pager);

        // Runs on handler's thread and starts the animation held in Anim at that moment, which is
        // the one built last rather than necessarily the visible page's.
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                Anim.start();
            }
        };

        try {

            MyPagerAdapter adapter = new MyPagerAdapter();
            myPager.setAdapter(adapter);
            myPager.setCurrentItem(0);
            // Only keeps the title in step with the page; position is zero-based, so position 1
            // shows "(2/3)".
            myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    getSupportActionBar().setTitle("Peds Fixation Targets" + "(" + String.valueOf(position + 1) + "/3)");
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The back key finishes the activity and then still hands the event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow finishes with the same reverse slide as onBackPressed and returns true to
        // mark the item handled.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // Custom Adapter
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Detaches the page view that instantiateItem returned and requests a garbage collection.
         */
        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
            System.gc();
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {

            // Three pages, matching the "/3" in the title.
            return 3;
        }

        /**
         * Inflates a row, builds a looping two-frame animation for the position, sets it as the
         * image background and adds the row to the pager at index 0; a position outside 0 to 2
         * gets no animation.
         */
        @Override
        public Object instantiateItem(View view, int position) {

            System.gc();
            LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.testing_peds_row, null);
            iv = (ImageView) imageLayout.findViewById(R.id.animating_image);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Cancels a pending start left from an earlier page before Anim is overwritten.
            handler.removeCallbacks(animationRunnable);

            if (position == 0) {
                final BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_1);
                final BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_2);
                Anim = new AnimationDrawable();
                // 200 ms per frame gives a 400 ms butterfly cycle; the crocodile and dog use 400
                // ms frames, an 800 ms cycle.
                Anim.addFrame(frame1, 200);
                Anim.addFrame(frame2, 200);
                Anim.setOneShot(false);

                iv.setBackgroundDrawable(Anim);
                Anim.start();
                handler.removeCallbacks(animationRunnable);
                // Besides the direct start above, animationRunnable is posted to start Anim again
                // 10 ms later.
                handler.postDelayed(animationRunnable, 10);
            } else if (position == 1) {

                final BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_crocodile_1);
                final BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_crocodile_2);
                Anim = new AnimationDrawable();
                Anim.addFrame(frame1, 400);
                Anim.addFrame(frame2, 400);
                Anim.setOneShot(false);

                iv.setBackgroundDrawable(Anim);
                handler.removeCallbacks(animationRunnable);
                handler.postDelayed(animationRunnable, 10);
            } else if (position == 2) {
                final BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_dog_1);
                final BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_dog_2);
                Anim = new AnimationDrawable();
                Anim.addFrame(frame1, 400);
                Anim.addFrame(frame2, 400);
                Anim.setOneShot(false);

                iv.setBackgroundDrawable(Anim);
                // No extra removeCallbacks here; the call before the if already cleared any
                // pending start.
                handler.postDelayed(animationRunnable, 10);
            }

            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The row view returned by instantiateItem doubles as the page key, so identity
            // comparison links them.
            return view == ((View) object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null means the adapter saves nothing for restoreState to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

}
