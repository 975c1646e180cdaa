/*
 * Robolectric tests for the leaderboard intro, the board with its Eye Patient link banner, and a
 * member's detail page, plus helpers that other test classes share: login writes the preferences
 * the screens read when they are created, and member and row format a user from the server store.
 * The board tests lay out the RecyclerView and tap a row, then check the userId and userId_ extras
 * of the detail Intent. The banner test switches RoleIDHome between builds to show or hide the
 * banner. The last test leaves the detail screen while a request is pending and then runs the
 * delayed callback.
 */
package com.BradeNo.EyeHandbook.doctors;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardDetailActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardTempActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorLocationActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaderboard: its intro, the board with the Eye Patient banner, and a member's detail. */
public class LeaderboardTest extends AppTestBase {

    /** "First Last" of a member of the shared users table. */
    static String member(int userId) {
        // Looks up the users record whose UserId matches and joins its FirstName and LastName with
        // one space.
        com.google.gson.JsonObject u = server.store().find("users", "UserId", String.valueOf(userId));
        return u.get("FirstName").getAsString() + " " + u.get("LastName").getAsString();
    }

    /** "Last First", as the directory rows show a member. */
    static String row(int userId) {
        // Splits on single spaces and swaps the first two parts, so "A B" gives "B A"; a name with
        // a third part would lose it.
        String[] n = member(userId).split(" ");
        return n[1] + " " + n[0];
    }

    /**
     * Sets ISLOGIN, USERID and EHBGID; callers pass "" for a member with no id and "0" for one
     * whose id is not yet stored.
     */
    static void login(int userId, String ehbgId) {
        Context c = RuntimeEnvironment.getApplication();
        Pref.setValueboolean(c, PrefKey.ISLOGIN, true);
        Pref.setIntValue(c, PrefKey.USERID, userId);
        Pref.setValue(c, PrefKey.EHBGID, ehbgId);
    }

