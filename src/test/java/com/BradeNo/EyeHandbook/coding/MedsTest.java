/*
 * Robolectric tests for the drug list and drug detail screens: paging on scroll, name search, the
 * type and class filter sheets, clearing filters, and the detail's web page. The list loads in
 * pages, 15 rows first and then 5 more on scroll for 20 in all, so the scrolling tests give the
 * RecyclerView an exact size and layout before scrolling it. Filter sheets are dialogs found
 * through ShadowDialog, and choose picks an entry from the sheet that opened after the dialog that
 * was latest before the tap. The clear tests check that clearing shows the first page once and
 * that paging still works afterwards.
 */
package com.BradeNo.EyeHandbook.coding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedsTest extends CodingTestBase {

    /**
     * Waits until the activity's list holds the 15 rows of the first page and returns it, so every
     * test starts from that known state.
     */
    private static RecyclerView firstPage(MedsNewActivity meds) {
        RecyclerView list = meds.findViewById(R.id.rvList);
        waitFor("the first page of drugs", () -> count(list) == 15);
        return list;
    }

    /** Taps the entry of the filter sheet that opened after `before`. */
    private static void choose(Dialog before, String entry) {
        // ShadowDialog only reports the newest dialog, so the sheet counts as open once the latest
        // dialog differs from `before` and is showing; `before` is null when no dialog has been
        // shown yet.
        waitFor("the filter sheet", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rvListSort);
        rowShowing(options, R.id.textTitle, entry).performClick();
    }

    @Test
    public void drugListPagesOnScrollAndOpensADrug() {
        MedsNewActivity meds = start(MedsNewActivity.class);
        RecyclerView list = firstPage(meds);
        assertEquals("Acetazolamide (Diamox)", text(list, 0, R.id.title));

        // The list is measured and laid out at exactly 1080x600 so that scrollBy can move it; the
        // very large offset reaches the end of the first page and should make the screen request
        // the next one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        // The second page adds 5 rows, 15 + 5 = 20, and is the last, so the final drug sits at
        // index 19.
        waitFor("the second and last page", () -> count(list) == 20);
        assertEquals("Tropicamide (Mydriacyl)", text(list, 19, R.id.title));

        rowShowing(list, R.id.title, "Latanoprost (Xalatan)").performClick();
        Intent next = shadowOf(meds).getNextStartedActivity();
        assertEquals(MedsDetailNewActivity.class.getName(), next.getComponent().getClassName());
        // The detail is opened by the drug's id in the int extra "Id"; the tapped drug is expected
        // to have id 11.
        assertEquals(11, next.getIntExtra("Id", 0));
    }

    @Test
    public void searchFindsDrugsByName() {
        MedsNewActivity meds = start(MedsNewActivity.class);
        RecyclerView list = firstPage(meds);
        EditText search = meds.findViewById(R.id.edtTextSearch);
        search.setText("timo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("one match", () -> count(list) == 1);
        assertEquals("Timolol (Timoptic)", text(list, 0, R.id.title));
    }

    @Test
    public void typeAndClassFiltersNarrowTheListAndClearDropsThem() {
        MedsNewActivity meds = start(MedsNewActivity.class);
        RecyclerView list = firstPage(meds);

        // Taken before any sheet opens, so choose can tell the type sheet apart from whatever
        // dialog was latest before it.
        Dialog none = ShadowDialog.getLatestDialog();
        meds.findViewById(R.id.llType).performClick();
        choose(none, "OTC");
        waitFor("the OTC drugs", () -> count(list) == 4);

        // The open type sheet becomes the baseline for waiting on the class sheet.
        Dialog typeSheet = ShadowDialog.getLatestDialog();
        meds.findViewById(R.id.llCategory).performClick();
        choose(typeSheet, "Anti-allergy");
        waitFor("the OTC anti-allergy drugs", () -> count(list) == 3);
        assertEquals(View.VISIBLE, meds.findViewById(R.id.rlSort).getVisibility());
        // With a filter active the sort bar is visible and lists the class, then the type, on
        // separate lines.
        assertEquals("Class:Anti-allergy\nType:OTC", ((TextView) meds.findViewById(R.id.textViewSort)).getText().toString());
        assertEquals("Ketotifen (Zaditor)", text(list, 0, R.id.title));

        // clearing drops both filters and shows the first page once, not once per reload
        meds.findViewById(R.id.textViewClear).performClick();
        waitFor("the unfiltered first page", () -> count(list) == 15);
        // Half a second past the first 15 rows gives any extra reload time to land; a second copy
        // of the page would push the count above 15.
        long settle = System.currentTimeMillis() + 500;
        waitFor("any later reload", () -> System.currentTimeMillis() > settle);
        assertEquals(15, count(list));
        assertEquals("Acetazolamide (Diamox)", text(list, 0, R.id.title));
    }

    @Test
    public void afterClearScrollingLoadsTheSecondPage() {
        MedsNewActivity meds = start(MedsNewActivity.class);
        RecyclerView list = firstPage(meds);
        Dialog none = ShadowDialog.getLatestDialog();
        meds.findViewById(R.id.llType).performClick();
        choose(none, "OTC");
        // A filter is applied and then cleared before scrolling, so this checks that the cleared
        // list still pages on scroll.
        waitFor("the OTC drugs", () -> count(list) == 4);

        meds.findViewById(R.id.textViewClear).performClick();
        waitFor("the unfiltered first page", () -> count(list) == 15);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        // As in the unfiltered test, page two must arrive and end with the last drug at index 19.
        waitFor("the second and last page", () -> count(list) == 20);
        assertEquals("Tropicamide (Mydriacyl)", text(list, 19, R.id.title));
    }

    @Test
    public void drugDetailShowsTheServersPage() {
        Bundle extras = new Bundle();
        extras.putInt("Id", 11);
        extras.putString("title", "Latanoprost (Xalatan)");
        MedsDetailNewActivity detail = start(MedsDetailNewActivity.class, extras);
        // The action bar title comes straight from the "title" extra.
        assertEquals("Latanoprost (Xalatan)", detail.getSupportActionBar().getTitle());
        WebView web = detail.findViewById(R.id.webview);
        // The page is HTML passed to loadDataWithBaseURL and is read back from the WebView's
        // shadow once a call has been recorded.
        waitFor("the drug page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Prostaglandin F2-alpha analog"));
        assertTrue(page.contains("Anti-Glaucoma (Rx)"));
    }
}
