/*
 * Checks where each tile of the home screen's menu sheet and of the feed's top strip leads. A tile
 * either starts another activity or swaps the tab fragment shown in the home screen, so outcome
 * looks first for a started intent and otherwise compares the shown fragment's class with the one
 * captured before the tap. The sheet is reopened through the floating button before every tap, and
 * the main looper is idled after clicks so queued work has run before anything is inspected.
 */
package com.BradeNo.EyeHandbook.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeListActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.NewsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.ThreeDLibraryActivity;
import com.BradeNo.EyeHandbook.activity.Tools.ToolsActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CalculatorActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.profile.EyePatientActivity;
import com.BradeNo.EyeHandbook.activity.reference.RefActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.fragment.CalculatorFragment;
import com.BradeNo.EyeHandbook.fragment.HomeMenuFragment;
import com.BradeNo.EyeHandbook.fragment.MyprofileFragment;
import com.BradeNo.EyeHandbook.fragment.TestingFragment;
import com.BradeNo.EyeHandbook.fragment.ToolsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the menu sheet's tiles, and the feed's strip of tiles. */
public class MenuTest extends HomeTestBase {

    /**
     * Runs every task already queued on the main looper, where fragment transactions and posted
     * click work wait in a Robolectric test.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Taps the menu button, lets the sheet's fragment attach, and returns the list of the first
     * HomeMenuFragment that has a view; it returns null when none has one.
     */
    private static RecyclerView openSheet(HomeActivity home) {
        home.findViewById(R.id.fabMenu).performClick();
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMenuFragment && f.getView() != null) return f.getView().findViewById(R.id.rvList);
        }
        return null;
    }

    /** What a tap led to: the started screen's class, or the tab fragment now shown. */
    private static String outcome(HomeActivity home, Class<?> before) {
        // A started activity takes precedence: if the tap also changed fragments, the intent's
        // class is what is returned.
        Intent intent = nextScreen(home);
        if (intent != null) return intent.getComponent().getClassName();
        // Returns null when the same fragment class is still shown, so a tile that did nothing
        // fails the equality check. For example, if before is the tab shown and the Testing tile
        // swaps in TestingFragment, that class's name is returned.
        return shown(home).getClass() == before ? null : shown(home).getClass().getName();
    }

    @Test
    public void everyMenuSheetTileOpensItsPartsScreen() {
        loginAs(101);
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] tiles = {
                {"Testing", TestingFragment.class}, {"Calculators", CalculatorFragment.class},
                {"Eye Atlas", EyeAtlasListNewActivity.class}, {"Videos", VideoActivity.class},
                {"Forums", ForumsListActivity.class}, {"Meds", MedsNewActivity.class},
                {"Leaderboard", OnboardingActivity.class}, {"Coding", CodingActivity.class},
                {"3D Library", ThreeDLibraryActivity.class}, {"Tools", ToolsFragment.class},
                {"EHB Manual", ManualActivity.class}, {"Eye Updates", NewsActivity.class},
                {"Reference", RefActivity.class}, {"Eye Patient", EyePatientActivity.class},
                {"Doc App", WebViewActivity.class}, {"EHB Grader", GraderTypeListActivity.class},
                {"Jobs", JobCenterListActivity.class}, {"Profile", MyprofileFragment.class}};
        // These 18 tiles are the whole sheet: the chat (11) and Eye Patient leaderboard (12) the
        // home screen can open have no tile.
        assertEquals(tiles.length, openSheet(home).getAdapter().getItemCount());
        // Each pair holds a tile's label and the activity or fragment class its tap must reach.
        for (Object[] t : tiles) {
            // Reopened on every pass, because the previous tap may have closed the sheet or
            // replaced the shown fragment.
            RecyclerView sheet = openSheet(home);
            int position = rowWithText(sheet, R.id.tvMenu, (String) t[0]);
            assertTrue((String) t[0], position >= 0);
            // Captured per tap, because fragment tiles change what shown returns in the next pass.
            Class<?> before = shown(home).getClass();
            row(sheet, position).performClick();
            idle();
            assertEquals((String) t[0], ((Class<?>) t[1]).getName(), outcome(home, before));
        }
    }

    @Test
    public void theFeedsTilesOpenTheirOwnScreens() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView strip = shown(home).getView().findViewById(R.id.rvTopList);
        // Ten tiles: the nine listed below, each of which starts an activity, plus the Leaderboard
        // tile checked at the end.
        assertEquals(10, strip.getAdapter().getItemCount());
        Object[][] tiles = {
                {"Testing", TestingActivity.class}, {"Calculators", CalculatorActivity.class},
                {"Eye Atlas", EyeAtlasListNewActivity.class}, {"Videos", VideoActivity.class},
                {"Forums", ForumsListActivity.class}, {"Meds", MedsNewActivity.class},
                {"Coding", CodingActivity.class}, {"3D Library", ThreeDLibraryActivity.class},
                {"Tools", ToolsActivity.class}};
        for (Object[] t : tiles) {
            row(strip, rowWithText(strip, R.id.tvTitle, (String) t[0])).performClick();
            Intent intent = nextScreen(home);
            assertEquals((String) t[0], ((Class<?>) t[1]).getName(), intent.getComponent().getClassName());
            // Only the strip's calculator tile is checked for a title extra.
            if (t[1] == CalculatorActivity.class) assertEquals("Calculators", intent.getStringExtra("title"));
        }
        // The leaderboard is for members.
        row(strip, rowWithText(strip, R.id.tvTitle, "Leaderboard")).performClick();
        assertEquals("Please Login to access Leaderboard!", ShadowToast.getTextOfLatestToast());
        // For a guest the leaderboard tap only shows the toast, and no activity is started.
        assertEquals(null, next(home));
    }
}
