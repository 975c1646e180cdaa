/*
 * The pager keeps the page last passed to measureCurrentView and, on each measure pass, sets its
 * own height to that page's natural height. Until a page has been given, it measures like a plain
 * ViewPager.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager as tall as its current page (the adapter calls measureCurrentView on page change). */
public class AdjustingViewPager extends ViewPager {

    private View currentView;

    public AdjustingViewPager(Context context) {
        super(context);
    }

    public AdjustingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentView != null) {
            // An unspecified height lets the page report its full content height within the
            // pager's width constraint.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = Math.max(0, currentView.getMeasuredHeight());
            // For example, a page that measures 480 px tall makes the pager exactly 480 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        this.currentView = currentView;
        // requestLayout starts a new measure pass, so the pager's height follows the newly given
        // page.
        requestLayout();
    }
}
