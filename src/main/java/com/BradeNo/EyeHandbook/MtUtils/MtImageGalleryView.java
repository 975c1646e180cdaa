/*
 * Shows a swipeable image gallery whose subclass supplies the image records through getImages()
 * and handles taps through imageTapped(). initialize() builds one MtImageView per record inside a
 * ViewFlipper and tags each view with its record, so currentIndex points into both images and the
 * flipper's children. Flings, D-pad keys and confirmed taps either flip to a neighbouring image
 * with a slide animation or hand the current record to imageTapped. Orientation callbacks rotate
 * and scale the flipper and store the angle in rotation, and each flip re-applies that angle
 * instantly. Navigation and rotation need initialize() to have run first, because before that
 * images is null and the flipper has no children.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

public abstract class MtImageGalleryView extends MtView implements MtOrientationListener{
	/**
	 * A fling counts only if it travels more than SWIPE_MIN_DISTANCE pixels along its main axis,
	 * drifts at most SWIPE_MAX_OFF_PATH pixels across it, and moves faster than
	 * SWIPE_THRESHOLD_VELOCITY pixels per second along the main axis.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Duration in milliseconds, shared by the slide animations and by orientation-driven
     * rotations.
     */
    private static final int ROTATE_ANIMATION_TIME = 500;
    ViewFlipper flipper;
    /**
     * Index of the image on screen, kept in step with the flipper by showNextImage and
     * showPreviousImage.
     */
    int currentIndex;
    ArrayList images;
	
	TranslateAnimation nextInAnimation;
	TranslateAnimation nextOutAnimation;
	TranslateAnimation previousInAnimation;
	TranslateAnimation previousOutAnimation;
	GestureDetector gestureDetector;
	
	protected class ImageData{
		public Bitmap mBitmap;
		public String mTitle;
		public String mImageURL;
		public String mImageDescription;
		public ImageData(){
			
		}
		/**
		 * Shallow copy: the new record refers to the same Bitmap object and strings as this one.
		 */
		public ImageData copy(){
			ImageData img2 = new ImageData();
			img2.mImageURL = mImageURL;
			img2.mImageDescription = mImageDescription;
			img2.mTitle = mTitle;
			img2.mBitmap = mBitmap;
			return img2;
		}
	};
	
	protected abstract ArrayList<ImageData> getImages();
	protected abstract void imageTapped(ImageData imageData);
	
	public MtImageGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpViews(context);
	}
	
	public MtImageGalleryView(Context context) {
		super(context);
		setUpViews(context);
	}
	
	void setUpViews(Context context){
		// Next slides the current image out to the left by one parent width while the new one
		// enters from the right; previous mirrors this.
		nextOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		);
		nextOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,android.R.anim.decelerate_interpolator));
		nextOutAnimation.setDuration(ROTATE_ANIMATION_TIME);
		
		nextInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		);
		nextInAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,android.R.anim.decelerate_interpolator));
		nextInAnimation.setDuration(ROTATE_ANIMATION_TIME);
		
		previousOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		);
		previousOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,android.R.anim.decelerate_interpolator));
		previousOutAnimation.setDuration(ROTATE_ANIMATION_TIME);
		
		previousInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		);
		previousInAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,android.R.anim.decelerate_interpolator));
		previousInAnimation.setDuration(ROTATE_ANIMATION_TIME);
		
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(flipper);
		// The detector is handed to the host activity, which must be an MtActivity or the cast
		// throws during construction.
		gestureDetector = new GestureDetector(getContext(), new MyGestureDetector());
		((MtActivity)getContext()).setGestureDetector(gestureDetector);
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * A mostly horizontal fling from right to left, or a vertical one from bottom to top,
         * shows the next image, and the opposite directions show the previous one. For example,
         * e1.x=400 and e2.x=200 with |velocityX|=800 passes 200>120 and 800>200, so the next image
         * is shown. Any exception is swallowed, and false is returned, so the fling is not
         * reported as consumed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (Math.abs(e1.getY() - e2.getY()) <= SWIPE_MAX_OFF_PATH){
                    if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        showNextImage();
                    }
                    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        showPreviousImage();
                    }
                }
                else if (Math.abs(e1.getX() - e2.getX()) <= SWIPE_MAX_OFF_PATH){
                	if(e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        showNextImage();
                    }
                    else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        showPreviousImage();
                    }
                }
            } catch (Exception e) {
                //nothing
            }
            return false;
        }
        
        /**
         * Passes the record at currentIndex to imageTapped; an exception such as images still
         * being null is swallowed, and the tap is always reported as consumed.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e){
        	try{
        		imageTapped((ImageData) images.get(currentIndex));
        	}
        	catch(Exception e2){
        		//nothing
        	}
        	return true;
        }
    }
	
	void showNextImage(){
		// At the last child nothing happens. After flipping, the stored angle is re-applied with
		// zero duration, so the new image takes the same angle and a scale based on its own shape.
		if(currentIndex < flipper.getChildCount() - 1){
			flipper.setInAnimation(nextInAnimation);
			flipper.setOutAnimation(nextOutAnimation);
			flipper.showNext();
			currentIndex++;
			rotateView(rotation, 0);
		}
	}
	
	void showPreviousImage(){
		if(currentIndex > 0){
			flipper.setInAnimation(previousInAnimation);
	        flipper.setOutAnimation(previousOutAnimation);
	        flipper.showPrevious();
	        currentIndex--;
	        rotateView(rotation, 0);
	        // Only the backward direction shows a toast, and it reads the description from the
	        // record tagged onto the view in initialize().
	        MtImageView imageView = (MtImageView) flipper.getCurrentView();
	        ImageData imageData = (ImageData) imageView.getTag();
	        Toast.makeText(getContext(), imageData.mImageDescription, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void initialize(){
		images = getImages();
		MtOrientationManager.startListening(this, getContext());
		currentIndex  = 0;
		// Views are added in list order, so child x of the flipper shows images.get(x).
		for(int x = 0; x < images.size(); x++){
			ImageData imageData = (ImageData)images.get(x);
	        MtImageView view = new MtImageView(getContext());
	        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	        view.setTitle(imageData.mTitle);
	        view.setTag(imageData);
	        flipper.addView(view);
	        view.setImageFromResource(imageData.mBitmap);
		}
    }

	@Override
	public void onOrientationChanged(float azimuth, float pitch, float roll) {
		//not needed
	}
	@Override
	public void onBottomUp() {
		rotateView(180,ROTATE_ANIMATION_TIME);
	}
	
	/**
	 * Left and up go back, right and down go forward and return false; any other key returns true.
	 */
	@Override
	public boolean onKeyPressed(int keyCode, KeyEvent event) {
		boolean consume = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_UP:
			showPreviousImage();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			showNextImage();
			break;
		default:
			consume = true;
			break;
		}
		return consume;
	}

	@Override
	public void onLeftUp() {
		rotateView(-90, ROTATE_ANIMATION_TIME);
	}

	@Override
	public void onRightUp() {
		rotateView(90, ROTATE_ANIMATION_TIME);
	}

	@Override
	public void onTopUp() {
		rotateView(0, ROTATE_ANIMATION_TIME);
	}
	
	//current rotation
	int rotation = 0;
	/**
	 * Always animates from 0 to the given angle rather than from the previous one, and the
	 * fill-after flags keep the end pose. It needs a current MtImageView, so initialize() must
	 * have added at least one image. Rotation pivots on the image view's centre and scaling pivots
	 * on the flipper's centre.
	 */
	public void rotateView(int degrees, int duration){
		float scaleStart = 0;
		float scaleEnd = 0;
		MtImageView imageView = (MtImageView)flipper.getCurrentView();
		Animation rotateAnimation = new RotateAnimation(0, degrees, imageView.getWidth() / 2, imageView.getHeight() / 2);
		rotateAnimation.setRepeatCount(0);
		rotateAnimation.setDuration(duration);
		rotateAnimation.setFillEnabled(true);
		rotateAnimation.setFillAfter(true);
		LinearInterpolator interp = new LinearInterpolator();
		rotateAnimation.setInterpolator(interp);
		
		// For a quarter turn the view is scaled to fit the swapped axes. With a 480x800 flipper
		// and image view, a wider image gives 800/480 ≈ 1.67, and a taller one gives 480/800 =
		// 0.6. For 0 or 180 the scale stays 1.
		if(degrees == 90){
			scaleStart = 1.0f;
			scaleEnd = (imageView.isImageWider() ? (float) flipper.getHeight() / imageView.getWidth() : (float) flipper.getWidth() / imageView.getHeight());
		}
		else if(degrees == -90){
			scaleStart = 1.0f;
			scaleEnd = (imageView.isImageWider() ? (float) flipper.getHeight() / imageView.getWidth() : (float) flipper.getWidth() / imageView.getHeight());
		}
		else{
			scaleStart = 1.0f;
			scaleEnd = 1.0f;
		}
		ScaleAnimation scaleAnimation = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd, flipper.getWidth() / 2, flipper.getHeight() / 2);
		scaleAnimation.setInterpolator(interp);
		scaleAnimation.setDuration(duration);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillEnabled(true);
		
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(rotateAnimation);
		animationSet.setFillAfter(true);
		animationSet.setFillEnabled(true);
		
		flipper.startAnimation(animationSet);
		
		// Remembered so showNextImage and showPreviousImage can restore the angle after a flip.
		rotation = degrees;
	}
	
	/**
	 * causes this view to listen for keystrokes, and again for orientation once initialize() has
	 * run.
	 */
	@Override
	public void viewWillAppear() {
		((MtActivity)getContext()).addKeyListener(this);
		if (images != null) MtOrientationManager.startListening(this, getContext());
	}
	/**
	 * causes this view to not listen for keystrokes.
	 */
	@Override
	public void viewWillDisappear() {
		((MtActivity)getContext()).removeKeyListener(this);
		MtOrientationManager.stopListening();
	}
}
