/*
 * Drives the slide screens through MediaUi as a logged-in user. Each test starts a screen with
 * Robolectric and waits for its list or detail fields to fill. It then taps rows, picks sort or
 * category entries from bottom sheets, sets ratings or types text. Finally it checks the rows
 * shown, the intents started, the toasts and the ratings stored in the local tblSlidesRating
 * table. Tests that change a lecture record from server.store() put it back in a finally block, so
 * later tests read the same data.
 */
package com.BradeNo.EyeHandbook.media;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.slides.SlideCommentActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesDetailActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesFavoriteActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesViewActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.BradeNo.EyeHandbook.media.MediaUi.follow;
import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.pick;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.settle;
import static com.BradeNo.EyeHandbook.media.MediaUi.shown;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-9: browse slides, a slide's detail, its comments, favourite slides. */
public class SlidesTest extends AppTestBase {

    /**
     * Runs before every test in this class, so each screen starts with the ISLOGIN preference
     * already true.
     */
    @Before
    public void loggedIn() {
        Pref.setValueboolean(RuntimeEnvironment.getApplication(), PrefKey.ISLOGIN, true);
    }

    /**
     * Keeps the part of each row's text before the first " | ", which is the row's first visible
     * non-empty TextView in view order; a row read as "A | B" gives "A". The bar is escaped
     * because String.split takes a regular expression.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (String t : texts(rv)) out.add(t.split(" \\| ")[0]);
        return out;
    }

    @Test
    public void slideListSortsFiltersAndOpensASlide() {
        // Starts the list with filter "3" and from 2, and waits for exactly five non-loading rows
        // before the first title is checked.
        SlidesActivity a = start(SlidesActivity.class, new Intent().putExtra("filter", "3").putExtra("from", 2));
        RecyclerView rv = rows(a, 5);
        assertEquals("Diabetic Retinopathy: Classification and Management", titles(rv).get(0));
        // Picking a category reloads the list, and rows(a, 1) waits until one row is left, so the
        // assertion cannot see the old five rows.
        a.findViewById(R.id.llCategory).performClick();
        pick("Neuro-Ophthalmology");
        assertEquals(List.of("Optic Neuritis"), titles(rows(a, 1)));
        // The tapped row must start the detail screen with Id 3; getIntExtra falls back to 0, so a
        // missing extra also fails the check.
        tap(rv, "Optic Neuritis");
        Intent detail = next(a);
        assertEquals(SlidesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("Id", 0));
    }

    @Test
    public void sortingSlidesKeepsThePickedCategory() {
        // The category is picked before the sort, so the test shows that sorting keeps it: the two
        // Retina titles come back in most-viewed order, and the sort label still holds
        // "Category:Retina".
        SlidesActivity a = start(SlidesActivity.class, new Intent().putExtra("filter", "1").putExtra("from", 2));
        rows(a, 5);
        a.findViewById(R.id.llCategory).performClick();
        pick("Retina");
        // Waiting for the two-row result makes sure the category reload has finished before the
        // sort sheet is opened.
        rows(a, 2);
        a.findViewById(R.id.llFilter).performClick();
        pick("Most Viewed");
        assertEquals(List.of("Diabetic Retinopathy: Classification and Management", "Age-Related Macular Degeneration"), titles(rows(a, 2)));
        assertTrue(shown(a, R.id.textViewSort).contains("Category:Retina"));
    }

    @Test
    public void ratingASlideTwiceKeepsTheSecondRating() {
        // Slide 2 shows "1 Comment" once its details have loaded, and that text is taken as the
        // sign that the screen is ready before the rating bar is touched.
        SlidesDetailActivity a = start(SlidesDetailActivity.class, new Intent().putExtra("Id", 2).putExtra("from", 0));
        waitFor("details", () -> shown(a, R.id.textViewComment).equals("1 Comment"));
        RatingBar bar = a.findViewById(R.id.simpleRatingBar);
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        // The same query is read after each rating: first one row must exist for media 2, then
        // that first row's rateCount (mString2) must become "4".
        String stored = "SELECT rateMedia_id,rateCount FROM tblSlidesRating WHERE rateMedia_id = 2";
        bar.setRating(2);
        waitFor("the first rating", () -> db.getSlidesRateData("tblSlidesRating", "rateMedia_id", "rateCount", stored).size() == 1);
        bar.setRating(4);
        waitFor("the second rating", () -> db.getSlidesRateData("tblSlidesRating", "rateMedia_id", "rateCount", stored).get(0).mString2.equals("4"));
    }

    @Test
    public void ratingASlideBeforeItsStoredRatingsAreRead() {
        // Holds the live record of lecture 4, so its Lecture_Ranked_Count can be watched while the
        // rating is counted.
        JsonObject lecture = server.store().find("media/lectures", "Lectures_Id", "4");
        int counted = lecture.get("Lecture_Ranked_Count").getAsInt();
        // With held::add as the executor, every AsyncTask the screen starts is queued in held
        // instead of running. The rating is therefore set before that work has run, which is the
        // order the test name describes.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            SlidesDetailActivity a = start(SlidesDetailActivity.class, new Intent().putExtra("Id", 4).putExtra("from", 0));
            waitFor("details", () -> shown(a, R.id.textViewTitle).equals("Amblyopia Treatment"));
            ((RatingBar) a.findViewById(R.id.simpleRatingBar)).setRating(2);
            // The ranked count must rise by exactly one. settle then leaves time for any late
            // answer while the held tasks are still waiting.
            waitFor("the rating", () -> lecture.get("Lecture_Ranked_Count").getAsInt() == counted + 1);
            settle();
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
            held.forEach(Runnable::run);
        }
    }

    @Test
    public void slideWithoutADescriptionIsAddedToFavourites() {
        // remove returns the old description element, which the finally block adds back, so only
        // this test sees lecture 5 without a description.
        JsonObject lecture = server.store().find("media/lectures", "Lectures_Id", "5");
        JsonElement description = lecture.remove("Lectures_Description");
        try {
            SlidesDetailActivity a = start(SlidesDetailActivity.class, new Intent().putExtra("Id", 5).putExtra("from", 0));
            // The wait also needs the activity's dbStore field to be set, so the favourite click
            // comes only after the screen has its store.
            waitFor("details", () -> shown(a, R.id.textViewTitle).equals("IOL Power Calculation") && a.dbStore != null);
            a.findViewById(R.id.favouriteButton).performClick();
            assertEquals("IOL Power Calculation added to Favorite", ShadowToast.getTextOfLatestToast());
        } finally {
            lecture.add("Lectures_Description", description);
        }
    }

    @Test
    public void slideDetailCountsCommentsRatesViewsAndKeepsFavouritesNewestFirst() {
        // Slide 6 becomes a favourite first, and nextSecond is taken just after. Slide 2 is only
        // added once that second has passed, so its favourite time is later and the favourites
        // list must show it first.
        SlidesDetailActivity amd = start(SlidesDetailActivity.class, new Intent().putExtra("Id", 6).putExtra("from", 0));
        waitFor("details", () -> shown(amd, R.id.textViewTitle).equals("Age-Related Macular Degeneration"));
        amd.findViewById(R.id.favouriteButton).performClick();
        long nextSecond = System.currentTimeMillis() + 1000;
        SlidesDetailActivity a = start(SlidesDetailActivity.class, new Intent().putExtra("Id", 2).putExtra("from", 0));
        waitFor("details", () -> shown(a, R.id.textViewComment).equals("1 Comment"));
        assertEquals("Primary Open-Angle Glaucoma", shown(a, R.id.textViewTitle));

        ((RatingBar) a.findViewById(R.id.simpleRatingBar)).setRating(3);
        // A DBStore on the application context reads the same local rating table that the screen
        // writes.
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        waitFor("the stored rating", () -> db.getSlidesRateData("tblSlidesRating", "rateMedia_id", "rateCount",
                "SELECT rateMedia_id,rateCount FROM tblSlidesRating WHERE rateMedia_id = 2").size() == 1);

        // peekNextStartedActivity leaves the intent in place, so next(a) can still take it after
        // the wait.
        a.findViewById(R.id.btnView).performClick();
        waitFor("the slides", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = next(a);
        // Only the ending of webUrl is compared, so the host part of the address does not affect
        // the test.
        assertTrue(view.getStringExtra("webUrl").endsWith("/files/media/slides-poag.html"));
        follow(view, SlidesViewActivity.class);

        waitFor("the next second, so the favourites' times differ", () -> System.currentTimeMillis() >= nextSecond);
        a.findViewById(R.id.favouriteButton).performClick();
        assertEquals("Primary Open-Angle Glaucoma added to Favorite", ShadowToast.getTextOfLatestToast());
        // Favourites are listed newest first. Typing "macular" filters the list with no search
        // action, and rows waits until only slide 6 is left.
        SlidesFavoriteActivity favourites = start(SlidesFavoriteActivity.class, new Intent());
        assertEquals(List.of("Primary Open-Angle Glaucoma", "Age-Related Macular Degeneration"), titles(rows(favourites, 2)));
        ((EditText) favourites.findViewById(R.id.edtTextSearch)).setText("macular");
        assertEquals(List.of("Age-Related Macular Degeneration"), titles(rows(favourites, 1)));
    }

    @Test
    public void slideCommentIsPostedAndListed() {
        // The comment screen takes a videoId extra even for a slide. Waiting for the adapter means
        // the list exists before sending, so rows(a, 1) then sees only the posted comment.
        SlideCommentActivity a = start(SlideCommentActivity.class, new Intent().putExtra("videoId", 4));
        waitFor("the comments", () -> ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter() != null);
        ((EditText) a.findViewById(R.id.editTextComment)).setText("Atropine works well for mild amblyopia.");
        a.findViewById(R.id.imageViewSend).performClick();
        assertEquals(List.of("Atropine works well for mild amblyopia."), texts(rows(a, 1)));
    }
}
