/*
 * Reuses the near vision card's screen and paging but supplies HOTV letter rows and turns
 * inversion on. Inversion makes each page paint its background black and all of its text white.
 * The seven rows match the parent's seven size and label steps.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;

/**
 * Inverted near card: HOTV letters in white on black, one Jaeger line per page.
 */
public class NearVisionInvertTestingActivity extends NearVisionTestingActivity {

    @Override
    protected String getTestName() {
        return "Near Vision Card Inverted";
    }

    @Override
    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.nearVisionCardsInverted;
    }

    @Override
    protected String[][] getRows() {
        return new String[][]{
                {"H", "O", "T", "V"}, {"T", "V", "H", "O"}, {"O", "H", "V", "T"}, {"V", "T", "O", "H"},
                {"H", "V", "O", "T"}, {"T", "O", "V", "H"}, {"O", "T", "H", "V"}};
    }

    @Override
    protected boolean isInverted() {
        return true;
    }
}
