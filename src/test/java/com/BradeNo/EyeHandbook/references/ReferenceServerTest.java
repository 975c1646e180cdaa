/*
 * Drives the reference screens whose lists and pages come from the test server. Each test starts a
 * screen through Rows, waits for its list to fill, taps a row by its leading text, and checks
 * which screen was started and which address that screen's WebView loaded. A later step depends on
 * the intent the previous tap produced, so the steps follow the order in which the app opens its
 * screens. The news tests force the RecyclerView to lay out and scroll so that paging runs. One of
 * them repoints the ehb.server system property for a single request and puts it back in a finally
 * block.
 */
package com.BradeNo.EyeHandbook.references;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.InfoAuthorActivity;
import com.BradeNo.EyeHandbook.activity.InfoPressActivity;
import com.BradeNo.EyeHandbook.activity.NewsActivity;
import com.BradeNo.EyeHandbook.activity.NewsWebViewActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalAndMeetingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSocietiesActivity;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.activity.rss.RSSActivity;
import com.BradeNo.EyeHandbook.activity.rss.RSSDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.BradeNo.EyeHandbook.references.Rows.follow;
import static com.BradeNo.EyeHandbook.references.Rows.start;
import static com.BradeNo.EyeHandbook.references.Rows.tap;
import static com.BradeNo.EyeHandbook.references.Rows.texts;
import static com.BradeNo.EyeHandbook.references.Rows.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sections whose content comes from the server replacement. */
public class ReferenceServerTest extends AppTestBase {

    /**
     * Returns the last URL passed to loadUrl on the screen's physician_load_local_htm_webview,
     * read through its Robolectric shadow; it stays null until a URL has been loaded.
     */
    private static String loaded(android.app.Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl();
    }

    /** Job 18: journal types, the journals of a type (its text id passed on), a journal's site; the meetings page. */
    @Test
    public void journalsAndMeetings() {
        // The hub is started directly and kept, because its rows lead both to the journal types
        // and to the meetings page tapped further down.
        ReferencesJournalAndMeetingsActivity a = start(ReferencesJournalAndMeetingsActivity.class);
        ReferencesJournalsActivity types = follow(tap(a, "Journals"), ReferencesJournalsActivity.class);
        // waitRows only needs at least three rows, so extra types from the server still pass.
        waitRows(types, 3);
        // tap picks the first row whose text starts with "Retina", so a type such as
        // "Ophthalmology Retina" would not match here.
        ReferencesJournalsDetailListActivity journals = follow(tap(types, "Retina"), ReferencesJournalsDetailListActivity.class);
        waitRows(journals, 2);
        // The list is compared exactly, so the passed type id must select these two journals and
        // nothing else.
        assertEquals(Arrays.asList("Retina", "Ophthalmology Retina"), texts(Rows.list(journals)));
        WebDetailActivity site = follow(tap(journals, "Ophthalmology Retina"), WebDetailActivity.class);
        assertEquals("https://www.ophthalmologyretina.org/", loaded(site));

        // getNextStartedActivity consumed the earlier intents, so tapping the hub again returns
        // the meetings intent alone.
        WebDetailActivity meetings = follow(tap(a, "Opthalmology Meetings"), WebDetailActivity.class);
        assertEquals("https://www.ophthalmologyweb.com/1337-Events/", loaded(meetings));
    }

    /** Job 19: societies and a society's site. */
    @Test
    public void societies() {
        ReferencesSocietiesActivity a = start(ReferencesSocietiesActivity.class);
        waitRows(a, 4);
        WebDetailActivity site = follow(tap(a, "American Glaucoma Society"), WebDetailActivity.class);
        assertEquals("https://www.americanglaucomasociety.net/", loaded(site));
    }

