/*
 * Checks the reference screens filled from the bundled database. Each test starts a list screen,
 * waits until its RecyclerView adapter holds at least the expected rows, taps a row by the start
 * of its text, and follows the started intent into the detail screen. There it checks a TextView,
 * a WebView's loaded data or URL, a view's visibility or an image's drawable. Searches are typed
 * straight into edtTextSearch and the list is read right away, so the filter must act on the
 * adapter without waiting. One test holds the background loads back with Robolectric's paused
 * AsyncTask executor, so that a search is typed before any rows exist.
 */
package com.BradeNo.EyeHandbook.references;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.references.*;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.BradeNo.EyeHandbook.references.Rows.follow;
import static com.BradeNo.EyeHandbook.references.Rows.shown;
import static com.BradeNo.EyeHandbook.references.Rows.start;
import static com.BradeNo.EyeHandbook.references.Rows.tap;
import static com.BradeNo.EyeHandbook.references.Rows.texts;
import static com.BradeNo.EyeHandbook.references.Rows.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reference sections read from the main bundled database: list, then detail. */
public class ReferenceTablesTest extends AppTestBase {

    /**
     * Puts the whole shown text into the failure message, so a missing fragment shows what the
     * screen held; the view must be a TextView for the cast in Rows.shown.
     */
    private static void assertShows(Activity a, int id, String part) {
        String text = shown(a, id);
        assertTrue("'" + part + "' not in: " + text, text.contains(part));
    }

    /** Jobs 2: acronyms sorted, filtered case-insensitively on the acronym. */
    @Test
    public void acronymsFilterOnAcronym() {
        ReferencesAcronymsActivity a = start(ReferencesAcronymsActivity.class);
        waitRows(a, 8);
        // The first row starting with "AMD" shows that the list is sorted by acronym, and that a
        // row's acronym and meaning are separate TextViews joined by " | ".
        assertEquals("AMD | Age-related macular degeneration", texts(Rows.list(a)).get(0));
        ((EditText) a.findViewById(R.id.edtTextSearch)).setText("rv");
        // The lowercase query "rv" still matches the "RV" inside "BRVO", so matching ignores case;
        // the list is read with no wait after setText.
        assertEquals(Arrays.asList("BRVO | Branch retinal vein occlusion"), texts(Rows.list(a)));
    }

    /** Job 3: classification types, the entries of a type, the entry's HTML page. */
    @Test
    public void classificationTypeEntryPage() {
        ReferencesClassificationsActivity a = start(ReferencesClassificationsActivity.class);
        waitRows(a, 3);
        ReferencesClassificationsListActivity list = follow(tap(a, "Glaucoma"), ReferencesClassificationsListActivity.class);
        waitRows(list, 2);
        ReferencesClassificationDetailActivity page = follow(tap(list, "Van Herick's Method"), ReferencesClassificationDetailActivity.class);
        WebView web = page.findViewById(R.id.physician_load_local_htm_webview);
        // The entry page is handed to the WebView as HTML data with a base URL, not as a URL, so
        // the check reads getLastLoadDataWithBaseURL().data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("corneal thickness"));
    }

    /** Job 4: a DDX list's items trimmed and sorted ignoring case, as bullets. */
    @Test
    public void ddxItemsSortedIgnoringCase() {
        ReferencesDDXActivity a = start(ReferencesDDXActivity.class);
        waitRows(a, 3);
        ReferencesDDXDetailActivity d = follow(tap(a, "Leukocoria"), ReferencesDDXDetailActivity.class);
        // With case ignored, "Coats disease" falls between "cataract" and "coloboma"; a
        // case-sensitive sort would put it first. Each item gets a bullet and tab before it and a
        // newline after it.
        assertShows(d, R.id.textView, "\u2022\tcataract\n\u2022\tCoats disease\n\u2022\tcoloboma\n");
    }

    /** Job 5: a diagnosis's labelled fields, with the empty one hidden. */
    @Test
    public void diagnosisHidesEmptyField() {
        ReferencesDiagnosisActivity a = start(ReferencesDiagnosisActivity.class);
        waitRows(a, 4);
        ReferencesDiagnosisDetailActivity d = follow(tap(a, "GCA"), ReferencesDiagnosisDetailActivity.class);
        assertShows(d, R.id.phy_sel_top20_treatment, "corticosteroids");
        // GONE rather than INVISIBLE, so the empty prognosis field takes no space.
        assertEquals(View.GONE, d.findViewById(R.id.phy_sel_top20_prognosis).getVisibility());
    }

