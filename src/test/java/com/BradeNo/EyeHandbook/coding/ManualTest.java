/*
 * Robolectric tests for the manual screens: the disease list hosted in a fragment, its search, the
 * category list with its diseases, and a disease's detail page with section tabs. Each test starts
 * a screen through the base class's start helpers, waits for rows that load asynchronously, then
 * taps a row and checks the intent the shadow activity recorded. A screen reached by a tap is
 * started separately with startFrom, reusing the recorded intent's extras, because Robolectric
 * records a started activity rather than launching it. Two tests clear the search right after
 * submitting it, to check that the late search answer does not replace the whole list.
 */
package com.BradeNo.EyeHandbook.coding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualCategoryActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualCategoryDetailActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ManualTest extends CodingTestBase {

    /**
     * Reads the current text of a TextView on the detail screen; the cast throws
     * ClassCastException if the id names another kind of view.
     */
    private static String shown(ManualDetialActivity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    /** The view of the ManualFragment that ManualActivity hosts. */
    private static View fragmentView(ManualActivity manual) {
        // The fragment, or its view, may not exist yet right after setup, so null is returned and
        // callers wait until it is non-null before reading rows.
        androidx.fragment.app.Fragment f = manual.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        return f == null ? null : f.getView();
    }

    @Test
    public void manualListsSearchesAndOpensCategories() {
        ManualActivity manual = start(ManualActivity.class);
        waitFor("the manual's list", () -> fragmentView(manual) != null);
        RecyclerView list = fragmentView(manual).findViewById(R.id.rvList);
        // The tests expect five diseases, with Bacterial Keratitis as the first row, which also
        // pins the list's order.
        waitFor("the manual's diseases", () -> count(list) == 5);
        assertEquals("Bacterial Keratitis", text(list, 0, R.id.textTitle));

        EditText search = fragmentView(manual).findViewById(R.id.edtTextSearch);
        search.setText("kera");
        // The search is submitted through the editor action, as the keyboard's search key would;
        // "kera" is expected to match two diseases.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("two matches", () -> count(list) == 2);
        rowShowing(list, R.id.textTitle, "Keratoconus").performClick();
        Intent detail = shadowOf(manual).getNextStartedActivity();
        assertEquals(ManualDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The disease screen gets its category as an int extra, 2 here, while the category list
        // below passes "category" as a String.
        assertEquals(2, detail.getIntExtra("category", 0));

        // Tapping the category heading records a start of ManualCategoryActivity.
        manual.findViewById(R.id.textViewCategory).performClick();
        assertEquals(ManualCategoryActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheSearchWhileItLoadsShowsOnlyTheWholeList() throws Exception {
        ManualActivity manual = start(ManualActivity.class);
        waitFor("the manual's list", () -> fragmentView(manual) != null);
        RecyclerView list = fragmentView(manual).findViewById(R.id.rvList);
        waitFor("the manual's diseases", () -> count(list) == 5);
        EditText search = fragmentView(manual).findViewById(R.id.edtTextSearch);
        search.setText("kera");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Emptying the field straight after submitting "kera" starts a second load while the first
        // is still running.
        search.setText("");
        Thread.sleep(1000); // both answers arrive before either is handled
        // Waiting for any rows and only then asserting exactly 5 tells "not loaded yet" apart from
        // "the 2-row search answer arrived last and won".
        waitFor("the whole list", () -> count(list) > 0);
        assertEquals(5, count(list));
    }

    @Test
    public void categoryOpensItsDiseases() {
        ManualCategoryActivity categories = start(ManualCategoryActivity.class);
        RecyclerView list = categories.findViewById(R.id.rvList);
        waitFor("three categories", () -> count(list) == 3);
        rowShowing(list, R.id.textTitle, "Cornea").performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(ManualCategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped category's id travels as the String "2".
        assertEquals("2", next.getStringExtra("category"));

        // The category detail is started with the recorded intent's extras, so it sees the same
        // "category" and title the list sent.
        ManualCategoryDetailActivity cornea = startFrom(next, ManualCategoryDetailActivity.class);
        RecyclerView diseases = cornea.findViewById(R.id.rvList);
        waitFor("the cornea diseases", () -> count(diseases) == 2);
        assertEquals("Bacterial Keratitis", text(diseases, 0, R.id.textTitle));
    }

    @Test
    public void clearingACategorySearchWhileItLoadsShowsOnlyTheCategorysList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("category", "2");
        extras.putString("title", "Cornea");
        // The extras are built by hand to match what the category list sends: a String category id
        // and a title.
        ManualCategoryDetailActivity cornea = start(ManualCategoryDetailActivity.class, extras);
        RecyclerView diseases = cornea.findViewById(R.id.rvList);
        waitFor("the cornea diseases", () -> count(diseases) == 2);
        EditText search = cornea.findViewById(R.id.edtTextSearch);
        search.setText("kera");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("");
        Thread.sleep(1000); // both answers arrive before either is handled
        waitFor("the cornea diseases", () -> count(diseases) > 0);
        assertEquals(2, count(diseases));
    }

    @Test
    public void diseaseDetailShowsEachSectionTab() {
        Bundle extras = new Bundle();
        extras.putString("title", "Keratoconus");
        extras.putInt("category", 2);
        extras.putString("editorName", "EHB Editorial Board");
        // The detail screen takes category as an int, plus a title and an editor name, which it
        // shows prefixed with "Editor: ".
        ManualDetialActivity detail = start(ManualDetialActivity.class, extras);
        // The section text loads asynchronously, so the test waits for the definition's opening
        // words before checking the editor line and image.
        waitFor("the definition", () -> shown(detail, R.id.textViewDetail).startsWith("Bilateral, asymmetric"));
        assertEquals("Editor: EHB Editorial Board", shown(detail, R.id.textViewEditorName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView).getVisibility());

        RecyclerView tabs = detail.findViewById(R.id.rvList);
        // Twelve section tabs are expected; the tab at index 7 is Treatment.
        assertEquals(12, count(tabs));
        row(tabs, 7).performClick();
        // The heading changes at once on the tap, but the body reloads asynchronously, hence the
        // wait that follows.
        assertEquals("Treatment", shown(detail, R.id.textViewData));
        waitFor("the treatment section", () -> shown(detail, R.id.textViewDetail).startsWith("Glasses, rigid or scleral lenses"));
    }
}
