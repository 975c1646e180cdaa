/*
 * Draws a radio button entirely by hand from two bitmaps, one for checked and one for unchecked.
 * It places a scaled image above a centred text label, or the image at natural size when there is
 * no text. A checked button gets a translucent rounded highlight, and a focused one gets a focus
 * background with black text. Size comes from setSize rather than from the measure specs, so
 * setSize and setRadioImages must be called before layout, or the button measures 0x0 and draws no
 * image.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MtImageRadioButton extends RadioButton {
	Bitmap checkedImage;
	Bitmap uncheckedImage;
	int width;
	int height;
	int state;
	public void setRadioImages(Bitmap uncheckedImage, Bitmap checkedImage){
		this.uncheckedImage = uncheckedImage;
		this.checkedImage = checkedImage;
	}
	/**
	 * Takes height before width.
	 */
	public void setSize(int height, int width){
		this.width = width;
		this.height = height;
	}
	private void init(){
		state = 0;
	}
	@Override
	public void toggle() {
		
		super.toggle();
	}
	/**
	 * Ignores the parent's specs. When a checked image exists, the stored width grows to at least
	 * its width and stays there, so a width of 40 with a 64-pixel image becomes 64.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(checkedImage == null){
			setMeasuredDimension(width, height);
		}
		else{
			if(width <= checkedImage.getWidth()){
				width = checkedImage.getWidth();
			}
			setMeasuredDimension(width, height);
		}
	}
	/**
	 * Fits width x height inside maxWidth x maxHeight while keeping the aspect ratio. For a
	 * 200x100 image in a 100x32 box the aspect is 0.5, giving 100x50; 50 exceeds 32, so the result
	 * is 64x32. An image smaller than the box keeps its size.
	 */
	private Rect scaleSize(int maxWidth, int maxHeight, int width, int height) {
        float aspect = (float) height / (float) width;
        int newWidth, newHeight;
        if (width >= maxWidth && aspect <= 1.0f) {
            newWidth = maxWidth;
            newHeight = (int) (maxWidth * aspect);
            if (newHeight > maxHeight) {
                newHeight = maxHeight;
                newWidth = (int) (maxHeight / aspect);
            }
        } else if (height >= maxHeight) {
            newHeight = maxHeight;
            newWidth = (int) (maxHeight / aspect);
        } else {
            newWidth = width;
            newHeight = height;
        }
        return new Rect(0, 0, newWidth, newHeight);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(MtUtils.convertDIPToPixels(10, getContext()));
		Bitmap image;
		int imageHeight = MtUtils.convertDIPToPixels(32, getContext());
		int imageYOffset = MtUtils.convertDIPToPixels(40, getContext());
		int margin = MtUtils.convertDIPToPixels(2, getContext());
		// Unchecked text is white. Checked text is light grey, over a translucent white rounded
		// rectangle inset by the 2dp margin.
		if(!isChecked()){
			image = uncheckedImage;
			paint.setARGB(255, 255, 255, 255);
		}
		else{
			image = checkedImage;
			paint.setARGB(255, 200, 200, 200);
			Paint gradientPaint = new Paint();
			gradientPaint.setARGB(50, 255, 255, 255);
			canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), margin, margin, gradientPaint);
		}
		if(isFocused()){
			Paint focusPaint = new Paint();
			focusPaint.setARGB(0, 255, 255, 255);
			focusPaint.setStrokeWidth(1);
			BitmapDrawable focusedImage = (BitmapDrawable) MtUtils.getDrawable(getClass(), "com/mt/mtframework/resources/list_selector_background_focus.9.png");
			// The focus image is stretched over the whole clip bounds, and the label switches to
			// black for contrast.
			canvas.drawBitmap(MtUtils.getRoundedCornerBitmap(getContext(), focusedImage.getBitmap(), 4), null, canvas.getClipBounds(), null);
			paint.setColor(Color.BLACK);
		}
		
		if(getText() != null && getText().length() > 0){
			String text = getText().toString();
			Rect textSize = new Rect();
			paint.getTextBounds(text, 0, text.length(), textSize);
			
			if(image != null){
				//top item
				Rect r2 = scaleSize(width - MtUtils.convertDIPToPixels(6, getContext()), imageHeight, image.getWidth(), image.getHeight());
				r2.offsetTo(width / 2 - r2.width() / 2, margin);
				canvas.drawBitmap(image, null, r2, null);
			}
			//bottom item
			canvas.drawText(text, width / 2 - textSize.width() / 2, imageYOffset, paint);
		}
		else{
			//just draw the image
			if(image != null){
				canvas.drawBitmap(image, (width / 2) - (image.getWidth() / 2), (height / 2) - (image.getHeight() / 2), null);
			}
		}
	}
	public MtImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public MtImageRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public MtImageRadioButton(Context context) {
		super(context);
		init();
	}
}
