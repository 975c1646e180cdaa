/*
 * Fills in the shared image pager test with its title, two colour vision plate images and its
 * analytics tag, which the base activity asks for through these overrides.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Colour vision plates.
 */
public class ColorVisionActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Color Vision";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_colorvision_1_4, R.drawable.vt_colorvision_2_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.colorVision;
    }
}
