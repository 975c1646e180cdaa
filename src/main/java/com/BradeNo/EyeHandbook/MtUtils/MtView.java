package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * A page of the Mt framework: a vertical LinearLayout that a navigation controller pushes and
 * pops, told when it appears and disappears, and offered key presses.
 */
public class MtView extends LinearLayout {

	public MtNavigationController mNavigationController;
	public boolean mHidesTabbarWhenPushed = false;

	public MtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setNavigationController(MtNavigationController navigationController) {
		mNavigationController = navigationController;
	}

	public void viewWillAppear() {
	}

	public void viewWillDisappear() {
	}

	/** Returns true when the key was used here. */
	public boolean onKeyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		OnInflated();
	}

	public void OnInflated() {
	}

	public void onPushedInMoreController() {
	}
}
