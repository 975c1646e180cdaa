/*
 * Fills in the shared image pager test with its title, a single contrast chart image and its
 * analytics tag, which the base activity asks for through these overrides.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Contrast sensitivity chart.
 */
public class ContrastSensitivityActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Contrast Sensitivity Test";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_contrastsensitivity_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.contrastSensitivityTest;
    }
}