    /** Job 6: a dictionary term holding a quote, its definition, and its More info link. */
    @Test
    public void dictionaryTermWithQuoteAndLink() {
        ReferencesDictionaryActivity a = start(ReferencesDictionaryActivity.class);
        waitRows(a, 5);
        // The tapped term holds an apostrophe, which the lookup of its definition and link has to
        // carry through.
        ReferencesDictionaryDetailActivity d = follow(tap(a, "Horner's syndrome"), ReferencesDictionaryDetailActivity.class);
        waitFor("definition", () -> shown(d, R.id.refer_dictionary_details).contains("anhidrosis"));
        // The link is a plain view rather than a list row, so the started intent is read from the
        // detail screen's shadow directly.
        d.findViewById(R.id.refer_dictionary_details_link).performClick();
        WebDetailActivity web = follow(shadowOf(d).getNextStartedActivity(), WebDetailActivity.class);
        // The apostrophe in the term appears percent-encoded as %27 in the loaded address.
        assertEquals("https://en.wikipedia.org/wiki/Horner%27s_syndrome",
                shadowOf((WebView) web.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
    }

    /** Job 7: eponyms searched by name, then the eponym's meaning. */
    @Test
    public void eponymSearchAndDetail() {
        ReferencesEponymsActivity a = start(ReferencesEponymsActivity.class);
        waitRows(a, 5);
        ((EditText) a.findViewById(R.id.edtTextSearch)).setText("gunn");
        // "gunn" matches "Marcus Gunn pupil" with case ignored; with only one row left, the later
        // tap by prefix is unambiguous.
        assertEquals(Arrays.asList("Marcus Gunn pupil"), texts(Rows.list(a)));
        ReferencesEponymsDetailActivity d = follow(tap(a, "Marcus Gunn"), ReferencesEponymsDetailActivity.class);
        assertShows(d, R.id.refer_eponyms_end_meaning, "swinging flashlight");
    }

    /** Job 7: typing a search while the eponyms are still loading; the list then loads and can be searched. */
    @Test
    public void eponymSearchTypedBeforeTheListLoads() {
        // Collects every AsyncTask runnable started during setup, instead of running it.
        List<Runnable> loads = new ArrayList<>();
        // With the executor overridden, the eponym load is held in the list, so the search below
        // is typed while the adapter is still empty.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ReferencesEponymsActivity a;
        try {
            a = start(ReferencesEponymsActivity.class);
            ((EditText) a.findViewById(R.id.edtTextSearch)).setText("gunn");
        } finally {
            // Restores the default executor even if starting fails, so no later test keeps holding
            // its tasks.
            ShadowPausedAsyncTask.reset();
        }
        // Runs the held loads on the real thread pool, as if they had only been slow.
        for (Runnable load : loads) AsyncTask.THREAD_POOL_EXECUTOR.execute(load);
        // Passes only if the loaded list is not cut down by the query typed before the load;
        // typing the same query again must then filter it.
        waitRows(a, 5);
        ((EditText) a.findViewById(R.id.edtTextSearch)).setText("gunn");
        assertEquals(Arrays.asList("Marcus Gunn pupil"), texts(Rows.list(a)));
    }

    /** Job 8: genetics: a gene's chromosome and inheritance; the HLA list. */
    @Test
    public void geneticsGenesAndHla() {
        ReferencesGeneticsActivity a = start(ReferencesGeneticsActivity.class);
        // The genetics hub is tapped without waitRows, so its rows must already be in the adapter
        // when setup returns.
        ReferencesGeneticsGenesActivity genes = follow(tap(a, "Genes And Inheritance"), ReferencesGeneticsGenesActivity.class);
        waitRows(genes, 7);
        ReferencesGenticGenesDetailActivity d = follow(tap(genes, "Stargardt"), ReferencesGenticGenesDetailActivity.class);
        assertShows(d, R.id.textView, "ABCA4");
        assertShows(d, R.id.textView, "Autosomal recessive");

        // The hub activity is reused; the genes intent was already consumed, so this tap returns
        // the HLA intent.
        ReferencesGeneticsHLAActivity hla = follow(tap(a, "HLA"), ReferencesGeneticsHLAActivity.class);
        waitRows(hla, 4);
        assertTrue(texts(Rows.list(hla)).contains("HLA-A29 | Birdshot chorioretinopathy"));
    }

    /** Job 9: a history entry's facts joined. */
    @Test
    public void historyEntry() {
        ReferencesHistoryActivity a = start(ReferencesHistoryActivity.class);
        waitRows(a, 3);
        ReferencesHistoryDetailActivity d = follow(tap(a, "The intraocular lens"), ReferencesHistoryDetailActivity.class);
        assertShows(d, R.id.textView, "Harold Ridley");
        assertShows(d, R.id.textView, "RAF pilots");
    }

    /** Job 10: mnemonic types, the mnemonics of a type, one mnemonic. */
    @Test
    public void mnemonicOfType() {
        ReferencesOpthoMnemonicsActivity a = start(ReferencesOpthoMnemonicsActivity.class);
        waitRows(a, 2);
        ReferencesOpthoMnemonicsDetailListActivity list = follow(tap(a, "Differential Diagnosis"), ReferencesOpthoMnemonicsDetailListActivity.class);
        waitRows(list, 1);
        // Exactly one mnemonic belongs to this type, so the list must be filtered by the tapped
        // type.
        assertEquals(Arrays.asList("PEPSI"), texts(Rows.list(list)));
        ReferencesOpthoMnemonicsDetailActivity d = follow(tap(list, "PEPSI"), ReferencesOpthoMnemonicsDetailActivity.class);
        assertShows(d, R.id.textView, "angioid streaks");
    }

    /** Job 11: a Spanish phrase with its pronunciation. */
    @Test
    public void spanishPhrase() {
        ReferencesSpanishActivity a = start(ReferencesSpanishActivity.class);
        waitRows(a, 5);
        ReferencesSpanishDetailActivity d = follow(tap(a, "Look up"), ReferencesSpanishDetailActivity.class);
        assertShows(d, R.id.textView, "Mire hacia arriba");
        assertShows(d, R.id.textView, "MEE-reh");
    }

    /** Job 12: study types, the trials of a type in name order, the chosen trial's detail and link. */
    @Test
    public void studyOfType() {
        ReferencesStudiesActivity a = start(ReferencesStudiesActivity.class);
        waitRows(a, 2);
        ReferencesStudiesListActivity list = follow(tap(a, "Glaucoma"), ReferencesStudiesListActivity.class);
        waitRows(list, 2);
        ReferencesStudyDetailActivity d = follow(tap(list, "Ocular Hypertension"), ReferencesStudyDetailActivity.class);
        // The study text is filled after the screen starts, so it is polled before the link is
        // read.
        waitFor("study", () -> shown(d, R.id.textView).contains("central corneal thickness"));
        assertEquals("https://pubmed.ncbi.nlm.nih.gov/12049574/", shown(d, R.id.phy_sel_study_link));
    }

    /** Job 13: vision standards: a state's DMV rule; the legal blindness page. */
    @Test
    public void visionStandards() {
        ReferencesVisionStandardsActivity a = start(ReferencesVisionStandardsActivity.class);
        // As with genetics, the hub's rows are tapped without waiting.
        ReferencesVisionStandardsDVMActivity states = follow(tap(a, "DMV"), ReferencesVisionStandardsDVMActivity.class);
        waitRows(states, 3);
        ReferencesVisStandradDVMDetailActivity d = follow(tap(states, "New York"), ReferencesVisStandradDVMDetailActivity.class);
        assertShows(d, R.id.textView, "140 degrees");

        ReferencesQuestionariesDetailActivity page = follow(tap(a, "Legal Blindness"), ReferencesQuestionariesDetailActivity.class);
        // The legal blindness page is a bundled asset loaded by its file URL, not data from the
        // database.
        assertEquals("file:///android_asset/legal_blindness.htm",
                shadowOf((WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
    }

    /** Job 14: a workup's steps. */
    @Test
    public void workup() {
        ReferencesWorkupsActivity a = start(ReferencesWorkupsActivity.class);
        waitRows(a, 3);
        ReferencesWorkupsDetailActivity d = follow(tap(a, "Anisocoria"), ReferencesWorkupsDetailActivity.class);
        waitFor("workup", () -> shown(d, R.id.textView).contains("apraclonidine"));
    }

    /** Job 15: the 15 vision symptoms in their fixed order; one shown full size. */
    @Test
    public void visionSymptoms() {
        VisionSymptomsActivity a = start(VisionSymptomsActivity.class);
        // Exactly the fifteen symptoms are expected, so the first and last rows pin down their
        // fixed order.
        waitRows(a, 15);
        assertEquals("Advanced Glaucoma", texts(Rows.list(a)).get(0));
        assertEquals("Starburst", texts(Rows.list(a)).get(14));
        VisionSymptomsDetailActivity d = follow(tap(a, "Floaters"), VisionSymptomsDetailActivity.class);
        // getCreatedFromResId names the drawable resource behind the image view's background, so
        // the check is on the full-size floaters image itself.
        assertEquals(R.drawable.vs_floaters_4, shadowOf(d.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
    }
}
