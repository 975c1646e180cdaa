/*
 * Fills in the shared image pager test with its title, two Amsler grid images and its analytics
 * tag, which the base activity asks for through these overrides.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Amsler grids, black on white and white on black.
 */
public class AmslerGridsActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Amsler Grids";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_amslergrid_1_4, R.drawable.vt_amslergrid_2_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.amslerGrids;
    }
}
