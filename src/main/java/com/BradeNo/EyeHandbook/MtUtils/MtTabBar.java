/*
 * Horizontal bar of image radio buttons on a gradient background, one button per MtTabData. addTab
 * gives buttons ids 0, 1, 2 in call order, so the ids match the owner's tab indices, and it routes
 * clicks to mActivity.tabTapped. mActivity must be set before any click and before finalizeTabs.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public class MtTabBar extends LinearLayout
{
	/**
	 * Height in dip; MtTabActivity subtracts it when sizing its content area.
	 */
	public static int TABBAR_HEIGHT = 44;

	RadioGroup radioGroup;
	int tabCount;
	public MtTabActivity mActivity;

	public MtTabBar(Context context)
	{
		super(context);
		setupViews();
	}

	public MtTabBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupViews();
	}

	void setupViews()
	{
		int heightPixels = MtUtils.convertDIPToPixels(TABBAR_HEIGHT, getContext());
		
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, heightPixels));
		int[] colorResources = new int[] { 0xff434343, 0xff232323, 0xff000000 };
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorResources);
		this.setBackgroundDrawable(gradient);

		radioGroup = new RadioGroup(getContext());
		radioGroup.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.setGravity(Gravity.TOP);
		addView(radioGroup);

		tabCount = 0;
	}

	public void addTab(MtTabData tabData)
	{
		MtImageRadioButton radioButton = new MtImageRadioButton(getContext());
		radioButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		
		radioButton.setRadioImages(tabData.mBitmap, tabData.mBitmap);
		radioButton.setId(tabCount);
		radioButton.setText(tabData.mTitle);
		tabCount++;

		radioButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mActivity.tabTapped(v);
			}
		});
		radioGroup.addView(radioButton);
	}

	/**
	 * Splits the display width evenly, e.g. 480 px over 5 buttons gives 96 px each. Tab 0 is
	 * checked before the listener is attached, so the activity is then called once explicitly
	 * instead. Does nothing when no tab was added.
	 */
	public void finalizeTabs()
	{
		if (tabCount == 0)
		{
			return;
		}

		// The context must be an Activity for this cast to succeed.
		WindowManager windowManager = ((Activity) getContext()).getWindow().getWindowManager();
		Display d = windowManager.getDefaultDisplay();
		int w = d.getWidth();
		w = w / radioGroup.getChildCount();
		for (int i = 0; i < radioGroup.getChildCount(); i++)
		{
			MtImageRadioButton btn = (MtImageRadioButton) radioGroup.getChildAt(i);
			btn.setSize(MtUtils.convertDIPToPixels(TABBAR_HEIGHT, this.getContext()), w);
		}

		radioGroup.check(0);
		radioGroup.setOnCheckedChangeListener(mActivity);
		mActivity.onCheckedChanged(radioGroup, 0); // force the inital check.
	}
}
