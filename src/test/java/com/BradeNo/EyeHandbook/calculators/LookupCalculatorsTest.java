/*
 * Checks the table-lookup calculators, where choosing a row in one spinner moves one or more other
 * spinners to the matching row. Ui.select picks a row by its shown text and then idles the main
 * looper for 200 ms, so the selection callbacks and any spinner they move in turn have run before
 * the assertions read the other spinners. Screens whose rows come from the database are first
 * polled with waitFor until the spinner has rows, since selecting earlier would find no row and
 * fail.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.widget.Spinner;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.AgeToBifocalAddActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AmplitudeofAccommodationActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DiopterToRadiusConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOPCCTCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VertexConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VisualAcuityCalculatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Calculators that look a value up in a table: spinners kept on one row, or a table from the database. */
public class LookupCalculatorsTest extends CalculatorTestBase {

    @Test
    public void ageToBifocalAddStartsOnFiftyAndFollowsTheAge() {
        Activity a = Robolectric.buildActivity(AgeToBifocalAddActivity.class).setup().get();
        // Idling lets the starting selection settle; the default age is expected to show +1.50 to
        // +2.00.
        Ui.idle();
        assertEquals("+1.50  -  +2.00", Ui.selected(a, R.id.power_spinner));
        // A row text that no spinner entry shows throws an AssertionError instead of selecting
        // nothing.
        Ui.select(a, R.id.age_spinner, "40-44");
        assertEquals("+0.75  -  +1.00", Ui.selected(a, R.id.power_spinner));
        Ui.select(a, R.id.age_spinner, "60");
        assertEquals("+2.25  -  +2.50", Ui.selected(a, R.id.power_spinner));
    }

    @Test
    public void amplitudeOfAccommodationForAge() {
        Activity a = Robolectric.buildActivity(AmplitudeofAccommodationActivity.class).setup().get();
        Ui.select(a, R.id.age_spinner_a2a, "40");
        assertEquals("4.5", Ui.selected(a, R.id.diopter_spinner_a2a));
    }

    @Test
    public void diopterToRadiusFollowsBothWays() {
        Activity a = Robolectric.buildActivity(DiopterToRadiusConversionActivity.class).setup().get();
        // The expected radii are 337.5 divided by the diopters, to three decimals: 337.5 / 44.00 =
        // 7.6705, shown as 7.670, and 337.5 / 55.25 = 6.1086, shown as 6.109.
        Ui.select(a, R.id.diopter_spinner_d2r, "44.00");
        assertEquals("7.670", Ui.selected(a, R.id.radius_spinner_d2r));
        Ui.select(a, R.id.diopter_spinner_d2r, "27.00");
        assertEquals("12.500", Ui.selected(a, R.id.radius_spinner_d2r));
        Ui.select(a, R.id.diopter_spinner_d2r, "55.25");
        assertEquals("6.109", Ui.selected(a, R.id.radius_spinner_d2r));
        Ui.select(a, R.id.diopter_spinner_d2r, "53.50");
        // 337.5 / 53.50
        assertEquals("6.308", Ui.selected(a, R.id.radius_spinner_d2r));
        // The link works in both directions: 337.5 / 12.054 = 27.999, so the diopter spinner moves
        // to 28.00.
        Ui.select(a, R.id.radius_spinner_d2r, "12.054");
        assertEquals("28.00", Ui.selected(a, R.id.diopter_spinner_d2r));
        Ui.select(a, R.id.radius_spinner_d2r, "16.875");
        assertEquals("20.00", Ui.selected(a, R.id.diopter_spinner_d2r));
    }

    @Test
    public void visualAcuityConvertsAllFourNotations() {
        Activity a = Robolectric.buildActivity(VisualAcuityCalculatorActivity.class).setup().get();
        Ui.idle();
        // The meter notation starts on 6/6 before any selection.
        assertEquals("6/6", Ui.selected(a, R.id.meter_spinner_va));
        Ui.select(a, R.id.foot_spinner_va, "20/40");
        // 20/40 equals 6/12, which is 0.50 in decimal; log10(1 / 0.50) = 0.301, shown as logMAR
        // 0.30.
        assertEquals("6/12", Ui.selected(a, R.id.meter_spinner_va));
        assertEquals("0.50", Ui.selected(a, R.id.decimal_spinner_va));
        assertEquals("0.30", Ui.selected(a, R.id.log_spinner_va));
    }

    @Test
    public void vertexConversionReadsTheTableAndMatchesTheVertexFormula() {
        Activity a = Robolectric.buildActivity(VertexConversionActivity.class).setup().get();
        // The vertex table loads from the database, so the test polls until the spinner has rows
        // before selecting one.
        waitFor("vertex table", () -> ((Spinner) a.findViewById(R.id.value_spinner_vc)).getCount() > 0);
        Ui.select(a, R.id.value_spinner_vc, "10.00");
        // Fc = F / (1 - 0.012 F) at 12 mm
        assertEquals(String.format(java.util.Locale.US, "%.2f", -10 / (1 + 0.012 * 10)), Ui.selected(a, R.id.minus_spinner_vc));
        assertEquals("+" + String.format(java.util.Locale.US, "%.2f", 10 / (1 - 0.012 * 10)), Ui.selected(a, R.id.plus_spinner_vc));
    }

    @Test
    public void iopCctCorrectsForAThinCornea() {
        Activity a = Robolectric.buildActivity(IOPCCTCalculatorActivity.class).setup().get();
        // The CCT bands also load from the database, so the test waits for them before selecting
        // one.
        waitFor("CCT bands", () -> ((Spinner) a.findViewById(R.id.cct_spinner_ic)).getCount() > 0);
        Ui.select(a, R.id.iop_spinner_ic, "20");
        Ui.select(a, R.id.cct_spinner_ic, "495 - 514");
        Ui.click(a, R.id.calculate_iop_cct);
        // The 495 - 514 band adds 2 mmHg, so 20 + 2 = 22 mmHg.
        assertEquals("Correction : +2 mmHg", Ui.text(a, R.id.correction_text_ic));
        assertEquals("Corrected IOP : 22 mmHg", Ui.text(a, R.id.corrected_iop_text_ic));
    }
}
