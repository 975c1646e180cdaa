package com.BradeNo.EyeHandbook.MtUtils;

/**
 * Receives azimuth, pitch and roll readings and a separate callback for each of four device edges
 * turning up.
 */
public abstract interface MtOrientationListener {
	public abstract void onOrientationChanged(float azimuth, float pitch, float roll);
	public abstract void onLeftUp();
	public abstract void onRightUp();
	public abstract void onTopUp();
	public abstract void onBottomUp();
}
