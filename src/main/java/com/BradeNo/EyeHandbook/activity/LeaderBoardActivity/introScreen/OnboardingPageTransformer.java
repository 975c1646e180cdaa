/*
 * Animates onboarding pages during a swipe. Only pages strictly between the centre and fully off
 * screen are changed: the title fades, and the image scales and fades, both shrinking linearly
 * with distance from the centre.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        ((Integer) page.getTag()).intValue();
        page.getWidth();

        if (position <= -1 || position >= 1) {
            // Page is off screen: left unchanged
        } else if (position == 0) {
            // Page is fully centred: left unchanged
        } else {
            float scaleXY;
            float tintAlpha;
            // The factor 1 - 2·|position| gives 0.5 at position ±0.25 and reaches 0 at ±0.5. Past
            // that it goes negative, so the effects finish before the page is halfway across.
            float abs = Math.abs(position);

            View viewById = page.findViewById(R.id.tv_feature_title);
            if (viewById != null) {
                tintAlpha = 1 - abs * 2;
                viewById.setAlpha(tintAlpha);
            }

            // scale and fade
            View viewById2 = page.findViewById(R.id.iv_bike);
            if (viewById2 != null) {
                scaleXY = 1 - abs * 2;

                viewById2.setScaleX(scaleXY);
                viewById2.setScaleY(scaleXY);
                viewById2.setAlpha(scaleXY);
            }

            View viewById3 = page.findViewById(R.id.iv_bike);
            if (viewById3 != null) {
                scaleXY = 1 - abs * 2;

                viewById3.setScaleX(scaleXY);
                viewById3.setScaleY(scaleXY);

                viewById3.setAlpha(scaleXY);
            }
        }
    }
}
