/*
 * Horizontally scrolling band of text-only radio buttons held in one horizontal RadioGroup. Each
 * added button takes its position as its id, so selectTab(index) checks the button at that
 * position. Checked changes go to one optional listener. Buttons draw their own labels: gray
 * normally, white, bold and larger when checked, over an orange rounded box when focused.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MtRadioScrollBandView extends HorizontalScrollView implements RadioGroup.OnCheckedChangeListener{
	RadioGroup radioGroup;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	
	class TextRadioButton extends RadioButton {
		public TextRadioButton(Context context) {
			super(context);
			
		}
		
		/**
		 * super.onDraw is not called, so no radio circle or default text is drawn; sizes are given
		 * in dip and converted to pixels.
		 */
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setTextSize(MtUtils.convertDIPToPixels(16, this.getContext()));
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			
			Rect rect = canvas.getClipBounds();
			
			// The orange box is inset 2 px from the clip bounds with corner radius 4; text turns
			// black here, but a checked button then switches it to white.
			if (this.isFocused()) {
				
				Paint rectFillPaint = new Paint();
				rectFillPaint.setARGB(255, 240, 130, 13);
				
				RectF roundRect = new RectF();
				roundRect.set(rect);
				roundRect.inset(2, 2);
				
				paint.setColor(Color.BLACK);
				
				canvas.drawRoundRect(roundRect, 4, 4, rectFillPaint);
				
			}
			
			
			if (this.isChecked()) {
				paint.setTextSize(MtUtils.convertDIPToPixels(17, this.getContext()));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setColor(Color.WHITE);
				
			}
			
			float width = paint.measureText((String)this.getText());
			paint.getTextSize();
			
			// The x offset uses integer halving of the clip width, e.g. a 121 px wide clip and 40
			// px of text give 60 - 20 = 40; the baseline sits 25 dip from the top.
			paint.setTextAlign(Paint.Align.LEFT);
			// centre the text horizontally within the clip bounds
			canvas.drawText((String)this.getText(), (rect.width() / 2) - (width / 2),  MtUtils.convertDIPToPixels(25, this.getContext()), paint);
			
		}
		
	}
	
	public MtRadioScrollBandView(Context context) {
		
		super(context);
		this.init();
		
	}
	
	public MtRadioScrollBandView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		this.init();
		
	}
	
	public void addRadioButton(String title, Object imageName) {
		TextRadioButton rButton = new TextRadioButton(this.getContext());
		
		rButton.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		rButton.setText(title);
		// Ids run 0, 1, 2 in the order buttons are appended, matching what selectTab expects.
		rButton.setId(radioGroup.getChildCount());
		
		this.radioGroup.addView(rButton);
		
	}
	
	/**
	 * Called from both constructors; the radio group becomes the scroll view's single child and
	 * fills it.
	 */
	public void init() {
		this.setHorizontalScrollBarEnabled(false);
		
		this.radioGroup = new RadioGroup(this.getContext());
		this.radioGroup.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		this.radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		this.addView(this.radioGroup);
		this.radioGroup.setOnCheckedChangeListener(this);
		
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (this.checkedChangeListener != null) {
			// The group argument is passed as null, so listeners can rely only on checkedId.
			this.checkedChangeListener.onCheckedChanged(null, checkedId);
			
		}
	}
	
	/**
	 * Passing -1 clears the selection, per RadioGroup.check.
	 */
	public void selectTab(int index) {
		this.radioGroup.check(index);
		
	}
	
	public void setOnCheckedChanged(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
		// Holds one listener, replacing any earlier one; null stops forwarding.
		this.checkedChangeListener = checkedChangeListener;
		
	}
}
