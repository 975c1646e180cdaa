/*
 * Checks the plus and minus severity steppers. Each click moves one stage, through Ui.click, which
 * idles the main looper. The stage label and the item count of each stage's lists are read after
 * the clicks. The minus button is hidden on the first stage, and the plus button is expected to be
 * hidden on the last.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.DMECalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DRSCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DryEyeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The plus/minus severity steppers: each step refills the lists of its stage. */
public class SeverityStepperTest extends CalculatorTestBase {

    /**
     * Reads the adapter's item count, not the laid-out children, so no layout pass is needed.
     */
    private static int rows(Activity a, int recyclerViewId) {
        return ((RecyclerView) a.findViewById(recyclerViewId)).getAdapter().getItemCount();
    }

    private static void plus(Activity a, int times) {
        for (int i = 0; i < times; i++) {
            Ui.click(a, R.id.imageViewPlus);
        }
    }

    @Test
    public void dryEyeModerateStage() {
        Activity a = Robolectric.buildActivity(DryEyeActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.imageViewMinus).getVisibility());
        // Two steps from the first stage reach Moderate, and one step back lands on Mild.
        plus(a, 2);
        assertEquals("Moderate", Ui.text(a, R.id.textViewStatus));
        assertEquals(8, rows(a, R.id.rvListSigns));
        assertEquals(2, rows(a, R.id.rvListSymptoms));
        assertEquals(9, rows(a, R.id.rvListTreatment));
        Ui.click(a, R.id.imageViewMinus);
        assertEquals("Mild", Ui.text(a, R.id.textViewStatus));
    }

    @Test
    public void diabeticRetinopathyModerateSevereStage() {
        Activity a = Robolectric.buildActivity(DRSCalculatorActivity.class).setup().get();
        assertEquals("Normal", Ui.text(a, R.id.textViewStatus));
        // Four steps from Normal reach the stage labelled Moderate, with its follow-up, testing,
        // treatment and findings lists refilled.
        plus(a, 4);
        assertEquals("Moderate", Ui.text(a, R.id.textViewStatus));
        assertEquals(2, rows(a, R.id.rvListFollowUp));
        assertEquals(2, rows(a, R.id.rvListTestings));
        assertEquals(1, rows(a, R.id.rvListTreatment));
        assertEquals(4, rows(a, R.id.rvListRetinaFindings));
    }

    @Test
    public void diabeticRetinopathyStopsAtTheLastStage() {
        Activity a = Robolectric.buildActivity(DRSCalculatorActivity.class).setup().get();
        // Nine plus clicks end on Profound, the last stage, where the plus button is hidden.
        plus(a, 9);
        assertEquals(View.GONE, a.findViewById(R.id.imageViewPlus).getVisibility());
        assertEquals("Profound", Ui.text(a, R.id.textViewStatus));
        assertEquals(3, rows(a, R.id.rvListTreatment));
    }

    @Test
    public void diabeticMacularEdemaLastStage() {
        Activity a = Robolectric.buildActivity(DMECalculatorActivity.class).setup().get();
        // Seven steps reach Serous DME, the last stage, so the plus button is hidden there.
        plus(a, 7);
        assertEquals("Serous DME", Ui.text(a, R.id.textViewStatus));
        assertEquals(View.GONE, a.findViewById(R.id.imageViewPlus).getVisibility());
        assertEquals(1, rows(a, R.id.rvListMacular));
        assertEquals(3, rows(a, R.id.rvListTreatment));
    }
}
