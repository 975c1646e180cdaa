/*
 * expand measures a view's natural height, sets it to 1 px, makes it visible and grows it frame by
 * frame to that height. collapse shrinks a view from its last measured height toward zero and then
 * hides it. Both change the layout-param height and request layout on every frame, and both last
 * one millisecond per dp of travel, from durationFor.
 */
package com.BradeNo.EyeHandbook.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Slides a view open (expand) or shut (collapse) by animating its height. */
public class AnimationUtils {

    public static void expand(final View view) {
        View parent = (View) view.getParent();
        // Measuring at the parent's real width makes wrapped text report the height it will have
        // on screen; a parent not yet laid out has width 0, so the width is then left
        // unconstrained.
        int parentWidth = parent == null ? 0 : parent.getWidth();
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();

        // Height drops to 1 px before the view turns visible, so it does not flash at full size
        // before growing.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so the view can follow
                // later content changes. For example, a target of 300 px at interpolatedTime 0.5
                // gives 150.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(targetHeight, view));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        // Uses the last measured height, so a view that has never been measured collapses from 0.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The last frame only hides the view, and its height stays at the previous
                    // frame's value; expand sets it to 1 again before growing.
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(initialHeight, view));
        view.startAnimation(animation);
    }

    /** One millisecond for each density-independent pixel of height. */
    private static long durationFor(int height, View view) {
        // For example, 300 px at density 2.0 gives 150 ms; a zero height still gets 1 ms, so the
        // animation runs and its final frame applies.
        return Math.max(1, (int) (height / view.getContext().getResources().getDisplayMetrics().density));
    }
}
