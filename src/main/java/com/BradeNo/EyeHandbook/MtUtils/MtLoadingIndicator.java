/*
 * Shows a transparent layout holding one bundled loading image that starts spinning as soon as it
 * is constructed, one full turn per second at constant speed, repeating without end.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MtLoadingIndicator extends LinearLayout{
	public MtLoadingIndicator(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		ImageView indicator = new ImageView(context);
		indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		indicator.setBackgroundColor(Color.TRANSPARENT);
		Drawable image = MtUtils.getDrawable(this.getClass(), "com/mt/mtframework/resources/loading.png");
		indicator.setImageDrawable(image);
		addView(indicator);
		
		// The pivot is given in absolute pixels as half the drawable's bounds, so the spin centres
		// on the image only if those bounds were set when the drawable was loaded.
		Animation rotation = new RotateAnimation(0, 360, image.getBounds().width() / 2, image.getBounds().height() / 2);
		rotation.setRepeatCount(RotateAnimation.INFINITE);
		rotation.setDuration(1000);
		rotation.setInterpolator(new LinearInterpolator());
		indicator.startAnimation(rotation);
	}
}
