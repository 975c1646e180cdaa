/*
 * Gives the inherited image pager a single Worth 4 dot drawable, the test name "Worth 4 Dot" and
 * the worthDot analytics tag.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Worth 4 dot target.
 */
public class Worth4DotActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Worth 4 Dot";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_worth4dot_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.worthDot;
    }
}
