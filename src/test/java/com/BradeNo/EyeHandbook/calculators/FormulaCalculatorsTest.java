/*
 * Checks calculator screens by feeding in values and reading the shown results, with each expected
 * value worked from its formula. Every test builds its activity with Robolectric and sets fields,
 * seek bars or spinner rows; screens that have a calculate button get it clicked. The
 * crossed-cylinder and Plaquenil screens update their results as the values change, with no
 * button. Spinner choices are given by their visible labels, so those strings must match the
 * entries exactly. The comma-locale tests switch the JVM default to German, restore it in finally,
 * and check that numbers still use a dot.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.CrossedCylindersCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DCTEstimatorCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GlaucomaRiskCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.PlaquenilDosingCalaculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc.RDOGIScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.SIACActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TranspositionCalculatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calculators that compute their result from typed or chosen numbers. */
public class FormulaCalculatorsTest extends CalculatorTestBase {

    @Test
    public void crossedCylindersCombineOnDoubledAngles() {
        Activity a = Robolectric.buildActivity(CrossedCylindersCalculatorActivity.class).setup().get();
        Ui.type(a, R.id.text3, "1");
        Ui.type(a, R.id.text4, "1");
        Ui.type(a, R.id.text6, "45");
        // 1 D at 0 and 1 D at 45 give 1.41 D at 22.5 (plus form), 112.5 (minus form)
        assertEquals("1.41 D", Ui.text(a, R.id.value5));
        assertEquals("0.29 D", Ui.text(a, R.id.value4));
        assertEquals("22°", Ui.text(a, R.id.value6));
        assertEquals("1.71 D", Ui.text(a, R.id.value1));
        assertEquals("112°", Ui.text(a, R.id.value3));
    }

    @Test
    public void crossedCylindersKeepTheQuadrantOfAStrongerSecondCylinder() {
        // Doubled, the axes are 0° and 160°: 1 + 2 cos 160° = -0.88 and 2 sin 160° = 0.68. That
        // point lies in the second quadrant at 142°, which halves to 71°, while an arctangent of
        // y/x alone would land at -19°.
        ActivityController<CrossedCylindersCalculatorActivity> c = Robolectric.buildActivity(CrossedCylindersCalculatorActivity.class).setup();
        Activity a = c.get();
        Ui.type(a, R.id.text3, "1");
        Ui.type(a, R.id.text4, "2");
        Ui.type(a, R.id.text5, "0");
        Ui.type(a, R.id.text6, "80");
        // the doubled angles sum past 90°: 71° (plus form), 161° (minus form)
        assertEquals("71°", Ui.text(a, R.id.value6));
        assertEquals("161°", Ui.text(a, R.id.value3));
        c.destroy();
    }

    @Test
    public void crossedCylindersWrapAnAxisBelowZero() {
        ActivityController<CrossedCylindersCalculatorActivity> c = Robolectric.buildActivity(CrossedCylindersCalculatorActivity.class).setup();
        Activity a = c.get();
        Ui.type(a, R.id.text3, "1");
        Ui.type(a, R.id.text4, "2");
        Ui.type(a, R.id.text5, "5");
        Ui.type(a, R.id.text6, "170");
        // 5° - 10.05° = -5.05°, the same axis as 174.95°
        assertEquals("174°", Ui.text(a, R.id.value6));
        assertEquals("84°", Ui.text(a, R.id.value3));
        c.destroy();
    }

    @Test
    public void crossedCylindersSeekBarsUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityController<CrossedCylindersCalculatorActivity> c = Robolectric.buildActivity(CrossedCylindersCalculatorActivity.class).setup();
            Activity a = c.get();
            // progress 64 is +1.00 D on each cylinder bar
            ((SeekBar) a.findViewById(R.id.seekBar3)).setProgress(64);
            ((SeekBar) a.findViewById(R.id.seekBar4)).setProgress(64);
            // The bar's value is written with a dot under the German locale, and the two +1.00 D
            // cylinders give 2.00 D.
            assertEquals("1.00", Ui.text(a, R.id.text3));
            assertEquals("2.00 D", Ui.text(a, R.id.value5));
            c.destroy();
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void glaucomaRiskSumsTheFivePositions() {
        Activity a = Robolectric.buildActivity(GlaucomaRiskCalculatorActivity.class).setup().get();
        Ui.select(a, R.id.age_spinner_risk, "55 to <65");
        Ui.select(a, R.id.iop_spinner_risk, "24 to <26");
        Ui.select(a, R.id.cct_spinner_risk, "551-575");
        Ui.select(a, R.id.vertical_spinner_risk, "0.4 to <0.5");
        Ui.click(a, R.id.calculate_glacoma_risk);
        assertEquals("10%", Ui.text(a, R.id.calculate_glacoma_risk_value));
    }

