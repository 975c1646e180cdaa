/*
 * Shows the urban_common_view screen and forwards the user to PushHandleViewActivity, closing
 * itself. onCreate clears a notification-click preference, records the screen size class in
 * EHBConstants.EHB_Device_Type and calls loadInfo. loadInfo hands MtThread two steps in order:
 * open a DBStore, then forward. A MyBrowser WebViewClient can also trigger forwarding: when its
 * page finishes it starts TimerHandler, and the timer's message ends in onLoadingTimerExpire.
 * onDestroy closes the DBStore databases, and onResume/onStop keep the shared MyApplication
 * activity-state flag current.
 */
package com.BradeNo.EyeHandbook.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.Entities.BannerAdsListItem;
import com.BradeNo.EyeHandbook.MtUtils.MtDrawableManager;
import com.BradeNo.EyeHandbook.MtUtils.MtNavigationControllerActivity;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.urbanairship.google.PlayServicesUtils;

import java.util.ArrayList;
import java.util.Random;

public class UrbarairshipCommonActivity extends MtNavigationControllerActivity implements
		View.OnClickListener {
	LocationManager locationManager = null;
	private ProgressDialog mLoading;
	private ArrayList<BannerAdsListItem> adsItemList = null;
	private MtDrawableManager mDrawable = MtDrawableManager.getInstance();
	public static String PushTag;
	private Random randomGenerator = new Random();
	private int randomNo = 0;
	private WebView wvAd;
	public DBStore dbStore;

	private boolean isSkipped = false;

	/**
	 * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
	 * that creates the activity; any message, whatever its content, leads to onLoadingTimerExpire.
	 */
	private final TimerHandler mTimerHandler = new TimerHandler();

	private class TimerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			onLoadingTimerExpire();
		}
	}

	/**
	 * The dialog cannot be cancelled by back press or an outside touch, so the single neutral
	 * button and its listener are the only way to leave it.
	 */
	private void showSnackBarForPermission(int message, int postivebutton,
										   DialogInterface.OnClickListener pDialogListener) {
		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
				this);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setNeutralButton(postivebutton, pDialogListener);

		Dialog dialog = alertDialogBuilder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The first step creates the DBStore from the application context; the second forwards to the
	 * next screen, and any exception thrown while forwarding is printed and swallowed.
	 */
	public void loadInfo() {
		VoidFunction obj = new VoidFunction() {
			@Override
			public void Function() {
				dbStore = new DBStore(getApplicationContext());

				Log.e("Show ad in UA Common", "" + EHBConstants.showAdDeepLink);

			}
		};

		VoidFunction obj1 = new VoidFunction() {
			@Override
			public void Function() {
				try {
					pushHandleView();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		MtThread mt = new MtThread();
		mt.execute(obj, obj1);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urban_common_view);

		Log.e("PushTag:::", "" + "PushTag:::" + PushTag);
		Pref.setValueboolean(this, PrefKey.ISNOTIFICATIONCLICK, false);
		loadInfo();

		// Only the size bits of screenLayout are compared: normal gives 1, large gives 2, and
		// every other size (small, xlarge, undefined) gives 3.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			EHBConstants.EHB_Device_Type = 1;
		} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			EHBConstants.EHB_Device_Type = 2;
		} else {
			EHBConstants.EHB_Device_Type = 3;
		}
	}

	@Override
	public void onClick(View v) {
	}

	public class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigated URL loads in this same WebView; returning true keeps the system from
			// handing the link to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			wvAd.setVisibility(View.VISIBLE);
			// DisplayTime is parsed as an integer and doubled into milliseconds, e.g. "5" gives 5
			// * 2000 = 10000 ms before onLoadingTimerExpire; a non-numeric value throws
			// NumberFormatException.
			int duration = Integer.parseInt(adsItemList.get(randomNo).DisplayTime);

			mTimerHandler.sendMessageDelayed(new Message(), duration * 2000);
			try {
				// The loading dialog is cancelled once and its reference nulled, so later page
				// loads skip this block.
				if (mLoading != null && mLoading.isShowing()) {
					mLoading.cancel();
					mLoading = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			Log.d("MyBrowser", "SSL Error");
			// Cancelling the handler stops loading a page whose certificate failed instead of
			// proceeding.
			handler.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Each database is closed in its own try so one failure does not stop the rest from
		// closing; exceptions are ignored.
		if (dbStore != null) {
			try {
				dbStore.mDatabase.close();
			} catch (Exception ex) {
			}
			try {
				dbStore.mMediaDatabase.close();
			} catch (Exception ex) {
			}
			try {
				dbStore.mMVideoDatabase.close();
			} catch (Exception ex) {
			}
			try {
				dbStore.customHomeScreenDatabase.close();
			} catch (Exception ex) {
			}
			try {
				dbStore.mSlidesDatabase.close();
			} catch (Exception ex) {
			}
		}

		super.onDestroy();
	}

	public void onLoadingTimerExpire() {
		RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.relative_splashadd);
		// Forwards only while isSkipped is false.
		if (isSkipped == false)
			pushHandleView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag stays true from resume until onStop sets it back to false.
		MyApplication.setOurMainActivityState(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The Play Services error handling runs against this activity only when the Play Store is
		// available.
		if (PlayServicesUtils.isGooglePlayStoreAvailable(getApplicationContext())) {
			PlayServicesUtils.handleAnyPlayServicesError(this);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.setOurMainActivityState(false);
	}

	protected void pushHandleView() {
		// The flag is set before the next activity starts; finish removes this screen from the
		// back stack, and the slide animations apply to this transition.
		EHBConstants.showAdDeepLink = true;
		Intent intent = new Intent(UrbarairshipCommonActivity.this,
				PushHandleViewActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
