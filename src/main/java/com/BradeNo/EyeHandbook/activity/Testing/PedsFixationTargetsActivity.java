/*
 * Shows three swipeable pages, each with a two-frame looping animation, and plays a looping sound
 * asset that changes with the page. The first sound comes from the launching intent's "mAudio"
 * extra. Later sounds come from audioList by page index when the pager reports a selection, which
 * also sets the title to "PenLight(n/3)". The adapter builds each page's AnimationDrawable and
 * starts it through a short delayed post on the shared handler. media and mediaStarted track the
 * current player, and the back, home and destroy paths stop or release it.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PedsFixationTargetsActivity extends BaseActivity {

	private MtDrawableManager mDrawable = MtDrawableManager.getInstance();
	private Random randomGenerator;
	private int randomNo;
	private Toolbar toolbar;
	public String mAudio;
	protected ImageView image;
	private TextView headerTitle;
	private ImageView iv;
	private ViewPager myPager;
	private Handler handler;
	private Runnable r;
	/**
	 * Holds the animation built by the latest instantiateItem call. r starts this one, whichever
	 * page it belongs to.
	 */
	private AnimationDrawable Anim;
	public MediaPlayer media;
	/**
	 * Sound asset per page index. Its three entries must match getCount, because onPageSelected
	 * looks them up by position.
	 */
	private List<String> audioList = new ArrayList<String>();
	/**
	 * Set to 1 once a player has been prepared and started. The page-change, back and home paths
	 * check it before stopping media.
	 */
	int mediaStarted = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (media != null) {
			// Only a player that is still playing is stopped and released here. Any non-null media
			// is released again in onDestroy.
			if ((mediaStarted == 1)) {
				if (media.isPlaying()) {
					media.stop();
					media.release();
				}
			}
		}
		finish();
		overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peds_fixation_targets);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		final ActionBar ab = getSupportActionBar();
		// ab is used without a null check, so it relies on setSupportActionBar above having
		// installed the toolbar.
		ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
		ab.setDisplayHomeAsUpEnabled(true);
		// Page numbers in the title start at 1; onPageSelected rewrites the title as position + 1.
		getSupportActionBar().setTitle("PenLight(1/3)");

		randomGenerator = new Random();

		handler = new Handler();

		myPager = (ViewPager) findViewById(R.id.testing_peds_fixation_pager);

		// Posted 10 ms after a page is built. It starts whatever Anim holds when it runs, not the
		// animation that existed at posting time.
		r = new Runnable() {
			@Override
			public void run() {
				Anim.start();
			}
		};

		Intent mIntent = getIntent();
		// Asset name of the first page's sound. If opening it fails, the trace is printed, media
		// stays null and mediaStarted stays 0.
		mAudio = mIntent.getStringExtra("mAudio");
		try {
			// On failure the trace is printed and media stays null; the pages and title still work
			// without sound.
			AssetFileDescriptor afd = getApplication().getAssets().openFd(mAudio);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			player.setLooping(true); // Set looping
			// prepare runs synchronously on the UI thread before playback starts.
			player.prepare();
			player.start();
			media = player;
			mediaStarted = 1;
		} catch (IllegalStateException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Index 0 is also the first page, but that page's first sound came from the intent extra.
		// This entry is used only when the pager later selects page 0 again.
		audioList.add(0, "cricket.wav");
		audioList.add(1, "lion.wav");
		audioList.add(2, "rooster.wav");

		try {

			MyPagerAdapter adapter = new MyPagerAdapter();
			myPager.setAdapter(adapter);
			// Runs before the listener is added, so it triggers no onPageSelected call and the
			// intent's sound keeps playing.
			myPager.setCurrentItem(0);


			myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int position) {
					try {
						// The previous player is stopped and released before a new one is built,
						// so one sound loops at a time.
						if (mediaStarted == 1) {
							media.stop();
							media.release();
						}
						mAudio = audioList.get(position);

						AssetFileDescriptor afd = getApplication().getAssets().openFd(mAudio);
						MediaPlayer player = new MediaPlayer();
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
								afd.getLength());
						afd.close();
						player.setLooping(true); // Set looping
						player.prepare();
						player.start();
						media = player;
						mediaStarted = 1;
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Runs even if loading the sound failed, so the title tracks the page;
					// position 2 gives "PenLight(3/3)".
					getSupportActionBar().setTitle("PenLight(" + String.valueOf(position + 1) + "/3)");
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * PagerAdapter customized
	 **/
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Fixed at three pages, matching the three branches in instantiateItem and the three
			// entries in audioList.
			return 3;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			System.gc();
			LayoutInflater inflater = (LayoutInflater) container.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.testing_peds_row, null);
			iv = (ImageView) view.findViewById(R.id.animating_image);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			// Drops a pending r posted for a page built moments earlier; each branch below posts a
			// new one.
			handler.removeCallbacks(r);

			if (position == 0) {
				BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_1);
				BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_butterfly_2);

				Anim = new AnimationDrawable();
				// Butterfly frames alternate every 200 ms, twice as fast as the 400 ms crocodile
				// and dog frames. setOneShot(false) makes the frames loop.
				Anim.addFrame(frame1, 200);
				Anim.addFrame(frame2, 200);
				Anim.setOneShot(false);

				iv.setBackgroundDrawable(Anim);
				// Only this branch also starts the animation at once, before the delayed r starts
				// it again.
				Anim.start();

				handler.removeCallbacks(r);
				handler.postDelayed(r, 10);
			} else if (position == 1) {
				BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_crocodile_1);
				BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_crocodile_2);

				Anim = new AnimationDrawable();
				Anim.addFrame(frame1, 400);
				Anim.addFrame(frame2, 400);
				Anim.setOneShot(false);

				iv.setBackgroundDrawable(Anim);
				handler.removeCallbacks(r);
				handler.postDelayed(r, 10);
			} else if (position == 2) {
				BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_dog_1);
				BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.animating_dog_2);

				Anim = new AnimationDrawable();
				Anim.addFrame(frame1, 400);
				Anim.addFrame(frame2, 400);
				Anim.setOneShot(false);

				iv.setBackgroundDrawable(Anim);
				// No second removeCallbacks here; the removal at the top of the method has already
				// cleared any pending post.
				handler.postDelayed(r, 10);
			}
			((ViewPager) container).addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
			System.gc();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == ((View) arg1);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved for the adapter, and restoreState below ignores whatever it is
			// given.
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// The back key stops, releases and clears media, so the later onDestroy check finds null.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (media != null) {
				media.stop();
				media.release();
				media = null;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases any player still held, whether playing or not.
		if (media != null) {
			media.release();
			media = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Applies the same stop-and-release rule as onBackPressed when the toolbar's up arrow is
		// pressed.
		if (item != null && item.getItemId() == android.R.id.home) {
			if (media != null) {
				if ((mediaStarted == 1)) {
					if (media.isPlaying()) {
						media.stop();
						media.release();
					}
				}
			}
			finish();
			overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
