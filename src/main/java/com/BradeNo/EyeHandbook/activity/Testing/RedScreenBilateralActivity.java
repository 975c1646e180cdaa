/*
 * Puts one red image in the shared picture-test pager. The screen has a single page titled "Red
 * Screen Bilateral(1/1)" and logs the redScreenBilateral tag on open.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Red screen for comparing red saturation between the two eyes.
 */
public class RedScreenBilateralActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Red Screen Bilateral";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_redscreenbilateralcomparison_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.redScreenBilateral;
    }
}
