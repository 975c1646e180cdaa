/*
 * Covers the home tab's grid layout: which tiles it has and what they open while the network is
 * down, and how the carousel above it is filled once the network is back. The online tests create
 * the activity while offline so the grid layout is picked, switch online before start and resume,
 * and then wait for the pager's adapter. The last test points the server address at a local
 * address so the home call fails, and it restores the address in a finally block so the failure
 * stays inside that test.
 */
package com.BradeNo.EyeHandbook.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.NewsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.Tools.ToolsActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.fragment.TabHomeFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home grid shown offline, and its carousel online. */
public class OfflineHomeTest extends HomeTestBase {

    private static RecyclerView grid(HomeActivity home) {
        return shown(home).getView().findViewById(R.id.rvGrid);
    }

    private static int tile(RecyclerView grid, String title) {
        return rowWithText(grid, R.id.textTitle, title);
    }

    /**
     * Returns the title field of the row whose date field sorts last as text among all rows of
     * table in the test server's store. Dates are compared with String.compareTo, so this finds
     * the most recent row only when the stored form orders like time, as year-first dates do. An
     * empty table leaves newest null, and the final get then throws.
     */
    private static String newest(String table, String date, String title) {
        JsonObject newest = null;
        for (JsonObject row : server.store().rows(table, null)) {
            if (newest == null || row.get(date).getAsString().compareTo(newest.get(date).getAsString()) > 0) newest = row;
        }
        return newest.get(title).getAsString();
    }

    @Test
    public void offlineTheHomeGridsTilesOpenTheirScreens() {
        guest();
        agreedDisclaimer();
        goOffline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shown(home) instanceof TabHomeFragment);
        // Offline the carousel block is hidden and only the grid is shown.
        assertEquals(View.GONE, shown(home).getView().findViewById(R.id.llCrousel).getVisibility());
        RecyclerView grid = grid(home);
        // The grid holds 12 tiles both offline and online, as the later tests also assert.
        assertEquals(12, grid.getAdapter().getItemCount());

        row(grid, tile(grid, "Coding")).performClick();
        assertEquals(CodingActivity.class.getName(), next(home));
        row(grid, tile(grid, "Testing")).performClick();
        Intent testing = nextScreen(home);
        assertEquals(TestingActivity.class.getName(), testing.getComponent().getClassName());
        // The Testing tile passes from as 0; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, testing.getIntExtra("from", -1));
        row(grid, tile(grid, "Tools")).performClick();
        assertEquals(ToolsActivity.class.getName(), next(home));
        row(grid, tile(grid, "Eye Updates")).performClick();
        Intent news = nextScreen(home);
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Eye Updates", news.getStringExtra("title"));

        // Tiles that need the server say so offline.
        row(grid, tile(grid, "Meds")).performClick();
        // Meds needs the server, so offline its tile only shows a toast and starts nothing.
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
    }

    @Test
    public void onlineTheGridHasTheServersCarousel() {
        guest();
        agreedDisclaimer();
        goOffline();
        // create runs while offline, so the activity settles on the grid layout before the network
        // returns.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        // The grid was chosen offline; the network is back by the time it shows.
        goOnline();
        HomeActivity home = controller.start().postCreate(null).resume().visible().get();
        ViewPager pager = shown(home).getView().findViewById(R.id.viewPager);
        // The pager has no adapter until the carousel is built, so the test waits for one before
        // counting pages.
        waitFor("the carousel", () -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, shown(home).getView().findViewById(R.id.llCrousel).getVisibility());
        // For a guest there are 7 pages: the leaderboard card at position 0, the three recent
        // cards at positions 1 to 3, and three more after them.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(12, grid(home).getAdapter().getItemCount());

        // After the leaderboard card: the most recent and the most popular question, video and slides.
        String[] cards = {newestQuestion().get("Question_Title").getAsString(),
                newest("media/videos", "Video_Date", "Video_Title"), newest("media/lectures", "Lectures_Date", "Lectures_Title")};
        for (int i = 0; i < cards.length; i++) {
            // Offset by one because position 0 holds the leaderboard card. instantiateItem builds
            // each page's view directly, without scrolling the pager.
            View card = (View) pager.getAdapter().instantiateItem(pager, i + 1);
            assertEquals(cards[i], ((android.widget.TextView) card.findViewById(R.id.title)).getText().toString());
        }
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent forum = nextScreen(home);
        assertEquals(ForumsListActivity.class.getName(), forum.getComponent().getClassName());
        // The recent question card opens the forum list with type "1".
        assertEquals("1", forum.getStringExtra("type"));
        ((View) pager.getAdapter().instantiateItem(pager, 5)).performClick();
        Intent video = nextScreen(home);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Page 5 opens the video list with filter "3", unlike the "1" that the recent video card
        // sends in the next test.
        assertEquals("3", video.getStringExtra("filter"));
    }

    @Test
    public void withTheProfileCardTheRecentCardsOpenTheRecentLists() {
        loginAs(101);
        agreedDisclaimer();
        goOffline();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        goOnline();
        HomeActivity home = controller.start().postCreate(null).resume().visible().get();
        ViewPager pager = shown(home).getView().findViewById(R.id.viewPager);
        waitFor("the carousel", () -> pager.getAdapter() != null);
        // The member's profile card comes second, so the recent question and video move one place on.
        assertEquals(8, pager.getAdapter().getCount());
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        Intent forum = nextScreen(home);
        assertEquals(ForumsListActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("1", forum.getStringExtra("type"));
        ((View) pager.getAdapter().instantiateItem(pager, 3)).performClick();
        Intent video = nextScreen(home);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("filter"));
    }

    @Test
    public void whenTheHomeCallFailsTheGridStillShows() {
        // Saved first so the finally block can restore the real server address for later tests.
        String address = System.getProperty("ehb.server");
        guest();
        agreedDisclaimer();
        goOffline();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        goOnline();
        // Set after create, just before the activity starts, so the home call made from then on
        // can only fail.
        System.setProperty("ehb.server", "http://127.0.0.1:9/");
        try {
            HomeActivity home = controller.start().postCreate(null).resume().visible().get();
            waitFor("the tiles", () -> grid(home).getAdapter() != null);
            // Even without the server's answer, the grid gets its full 12 tiles.
            assertEquals(12, grid(home).getAdapter().getItemCount());
        } finally {
            System.setProperty("ehb.server", address);
        }
    }
}
