/*
 * Drives the home drawer's menu list through Robolectric. Each test sets up a member or a guest
 * with HomeTestBase, marks the disclaimer as agreed, builds HomeActivity and then taps menu rows
 * by their visible title. The tap helper finds the row in the menu RecyclerView, clicks it and
 * idles the main looper, so a fragment transaction has run before shown() reads the frame. Results
 * are checked in three places: the fragment the frame now holds, the intent the activity started
 * next, and state left in preferences, in UAirship's push manager or in the stub server's store.
 */
package com.BradeNo.EyeHandbook.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.appIntro.AppIntroActivity;
import com.BradeNo.EyeHandbook.fragment.ChangePasswordFragment;
import com.BradeNo.EyeHandbook.fragment.EULAFragment;
import com.BradeNo.EyeHandbook.fragment.InfoFragment;
import com.BradeNo.EyeHandbook.fragment.MyprofileFragment;
import com.BradeNo.EyeHandbook.fragment.SettingFragment;
import com.BradeNo.EyeHandbook.fragment.TabFeedFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the drawer's rows. */
public class DrawerTest extends HomeTestBase {

    /**
     * Finds the row by its title text rather than by its position, so the same helper serves the
     * member menu and the shorter guest menu; a title that is not in the menu gives position -1,
     * and no row is found to click.
     */
    private static void tap(HomeActivity home, int title) {
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        row(menu, rowWithText(menu, R.id.tvItemName, home.getString(title))).performClick();
        // Idling the main looper runs the work the click posted, such as a fragment transaction,
        // before the caller inspects the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerRowsOpenTheirScreensAndLogOutEndsTheSession() {
        loginAs(101);
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A signed-in member's menu has nine rows, against seven for a guest in the test below.
        assertEquals(9, ((RecyclerView) home.findViewById(R.id.rvMenu)).getAdapter().getItemCount());

        // Each pair is a row's title string and the fragment class the frame must hold after that
        // row is tapped.
        Object[][] rows = {{R.string.my_profile, MyprofileFragment.class}, {R.string.settings, SettingFragment.class},
                {R.string.info, InfoFragment.class}, {R.string.privacy_policy, EULAFragment.class},
                {R.string.change_password, ChangePasswordFragment.class}, {R.string.home, TabFeedFragment.class}};
        for (Object[] r : rows) {
            tap(home, (Integer) r[0]);
            // Comparing class names, not instanceof, means a subclass of the expected fragment
            // does not pass.
            assertEquals(((Class<?>) r[1]).getName(), shown(home).getClass().getName());
        }
        // Push off in Settings lasts: the next start keeps user notifications off and the switch reads off.
        tap(home, R.string.settings);
        SwitchCompat push = shown(home).getView().findViewById(R.id.switchPush);
        // Before the switch is touched, both the switch and UAirship's user-notification flag
        // start on.
        assertTrue(push.isChecked());
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        push.performClick();
        // Building a second HomeActivity plays the next app start, and that start must not turn
        // user notifications back on.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        // Only the user-notification flag changes; push itself stays enabled.
        assertTrue(UAirship.shared().getPushManager().isPushEnabled());
        tap(again, R.string.settings);
        assertFalse(((SwitchCompat) shown(again).getView().findViewById(R.id.switchPush)).isChecked());
        // The toolbar's picture is the way to one's profile too.
        home.ivToolbarProfileImg.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof MyprofileFragment);

        tap(home, R.string.share);
        // nextScreen passes over any permission-prompt intents queued ahead of the share intent.
        Intent share = nextScreen(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I recommend Eye Handbook"));
        tap(home, R.string.whats_new);
        // What's new reopens the intro activity.
        assertEquals(AppIntroActivity.class.getName(), next(home));

        tap(home, R.string.logout);
        // The logout row only asks first; nothing ends until the positive button of this dialog is
        // clicked.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign out?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing happens after the confirm click returns, so the test waits on isFinishing
        // before reading the next started screen.
        waitFor("the log out", home::isFinishing);
        assertEquals(LoginSignupActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
        // The session ends on both sides: the ISLOGIN preference reads false and the stub server's
        // store holds a logout row for user 101.
        assertFalse(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
        assertFalse(server.store().rows("home/logouts", l -> l.get("UserId").getAsString().equals("101")).isEmpty());
    }

    @Test
    public void aGuestsLoginRowGoesToTheLoginScreenWithoutTheServer() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A guest's menu has seven rows, two fewer than a member's nine, and one of them is the
        // login row.
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.rvMenu)).getAdapter().getItemCount());
        tap(home, R.string.login);
        assertEquals(LoginSignupActivity.class.getName(), next(home));
        // Choosing login clears the ISLOGINWITHOUT guest flag as well as opening the login screen.
        assertFalse(Pref.getValueboolean(context, PrefKey.ISLOGINWITHOUT, false));
    }

    @Test
    public void aGuestsToolbarPictureOpensTheProfileNotSettings() {
        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Even for a guest, the toolbar picture leads to the profile fragment.
        home.ivToolbarProfileImg.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof MyprofileFragment);
    }
}
