/*
 * Checks the coding screens. Each screen is opened with an "Id" extra and loads its rows from a
 * query, so loaded() waits until the list holds exactly the expected number of rows. After that,
 * typing into the search box filters the list by code or description, and the tests count the rows
 * that are left. The menu and the ICD10 sections pass an "Id" on to the screen they open, and the
 * test builds that screen from the caught intent to check the next step.
 */
package com.BradeNo.EyeHandbook.coding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingCPTActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingEAndMActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlassesCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlobalPeriodCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD10Activity;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD10DetailActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingModifiersActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CodingTest extends CodingTestBase {

    /**
     * Packs the "Id" int the coding screens read; the same key is checked on the intents they
     * start.
     */
    private static Bundle id(int id) {
        Bundle b = new Bundle();
        b.putInt("Id", id);
        return b;
    }

    /**
     * Waits for the exact count, not just a non-empty list, so a query returning too many rows
     * also fails with the "N rows" message.
     */
    private static RecyclerView loaded(android.app.Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor(rows + " rows", () -> count(list) == rows);
        return list;
    }

    @Test
    public void codingMenuShowsTheTypesItsQueryKeepsAndOpensIcd10() {
        CodingActivity coding = start(CodingActivity.class);
        RecyclerView list = loaded(coding, 3);
        assertEquals("Glasses & Contact Lenses", text(list, 0, R.id.textTitle));
        assertEquals("Global Period", text(list, 1, R.id.textTitle));
        assertEquals("ICD10", text(list, 2, R.id.textTitle));

        // The ICD10 entry is the third of the three menu types.
        row(list, 2).performClick();
        Intent next = shadowOf(coding).getNextStartedActivity();
        assertEquals(CodingICD10Activity.class.getName(), next.getComponent().getClassName());
        // The menu passes Id 7, the same Id the ICD10 test starts its screen with.
        assertEquals(7, next.getIntExtra("Id", 0));
    }

    @Test
    public void codeListsShowTheirTypeAndFilterByCodeOrDescription() {
        CodingCPTActivity cpt = start(CodingCPTActivity.class, id(1));
        RecyclerView list = loaded(cpt, 7);
        assertEquals("66984", text(list, 0, R.id.title));
        EditText search = cpt.findViewById(R.id.edtTextSearch);
        // "9201" matches by code, leaving two rows; the row count is read right after setText with
        // no wait.
        search.setText("9201");
        assertEquals(2, count(list));
        // The upper-case "CATARACT" still finds the row for 66984, so the description search
        // ignores case.
        search.setText("CATARACT");
        assertEquals(1, count(list));
        assertEquals("66984", text(list, 0, R.id.title));

        // The E&M screen only needs to load its 3 rows with Id 2.
        loaded(start(CodingEAndMActivity.class, id(2)), 3);
        CodingGlassesCLActivity glasses = start(CodingGlassesCLActivity.class, id(3));
        loaded(glasses, 4);
        ((EditText) glasses.findViewById(R.id.edtTextSearch)).setText("spectacles");
        assertEquals(2, count(glasses.findViewById(R.id.rvList)));

        CodingModifiersActivity modifiers = start(CodingModifiersActivity.class, id(6));
        RecyclerView mods = loaded(modifiers, 5);
        ((EditText) modifiers.findViewById(R.id.edtTextSearch)).setText("RT");
        assertEquals(1, count(mods));
        assertEquals("Right side", text(mods, 0, R.id.subtitle));
    }

    @Test
    public void globalPeriodShowsOnlyDescriptionsAndPrpAsMinorSurgery() {
        RecyclerView list = loaded(start(CodingGlobalPeriodCLActivity.class, id(4)), 4);
        // Global period rows hide the code title and show only the description.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.title).getVisibility());
        assertEquals("PRP (Minor Surgery) 10 Days", text(list, 2, R.id.subtitle));
        assertEquals("Cataract surgery with IOL (Major Surgery) 90 Days", text(list, 1, R.id.subtitle));
    }

    @Test
    public void icd10SearchesSectionsAndCodesAndOpensASectionsCodes() {
        CodingICD10Activity icd10 = start(CodingICD10Activity.class, id(7));
        RecyclerView list = loaded(icd10, 5);
        assertEquals("Disorders of choroid and retina", text(list, 0, R.id.subtitle));

        ((EditText) icd10.findViewById(R.id.edtTextSearch)).setText("glaucoma");
        // Unlike the other searches, the ICD10 search is waited on; "glaucoma" matches the H40-H42
        // section and two codes, three rows in all.
        waitFor("the section and its two matching codes", () -> count(list) == 3);
        rowShowing(list, R.id.title, "H40.1131");
        rowShowing(list, R.id.title, "H40-H42").performClick();
        Intent next = shadowOf(icd10).getNextStartedActivity();
        assertEquals(CodingICD10DetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking the H40-H42 section passes Id 5 to the detail screen.
        assertEquals(5, next.getIntExtra("Id", 0));

        // The detail screen is built from the caught intent, so it receives the section's Id.
        CodingICD10DetailActivity codes = startFrom(next, CodingICD10DetailActivity.class);
        RecyclerView codeList = loaded(codes, 3);
        assertEquals("H40.013", text(codeList, 0, R.id.title));
        ((EditText) codes.findViewById(R.id.edtTextSearch)).setText("h40.113");
        // The lower-case "h40.113" matches two of the three codes, so the code search also ignores
        // case.
        assertEquals(2, count(codes.findViewById(R.id.rvList)));
    }
}
