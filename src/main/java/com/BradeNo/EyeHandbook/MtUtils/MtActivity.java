package com.BradeNo.EyeHandbook.MtUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Base activity that passes key events to registered MtView listeners and touch events to an
 * optional gesture detector.
 */
public class MtActivity extends Activity {
	ArrayList keyListeners = new ArrayList();
	private boolean activityState;

	MtNavigationController navigationController;
	public static Bitmap bitmap;
	public static MtActivity currentInstance;
	static Uri selectedImageUri;

	/**
	 * Decodes the image at the selected image uri, downsampled by a power of 2
	 * so that both sides stay at or above the required size.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
		System.out.println("decode uriiiiiiiiiiiiiii");
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// This pass only reads the image size into outWidth and outHeight and allocates no pixels.
		o.inJustDecodeBounds = true;
		decodeStreamAndClose(selectedImageUri, o);

		// The new size we want to scale to
		final int REQUIRED_SIZE = 140;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		// Halves until one more halving would put either side under 140. For 1000x600: 500x300
		// gives scale 2, 250x150 gives 4, and 125 is under 140, so scale stays 4.
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		System.out.println("PROJECTIONNNN IS"
				+ decodeStreamAndClose(selectedImageUri, o2));
		return decodeStreamAndClose(selectedImageUri, o2);
	}

	private Bitmap decodeStreamAndClose(Uri uri, BitmapFactory.Options opts)
			throws FileNotFoundException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The check is by identity (==), so one view is registered at most once.
	 */
	public void addKeyListener(MtView v) {

		for (int i = 0; i < keyListeners.size(); i++) {
			if (keyListeners.get(i) == v) {
				return;
			}
		}
		keyListeners.add(v);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("UUURRLLL at dsfdgv11");
		System.out.println("UUURRLLL 0011");
		System.out.println("UUURRLLL 22");

		// A cancelled pick delivers no intent
		if (data == null) {
			return;
		}

		selectedImageUri = data.getData();
		System.out.println("selectedImage from gallery: "
				+ selectedImageUri);
		Log.i("gallery", "Selected image: " + selectedImageUri);

		try {
			bitmap = decodeUri(selectedImageUri);

		} catch (Exception e) {
			bitmap = null;
			Log.e("gallery", "Could not decode selected image: " + selectedImageUri, e);
		}

	}

	public boolean onKey(View view, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.out.print("HOME BUTTON CLICKEDD CLICKEDDD");
			System.exit(0);
			return true;
		}
		return false;

	}

	/**
	 * This method is called when a key stroke event occurs. The event is first
	 * passed to the registered key listeners; the first key listener to return
	 * false causes this method to return false. The key code
	 * KeyEvent.KEYCODE_HOME finishes the activity. If the keyCode is
	 * KeyEvent.KEYCODE_BACK then the foreground navigation controller's
	 * processBackKey method is invoked, and if it returns false this method
	 * returns false. Otherwise the event is handed to the superclass.
	 * 
	 * @see MtNavigationController
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		System.out.println("backkkkkkkkkkk");

		boolean handled;
		// Listeners are asked in the order they were added. The first one that returns false ends
		// dispatch, so later listeners and the Back handling never see that key.
		for (int i = 0; i < keyListeners.size(); i++) {
			handled = ((MtView) keyListeners.get(i)).onKeyPressed(keyCode, keyevent);
			if (handled == false)
				return false;
		}

		// Handle Home here.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.out.println("Home");

			this.finish();
		}

		else if (keyCode == KeyEvent.KEYCODE_BACK && navigationController != null) {
			System.out.println("backkkkkkkkkkk in MtUtils");
			// The event reaches super only if the controller reports the Back key as handled.
			if (navigationController.processBackKey() == false)
				return false;
		}
		return super.onKeyDown(keyCode, keyevent);
	}
	
	public GestureDetector mGestureDetector;
	
	public void setGestureDetector(GestureDetector gd)
	{
		mGestureDetector = gd;
	}
	
	public void removeGestureDetector()
	{
		mGestureDetector = null;
	}
	
	public boolean onTouchEvent(MotionEvent me) 
	{
	    // With no detector set, every touch is reported as unhandled.
	    if(mGestureDetector == null)
	        return false;
	    if (mGestureDetector.onTouchEvent(me))
	        return true;
	    return false;
	}

	public void removeKeyListener(MtView v) {
		keyListeners.remove(v);
	}

	/**
	 * Only one controller is kept, and a later call replaces it.
	 */
	protected void setForegroundNavigationController(MtNavigationController mtnc) {
		navigationController = mtnc;
	}

   
}
