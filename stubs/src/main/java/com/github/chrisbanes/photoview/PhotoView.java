/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the library is not served by a
 * registry). Written for this project from its one caller: an ImageView (from a layout) that the
 * user can pinch-zoom and drag; the zoom works through ImageMatrixTouchHandler.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(new ImageMatrixTouchHandler(context));
    }
}