    @Test
    public void introMarksItselfSeenAndOpensTheBoard() {
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Next moves the pager from page 0 to 1, which the following assert checks before cancel
        // ends the intro.
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.onboarding_viewpager)).getCurrentItem());
        intro.findViewById(R.id.btn_cancel).performClick();

        // The leaderboard intro flag lives in "MyPref", a separate file from the "MyPrefEP" file
        // used by the Eye Patient intro.
        assertTrue(intro.getSharedPreferences("MyPref", 0).getBoolean("intro", false));
        assertEquals(LeaderBoardTempActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The intro finishes after starting the board, so going back does not return to it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void boardShowsLinkedBannerAndRankedDoctors() {
        login(102, "EHB102");
        // RoleIDHome "5" is the role for which the banner is shown; "4" hides it in a later test.
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.RoleIDHome, "5");
        LeaderBoardTempActivity a = Robolectric.buildActivity(LeaderBoardTempActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor("the board", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        TextView status = a.findViewById(R.id.textViewStatus);
        waitFor("the banner", () -> status.getText().length() > 0);

        assertEquals(View.VISIBLE, a.findViewById(R.id.llStatus).getVisibility());
        assertEquals("Your account is linked with Eye Patient app.", status.getText().toString());
        // Measuring and laying out the list makes it create its child views; without this,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("Dr. Michael Chen", ((TextView) list.getChildAt(0).findViewById(R.id.textTitle)).getText().toString());

        // A row opens the member's detail with the Eye Patient id and the registration id.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LeaderBoardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("userId"));
        assertEquals("102", next.getStringExtra("userId_"));
    }

    @Test
    public void firstTapBeforeTheIdIsStoredOpensTheTappedMember() {
        // An ehbgId of "0" makes the tap fetch and store the id before it opens the detail.
        login(102, "0");
        LeaderBoardTempActivity a = Robolectric.buildActivity(LeaderBoardTempActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor("the board", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);

        // the member's id is fetched and stored first; the detail is still the tapped member's
        list.getChildAt(0).performClick();
        // A one-element array lets the lambda keep the Intent, because getNextStartedActivity
        // removes it from the queue and a second call would not return it.
        Intent[] next = new Intent[1];
        waitFor("the detail", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(LeaderBoardDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2001", next[0].getStringExtra("userId"));
        assertEquals("102", next[0].getStringExtra("userId_"));
    }

    @Test
    public void bannerIsRedWhenNotLinkedAndHiddenForOtherRoles() {
        login(101, "EHB101");
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.RoleIDHome, "5");
        LeaderBoardTempActivity doctor = Robolectric.buildActivity(LeaderBoardTempActivity.class).setup().get();
        TextView status = doctor.findViewById(R.id.textViewStatus);
        waitFor("the banner", () -> status.getText().length() > 0);
        assertEquals("Your account is not linked with Eye Patient app.", status.getText().toString());
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.llStatus).getVisibility());

        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.RoleIDHome, "4");
        LeaderBoardTempActivity other = Robolectric.buildActivity(LeaderBoardTempActivity.class).setup().get();
        TextView otherStatus = other.findViewById(R.id.textViewStatus);
        // The status text is still set when the banner is hidden, so waiting for it marks the
        // point where the visibility decision has been made.
        waitFor("the banner", () -> otherStatus.getText().length() > 0);
        assertEquals(View.GONE, other.findViewById(R.id.llStatus).getVisibility());
    }

    @Test
    public void detailShowsEyePatientAndEyeHandbookTabs() {
        login(101, "EHB101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardDetailActivity.class)
                .putExtra("userName", "Dr. Michael Chen").putExtra("userId", "2001").putExtra("userId_", "102");
        LeaderBoardDetailActivity a = Robolectric.buildActivity(LeaderBoardDetailActivity.class, intent).setup().get();

        TextView epName = a.findViewById(R.id.textViewDoctorNamePremium);
        waitFor("the Eye Patient page", () -> epName.getText().length() > 0);
        // The Eye Patient page adds ", MD" to the name it gets from the server, not the userName
        // extra.
        assertEquals("Dr. Michael Chen, MD", epName.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlDoctorPremium).getVisibility());

        TextView ehbName = a.findViewById(R.id.textViewEhbName);
        waitFor("the Eye Handbook page", () -> ehbName.getText().length() > 0);
        assertEquals(member(102), ehbName.getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.textViewEhbPlace)).getText().toString().startsWith("Austin"));
    }

    @Test
    public void moreLocationsOnTheEyePatientPageOpensTheDoctorsLocations() {
        login(101, "EHB101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardDetailActivity.class)
                .putExtra("userName", "Dr. Michael Chen").putExtra("userId", "2001").putExtra("userId_", "102");
        LeaderBoardDetailActivity a = Robolectric.buildActivity(LeaderBoardDetailActivity.class, intent).setup().get();
        View more = a.findViewById(R.id.textViewMoreLocationsPremium);
        // The link becomes visible only after the Eye Patient page loads, so the test waits for it
        // before clicking.
        waitFor("the more-locations text", () -> more.getVisibility() == View.VISIBLE);

        more.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("doctorId"));
    }

    @Test
    public void leavingTheDetailBeforeTheMyDoctorAnswerKeepsTheAppRunning() throws Exception {
        // User 0 with an ehbgId drives the My Doctor request whose answer arrives after the screen
        // is gone.
        login(0, "EHB9430");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardDetailActivity.class)
                .putExtra("userName", "Dr. Michael Chen").putExtra("userId", "2001").putExtra("userId_", "102");
        ActivityController<LeaderBoardDetailActivity> screen = Robolectric.buildActivity(LeaderBoardDetailActivity.class, intent).setup();
        TextView epName = screen.get().findViewById(R.id.textViewDoctorNamePremium);
        waitFor("the Eye Patient page", () -> epName.getText().length() > 0);
        screen.get().findViewById(R.id.textViewMyDoctorPremium).performClick();

        // The answer waits on the main looper while the user leaves the screen.
        Field field = ApiClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
        // Polls every 20 ms, for up to 15 s, until no call is running or queued, so the answer's
        // callback is waiting on the main looper.
        long end = System.currentTimeMillis() + 15000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        // Destroys the screen before idling, so the waiting callback runs against a destroyed
        // activity; the test passes if nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
