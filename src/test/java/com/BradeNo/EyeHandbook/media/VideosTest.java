/*
 * Drives the video screens through MediaUi as a logged-in user. The list is paged, searched,
 * cleared, sorted and filtered. The detail screen plays, shares, rates and bookmarks videos, and
 * both YouTube player screens are started. The favourites list is searched and opened, and the
 * comment screen rejects an empty comment. Each test starts an activity with Robolectric, waits
 * for its data, acts on views, and checks rows, started intents, toasts, or the ratings in the
 * local tblRating table.
 */
package com.BradeNo.EyeHandbook.media;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.forums.VideoWebViewActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoCommentActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoFavoriteActivity;
import com.BradeNo.EyeHandbook.activity.videos.YouTubeActivityNew;
import com.BradeNo.EyeHandbook.activity.videos.YouTubeActivityTemp;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.BradeNo.EyeHandbook.media.MediaUi.follow;
import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.pick;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.scrollToEnd;
import static com.BradeNo.EyeHandbook.media.MediaUi.settle;
import static com.BradeNo.EyeHandbook.media.MediaUi.shown;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-5: browse videos, a video's detail and play, its comments, favourite videos. */
public class VideosTest extends AppTestBase {

    /**
     * Sets the ISLOGIN preference before every test here, as the slide tests do.
     */
    @Before
    public void loggedIn() {
        Pref.setValueboolean(RuntimeEnvironment.getApplication(), PrefKey.ISLOGIN, true);
    }

