/*
 * Shows three looping two-frame animal animations in a ViewPager and plays a looping sound asset
 * alongside them. onCreate starts the sound named by the "mAudio" intent extra, then installs the
 * adapter and a page listener. On each page change, the listener swaps the player for the asset at
 * the same index in audioList and updates the "(n/3)" title. The adapter builds each page's
 * AnimationDrawable into the shared Anim field, and animationRunnable, posted through handler,
 * starts whichever drawable was assigned last. The back key, the back button, the Up arrow and
 * onDestroy each stop or release the current player under their own conditions.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * PedsFixationTargets Activity shows animated targets in a pager, each page looping its own sound
 */
public class PedsFixationTargetsWithSoundActivity extends BaseActivity {

    /**
     * Asset file name of the sound currently loaded; first taken from the intent, then replaced
     * from audioList on page changes.
     */
    public String mAudio;
    /**
     * Player for the current sound; onPageSelected replaces it, and onDestroy releases it and sets
     * it to null.
     */
    public MediaPlayer media;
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
    /**
     * Set to 1 once the intent's sound has started; back and Up only stop the player when this is
     * 1 and the player reports it is playing.
     */
    int mediaPlaying = 0;
    /**
     * Sound asset for each pager position, so indices 0 to 2 must line up with the adapter's three
     * pages.
     */
    private List<String> audioList = new ArrayList<>();

    public PedsFixationTargetsWithSoundActivity() {
        randomGenerator = new Random();
    }

    /**
     * Calls super first, then stops and releases the player if it was started and is still
     * playing, and finishes with the reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if ((null != media && mediaPlaying == 1) && media.isPlaying()) {
                media.stop();
                media.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Starts whatever AnimationDrawable is in Anim when it runs, so it follows the page
        // instantiated most recently.
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                Anim.start();
            }
        };

        mAudio = getIntent().getStringExtra("mAudio");
        // Opens the sound through an asset file descriptor and prepares it synchronously before
        // start; the descriptor is closed once setDataSource has taken its offset and length. On
        // an IOException or IllegalStateException the trace is printed, media stays unset and
        // mediaPlaying stays 0.
        try {
            AssetFileDescriptor afd = getApplication().getAssets().openFd(mAudio);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setLooping(true);
            player.prepare();
            player.start();
            this.media = player;
            mediaPlaying = 1;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Explicit indices fix the order: page 0 cricket, 1 lion, 2 rooster.
        audioList.add(0, "cricket.wav");
        audioList.add(1, "lion.wav");
        audioList.add(2, "rooster.wav");

        try {

            MyPagerAdapter adapter = new MyPagerAdapter();
            myPager.setAdapter(adapter);
            myPager.setCurrentItem(0);
            // Registered after setCurrentItem(0), so that call cannot trigger it, and the first
            // page keeps the intent's sound until the user changes page.
            myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    try{
                        // The old player is stopped, released and cleared before a new one is
                        // built, so media never holds two looping players in turn without the
                        // first being released.
                        if(media != null) {
                            media.stop();
                            media.release();
                            media = null;
                        }
                        mAudio= audioList.get(position);
                        AssetFileDescriptor afd = getApplication().getAssets().openFd(mAudio);
                        MediaPlayer player = new MediaPlayer();
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        player.setLooping(true);
                        player.prepare();
                        player.start();
                        media = player;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Position is zero-based, so position 2 shows "(3/3)".
                    getSupportActionBar().setTitle("Peds Fixation Targets" + "(" + (position+1)+ "/3)");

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
     * Releases the player last held in media and clears the reference before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        if (media != null) {
            media.release();
            media = null;
        }
        super.onDestroy();
    }

    /**
     * The back key stops and releases the player if there is one, finishes, then still passes the
     * event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (media != null) {
                media.stop();
                media.release();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow behaves like onBackPressed: it stops a playing sound, finishes and runs the
        // reverse slide, then returns true so the item counts as handled.
        if (item != null && item.getItemId() == android.R.id.home) {
            try {
                if ((null != media && mediaPlaying == 1) && media.isPlaying()) {
                    media.stop();
                    media.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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

            // Fixed at three pages, matching the three entries in audioList and the "/3" title.
            return 3;
        }

        /**
         * Inflates a row layout, builds a two-frame looping animation for the position, sets it as
         * the image background and adds the row to the pager at index 0. Positions outside 0 to 2
         * get a row without a background animation.
         */
        @Override
        public Object instantiateItem(View view, int position) {

            System.gc();
            LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.testing_peds_row, null);
            iv = (ImageView) imageLayout.findViewById(R.id.animating_image);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Cancels any start still pending from an earlier page before Anim is replaced.
            handler.removeCallbacks(animationRunnable);

            if (position == 0) {
                final BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_1);
                final BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_2);
                Anim = new AnimationDrawable();
                // 200 ms per frame, so the butterfly cycle repeats every 400 ms; the other pages
                // use 400 ms frames, an 800 ms cycle.
                Anim.addFrame(frame1, 200);
                Anim.addFrame(frame2, 200);
                Anim.setOneShot(false);

                iv.setBackgroundDrawable(Anim);
                Anim.start();
                handler.removeCallbacks(animationRunnable);
                // Besides the direct start above, a second start is posted 10 ms later through
                // animationRunnable, which starts whatever Anim holds at that moment.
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
                // This branch posts without a second removeCallbacks; the call before the if has
                // already cleared any pending start.
                handler.postDelayed(animationRunnable, 10);
            }

            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the row view itself as the key, so identity comparison
            // matches each key to its view.
            return view == ((View) object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returns null, so the adapter keeps no state across a save and restore.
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
