/*
 * Reuses the near vision card screen with its own name, analytics tag and rows of four picture
 * symbols. The symbols are reordered on each page across the seven size steps and drawn in the
 * default colours.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;

/**
 * Picture optotypes for children (circle, square, apple, house), one Jaeger line per page.
 */
public class PedsOptotypesTestingActivity extends NearVisionTestingActivity {

    @Override
    protected String getTestName() {
        return "Peds Optotypes";
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.pedsOptotypes;
    }

    @Override
    protected String[][] getRows() {
        return new String[][]{
                {"●", "■", "♥", "⌂"}, {"■", "⌂", "●", "♥"}, {"♥", "●", "⌂", "■"}, {"⌂", "♥", "■", "●"},
                {"●", "⌂", "♥", "■"}, {"■", "♥", "●", "⌂"}, {"♥", "■", "⌂", "●"}};
    }
}
