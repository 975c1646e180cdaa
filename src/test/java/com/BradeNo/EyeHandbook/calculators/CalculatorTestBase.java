package com.BradeNo.EyeHandbook.calculators;

import com.BradeNo.EyeHandbook.AppTestBase;

import org.junit.After;
import org.junit.Before;

/**
 * Robolectric's spinner calls onItemSelected on every setSelection, even for the row already
 * selected; the calculators that keep two spinners on one row would then call each other without
 * end. This switches on the framework's own selection handling (a change is reported once, at
 * layout) for the calculator tests only.
 */
public abstract class CalculatorTestBase extends AppTestBase {
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";
    private String previous;

    @Before
    public void useRealSpinnerSelection() {
        previous = System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void restoreSpinnerSelection() {
        if (previous == null) System.clearProperty(REAL_SPINNER);
        else System.setProperty(REAL_SPINNER, previous);
    }
}
