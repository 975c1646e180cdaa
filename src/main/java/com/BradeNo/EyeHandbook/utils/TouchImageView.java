/*
 * Lets the user pinch-zoom a picture from its fitted size up to four times that, drag it while
 * zoomed, and double tap back to the fitted view. Every touch goes to both gesture detectors. The
 * pinch listener and the drag listener both change one shared matrix and then call keepInside,
 * which pulls the picture back over the view and applies the matrix. The scale field is the zoom
 * relative to the fitted picture. takeMatrix runs before each pinch step, so the first step starts
 * from the fitted position and not from an empty matrix.
 */
package com.BradeNo.EyeHandbook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can pinch-zoom (1x to 4x), drag while zoomed, and double tap back to fit.
 * A single tap is a click.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The new scale is clamped to 1..4 and the step is then recomputed from it, so the
                // matrix never passes the cap. For example, at scale 3.5 a detector factor of 1.5
                // gives 5.25, which is clamped to 4, so the applied factor becomes 4/3.5 ≈ 1.143.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                takeMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size the drag is not consumed and the picture stays still.
                if (scale <= 1f) return false;
                // The distances run from the current point back to the previous one, so they are
                // negated to move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }
        });
    }

    /** Starts from the fitted picture the first time the user zooms. */
    private void takeMatrix() {
        // This runs only outside MATRIX mode. After resetZoom the scale type is FIT_CENTER again,
        // so the next pinch rebuilds the fitted matrix.
        if (getScaleType() != ScaleType.MATRIX) {
            Drawable drawable = getDrawable();
            matrix.reset();
            // If the drawable or the view has no size yet, the matrix is left as identity.
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
                // For example, a 1080x1920 view and a 540x540 drawable give fit = min(2, 3.56) =
                // 2. That makes a 1080x1080 picture offset by (1920-1080)/2 = 420 vertically.
                float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
                matrix.postScale(fit, fit);
                matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
            }
            setScaleType(ScaleType.MATRIX);
        }
    }

    /** Keeps the zoomed picture covering the view (or centred where it is smaller). */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // On each axis, a picture smaller than the view is centred; otherwise a gap at either edge
        // is closed. For example, a wide picture with its left edge at 50 gets dx = -50.
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2f - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2f - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    public void resetZoom() {
        scale = 1f;
        // FIT_CENTER makes the view compute its own matrix again. The stale matrix field is
        // rebuilt by takeMatrix on the next pinch.
        setScaleType(ScaleType.FIT_CENTER);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is asked not to intercept, so drags pan the picture instead of
        // scrolling a container.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always returning true keeps the later events of each gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
