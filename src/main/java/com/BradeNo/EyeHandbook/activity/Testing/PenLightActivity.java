package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Pen light: a bright spot on black for pupil and light reflex checks, three sizes (search opens it).
 */
public class PenLightActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "PenLight";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_penlight_1_4, R.drawable.vt_penlight_2_4, R.drawable.vt_penlight_3_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return null;
    }
}
