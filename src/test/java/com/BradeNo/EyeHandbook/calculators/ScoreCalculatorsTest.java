/*
 * Checks calculators that turn clicked checkboxes, radio buttons, spinners and seek bars into a
 * score or stage. Most screens compute only when their calculate button is clicked, and the tests
 * compare the whole result text, spacing included. Missing required input is expected to show a
 * toast instead of a result, which ShadowToast reads back. Menu screens are checked only for the
 * activity their click starts.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.OcularTraumaScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.ICIRActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.ISSRActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.RECActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.RetinoblastomaCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoscopyActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.CASActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.EUGOGOActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.TEDCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.VISAActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scores and stages built from checkboxes, radio buttons and spinners. */
public class ScoreCalculatorsTest extends CalculatorTestBase {

    @Test
    public void ocularTraumaScoreAndItsReferenceImage() {
        Activity a = Robolectric.buildActivity(OcularTraumaScoreCalcActivity.class).setup().get();
        // A visual acuity row must be chosen first; the next test shows that calculating without
        // one stops with a toast.
        Ui.select(a, R.id.visual_acuity_spinner, "20/200 to 20/50");
        Ui.click(a, R.id.checkBoxRetinalDetachment);
        Ui.click(a, R.id.calculate);
        // 90 - 11 = 79 raw points
        assertEquals("OTS Score: 3", Ui.text(a, R.id.calculate_result));

        Ui.click(a, R.id.imageViewRef);
        // The reference image opens in a dialog, and getLatestDialog returns the most recent one
        // Robolectric saw shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void ocularTraumaScoreNeedsAVisualAcuity() {
        Activity a = Robolectric.buildActivity(OcularTraumaScoreCalcActivity.class).setup().get();
        Ui.click(a, R.id.checkBoxGlobeRupture);
        Ui.click(a, R.id.calculate);
        assertEquals("Please select Visual Acuity", ShadowToast.getTextOfLatestToast());
        // The result area stays INVISIBLE, not GONE, when the input check fails.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.llResult).getVisibility());
    }

