/*
 * Header bar that picks a height in dip from the screen size bucket and lays out four slots: a
 * left container, a centred title container holding a text view, a second right-hand container and
 * a right container aligned to the right edge. init must run first, because every setter works on
 * these containers. The setters replace a slot's content and size the new view from
 * TOOLBAR_HEIGHT. That field is static, so the bar constructed last decides it for all instances.
 * The back button is created once and placed in the left slot.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MtTitleBar extends RelativeLayout
{
	/**
	 * Bar height in dip: 44 on normal screens, 62 on large ones and 75 for any other size bucket.
	 * Every init rewrites it.
	 */
	public static int TOOLBAR_HEIGHT;

	int[] gradientColors = new int[] { 0xff434343, 0xff232323, 0xff000000 };
	int[] secondaryGradientColors = new int[] { 0xffa6c0cd, 0xff3e7492, 0xff255779 };
	
	LinearLayout leftContainer, rightContainer, titleContainer, rightView1Container;
	TextView titleText;
	Button backButton;
    /**
     * Display width in pixels, used to give the left slot a fifth of the screen on the 62 and 44
     * dip bars.
     */
    int screenWidth;

	public MtTitleBar(Context context)
	{
		super(context);
		init();
	}

	public MtTitleBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public View getLeftView()
	{
		return leftContainer;
	}

	public View getRightView()
	{
		return rightContainer;
	}
	
	public View getRightView1()
	{
		return rightView1Container;
	}
	
	/**
	 * Only hides the button; it stays in the left slot and reappears with showBackButton.
	 */
	public void hideBackButton()
	{
		if (backButton != null)
		{
			backButton.setVisibility(View.GONE);
		}
	}
	
	public void init()
	{
		screenWidth = MtUtils.getDisplay(this.getContext()).widthPixels;
		// Only the size bits of screenLayout are compared, so small and xlarge screens both fall
		// through to 75.
		if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			TOOLBAR_HEIGHT = 44;
		}
		else if((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			TOOLBAR_HEIGHT = 62;
		}
		else
		{
			TOOLBAR_HEIGHT = 75;
		}
		System.out.println("TOOLBAR_HEIGHT:"+TOOLBAR_HEIGHT);
		// This pixel height is also given to every slot, so the slots share the bar's height.
		int heightPixels = MtUtils.convertDIPToPixels(TOOLBAR_HEIGHT, this.getContext());
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, heightPixels));
		this.setBackgroundDrawable(MtUtils.getDrawable(getClass(), "com/mt/mtframework/resources/top.png"));
		// These are one, two and three dip in pixels. Margins below are multiples of the 1-dip
		// value, so oneDip*55 stands for 55 dip.
		int oneDip=MtUtils.convertDIPToPixels(1, this.getContext());
		int twoDips=MtUtils.convertDIPToPixels(2, this.getContext());
		int threeDips=MtUtils.convertDIPToPixels(3, this.getContext());
		
		// The three branches build the same four containers; only sizes, margins and text styling
		// differ.
		if(TOOLBAR_HEIGHT==75)
		{
			leftContainer = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,heightPixels);
			// On the 75 dip bar the left slot wraps its content and is inset 10 dip from the left
			// and 15 dip top and bottom, with 40 dip to its right.
			lp.setMargins(oneDip*10, oneDip*15, oneDip*40, oneDip*15);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftContainer.setLayoutParams(lp);
			leftContainer.setGravity(Gravity.CENTER);
			leftContainer.setId(10001);
			addView(leftContainer);
			
			titleContainer = new LinearLayout(this.getContext());
			// The title slot is 640 pixels wide (a raw pixel count, not dip) and centred, with 55
			// dip margins on both sides.
			RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(640, heightPixels);
			lpt.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpt.addRule(RelativeLayout.CENTER_VERTICAL);
			lpt.addRule(RelativeLayout.CENTER_IN_PARENT);
			lpt.setMargins(oneDip*55,0, oneDip*55,0);
			titleContainer.setLayoutParams(lpt);
			titleContainer.setPadding(oneDip,threeDips,0,twoDips);
			titleContainer.setGravity(Gravity.CENTER);
			addView(titleContainer);
			
			titleText = new TextView(this.getContext());
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			titleText.setLayoutParams(tlp);
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextColor(Color.WHITE);
			// 30 sp bold text on one line, cut with an ellipsis at the end when too long.
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			titleText.setSingleLine();
			titleText.setTypeface(Typeface.create("",Typeface.BOLD));
			titleText.setEllipsize(TextUtils.TruncateAt.END);
			titleContainer.addView(titleText);
			
			rightView1Container = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rightView1Container.setLayoutParams(rlp);
			rightView1Container.setGravity(Gravity.CENTER);
			addView(rightView1Container);
			
			rightContainer = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The right slot is inset 10 dip at the sides and 15 dip top and bottom.
			rlp1.setMargins(oneDip*10, oneDip*15, oneDip*10, oneDip*15);
			rightContainer.setLayoutParams(rlp1);
			rightContainer.setGravity(Gravity.CENTER);
			addView(rightContainer);
		}
		
		else if(TOOLBAR_HEIGHT==62)
		{
			leftContainer = new LinearLayout(this.getContext());
			// Left slot width is a fifth of the screen, e.g. an 800 px wide screen gives 160 px,
			// with 20 dip of right padding (twoDips*10).
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(screenWidth*0.2),heightPixels);
			leftContainer.setPadding(twoDips, threeDips, twoDips*10, twoDips);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftContainer.setLayoutParams(lp);
			leftContainer.setGravity(Gravity.CENTER);
			leftContainer.setId(10001);
			addView(leftContainer);
			
			titleContainer = new LinearLayout(this.getContext());
			// The title slot is 320 pixels wide here, and the 21 sp text has no line limit or
			// ellipsis.
			RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(320, heightPixels);
			lpt.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpt.addRule(RelativeLayout.CENTER_VERTICAL);
			lpt.addRule(RelativeLayout.CENTER_IN_PARENT);
			lpt.setMargins(oneDip*55,0, oneDip*55,0);
			titleContainer.setLayoutParams(lpt);
			titleContainer.setPadding(oneDip,threeDips,0,twoDips);
			titleContainer.setGravity(Gravity.CENTER);
			addView(titleContainer);
			
			titleText = new TextView(this.getContext());
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			titleText.setLayoutParams(tlp);
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextColor(Color.WHITE);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			titleText.setTypeface(Typeface.create("",Typeface.BOLD));
			titleContainer.addView(titleText);
			
			rightView1Container = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rightView1Container.setLayoutParams(rlp);
			rightView1Container.setGravity(Gravity.CENTER);
			addView(rightView1Container);
			
			rightContainer = new LinearLayout(this.getContext());
			rightContainer.setPadding(twoDips, threeDips, twoDips, twoDips);
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightContainer.setLayoutParams(rlp1);
			rightContainer.setGravity(Gravity.CENTER);
			addView(rightContainer);
		}
		else if(TOOLBAR_HEIGHT==44)
		{
			leftContainer = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(screenWidth*0.2),heightPixels);
			leftContainer.setPadding(twoDips, threeDips, twoDips, twoDips);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftContainer.setLayoutParams(lp);
			leftContainer.setGravity(Gravity.CENTER);
			leftContainer.setId(10001);
			addView(leftContainer);
			
			titleContainer = new LinearLayout(this.getContext());
			// On the 44 dip bar the title slot wraps its text, still centred between 55 dip
			// margins.
			RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			lpt.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpt.addRule(RelativeLayout.CENTER_VERTICAL);
			lpt.addRule(RelativeLayout.CENTER_IN_PARENT);
			lpt.setMargins(oneDip*55,0, oneDip*55,0);
			titleContainer.setLayoutParams(lpt);
			titleContainer.setPadding(oneDip,threeDips,0,twoDips);
			titleContainer.setGravity(Gravity.CENTER);
			addView(titleContainer);
			
			titleText = new TextView(this.getContext());
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			titleText.setLayoutParams(tlp);
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextColor(Color.WHITE);
			// The text is shifted 40 pixels right, is 15 sp, and may take two lines before its end
			// is ellipsized.
			titleText.setPadding(40, 0, 0, 0);
			titleText.setEllipsize(TextUtils.TruncateAt.END);
			titleText.setMaxLines(2);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			titleText.setTypeface(Typeface.create("",Typeface.BOLD));
			titleContainer.addView(titleText);
			
			rightView1Container = new LinearLayout(this.getContext());
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rightView1Container.setLayoutParams(rlp);
			rightView1Container.setGravity(Gravity.CENTER);
			addView(rightView1Container);
			
			rightContainer = new LinearLayout(this.getContext());
			rightContainer.setPadding(twoDips, threeDips, twoDips, twoDips);
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, heightPixels);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightContainer.setLayoutParams(rlp1);
			rightContainer.setGravity(Gravity.CENTER);
			addView(rightContainer);
		}
	}

	/**
	 * Empties the left slot; the back button object is kept, and showBackButton puts it back.
	 */
	public void removeCustomLeftView()
	{
		leftContainer.removeAllViews();
	}

	public void removeCustomRightView()
	{
		rightContainer.removeAllViews();
	}

	/**
	 * Restores the built-in title text after a custom title view, so that setTitle shows again.
	 */
	public void removeCustomTitleView()
	{
		titleContainer.removeAllViews();
		if (titleText != null)
		{
			titleContainer.addView(titleText);
		}
	}

	/**
	 * Changes the background only if showBackButton has already created the button.
	 */
	public void resetBackButton(int drawable)
	{
		if (backButton != null)
		{
			backButton.setBackgroundResource(drawable);
		}
	}

	/**
	 * Clears first, so passing null just empties the slot. The view wraps its content.
	 */
	public void setCustomLeftView(View view)
	{
		leftContainer.removeAllViews();

		if (view == null)
		{
			return;
		}

		RelativeLayout.LayoutParams leftButtonContainerParams = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		view.setLayoutParams(leftButtonContainerParams);
		leftContainer.addView(view);
	}

	/**
	 * Clears first, so a null view leaves the slot empty. The view fills the slot's width.
	 */
	public void setCustomRightView(View view)
	{
		rightContainer.removeAllViews();

		if (view == null)
		{
			return;
		}

		RelativeLayout.LayoutParams rightButtonContainerParams = new RelativeLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		view.setLayoutParams(rightButtonContainerParams);

		rightContainer.addView(view);
	}

	/**
	 * Replaces the title text view, which stays detached until removeCustomTitleView re-adds it;
	 * setTitle still updates it meanwhile.
	 */
	public void setCustomTitleView(View view)
	{
		titleContainer.removeAllViews();

		if (view == null)
		{
			return;
		}

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.WRAP_CONTENT);

		view.setLayoutParams(titleParams);
		titleContainer.addView(view);
	}

	/**
	 * Replaces the top.png background set in init.
	 */
	public void setHeaderDrawable(Drawable drawable)
	{
		this.setBackgroundDrawable(drawable);
	}

	/**
	 * Replaces the left slot's content. On the 75 dip bar the view wraps its content, otherwise it
	 * is 30 dip tall; any error while setting layout params is ignored and the view is still
	 * added.
	 */
	public void setLeftView(View view)
	{
		leftContainer.removeAllViews();
		if (view == null)
		{
			return;
		}
		try
		{
			if(TOOLBAR_HEIGHT==75)
			{
				view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}else{
				view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MtUtils.convertDIPToPixels(30, this.getContext())));
			}
		}
		catch (Throwable e)
		{
		}
		leftContainer.addView(view);
	}

	/**
	 * Same sizing as setLeftView, applied to the right slot.
	 */
	public void setRightView(View view)
	{
		rightContainer.removeAllViews();
		if (view == null)
		{
			return;
		}
		try
		{
			if(TOOLBAR_HEIGHT==75)
			{
				view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}else{
				view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MtUtils.convertDIPToPixels(30, this.getContext())));
			}
		}
		catch (Throwable e)
		{
		}
		rightContainer.addView(view);
	}

	/**
	 * Fills the second right slot with a view 25 pixels wide and 30 dip tall.
	 */
	public void setRightView1(View view)
	{
		rightView1Container.removeAllViews();
		if (view == null)
		{
			return;
		}
		try
		{
			view.setLayoutParams(new RelativeLayout.LayoutParams(25, MtUtils.convertDIPToPixels(30, this.getContext())));
		}
		catch (Throwable e)
		{
		}
		rightView1Container.addView(view);
	}


	/**
	 * Sets text on the built-in title view, even while a custom title view has replaced it.
	 */
	public void setTitle(String title)
	{
		if (titleText != null)
		{
			titleText.setText(title);
		}
	}

	/**
	 * The view must not be null. On 75 and 44 it gets an 80 dip height; on 62 it gets a 70 dip
	 * height.
	 */
	public void setTitleView(View view)
	{
		// The built-in title text is dropped here too; removeCustomTitleView restores it.
		titleContainer.removeAllViews();
		if(TOOLBAR_HEIGHT==75)
		{
			view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MtUtils.convertDIPToPixels(80, this.getContext())));
		}else if(TOOLBAR_HEIGHT==62){
			view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MtUtils.convertDIPToPixels(70, this.getContext())));
		}
		else if(TOOLBAR_HEIGHT==44)
		{
			view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MtUtils.convertDIPToPixels(80, this.getContext())));
		}
		titleContainer.addView(view);
	}
	
	/**
	 * Like setTitleView, but the view gets a fixed 30 pixels of width and 20 dip of height; it
	 * must not be null.
	 */
	public void setTitleView1(View view)
	{
		titleContainer.removeAllViews();
		view.setLayoutParams(new RelativeLayout.LayoutParams(30, MtUtils.convertDIPToPixels(20, this.getContext())));
		titleContainer.addView(view);
	}

	
	/**
	 * Without a controller no click listener is attached, so a newly created button does nothing
	 * on tap, while a reused one keeps the listener from an earlier call.
	 */
	public Button showBackButton(int drawable)
	{
		return this.showBackButton(null, drawable);
	}

	/**
	 * The button is created on the first call and reused after that. A given controller replaces
	 * the click listener with popView(true). The button then goes through setLeftView, which
	 * replaces any left content and sizes it, and finally gets the drawable and is made visible.
	 */
	public Button showBackButton(final MtNavigationController navController, int drawable)
	{
		if (backButton == null)
		{
			backButton = new Button(this.getContext());
		}

		if (navController != null)
		{
			backButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					navController.popView(true);
				}

			});
		}
		setLeftView(backButton);
		backButton.setBackgroundResource(drawable);
		backButton.setVisibility(View.VISIBLE);
		return backButton;
	}
}
