/*
 * Puts one red desaturation image in the shared picture-test pager. Its single page is titled "Red
 * Screen Unilateral(1/1)", and opening it logs the redScreenUnilateral tag.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Red screen for red desaturation in one eye.
 */
public class RedScreenUnilateralActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Red Screen Unilateral";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_unilateralreddesat_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.redScreenUnilateral;
    }
}
