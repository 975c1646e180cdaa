/*
 * Fades and shrinks parts of each onboarding page while it slides, based on how far the page is
 * from the centre of the pager. The effect runs only for positions strictly between -1 and 1,
 * excluding 0; off-screen and fully settled pages keep the values last set.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View page, float position) {

        // Every page root view must carry an Integer tag; a missing tag or one of another type
        // makes this cast or the unboxing throw.
        int pagePosition = (Integer) page.getTag();


        int pageWidth = page.getWidth();


        final float normalizedposition = Math.abs(position);

        if ((position <= -1) || (position >= 1)) {  //  Off-screen: do nothing
        } else if (position == 0) {                 //  Fully on screen: do nothing
        } else {                                    //  Scrolling within the onscreen state
            //  Fade and shrink while the page is moving

            final View titleTv = page.findViewById(R.id.tv_feature_title);
            if (titleTv != null) {
                // The title fades twice as fast as the page slides: at 0.25 from the centre its
                // alpha is 0.5, and at the halfway point it is 0.
                titleTv.setAlpha((1 - normalizedposition * 2));
            }


            final View imageView = page.findViewById(R.id.iv_bike);
            if (imageView != null) {
                imageView.setScaleX(1f - 2 * (normalizedposition));
                imageView.setScaleY(1f - 2 * (normalizedposition));
                imageView.setAlpha((1f - 2 * (normalizedposition)));
            }


            final View imageV = page.findViewById(R.id.iv_bike);
            if (imageV != null) {
                imageV.setScaleX(1f - 2 * (normalizedposition));
                imageV.setScaleY(1f - 2 * (normalizedposition));
                imageV.setAlpha((1f - 2 * (normalizedposition)));
            }
        }
    }
}
