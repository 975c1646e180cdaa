/*
 * Checks the reference hub: opening it from the home menu's Reference tile, its two tabs of
 * section lists, one section's page viewer, and going home when it was opened from a deep link.
 * The lists sit inside the hub's view pager, so listOf walks that view tree and picks a list by
 * its row count, 9 for Top and 32 for All. Rows.tap returns the intent a row started, and
 * Rows.follow takes that intent and the expected screen class.
 */
package com.BradeNo.EyeHandbook.references;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.feed.helper.HomeMenuHelper;
import com.BradeNo.EyeHandbook.activity.reference.RefActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesAcronymsActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsActivity;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReferenceHubTest extends AppTestBase {

    /**
     * Depth-first walk that adds each RecyclerView it meets and does not look inside it, so lists
     * nested in a list are not collected.
     */
    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns the first list found whose adapter has exactly the given number of items, which
     * tells the tabs' lists apart. It fails with an AssertionError when no list matches.
     */
    private static RecyclerView listOf(RefActivity hub, int rows) {
        List<RecyclerView> found = new ArrayList<>();
        lists(hub.findViewById(R.id._viewpager), found);
        for (RecyclerView rv : found) if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows) return rv;
        throw new AssertionError("no list of " + rows + " rows");
    }

    /** Job 1: the home menu's Reference tile opens the hub. */
    @Test
    public void homeMenuReferenceTileOpensHub() {
        // The home screen is built directly, and the tile is looked up by the reference string
        // through the menu helper.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeListResponse tile = new HomeMenuHelper(home).getMenuItemFromMenu(home.getString(R.string.reference));
        // Drains every intent the home screen started during setup, so the intent read after the
        // click is the one the tile opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened on its own
        }
        home.onMenuItemClicked(tile);
        assertEquals(RefActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 1: the hub's Top tab (9 sections) and All tab (32 sections) open each section's screen. */
    @Test
    public void topAndAllTabsOpenSections() {
        RefActivity hub = Rows.start(RefActivity.class);
        TabLayout tabs = hub.findViewById(R.id.tab_bottom_navigation);
        assertEquals(2, tabs.getTabCount());

        RecyclerView top = listOf(hub, 9);
        assertEquals("Artificial Tears Vademecum", Rows.text(top, 0));
        Rows.follow(Rows.tap(hub, top, "Vision Symptoms"), VisionSymptomsActivity.class);

        // Selecting the second tab brings up the All list, and listOf then looks for 32 rows.
        tabs.getTabAt(1).select();
        RecyclerView all = listOf(hub, 32);
        Rows.follow(Rows.tap(hub, all, "Acronyms"), ReferencesAcronymsActivity.class);
    }

    /** Job 28: Artificial Tears opens the shared page viewer on the vademecum's address. */
    @Test
    public void artificialTearsOpensPageViewer() {
        RefActivity hub = Rows.start(RefActivity.class);
        Intent next = Rows.tap(hub, listOf(hub, 9), "Artificial Tears");
        WebViewActivity page = Rows.follow(next, WebViewActivity.class);
        assertEquals("Artificial Tears Vademecum", page.getSupportActionBar().getTitle());
        // Robolectric's WebView shadow records the URL the viewer was asked to load, so the page
        // address can be compared without loading it.
        assertEquals("http://www.lagrimasartificiales.info/indexen.php",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
    }

    /** Opened from a deep link (from = 1), leaving the hub goes to the home screen. */
    @Test
    public void fromDeepLinkBackOpensHome() {
        RefActivity hub = Rows.start(RefActivity.class, new Intent().putExtra("from", 1));
        hub.onBackPressed();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }
}