    @Test
    public void retinoblastomaMenuAndTheThreeClassifications() {
        Activity menu = Robolectric.buildActivity(RetinoblastomaCalculatorsActivity.class).setup().get();
        Ui.click(menu, R.id.llICIR);
        assertEquals(ICIRActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Activity rec = Robolectric.buildActivity(RECActivity.class).setup().get();
        // One radio button per criterion; clicking a button also clears the others in its group.
        for (int id : new int[]{R.id.rbSolitary, R.id.rb4to10DD, R.id.rbBehindEquator, R.id.rbHalfRetinaNo, R.id.rbSeedingNo}) {
            Ui.click(rec, id);
        }
        Ui.click(rec, R.id.buttonCalculate);
        // The expected text has two spaces before the plus sign, exactly as the screen builds it.
        assertEquals("Prognosis : Favorable  + IIA", Ui.text(rec, R.id.textViewResult));

        Activity icir = Robolectric.buildActivity(ICIRActivity.class).setup().get();
        for (int id : new int[]{R.id.rbLess3mm, R.id.rbOutsideMacula, R.id.rbSFNo, R.id.rbSVSLocalized, R.id.rbAnyNo}) {
            Ui.click(icir, id);
        }
        Ui.click(icir, R.id.buttonCalculate);
        assertEquals("Prognosis : Group C", Ui.text(icir, R.id.textViewResult));

        Activity issr = Robolectric.buildActivity(ISSRActivity.class).setup().get();
        for (int id : new int[]{R.id.rbResected, R.id.rbNodes, R.id.rbHMNone, R.id.rbCMSNone}) {
            Ui.click(issr, id);
        }
        Ui.click(issr, R.id.buttonCalculate);
        // Resected tumour with node involvement and no other spread is expected to give stage III
        // B.
        assertEquals("Prognosis : Stage III B", Ui.text(issr, R.id.textViewResult));
        // The info icon is also expected to show once a stage is computed.
        assertEquals(View.VISIBLE, issr.findViewById(R.id.imageViewInfo).getVisibility());
    }

    @Test
    public void reeseEllsworthRanksSeedingAboveLocation() {
        Activity rec = Robolectric.buildActivity(RECActivity.class).setup().get();
        // Seeding is set to yes along with an anterior, multiple-tumour case, to show that seeding
        // decides the group.
        for (int id : new int[]{R.id.rbMultiple, R.id.rbLess4DD, R.id.rbAnteriorEquator, R.id.rbHalfRetinaNo, R.id.rbSeedingYes}) {
            Ui.click(rec, id);
        }
        Ui.click(rec, R.id.buttonCalculate);
        assertEquals("Prognosis : Very unfavorable + VB", Ui.text(rec, R.id.textViewResult));
        // Clicking seeding no clears the yes button; the result changes only after calculating
        // again, and then location decides, giving IIIA.
        Ui.click(rec, R.id.rbSeedingNo);
        Ui.click(rec, R.id.buttonCalculate);
        assertEquals("Prognosis : Doubtful  + IIIA", Ui.text(rec, R.id.textViewResult));
    }

    @Test
    public void thyroidEyeDiseaseScores() {
        Activity menu = Robolectric.buildActivity(TEDCalculatorActivity.class).setup().get();
        Ui.click(menu, R.id.llVISA);
        assertEquals(VISAActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Activity cas = Robolectric.buildActivity(CASActivity.class).setup().get();
        // Three of the seven CAS signs are ticked.
        Ui.click(cas, R.id.checkboxFV1);
        Ui.click(cas, R.id.checkboxFV3);
        Ui.click(cas, R.id.checkboxFV7);
        // No calculate click: the score text updates on each checkbox click, and 3 out of 7 is
        // labelled active.
        assertEquals("CAS Score 3/7\nActive Ophthalmopathy", Ui.text(cas, R.id.textViewResult));

        Activity visa = Robolectric.buildActivity(VISAActivity.class).setup().get();
        int[] spinners = {R.id.spinnerOpticNeuropathy, R.id.spinnerCaruncularEdema, R.id.spinnerChemosis,
                R.id.spinnerConjunctivalRedness, R.id.spinnerLidRedness, R.id.spinnerLidEdemaUpper,
                R.id.spinnerRetrobulbarRest, R.id.spinnerRetrobulbarGaze, R.id.spinnerDiurnalVariation,
                R.id.spinnerDiplopia, R.id.spinnerRestriction, R.id.spinnerHeadTurn, R.id.spinnerExtent};
        // Every VISA spinner gets a selection at position 1 before diplopia is moved to Constant,
        // so the later select overrides that spinner's row.
        for (int id : spinners) {
            Ui.select(visa, id, 1);
        }
        Ui.select(visa, R.id.spinnerDiplopia, "Constant");
        Ui.click(visa, R.id.buttonCalculate);
        // optic neuropathy "Yes" 1 + head turn "Yes" 1 + constant diplopia 3
        assertEquals("VISA Score 5/21", Ui.text(visa, R.id.textViewResult));

        Activity eugogo = Robolectric.buildActivity(EUGOGOActivity.class).setup().get();
        // Only lid retraction over 2 mm is abnormal; every other spinner is set to its normal row.
        Ui.select(eugogo, R.id.spinnerLidRetraction, ">2mm");
        Ui.select(eugogo, R.id.spinnerSoftTissueInvolvement, "None");
        Ui.select(eugogo, R.id.spinnerExophthalmos, "None");
        Ui.select(eugogo, R.id.spinnerDiplopia, "None");
        Ui.select(eugogo, R.id.spinnerCornealStatus, "Normal");
        Ui.select(eugogo, R.id.spinnerOpticNeuropathy, "No");
        Ui.select(eugogo, R.id.spinnerAdvancedThyroid, "No");
        Ui.click(eugogo, R.id.buttonCalculate);
        // The expected text keeps the screen's typographic apostrophe and its spelling.
        assertEquals("Moderate to Severe Grave\u2019s Opthalmopathy", Ui.text(eugogo, R.id.textViewResult));
    }

    @Test
    public void retinoscopyNetsOutDistanceAndCycloplegia() {
        Activity a = Robolectric.buildActivity(RetinoscopyActivity.class).setup().get();
        Ui.select(a, R.id.spinnerCycloplegic, "Cyclopentolate");
        // The two-thirds meter working distance sets the 1.50 D deduction used below.
        Ui.click(a, R.id.radioTwoThirdMeter);
        ((SeekBar) a.findViewById(R.id.seekBarAxis1)).setProgress(90);
        ((SeekBar) a.findViewById(R.id.seekBarPower1)).setProgress(28);
        ((SeekBar) a.findViewById(R.id.seekBarPower2)).setProgress(26);
        // Net +0.75 at 90 and -1.25 at 180 give sphere -1.25 and cylinder 0.75 - (-1.25) = +2.00
        // at axis 180; transposing gives +0.75 sphere, -2.00 cylinder at axis 90.
        Ui.click(a, R.id.buttonCalculate);
        // gross +3 @ 90 and +1 @ 180, less 1.50 working distance and 0.75 cyclopentolate
        assertEquals("Prescription : -1.25Sph/ +2.00Cyl x 180degrees", Ui.text(a, R.id.textViewResult1));
        assertEquals("Transposition : +0.75Sph/ -2.00Cyl x 90degrees", Ui.text(a, R.id.textViewResult2));
    }

    @Test
    public void retinoscopyAsksForTheWorkingDistance() {
        Activity a = Robolectric.buildActivity(RetinoscopyActivity.class).setup().get();
        Ui.select(a, R.id.spinnerCycloplegic, "Atropine");
        Ui.click(a, R.id.buttonCalculate);
        // A cycloplegic is chosen but no working-distance radio button is clicked, so calculating
        // shows the toast instead of a result.
        assertEquals("Please select Working distance", ShadowToast.getTextOfLatestToast());
    }
}