    /**
     * Takes each row's first visible text, the part before the first " | ", as its title.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (String t : texts(rv)) out.add(t.split(" \\| ")[0]);
        return out;
    }

    @Test
    public void videoListPagesSearchesSortsFiltersAndClears() {
        // The first page has five rows. Scrolling the short list to its end asks for the next
        // page, and waiting for seven rows shows that it added two.
        VideoActivity a = start(VideoActivity.class, new Intent().putExtra("filter", "1").putExtra("from", 0));
        RecyclerView rv = rows(a, 5);
        assertEquals("Phacoemulsification: Divide and Conquer", titles(rv).get(0));
        scrollToEnd(rv);
        rows(a, 7);

        // The search runs through the keyboard's search action, which onEditorAction with
        // IME_ACTION_SEARCH simulates after the text is set; "retina" must leave exactly two
        // titles.
        EditText search = a.findViewById(R.id.edtTextSearch);
        search.setText("retina");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Intravitreal Injection Technique", "Panretinal Photocoagulation"), titles(rows(a, 2)));

        // Clear must bring back the first page of five. settle then lets any second reload arrive,
        // and the row count is read again, so a late duplicate load would show as more than five
        // rows.
        a.findViewById(R.id.textViewClear).performClick();
        rows(a, 5);
        settle();
        assertEquals("one reload, each video once", 5, texts(rv).size());
        // waitFor is used instead of rows because the count stays at five while only the order
        // changes; the second title shows the most-viewed order.
        a.findViewById(R.id.llFilter).performClick();
        pick("Most Viewed");
        waitFor("most viewed first", () -> titles(rv).size() == 5 && titles(rv).get(1).equals("Corneal Foreign Body Removal"));

        // Picking Glaucoma leaves one row, and the sort label must name the category.
        a.findViewById(R.id.llCategory).performClick();
        pick("Glaucoma");
        assertEquals(List.of("Gonioscopy Basics"), titles(rows(a, 1)));
        assertTrue(shown(a, R.id.textViewSort).contains("Category:Glaucoma"));

        // Tapping the remaining row must start the detail screen with videoId 3.
        tap(rv, "Gonioscopy Basics");
        Intent detail = next(a);
        assertEquals(3, detail.getIntExtra("videoId", 0));
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void videoDetailPlaysSharesAndBookmarks() {
        // The name and author fields fill once video 3's details load; the name is the sign that
        // the screen is ready.
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 3).putExtra("from", 0));
        waitFor("details", () -> shown(a, R.id.textViewName).equals("Gonioscopy Basics"));
        assertEquals("Dr. Helen Brooks", shown(a, R.id.textViewAuthor));

        // Play must open the web player with the video's file page. follow checks the intent's
        // class and then starts that screen.
        a.findViewById(R.id.imageViewPlay).performClick();
        waitFor("the player", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = next(a);
        assertEquals(VideoWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("link").endsWith("/files/media/video-gonioscopy.html"));
        follow(web, VideoWebViewActivity.class);

        // The shared EXTRA_TEXT must begin with the same link, followed by the name and then the
        // author, each after a blank line. startsWith allows more text after the author.
        a.findViewById(R.id.imageViewShare).performClick();
        String shared = next(a).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(web.getStringExtra("link") + "\n\nName: Gonioscopy Basics\n\nAuthor: Dr. Helen Brooks"));

        // Video 6 is made a favourite on a second detail screen first, so the favourites list has
        // two rows; the later click for video 3 must toast "added".
        VideoDetailActivity slitLamp = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 6).putExtra("from", 0));
        waitFor("details", () -> shown(slitLamp, R.id.textViewName).startsWith("Slit-Lamp"));
        slitLamp.findViewById(R.id.imageViewFavorite).performClick();
        a.findViewById(R.id.imageViewFavorite).performClick();
        assertEquals("Gonioscopy Basics added to Favorite", ShadowToast.getTextOfLatestToast());
        VideoFavoriteActivity favourites = start(VideoFavoriteActivity.class, new Intent());
        RecyclerView rv = rows(favourites, 2);
        ((EditText) favourites.findViewById(R.id.edtTextSearch)).setText("GONIO");
        assertEquals(List.of("Gonioscopy Basics"), titles(rows(favourites, 1)));
        tap(rows(favourites, 1), "Gonioscopy Basics");
        assertEquals(3, next(favourites).getIntExtra("videoId", 0));

        // A second click on the same screen's favourite button removes video 3 again.
        a.findViewById(R.id.imageViewFavorite).performClick();
        assertEquals("Gonioscopy Basics removed from Favorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youtubeVideoPlaysInTheYouTubePlayer() {
        // Video 1 is opened with no from extra. Its play button must start YouTubeActivityTemp
        // with the embed address, and that screen's player view must be full screen.
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1));
        waitFor("details", () -> shown(a, R.id.textViewName).startsWith("Phacoemulsification"));
        a.findViewById(R.id.imageViewPlay).performClick();
        waitFor("the player", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent player = next(a);
        assertEquals("https://www.youtube.com/embed/ehbPhacoDC1", player.getStringExtra("youtube_url"));
        YouTubeActivityTemp youTube = follow(player, YouTubeActivityTemp.class);
        assertTrue(((YouTubePlayerView) youTube.findViewById(R.id.youtube_player_view)).isFullScreen());
    }

    /** The Player API screen starts its player, which reports here that it cannot run. */
    @Test
    public void youtubePlayerApiScreenStartsItsPlayer() {
        // The wait lets the error toast, which appears after start returns, show up before it is
        // compared with the player_error string.
        YouTubeActivityNew a = start(YouTubeActivityNew.class,
                new Intent().putExtra("youtube_url", "https://www.youtube.com/embed/ehbPhacoDC1"));
        waitFor("the player's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingAVideoOpenedFromTheFeedIsKeptForThatVideo() {
        // The video comes from the extra_model FeedData, and its content id 4 must be the key the
        // rating is stored under: one row for media 4 and none for media 0.
        FeedListResponse.FeedData item = new FeedListResponse.FeedData();
        item.setContentID(4);
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("extra_model", item));
        waitFor("details", () -> shown(a, R.id.textViewName).equals("Corneal Foreign Body Removal"));
        ((RatingBar) a.findViewById(R.id.simpleRatingBar)).setRating(5);
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        waitFor("the stored rating", () -> db.getVideoRateData("tblRating", "rateMedia_id", "rateCount",
                "SELECT rateMedia_id,rateCount FROM tblRating WHERE rateMedia_id = 4").size() == 1);
        assertEquals(0, db.getVideoRateData("tblRating", "rateMedia_id", "rateCount",
                "SELECT rateMedia_id,rateCount FROM tblRating WHERE rateMedia_id = 0").size());

        // A new screen for the same item must read the stored rating back, so its bar shows
        // exactly 5.
        VideoDetailActivity again = start(VideoDetailActivity.class, new Intent().putExtra("extra_model", item));
        assertEquals(5f, ((RatingBar) again.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
    }

    @Test
    public void ratingAVideoTwiceKeepsTheSecondRating() {
        // storedRating returns every row for the video, so matching List.of("4") proves that the
        // second rating replaced the first rather than adding a row.
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 2).putExtra("from", 0));
        waitFor("details", () -> !shown(a, R.id.textViewName).isEmpty());
        RatingBar bar = a.findViewById(R.id.simpleRatingBar);
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        bar.setRating(2);
        waitFor("the first rating", () -> storedRating(db, 2).equals(List.of("2")));
        bar.setRating(4);
        waitFor("the second rating", () -> storedRating(db, 2).equals(List.of("4")));
    }

    /**
     * Reads all tblRating rows for one video and keeps each row's rateCount, taken from mString2;
     * the id is joined into the query text.
     */
    private static List<String> storedRating(DBStore db, int videoId) {
        List<String> out = new ArrayList<>();
        for (GeneralDataHolder row : db.getVideoRateData("tblRating", "rateMedia_id", "rateCount",
                "SELECT rateMedia_id,rateCount FROM tblRating WHERE rateMedia_id = " + videoId)) out.add(row.mString2);
        return out;
    }

    @Test
    public void videoCommentsRefuseAnEmptyCommentAndListAPostedOne() {
        // Spaces alone count as an empty comment and give a toast. A real comment must then be the
        // only row, and the input must be cleared after sending.
        VideoCommentActivity a = start(VideoCommentActivity.class, new Intent().putExtra("videoId", 5));
        waitFor("the comments", () -> ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter() != null);
        EditText input = a.findViewById(R.id.editTextComment);
        input.setText("   ");
        a.findViewById(R.id.imageViewSend).performClick();
        assertEquals("Please enter comment!", ShadowToast.getTextOfLatestToast());

        input.setText("Clear view of the tarsal incision.");
        a.findViewById(R.id.imageViewSend).performClick();
        assertEquals(List.of("Clear view of the tarsal incision."), texts(rows(a, 1)));
        assertEquals("", input.getText().toString());
    }
}
