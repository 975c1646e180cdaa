/*
 * Puts a single duochrome image in the shared picture-test pager. The screen therefore has one
 * page, titled "Duochrome Test(1/1)", and opening it logs the duochromeTest tag.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;

/**
 * Red-green duochrome chart.
 */
public class DuochromeActivity extends ImagePagerTestActivity {

    @Override
    protected String getTestName() {
        return "Duochrome Test";
    }

    @Override
    protected int[] getImageIds() {
        return new int[]{R.drawable.vt_rosenbaumduochrome_4};
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.duochromeTest;
    }
}
