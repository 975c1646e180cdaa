/*
 * Opens the global search from the home screen's menu, types a query and taps results to check
 * which detail screen each kind of result opens. Results come from the bundled tables and from the
 * server, so the test waits separately for each before tapping. A result is identified by both its
 * title and its kind label, because the same title can appear under more than one kind.
 */
package com.BradeNo.EyeHandbook.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.SearchActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the global search. */
public class SearchTest extends HomeTestBase {

    private static RecyclerView search(SearchActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.edtTextSearch)).setText(text);
        // idleFor advances the main looper's clock by 600 ms and runs the tasks due in that
        // window, so delayed work posted by the text change has run before the list is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView results = screen.findViewById(R.id.rvAllList);
        return results;
    }

    /** Taps the result titled title whose kind reads type, and returns the screen it opened. */
    private static Intent open(SearchActivity screen, RecyclerView results, String title, String type) {
        layoutAll(results);
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = results.findViewHolderForAdapterPosition(i);
            // Both labels must match, because "Timolol (Timoptic)" is listed once under Meds and
            // once under Treatment->Pharmacopoeia, and each opens a different screen.
            if (title.contentEquals(((TextView) h.itemView.findViewById(R.id.textTitle)).getText())
                    && type.contentEquals(((TextView) h.itemView.findViewById(R.id.textType)).getText())) {
                h.itemView.performClick();
                return nextScreen(screen);
            }
        }
        // Fails the test with the title and kind that were not found, instead of returning a null
        // intent.
        throw new AssertionError("no result " + title + " (" + type + ")");
    }

    @Test
    public void searchFindsTheServersManualAndMedsAndTheBundledTablesAndOpensEachResult() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Intent opened = nextScreen(home);
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        RecyclerView results = search(screen, "glaucoma");
        // More than 3 results shows the bundled tables have answered. The server's manual results
        // are awaited separately below.
        waitFor("the bundled tables' results", () -> {
            layoutAll(results);
            return results.getAdapter().getItemCount() > 3;
        });

        Intent society = open(screen, results, "American Glaucoma Society", "Societies");
        assertEquals(WebDetailActivity.class.getName(), society.getComponent().getClassName());
        assertEquals("https://www.americanglaucomasociety.net", society.getStringExtra("link"));
        Intent diagnosis = open(screen, results, "Enlarged cup-to-disc ratio", "Diagnosis");
        assertEquals(ReferencesDiagnosisDetailActivity.class.getName(), diagnosis.getComponent().getClassName());
        waitFor("the server's manual results", () -> {
            layoutAll(results);
            for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = results.findViewHolderForAdapterPosition(i);
                // A holder can be null for a row that is not laid out, so such rows are skipped
                // here rather than dereferenced.
                if (h != null && "EHB Manual".contentEquals(((TextView) h.itemView.findViewById(R.id.textType)).getText())) return true;
            }
            return false;
        });
        Intent manual = open(screen, results, "Primary Open-Angle Glaucoma", "EHB Manual");
        assertEquals(ManualDetialActivity.class.getName(), manual.getComponent().getClassName());
        // The manual result carries its category as 1; the default of 0 keeps a missing extra from
        // passing.
        assertEquals(1, manual.getIntExtra("category", 0));

        screen.findViewById(R.id.textViewCancel).performClick();
        RecyclerView again = search(screen, "timolol");
        waitFor("the meds and pharmacopoeia results", () -> {
            layoutAll(again);
            // At least two results are needed: the Meds entry and the pharmacopoeia entry, both
            // opened below.
            return again.getAdapter().getItemCount() >= 2;
        });
        Intent med = open(screen, again, "Timolol (Timoptic)", "Meds");
        assertEquals(MedsDetailNewActivity.class.getName(), med.getComponent().getClassName());
        // The Id extra is looked up among the server's drug rows, and that row's name must start
        // with Timolol, so the result is shown to point at the right record and not at any drug.
        assertTrue(server.store().find("coding/drugs", "id", String.valueOf(med.getIntExtra("Id", -1)))
                .get("Name").getAsString().startsWith("Timolol"));
        Intent drug = open(screen, again, "Timolol (Timoptic)", "Treatment->Pharmacopoeia");
        assertEquals(TretmentPharmacopoeiaDetailActivity.class.getName(), drug.getComponent().getClassName());
    }
}
