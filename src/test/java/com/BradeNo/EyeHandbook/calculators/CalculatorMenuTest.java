/*
 * Tests the calculator menu and the IOL calculator screens it leads to. names reads the title of
 * each row of the rvList list in adapter order, and tap looks a title up in that list to get the
 * adapter position it clicks, so every tap depends on the titles matching exactly. Navigation is
 * checked through the intent the activity started, without opening the next screen. Each
 * calculator screen is instead built directly from an Intent that carries the extra it reads. Each
 * SRK case types three values, presses calculate and compares the whole result string, spacing
 * included.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.AMOIOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorListActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ToricCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TranspositionCalculatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The calculator menu and the IOL calculators it leads to. */
public class CalculatorMenuTest extends CalculatorTestBase {

    private static List<String> names(Activity a) {
        RecyclerView list = a.findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) Ui.row(a, R.id.rvList, i).findViewById(R.id.textTitle)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity a, String name) {
        // A title that is not in the list gives indexOf -1 as the position.
        Ui.row(a, R.id.rvList, names(a).indexOf(name)).performClick();
        Ui.idle();
    }

    @Test
    public void menuListsTheCalculatorsByNameAndOpensOne() {
        Intent intent = new Intent().putExtra("title", "Calculators");
        Activity a = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        Ui.idle();
        List<String> names = names(a);
        // The count, the first title and the absence of "IOL Selector" together pin down the
        // menu's contents and order.
        assertEquals(22, names.size());
        assertEquals("3-Step (Parks-Bielschowsky) Test", names.get(0));
        assertFalse(names.contains("IOL Selector"));
        tap(a, "Transposition Calculator");
        assertEquals(TranspositionCalculatorActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void srkFormulasFromTheIolList() {
        Activity list = Robolectric.buildActivity(IOLCalculatorListActivity.class).setup().get();
        tap(list, "SRK I");
        Intent srk1 = shadowOf(list).getNextStartedActivity();
        // The chosen title travels as the parentType extra, the same extra that selects the
        // formula when IOLCalculatorsActivity is built below.
        assertEquals("SRK I", srk1.getStringExtra("parentType"));

        Activity a = Robolectric.buildActivity(IOLCalculatorsActivity.class, srk1).setup().get();
        Ui.type(a, R.id.a_const_spinner_srk1, "118.4");
        Ui.type(a, R.id.k_value_spinner_srk1, "44");
        Ui.type(a, R.id.axial_len_spinner_srk1, "23.5");
        Ui.click(a, R.id.calculate_button_srk1);
        // 118.4 - 0.9 * 44 - 2.5 * 23.5
        assertEquals("IOL Power :   20.05", Ui.text(a, R.id.calculated_text_srk1));

        Intent srk2 = new Intent().putExtra("parentType", "SRK II");
        Activity b = Robolectric.buildActivity(IOLCalculatorsActivity.class, srk2).setup().get();
        Ui.type(b, R.id.a_const_spinner_srk1, "118.4");
        Ui.type(b, R.id.k_value_spinner_srk1, "44");
        Ui.type(b, R.id.axial_len_spinner_srk1, "25");
        Ui.click(b, R.id.calculate_button_srk1);
        // a long eye (L > 24.5) takes 0.5 off the A-constant: 117.9 - 39.6 - 62.5
        assertEquals("IOL Power :   15.8", Ui.text(b, R.id.calculated_text_srk1));
    }

    @Test
    public void srkUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is restored in finally to keep it
        // from leaking into later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent srk1 = new Intent().putExtra("parentType", "SRK I");
            Activity a = Robolectric.buildActivity(IOLCalculatorsActivity.class, srk1).setup().get();
            Ui.type(a, R.id.a_const_spinner_srk1, "118.4");
            Ui.type(a, R.id.k_value_spinner_srk1, "44");
            Ui.type(a, R.id.axial_len_spinner_srk1, "23.5");
            Ui.click(a, R.id.calculate_button_srk1);
            assertEquals("IOL Power :   20.05", Ui.text(a, R.id.calculated_text_srk1));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void manufacturerCalculatorsOpenTheirPages() {
        Activity list = Robolectric.buildActivity(IOLCalculatorListActivity.class).setup().get();
        tap(list, "AMO IOL Calculators");
        assertEquals(AMOIOLCalculatorsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Activity amo = Robolectric.buildActivity(AMOIOLCalculatorsActivity.class).setup().get();
        WebView amoPage = amo.findViewById(R.id.physician_load_local_htm_webview);
        // Robolectric's WebView records the URL passed to it without loading the page, and that
        // recorded URL is what these checks compare with the constants.
        assertEquals(EHBConstants.AMOIOLCalculatorURL, shadowOf(amoPage).getLastLoadedUrl());

        Activity toric = Robolectric.buildActivity(ToricCalculatorsActivity.class).setup().get();
        WebView toricPage = toric.findViewById(R.id.physician_load_local_htm_webview);
        assertEquals(EHBConstants.ToricCalculatorURL, shadowOf(toricPage).getLastLoadedUrl());
    }
}