    /** Job 20: eye updates, first page then the next one on scrolling to the end; an item opens in the page viewer. */
    @Test
    public void newsPagesAndItem() {
        NewsActivity a = start(NewsActivity.class, new Intent().putExtra("title", "Eye Updates"));
        RecyclerView rv = waitRows(a, 10);
        // A row's text joins its TextViews with " | ", so splitting and taking part 0 leaves just
        // the title.
        assertEquals("Contact lens hygiene", texts(rv).get(0).split(" \\| ")[0]);
        // The list needs a real size before scrollBy moves it; a 400-pixel height holds fewer than
        // ten rows, and the large scroll reaches the end where the next page is asked for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        rv.scrollBy(0, 100000);
        // The count goes from 10 to 12 when the second page arrives; the check that no row text is
        // empty waits until every bound row shows text, not a blank loading footer.
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 12 && !texts(rv).contains(""));

        WebViewActivity page = follow(tap(a, rv, "Fireworks eye injuries"), WebViewActivity.class);
        assertEquals("Fireworks eye injuries", page.getSupportActionBar().getTitle());
        assertEquals("https://www.aao.org/eye-health/news/fireworks", loaded(page));
    }

    /** Job 20: a next page that fails to load is asked for again on the next scroll to the end. */
    @Test
    public void aFailedNewsPageIsAskedForAgain() {
        NewsActivity a = start(NewsActivity.class, new Intent().putExtra("title", "Eye Updates"));
        RecyclerView rv = waitRows(a, 10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        // The current address is saved so the finally block can restore it for the rest of the
        // test and for later tests.
        String address = System.getProperty("ehb.server");
        // Points the server address at a local port where the next-page request fails.
        System.setProperty("ehb.server", "http://127.0.0.1:9/");
        try {
            rv.scrollBy(0, 100000);
            // Falling back to ten rows means the footer for the pending page was removed without
            // any rows being added.
            waitFor("the failed page's footer to go", () -> rv.getAdapter().getItemCount() == 10);
        } finally {
            System.setProperty("ehb.server", address);
        }
        // Scrolling up and back down makes the list reach its end anew; the test needs that second
        // arrival to request the page again.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 12 && !texts(rv).contains(""));
    }

    /** Job 21: one news item by its id from a deep link. */
    @Test
    public void newsItemById() {
        NewsWebViewActivity a = start(NewsWebViewActivity.class, new Intent().putExtra("id", "3").putExtra("title", "News"));
        // Polled rather than asserted, because the page URL is known only after the item has been
        // fetched by its id.
        waitFor("news page", () -> "https://www.aao.org/eye-health/news/home-oct".equals(loaded(a)));
    }

    /** Job 22 (server half): the authors' text and the press list, a press item opening in the page viewer. */
    @Test
    public void infoAuthorsAndPress() {
        InfoAuthorActivity authors = start(InfoAuthorActivity.class);
        // The authors' text arrives after setup, so the TextView is polled until the heading
        // appears.
        waitFor("authors", () -> Rows.shown(authors, R.id.textView).contains("Section Editors"));

        InfoPressActivity press = start(InfoPressActivity.class);
        waitRows(press, 2);
        // Press items open in EyeWikiDetailActivity, the same viewer EyeWiki articles use.
        EyeWikiDetailActivity item = follow(tap(press, "Mobile apps"), EyeWikiDetailActivity.class);
        assertEquals("https://www.aao.org/newsroom", loaded(item));
    }

    /** Jobs 23 and 24: the EyeWiki and RSS feeds, each item opening its page. */
    @Test
    public void eyeWikiAndRss() {
        EyeWikiActivity wiki = start(EyeWikiActivity.class);
        waitRows(wiki, 3);
        EyeWikiDetailActivity article = follow(tap(wiki, "Keratoconus"), EyeWikiDetailActivity.class);
        assertEquals("Keratoconus", article.getSupportActionBar().getTitle());
        assertEquals("https://eyewiki.org/Keratoconus", loaded(article));

        RSSActivity rss = start(RSSActivity.class);
        waitRows(rss, 2);
        assertTrue(texts(Rows.list(rss)).contains("EyeNet Magazine: Clinical Update"));
        // The prefix "EyeNet Magazine" matches the row "EyeNet Magazine: Clinical Update" checked
        // just above.
        RSSDetailActivity item = follow(tap(rss, "EyeNet Magazine"), RSSDetailActivity.class);
        assertEquals("https://www.aao.org/eyenet", loaded(item));
    }
}