    @Test
    public void siaIsTheVectorDifferenceOfTheCylinders() {
        Activity a = Robolectric.buildActivity(SIACActivity.class).setup().get();
        Ui.type(a, R.id.calc_siac_location_edit_text, "180");
        Ui.type(a, R.id.calc_siac_size_edit_text, "2.40");
        Ui.type(a, R.id.calc_siac_pre_k1power_edit_text, "43.00");
        Ui.type(a, R.id.calc_siac_pre_k1axis_edit_text, "90");
        Ui.type(a, R.id.calc_siac_pre_k2power_edit_text, "44.00");
        Ui.type(a, R.id.calc_siac_pre_k2axis_edit_text, "180");
        Ui.type(a, R.id.calc_siac_post_k1power_edit_text, "40.50");
        Ui.type(a, R.id.calc_siac_post_k1axis_edit_text, "90");
        Ui.type(a, R.id.calc_siac_post_k2power_edit_text, "44.00");
        Ui.type(a, R.id.calc_siac_post_k2axis_edit_text, "180");
        Ui.click(a, R.id.calc_siac_calculate_btn);
        // 1 D -> 3.5 D of cylinder at 180: 2.5 D induced along 180
        assertEquals(View.VISIBLE, a.findViewById(R.id.result).getVisibility());
        // The pre-operative cylinder is 44.00 - 43.00 = 1 D and the post-operative one is 44.00 -
        // 40.50 = 3.5 D; the induced amount is shown to one decimal.
        assertEquals("2.5", Ui.text(a, R.id.calc_siac_sia_edit));
        assertEquals("179.0", Ui.text(a, R.id.calc_siac_aia_edit));
    }

    @Test
    public void siaRefusesAnIncisionSizeOutOfRange() {
        Activity a = Robolectric.buildActivity(SIACActivity.class).setup().get();
        Ui.type(a, R.id.calc_siac_location_edit_text, "180");
        // Only location and size are filled, and the size of 12 is what gets refused; the result
        // panel stays hidden.
        Ui.type(a, R.id.calc_siac_size_edit_text, "12");
        Ui.click(a, R.id.calc_siac_calculate_btn);
        // ShadowToast records the latest toast shown, which is how the refusal message is read.
        assertEquals("Invalid Incision size. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void siaRefusesADecimalLocation() {
        Activity a = Robolectric.buildActivity(SIACActivity.class).setup().get();
        // The location must be a whole number, so 12.5 is refused with the general message.
        Ui.type(a, R.id.calc_siac_location_edit_text, "12.5");
        Ui.click(a, R.id.calc_siac_calculate_btn);
        assertEquals("Invalid value. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void plaquenilDoseAboveFivePerKiloWarnsAndRaisesTheRisk() {
        Activity a = Robolectric.buildActivity(PlaquenilDosingCalaculatorActivity.class).setup().get();
        Ui.type(a, R.id.et_weight, "60");
        Ui.type(a, R.id.et_current_daily_dose, "400");
        // The maximum is 5 mg/kg × 60 kg = 300 mg, and 400 / 60 = 6.67, shown to one decimal as
        // 6.7, is above that limit, hence the warning and the risk.
        assertEquals("300", Ui.text(a, R.id.tv_daily_dose));
        assertEquals("6.7", Ui.text(a, R.id.tv_daily_dose_per_kg));
        assertTrue(Ui.text(a, R.id.tv_warning).startsWith("Warning"));
        assertEquals("10%", Ui.text(a, R.id.tv_risk_percentage));
    }

    @Test
    public void plaquenilPoundsAreConvertedToKilograms() {
        Activity a = Robolectric.buildActivity(PlaquenilDosingCalaculatorActivity.class).setup().get();
        // The unit switch changes the weight unit to pounds, as the label check shows.
        Ui.click(a, R.id.rl_unit_switch);
        assertEquals("lbs", Ui.text(a, R.id.tv_weight_unit));
        Ui.type(a, R.id.et_weight, "132.28");
        Ui.type(a, R.id.et_current_daily_dose, "200");
        // 132.28 lbs = 60.00 kg: 300 mg maximum, 3.3 mg/kg is within the dose and below the risk band
        assertEquals("300", Ui.text(a, R.id.tv_daily_dose));
        assertEquals("3.3", Ui.text(a, R.id.tv_daily_dose_per_kg));
        assertEquals(View.GONE, a.findViewById(R.id.rl_risk).getVisibility());
    }

    @Test
    public void plaquenilClearingTheDoseHidesTheRisk() {
        Activity a = Robolectric.buildActivity(PlaquenilDosingCalaculatorActivity.class).setup().get();
        Ui.type(a, R.id.et_weight, "60");
        Ui.type(a, R.id.et_current_daily_dose, "400");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_risk).getVisibility());
        // An empty dose field counts as 0 mg: the per-kilogram value reads 0.0 and the risk row is
        // hidden again.
        Ui.type(a, R.id.et_current_daily_dose, "");
        assertEquals("0.0", Ui.text(a, R.id.tv_daily_dose_per_kg));
        assertEquals(View.GONE, a.findViewById(R.id.rl_risk).getVisibility());
    }

