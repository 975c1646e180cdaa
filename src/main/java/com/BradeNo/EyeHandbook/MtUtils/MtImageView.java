/*
 * Stacks an image, a centred status line and a translucent title bar in one frame. As a download
 * progress listener, it shows percentages in the status line and decodes the finished bytes into
 * the image, hiding the status on success. The title bar is visible only while a non-null title is
 * set.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MtImageView extends FrameLayout implements MtDownloadProgressListener {
	ImageView imageView;
	TextView textView;
	TextView statusText;
	String title;
	
	public MtImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public MtImageView(Context context) {
		super(context);
		init();
	}
	private void init(){
		imageView = new ImageView(getContext());
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		addView(imageView);
		
		statusText = new TextView(getContext());
		statusText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		statusText.setGravity(Gravity.CENTER);
		addView(statusText);
		
		textView = new TextView(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.argb(150,0,0,0));
		// title is still null here because init runs inside the constructor, so the bar starts
		// hidden and empty until setTitle is called.
		textView.setText(title);
		textView.setTextColor(Color.LTGRAY);
		textView.setVisibility(INVISIBLE);
		addView(textView);
	}
	public void setImageFromResource(Bitmap image){
		imageView.setImageBitmap(image);
	}
	public void setTitle(String title){
		this.title = title;
		if(title != null){
			textView.setVisibility(VISIBLE);
			textView.setText(this.title);
		}
		else{
			textView.setVisibility(INVISIBLE);
		}
		
	}
	/**
	 * Compares the current drawable's bounds; it returns false when there is no drawable, and a
	 * square image does not count as wider. The gallery uses this to choose its quarter-turn
	 * scale.
	 */
	public boolean isImageWider(){
		boolean isWider = false;
		if(imageView != null){
			if(imageView.getDrawable() != null){
				Drawable image = imageView.getDrawable();
				isWider = image.getBounds().width() > image.getBounds().height(); 
			}
		}
		return isWider;
	}
	@Override
	public void onFinished(Long result, byte[] image, Exception error) {
		// The bytes are decoded only for result 1; any other result shows the error text. On
		// OutOfMemoryError the status stays visible with the error's message.
		if(result == 1){
			try{
				Bitmap img = BitmapFactory.decodeByteArray(image, 0, image.length);
				imageView.setImageBitmap(img);
				statusText.setVisibility(INVISIBLE);
			}
			catch(OutOfMemoryError e){
				statusText.setText(e.getLocalizedMessage());
			}
		}
		else{
			statusText.setText("Error fetching content!");
		}
	}
	@Override
	public void onProgress(int percentProgress) {
		// Shows progress as, for example, "45%"; the doubled percent sign prints a literal one.
		statusText.setText(String.format("%d%%",percentProgress));
	}
}
