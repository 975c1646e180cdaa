/*
 * Fades and shrinks parts of an onboarding page while it moves between the centre and off-screen
 * positions of a ViewPager.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Each page view must carry an Integer tag, or this cast throws.
        int pageIndex = (int) view.getTag();
        int pageWidth = view.getWidth();
        float absPosition = Math.abs(position);

        // Pages that are fully off-screen or exactly centred are left as they are.
        if (position <= -1.0f || position >= 1.0f) {
        } else if (position == 0.0f) {
        } else {
            View tvTitle1 = view.findViewById(R.id.tv_feature_title);
            if (tvTitle1 != null) {
                // The factor 1 - 2|position| reaches 0 at half a page's offset: position 0.25
                // gives 0.5, and position -0.5 gives 0.
                tvTitle1.setAlpha(1.0f - 2 * absPosition);
            }
            View ivCourier = view.findViewById(R.id.iv_bike);

            if (ivCourier != null) {
                ivCourier.setScaleX(1.0f - 2 * absPosition);
                ivCourier.setScaleY(1.0f - 2 * absPosition);
                ivCourier.setAlpha(1.0f - 2 * absPosition);
            }

            View iv_inndicator_03 = view.findViewById(R.id.indicator_03);

            if (iv_inndicator_03 != null) {
                iv_inndicator_03.setScaleX(1.0f - 2 * absPosition);
                iv_inndicator_03.setScaleY(1.0f - 2 * absPosition);
                iv_inndicator_03.setAlpha(1.0f - 2 * absPosition);
            }
        }
    }
}
