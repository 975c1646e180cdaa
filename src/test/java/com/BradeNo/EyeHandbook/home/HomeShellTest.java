/*
 * Walks a signed-in member through the home shell: routing at start, the one-time disclaimer
 * dialog, the drawer header, push registration, the bottom tabs, the toolbar's jobs link and the
 * floating menu sheet. HomeTestBase.loginAs supplies the profile, and after each tab click the
 * main looper is idled before shown() reads the fragment in the frame. A final fresh start checks
 * that the agreement stored earlier keeps the disclaimer away.
 */
package com.BradeNo.EyeHandbook.home;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.RoutingActivity;
import com.BradeNo.EyeHandbook.fragment.CalculatorFragment;
import com.BradeNo.EyeHandbook.fragment.HomeMenuFragment;
import com.BradeNo.EyeHandbook.fragment.TabFeedFragment;
import com.BradeNo.EyeHandbook.fragment.TestingFragment;
import com.BradeNo.EyeHandbook.fragment.ToolsFragment;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the home shell. */
public class HomeShellTest extends HomeTestBase {

    @Test
    public void homeShowsTheDisclaimerOnceTheMembersHeaderTheTabsAndTheMenu() {
        loginAs(101);
        // Routing starts offline and still goes to HomeActivity, so a signed-in member reaches
        // home without a network; the network is back before home itself starts.
        goOffline();
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), next(routing));
        goOnline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // dialogWith finds the disclaimer among the shown dialogs by its agree button.
        Dialog disclaimer = dialogWith(R.id.agree_btn);
        assertNotNull("the disclaimer", disclaimer);
        WebView page = disclaimer.findViewById(R.id.webview);
        // The disclaimer page goes into the WebView through loadDataWithBaseURL, so the shadow's
        // last loaded data is searched for the word.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Disclaimer"));
        disclaimer.findViewById(R.id.agree_btn).performClick();
        assertTrue(!disclaimer.isShowing());
        // Agreeing stores the same flag in the same preferences file that agreedDisclaimer in
        // HomeTestBase writes to skip this dialog.
        assertTrue(context.getSharedPreferences("EHBSHARED", Context.MODE_PRIVATE).getBoolean(PrefKey.HOMeDISCLAIMERDISPLAYED, false));

        assertEquals("Anna Patel", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        // The header's email slot shows the member's profession.
        assertEquals("Ophthalmology", ((TextView) home.findViewById(R.id.tvEmail)).getText().toString());
        // Starting home sets UAirship's named user and leaves push enabled.
        assertEquals("apatel", UAirship.shared().getNamedUser().getId());
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        assertEquals("Home", home.tvToolbarTitle.getText().toString());
        assertTrue(shown(home) instanceof TabFeedFragment);

        // The three arrays run in parallel, giving tab id, fragment class and toolbar title at the
        // same index; Home is last, so the loop ends back on the feed.
        int[] tabs = {R.id.nav_testing, R.id.nav_tools, R.id.nav_calculator, R.id.nav_home};
        Class<?>[] fragments = {TestingFragment.class, ToolsFragment.class, CalculatorFragment.class, TabFeedFragment.class};
        String[] titles = {"Testing", "Tools", "Calculators", "Home"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(R.id.navView).findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(home).getClass());
            assertEquals(titles[i], home.tvToolbarTitle.getText().toString());
        }

        // The toolbar's jobs link opens the job centre.
        home.tvToolbarJob.performClick();
        assertEquals(JobCenterListActivity.class.getName(), next(home));

        // The menu sheet is not looked for in the frame; the loop scans every fragment the manager
        // holds.
        home.findViewById(R.id.fabMenu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean sheet = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) sheet |= f instanceof HomeMenuFragment;
        assertTrue("the menu sheet", sheet);

        // The next start shows no disclaimer.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(dialogWith(R.id.agree_btn));
    }
}