    @Test
    public void plaquenilUnitSwitchUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity a = Robolectric.buildActivity(PlaquenilDosingCalaculatorActivity.class).setup().get();
            Ui.type(a, R.id.et_weight, "60");
            Ui.click(a, R.id.rl_unit_switch);
            // 60 kg × about 2.2046 lb/kg = 132.28 lbs, written back into the field with a dot even
            // under the German locale.
            assertEquals("132.28", Ui.text(a, R.id.et_weight));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void dctGatDeltaForAHealthyEye() {
        Activity a = Robolectric.buildActivity(DCTEstimatorCalcActivity.class).setup().get();
        // No eye condition is chosen here, so the default condition's formula is the one checked.
        Ui.select(a, R.id.spAltitude, "1.0 km");
        Ui.select(a, R.id.spCCT, "550 \u03bcm");
        Ui.click(a, R.id.btnCalculate);
        // 13.56 + 0.71 * 1 - 0.022 * 550
        assertEquals("Delta: 2.17", Ui.text(a, R.id.tvResult));
    }

    @Test
    public void dctGatDeltaOfARefractiveEyeAsksForTheAge() {
        Activity a = Robolectric.buildActivity(DCTEstimatorCalcActivity.class).setup().get();
        // The age row starts hidden and appears only once the Refractive condition is selected, so
        // the age can be chosen only after that.
        assertEquals(View.GONE, a.findViewById(R.id.llAge).getVisibility());
        Ui.select(a, R.id.spEyeCondition, "Refractive");
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAge).getVisibility());
        Ui.select(a, R.id.spAltitude, "1.0 km");
        Ui.select(a, R.id.spCCT, "550 \u03bcm");
        Ui.select(a, R.id.spAge, "40 years");
        Ui.click(a, R.id.btnCalculate);
        // 13.47 - 0.373 * 1 - 0.028 * 550 + 0.097 * 40
        assertEquals("Delta: 1.577", Ui.text(a, R.id.tvResult));
    }

    @Test
    public void rdOgiScoreMapsThePointsToARisk() {
        Activity a = Robolectric.buildActivity(RDOGIScoreCalcActivity.class).setup().get();
        Ui.select(a, R.id.spVision, "Hand Motion (HM) at 2 ft.");
        Ui.select(a, R.id.spInjury, "Zone Il injury");
        Ui.select(a, R.id.spVitreous, "Yes");
        Ui.click(a, R.id.btnCalculate);
        // 2 + 0.5 + 2 = 4.5 points
        assertEquals("Risk of developing retinal detachment: 46%", Ui.text(a, R.id.tvResult));
    }

    @Test
    public void transpositionFlipsTheCylinderForm() {
        Activity a = Robolectric.buildActivity(TranspositionCalculatorActivity.class).setup().get();
        Ui.type(a, R.id.sphere_edit_tc, "+1.00");
        Ui.type(a, R.id.cylinder_edit_tc, "-0.50");
        Ui.type(a, R.id.axis_edit_tc, "180");
        Ui.click(a, R.id.calculate_button_tc);
        // Transposing adds the cylinder to the sphere (+1.00 - 0.50 = +0.50), flips the cylinder's
        // sign and turns the axis by 90° (180 becomes 90).
        assertEquals("Transposition : +0.50Sph/ +0.50Cyl x 90degrees", Ui.text(a, R.id.result_text_tc));
    }
}
