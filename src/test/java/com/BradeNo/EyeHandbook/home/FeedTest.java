/*
 * Exercises the home feed in HomeActivity against the stub server: paging, pull-to-refresh,
 * rotating ad rows, likes and views, and which screen and stored record each item opens. Every
 * test first calls guest() or loginAs with agreedDisclaimer, builds the activity, and then calls
 * loadedFeed to wait for the first page before reading any row. Rows are found with HomeTestBase's
 * row and rowWithText, which lay the list out tall enough that every row is bound. scrollBy is
 * used where a test needs the layout manager's own attaching and detaching of rows, as for ad
 * rotation. Two tests swap a server route or edit stored records, and each puts them back in a
 * finally block.
 */
package com.BradeNo.EyeHandbook.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import ehbserver.StubServer;
import ehbserver.routes.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the news feed. */
public class FeedTest extends HomeTestBase {

    /**
     * The adapter can still be missing right after setup, so the check needs both the null test
     * and a non-zero count before any row is read.
     */
    private RecyclerView loadedFeed(HomeActivity home) {
        RecyclerView feed = home.findViewById(R.id.rvFeed);
        waitFor("the first feed page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    /**
     * Goes through row, which lays the whole list out first, so positions that are off screen
     * still resolve.
     */
    private static String title(RecyclerView feed, int position) {
        return ((TextView) row(feed, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Detail screens receive the tapped feed item as the serializable extra extra_model; casting
     * it back gives the content id the screen was sent.
     */
    private static FeedListResponse.FeedData opened(Intent intent) {
        return (FeedListResponse.FeedData) intent.getSerializableExtra("extra_model");
    }

    @Test
    public void feedPagesModulesInTurnWithAdsAndRefreshes() throws Exception {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);

        // A page is ten items, one module after another, newest first; the primary ad follows the
        // first item and a secondary ad the fifth item after it.
        assertEquals(12, feed.getAdapter().getItemCount());
        assertEquals("Contact lens hygiene", title(feed, 0));
        // Position 1 is the primary ad row, whose title is the ad's own.
        assertEquals("Eye Handbook Eye Atlas", title(feed, 1));
        // The third row is the forum question, taken as the newest active one in the store because
        // other tests may post more.
        assertEquals(newestQuestion().get("Question_Title").getAsString(), title(feed, 2));
        // Position 7 is the secondary ad: item one at 0, the primary ad at 1, items two to six at
        // 2 to 6, then this ad; items seven to ten fill 8 to 11, which gives 12 rows.
        assertEquals("Glaucoma Awareness Month", title(feed, 7));

        // Scrolling to the end asks for the next page.
        for (int i = 0; i < 20 && feed.getAdapter().getItemCount() == 12; i++) {
            feed.scrollBy(0, 3000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The second page adds another ten items and two ads, so 12 becomes 24 and the page's
        // first item lands at position 12.
        waitFor("the second page", () -> feed.getAdapter().getItemCount() == 24);
        assertEquals("Sunglasses and UV protection", title(feed, 12));

        // Pulling down starts again from the first page.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field, which runs the fragment's refresh without acting out the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh replaces the list rather than appending to it, so the count drops back to 12.
        waitFor("the refreshed first page", () -> feed.getAdapter().getItemCount() == 12);
        assertEquals("Contact lens hygiene", title(feed, 0));
    }

    /**
     * Makes the same reflective onRefresh call as the paging test, for the tests below that
     * refresh.
     */
    private static void pullToRefresh(HomeActivity home) throws Exception {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void theNextPageLeavesTheRowsOnScreenAsTheyAre() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        // Scrolls to the bottom without idling the looper between steps.
        for (int i = 0; i < 20 && feed.canScrollVertically(1); i++) {
            feed.scrollBy(0, 3000);
        }
        // Holds the view at position 11, the last row of the first page, before the second page
        // arrives, so assertSame can compare it with the view found afterwards.
        android.view.View last = feed.getLayoutManager().findViewByPosition(11);
        waitFor("the second page", () -> feed.getAdapter().getItemCount() == 24);
        shadowOf(Looper.getMainLooper()).idle();
        // The new rows go below; the last row of the first page is not built again.
        assertSame(last, feed.getLayoutManager().findViewByPosition(11));
    }

    @Test
    public void eachAdRowTurnsThroughItsOwnAds() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        // Down at the secondary ad row, with two ads, the second ad turns up.
        for (int i = 0; i < 50 && feed.getLayoutManager().findViewByPosition(7) == null; i++) {
            feed.scrollBy(0, 100);
        }
        ViewPager secondary = feed.getLayoutManager().findViewByPosition(7).findViewById(R.id.viewPagerImage);
        // After three seconds of looper time the secondary pager, which has two ads, has moved
        // from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, secondary.getCurrentItem());

        // Back at the top, the primary ad row, with one ad, is shown again.
        for (int i = 0; i < 50 && feed.getLayoutManager().findViewByPosition(1) == null; i++) {
            feed.scrollBy(0, -100);
        }
        ViewPager primary = feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.viewPagerImage);
        // With a single ad the primary pager has one page and nothing to turn to.
        assertEquals(1, primary.getAdapter().getCount());
    }

    @Test
    public void anAdRowShownAgainTurnsOnItsNewTurnOnly() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        for (int i = 0; i < 50 && feed.getLayoutManager().findViewByPosition(7) == null; i++) {
            feed.scrollBy(0, 100);
        }
        // One second in, the first bind's turn is still two seconds away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back at the top and down again a second later, the secondary ad row is bound anew.
        for (int i = 0; i < 50 && feed.canScrollVertically(-1); i++) {
            feed.scrollBy(0, -100);
        }
        for (int i = 0; i < 50 && feed.getLayoutManager().findViewByPosition(7) == null; i++) {
            feed.scrollBy(0, 100);
        }
        ViewPager secondary = feed.getLayoutManager().findViewByPosition(7).findViewById(R.id.viewPagerImage);
        // It turns three seconds after this bind, not also when the first bind's turn was due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, secondary.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, secondary.getCurrentItem());
    }

    @Test
    public void aFailedRefreshLeavesNoAdTurningBehind() throws Exception {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        // The toast count taken before the refresh lets the wait see the failure's toast.
        int toasts = ShadowToast.shownToastCount();
        // Every feed request now gets an empty 503 reply; the finally block registers the normal
        // home routes again so later tests get the stub feed.
        server.route("api/getFeeds4Appv3.php", r -> new StubServer.Reply(503, "text/plain", new byte[0]));
        try {
            pullToRefresh(home);
            waitFor("the failed refresh", () -> ShadowToast.shownToastCount() > toasts);
        } finally {
            HomeRoutes.register(server);
        }
        // The primary ad row was due to turn three seconds after it was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Idling past the turn that was due runs any leftover turn; the test passes only if that
        // does not throw and the list stays empty.
        assertEquals(0, feed.getAdapter().getItemCount());
    }

    @Test
    public void anItemOpenedBeforeARefreshIsNotLookedForInTheNewList() throws Exception {
        guest();
        agreedDisclaimer();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView feed = loadedFeed(home);
        for (int i = 0; i < 20 && feed.getAdapter().getItemCount() == 12; i++) {
            feed.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor("the second page", () -> feed.getAdapter().getItemCount() == 24);
        // An item of the second page is opened, and the feed is pulled down after coming back.
        row(feed, 12).performClick();
        assertNotNull(nextScreen(home));
        pullToRefresh(home);
        waitFor("the refreshed first page", () -> feed.getAdapter().getItemCount() == 12);
        // Back on the feed once more, the opened item is read again, but row 12 is gone.
        controller.pause().resume();
        waitFor("the item read again", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The read must not reach for position 12; the list keeps its 12 rows and its first title.
        assertEquals(12, feed.getAdapter().getItemCount());
        assertEquals("Contact lens hygiene", title(feed, 0));
    }

    /**
     * Sums the store's action rows for one feed id: for Liked, each row whose Liked is true counts
     * one; for any other field, the Views numbers are added, so two rows with Views 3 and 4 give
     * 7.
     */
    private static int feedActions(String feedId, String field) {
        int n = 0;
        for (JsonObject a : server.store().rows("forums/feedactions", a -> feedId.equals(a.get("FeedID").getAsString()))) {
            n += field.equals("Liked") ? (a.get("Liked").getAsBoolean() ? 1 : 0) : a.get("Views").getAsInt();
        }
        return n;
    }

    @Test
    public void likesViewsCommentsAndSharesAreStoredAndShown() {
        loginAs(101);
        agreedDisclaimer();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView feed = loadedFeed(home);
        // A member in the United States gets the sponsored forum question after the first item.
        assertEquals("Posterior capsule rupture with nucleus remaining", title(feed, 1));

        JsonObject question = newestQuestion();
        String questionId = question.get("Question_Id").getAsString();
        // A forum item's feed id is its question id plus 2000, so question 15 is feed 2015.
        String feedId = String.valueOf(2000 + Integer.parseInt(questionId));
        int forum = rowWithText(feed, R.id.tvTitle, question.get("Question_Title").getAsString());
        // Counts are read before acting, so the checks hold whatever earlier tests stored.
        int likes = feedActions(feedId, "Liked"), views = feedActions(feedId, "Views");
        String shownViews = ((TextView) row(feed, forum).findViewById(R.id.tvViewCount)).getText().toString();
        assertEquals(String.valueOf(views), shownViews);
        row(feed, forum).findViewById(R.id.llLike).performClick();
        // The like count rises on screen at once; the wait that follows checks that the store
        // caught up.
        assertEquals(String.valueOf(likes + 1), ((TextView) row(feed, forum).findViewById(R.id.tvLikeCount)).getText().toString());
        waitFor("the stored like", () -> feedActions(feedId, "Liked") == likes + 1);

        // Opening the question counts a view; back on the feed the row is read again from the server.
        row(feed, forum).performClick();
        Intent detail = nextScreen(home);
        assertEquals(ForumsDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the question id as the item's content id.
        assertEquals(questionId, String.valueOf(opened(detail).getContentID()));
        waitFor("the stored view", () -> feedActions(feedId, "Views") == views + 1);
        // Pause and resume bring the feed back, and the row must then show the stored views plus
        // one while keeping the new like count.
        controller.pause().resume();
        waitFor("the row's new view count", () ->
                String.valueOf(views + 1).contentEquals(((TextView) row(feed, forum).findViewById(R.id.tvViewCount)).getText()));
        assertEquals(String.valueOf(likes + 1), ((TextView) row(feed, forum).findViewById(R.id.tvLikeCount)).getText().toString());

        row(feed, forum).findViewById(R.id.llComment).performClick();
        assertEquals(ForumsDetailListActivity.class.getName(), next(home));
        row(feed, forum).findViewById(R.id.llShare).performClick();
        Intent share = nextScreen(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the question's page path and id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("forums/question.html?id=" + questionId));
    }

    @Test
    public void aGuestMustLogInToComment() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        int forum = rowWithText(feed, R.id.tvTitle, newestQuestion().get("Question_Title").getAsString());
        row(feed, forum).findViewById(R.id.llComment).performClick();
        // A guest's comment tap only shows the login-required toast and starts no screen, so next
        // returns null.
        assertEquals(home.getString(R.string.login_required_to_post_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(home));
    }

    /** The view that a row's ad page (or the row itself) takes taps on. */
    private static android.view.View tapTarget(RecyclerView feed, int position) {
        // Climbs from the title view until the parent is missing, is a ViewPager or is the list
        // itself; in an ad row that stops at the pager's page, in a plain row at the row's root
        // view.
        android.view.View v = row(feed, position).findViewById(R.id.tvTitle);
        while (v.getParent() != null && !(v.getParent() instanceof androidx.viewpager.widget.ViewPager) && v.getParent() != feed) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    @Test
    public void eachItemOpensTheSameRecordInItsPartsScreen() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = loadedFeed(home);
        // Each case gives a title, the screen it must open, the store table, that table's id
        // column and its title column.
        Object[][] cases = {
                {"Contact lens hygiene", WebViewActivity.class, "references/news", "NewsID", "NewsTitle"},
                {newestQuestion().get("Question_Title").getAsString(), ForumsDetailListActivity.class, "forums/questions", "Question_Id", "Question_Title"},
                {"Basal Cell Carcinoma of the Lower Eyelid", EyeAtlasDetailNewActivity.class, "media/atlas_images", "id", "title"},
                {"Phacoemulsification: Divide and Conquer", VideoDetailActivity.class, "media/videos", "Video_Id", "Video_Title"},
                {"Neovascular Age-Related Macular Degeneration", ManualDetialActivity.class, "coding/manual_diseases", "ExtDisease_Id", "ExtDisease_Name"},
                {"Eye Handbook Eye Atlas", WebViewActivity.class, "start/ads", "AdID", "AdTitle"}};
        for (Object[] c : cases) {
            int position = rowWithText(feed, R.id.tvTitle, (String) c[0]);
            // The title serves as the assertion message, so a failure names its case.
            assertTrue((String) c[0], position >= 0);
            tapTarget(feed, position).performClick();
            Intent intent = nextScreen(home);
            assertNotNull((String) c[0], intent);
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            // The record is looked up by the content id the opened screen received, and its title
            // column must match the title tapped, so the screen got the same record.
            JsonObject record = server.store().find((String) c[2], (String) c[3], String.valueOf(opened(intent).getContentID()));
            assertEquals(c[0], record.get((String) c[4]).getAsString());
        }
    }

    @Test
    public void theServerAsksForAnUpdateAndForAMissingEmail() {
        // The stored records are edited in place, and finally restores LatestVersion 1 and the
        // member's email so later tests see the seed data.
        JsonObject versions = server.store().find("home/app_versions", "Platform", "Android");
        JsonObject member = server.store().find("users", "UserId", "104");
        String email = member.get("EmailId").getAsString();
        try {
            // Raising LatestVersion to 2 makes the home start offer the update, and the blank
            // email brings up the email prompt.
            versions.addProperty("LatestVersion", "2");
            member.addProperty("EmailId", "");
            loginAs(104);
            agreedDisclaimer();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Only the email prompt is waited for; the update dialog is then expected to be
            // showing too.
            waitFor("the email prompt", () -> dialogWith(R.id.edt_email) != null);

            Dialog update = dialogWith(R.id.tvUpdate);
            assertNotNull("the optional update", update);
            // A visible cancel button marks the update as optional.
            assertEquals(android.view.View.VISIBLE, update.findViewById(R.id.tvCancel).getVisibility());
            update.findViewById(R.id.tvUpdate).performClick();
            // The update button opens the store page through a market: URI.
            assertTrue(nextScreen(home).getData().toString().startsWith("market://details?id="));

            Dialog prompt = dialogWith(R.id.edt_email);
            ((EditText) prompt.findViewById(R.id.edt_email)).setText("james.okafor@example.org");
            prompt.findViewById(R.id.tvOk).performClick();
            // The entered address has to reach the stored member record.
            waitFor("the stored email", () -> member.get("EmailId").getAsString().equals("james.okafor@example.org"));
        } finally {
            versions.addProperty("LatestVersion", "1");
            member.addProperty("EmailId", email);
        }
    }
}
