/*
 * Shows 420 buttons that share one background drawable in a horizontal strip and scrolls the strip
 * one pixel per timer tick, wrapping back near the start when it reaches the end. Once the strip
 * is first laid out, its scroll range is measured and scrolling begins. A java.util.Timer fires on
 * its own thread and hands each step to the UI thread. The plus and minus images cancel the timer
 * and restart it with a shorter or longer period. The scroll position is kept across restarts, and
 * touches on the scroll view are swallowed, so only the timer moves it.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.Timer;
import java.util.TimerTask;

public class OKNDrumActivity extends BaseActivity {

    private HorizontalScrollView horizontalScrollview;
    private LinearLayout horizontalOuterLayout;

    /**
     * Period in milliseconds between one-pixel steps. The buttons keep it between 1 (fastest) and
     * 13 (slowest), and it starts equal to speed, so the first press moves it from 11 to 10 or 12.
     */
    private int delay = 11;
    /**
     * Used only for the first start after layout; later restarts pass delay instead.
     */
    private int speed = 11;
    private TimerTask scrollerSchedule;

    /**
     * Wrap point for scrollPos, set once by the first layout pass.
     */
    private int horizontalScrollMax;
    /**
     * Current horizontal offset in pixels, shared by every timer restart, so a speed change does
     * not jump back to the start.
     */
    private int scrollPos = 0;
    /**
     * Non-null only while a timer runs. startAutoScrolling does nothing unless this is null, so
     * each caller cancels and clears it first.
     */
    private Timer scrollTimer = null;

    private void addImagesToView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Runs for index 1 through 420, adding 420 buttons that all share a single LayoutParams
        // instance.
        for (int index = 1; index < 421; index++) {
            Button myButton = new Button(activity);
            myButton.setBackground(ContextCompat.getDrawable(this, R.drawable.okn1));
            myButton.setLayoutParams(layoutParams);
            horizontalOuterLayout.addView(myButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okndrum);
        initView();

    }


    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.oknDrum.getStringValue());
        try {
            horizontalScrollview = (HorizontalScrollView) findViewById(R.id.horiztonal_scrollview_id);
            horizontalOuterLayout = (LinearLayout) findViewById(R.id.horiztonal_outer_layout_id);
            ImageView backBtn = (ImageView) findViewById(R.id.imageBack);
            ImageView increaseBtn = (ImageView) findViewById(R.id.imagePlus);
            ImageView decreaseBtn = (ImageView) findViewById(R.id.imageMinus);

            // The buttons must be added before the layout listener fires, because the wrap point
            // is taken from the outer layout's measured width.
            addImagesToView();
            horizontalOuterLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                private void getScrollMaxAmount() {
                                    int actualWidth = (horizontalOuterLayout.getMeasuredWidth());
                                    System.out.println(actualWidth);
                                    // Holds the measured width of the strip less the viewport
                                    // width, which is used as the horizontal wrap point.
                                    horizontalScrollMax = actualWidth - horizontalScrollview.getWidth();
                                }

                                public void onGlobalLayout() {
                                    // Removed on the first call, so the wrap point is measured and
                                    // the timer started once, not on every later layout pass.
                                    horizontalOuterLayout
                                            .getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                    getScrollMaxAmount();
                                    startAutoScrolling(speed);
                                }
                            });
            // Returning true consumes every touch, so dragging cannot move the strip away from the
            // timer-driven position.
            horizontalScrollview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            backBtn.setOnClickListener(v -> {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            });
            decreaseBtn.setOnClickListener(v -> {
                if (scrollTimer != null) {
                    scrollTimer.cancel();
                    scrollTimer = null;
                }
                // Minus lengthens the period by 1 ms per press, capped at 13. At the cap the timer
                // is simply restarted at 13.
                if (delay == 13) {
                    startAutoScrolling(delay);
                } else {
                    delay++;
                    startAutoScrolling(delay);
                }
            });
            increaseBtn.setOnClickListener(v -> {

                if (scrollTimer != null) {
                    scrollTimer.cancel();
                    scrollTimer = null;
                }
                // Plus shortens the period by 1 ms per press, down to 1. For example, three
                // presses from 11 give 8, so a step comes about every 8 ms.
                if (delay == 1) {
                    startAutoScrolling(delay);
                } else {
                    delay--;
                    startAutoScrolling(delay);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * The parameter shadows the delay field, so the period comes from the argument. The field
     * changes only through the buttons.
     */
    public void startAutoScrolling(int delay) {

        if (scrollTimer == null) {
            scrollTimer = new Timer();
            final Runnable Timer_Tick = new Runnable() {
                public void run() {
                    moveScrollView();
                }
                private void moveScrollView() {
                    scrollPos = scrollPos + 1;
                    if (scrollPos >= horizontalScrollMax) {
                        // Wraps to 1 rather than 0. For a wrap point of 5000, the positions run 1..4999
                        // and then restart.
                        scrollPos = 1;
                    }
                    horizontalScrollview.scrollTo(scrollPos, 0);
                }
            };

            // Any earlier task is cancelled before the field is replaced, so the field holds one
            // live task.
            if (scrollerSchedule != null) {
                scrollerSchedule.cancel();
                scrollerSchedule = null;
            }
            scrollerSchedule = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs tasks on a background thread, but views must be touched on the UI
                    // thread, so each tick is posted there.
                    activity.runOnUiThread(Timer_Tick);
                }
            };
            // The first step comes after 1 ms, then one step every delay ms at a fixed rate. At 11
            // ms that is about 91 pixels per second.
            scrollTimer.scheduleAtFixedRate(scrollerSchedule, 1, delay);
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the timer thread so no more ticks are posted once the activity is being destroyed.
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar's up item like the back image: finish, then play the reverse slide
        // animation.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
