/*
 * Drives the profile screens end to end against the test server. Each test logs in through logIn,
 * opens a screen with Robolectric, taps its views and waits for the server's answer. It then
 * checks both what the screen shows and the row the server stored. Members made with newMember are
 * dropped after each test, so tests that edit or delete an account work on their own member, while
 * tests that only read use seeded members. Editor screens are built by the test from the intent
 * their parent started, and their results are handed back with receiveResult.
 */
package com.BradeNo.EyeHandbook.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.profile.EditProfileActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileMyPostsActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileOthersActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileProfessionActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateCountryActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateEmailActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateImageActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateNameActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateOthersActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.SummaryActivity;
import com.BradeNo.EyeHandbook.fragment.ChangePasswordFragment;
import com.BradeNo.EyeHandbook.fragment.MyprofileFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import ehbserver.routes.DoctorsRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, the profile editors and the password change, against the shared users table. */
public class ProfileTest extends LoginTestBase {
    /**
     * Application context used to read what the screens saved with Pref.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens a drawer entry of the home screen, which shows it as a fragment. */
    private static Fragment fromDrawer(HomeActivity home, int title) {
        // tapRow lays the drawer list out tall enough that the entry is a real child view before
        // it is clicked.
        tapRow(home.findViewById(R.id.rvMenu), home.getString(title));
        // The click's fragment change is posted to the main looper; idling runs it, so
        // findFragmentById on the frame container returns the new fragment rather than the one
        // shown before.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains every
        // screen the home screen started while being set up; later started() checks then see only
        // what the test's own taps start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened on its own
        }
        return home;
    }

    /**
     * Reads the column from the server's stored row, looked up by UserId, rather than from the
     * object newMember returned, so assertions check what the server saved.
     */
    private static String field(JsonObject user, String name) {
        return server.store().find("users", "UserId", user.get("UserId").getAsString()).get(name).getAsString();
    }

    @Test
    public void myProfileShowsTheLoggedInUserAndTheServersEyePatientRow() {
        // A seeded member rather than one from newMember, since this test only reads the profile.
        logIn("michael.chen@example.org", "retina2024");
        Fragment shown = fromDrawer(home(), R.string.my_profile);
        assertTrue(shown instanceof MyprofileFragment);
        View root = shown.getView();
        assertEquals("Michael Chen", shown(root, R.id.textViewName));
        assertEquals("mchen", shown(root, R.id.edt_screenname));
        assertEquals("Austin", shown(root, R.id.edt_city));
        // getUserProfile.php says this member has an Eye Patient profile
        waitFor("the profile answer", () -> root.findViewById(R.id.llUpdateEP).getVisibility() == View.VISIBLE);

        // The more link must open the survey summary screen.
        root.findViewById(R.id.textViewProfileMore).performClick();
        started(shown.getActivity(), SummaryActivity.class);
    }

    @Test
    public void profileRowsChangeVisibilityScreenNameEmailAndForumImage() throws Exception {
        // A fresh member, so the edits and the cleanup touch only this account; the directory flag
        // is set to shown so the first tap has something to hide.
        JsonObject me = newMember("lena.berg@example.org", "lens2024");
        me.addProperty("bShowInDirectory", "1");
        logIn("lena.berg@example.org", "lens2024");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        // The visibility row toggles from shown to hidden; the label change is the sign the server
        // answered, after which the stored flag and the preference must both read hidden.
        edit.findViewById(R.id.llVisible).performClick();
        waitFor("hidden", () -> shown(edit.getWindow().getDecorView(), R.id.textViewVisible).equals("Hidden on EHB Directory"));
        assertEquals("0", field(me, "bShowInDirectory"));
        // The preference keeps the flag as the text false, while the server row keeps 0.
        assertEquals("false", Pref.getValue(context, PrefKey.VISIBILITYDIRECTORY, ""));

        edit.findViewById(R.id.llForumName).performClick();
        // follow checks that the tapped row started the name editor and builds the editor from
        // that same intent.
        ProfileUpdateNameActivity name = follow(edit, ProfileUpdateNameActivity.class);
        type(name, R.id.edtScreenName, "lberg_md");
        name.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the name saved", name::isFinishing);
        assertEquals("lberg_md", field(me, "ScreenName"));
        assertEquals("lberg_md", Pref.getValue(context, PrefKey.SCREENNAME, ""));

        edit.findViewById(R.id.llEmail).performClick();
        ProfileUpdateEmailActivity email = follow(edit, ProfileUpdateEmailActivity.class);
        // The first address already belongs to a seeded member, so the server must refuse it with
        // a toast and the editor stays open; the second is new, and the editor closes once it is
        // saved.
        type(email, R.id.edtNewEmail, "anna.patel@example.org");
        email.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the refusal", () -> "This email address is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.edtNewEmail, "lena.berg@clinic.example.org");
        email.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the email saved", email::isFinishing);
        assertEquals("lena.berg@clinic.example.org", field(me, "EmailId"));
        assertEquals("lena.berg@clinic.example.org", Pref.getValue(context, PrefKey.EMAILID, ""));

        edit.findViewById(R.id.llForumImage).performClick();
        ProfileUpdateImageActivity image = follow(edit, ProfileUpdateImageActivity.class);
        // Choose must ask for a picture with ACTION_PICK; the test then plays the gallery's part,
        // writing a 40 by 40 PNG into the cache and returning its file Uri as an OK result.
        image.findViewById(R.id.buttonChoose).performClick();
        Intent pick = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(context.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(image).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        image.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the image saved", image::isFinishing);
        String url = Pref.getValue(context, PrefKey.USERFORUMIMAGE, "");
        // The upload lands on the test server, so the saved URL begins with its base URL and must
        // equal the stored UserForumImage; ProfileImage stays empty because only the forum image
        // changed.
        assertTrue(url, url.startsWith(server.baseUrl()));
        assertEquals(url, field(me, "UserForumImage"));
        assertEquals("", field(me, "ProfileImage"));
    }

    @Test
    public void otherInfoIsEditedFieldByFieldThenSavedAndTheAccountCanBeDeleted() {
        JsonObject me = newMember("omar.haddad@example.org", "uvea2024");
        logIn("omar.haddad@example.org", "uvea2024");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.llOthres).performClick();
        ProfileOthersActivity others = follow(edit, ProfileOthersActivity.class);

        // one field: its editor returns the text with the field's own code
        others.findViewById(R.id.llCity).performClick();
        // Robolectric does not carry results between activities the test builds itself, so each
        // field editor is built from the intent the profile screen started, and its result code
        // and data are passed back with receiveResult.
        Intent asked = started(others, ProfileUpdateOthersActivity.class);
        ProfileUpdateOthersActivity city = Robolectric.buildActivity(ProfileUpdateOthersActivity.class, asked).setup().get();
        type(city, R.id.edt, "Boston");
        city.findViewById(R.id.buttonSubmit).performClick();
        shadowOf(others).receiveResult(asked, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("Boston", shown(others.getWindow().getDecorView(), R.id.textViewCity));

        // the country list comes from getCountries.php
        others.findViewById(R.id.llCountry).performClick();
        asked = started(others, ProfileUpdateCountryActivity.class);
        ProfileUpdateCountryActivity country = Robolectric.buildActivity(ProfileUpdateCountryActivity.class, asked).setup().get();
        // tapRow first waits for the list to have rows, which here needs the country answer from
        // the server.
        tapRow(country.findViewById(R.id.rvList), "Canada");
        shadowOf(others).receiveResult(asked, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("Canada", shown(others.getWindow().getDecorView(), R.id.textViewCountry));

        // profession and profile come from the bundled profession tables
        others.findViewById(R.id.llProfession).performClick();
        asked = started(others, ProfileProfessionActivity.class);
        ProfileProfessionActivity profession = Robolectric.buildActivity(ProfileProfessionActivity.class, asked).setup().get();
        tapRow(profession.findViewById(R.id.rvList), "Ocular Immunology & Uveitis");
        shadowOf(others).receiveResult(asked, shadowOf(profession).getResultCode(), shadowOf(profession).getResultIntent());
        // Picking the subspecialty row shows its profession, Ophthalmology, in the profession
        // field, while the row's own text is saved as the member's Profile.
        assertEquals("Ophthalmology", shown(others.getWindow().getDecorView(), R.id.textViewProfession));

        others.findViewById(R.id.buttonSubmit).performClick();
        // Submit saves all three fields together; the city preference changing is the sign the
        // answer arrived.
        waitFor("the profile saved", () -> "Boston".equals(Pref.getValue(context, PrefKey.CITY, "")));
        assertEquals("Boston", field(me, "City"));
        assertEquals("Canada", field(me, "Country"));
        assertEquals("Ocular Immunology & Uveitis", field(me, "Profile"));
        assertEquals("Ophthalmology", Pref.getValue(context, PrefKey.PROFESSION, ""));

        // Deleting asks for confirmation, given with the positive button of the latest dialog. The
        // app must then open the login-or-signup screen and clear the logged-in flag, while the
        // server keeps the row marked inactive, which dropNewUsers removes afterwards.
        edit.findViewById(R.id.llDeleteAccount).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the start screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        started(edit, LoginSignupActivity.class);
        assertFalse(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
        assertFalse(server.store().find("users", "UserId", me.get("UserId").getAsString()).get("Active").getAsBoolean());
    }

    @Test
    public void anEyePatientOphthalmologistsVitreoretinalProfileIsSentWithItsOwnSubspecialtyAndRoleType() {
        JsonObject me = newMember("ines.duarte@example.org", "retina2024");
        // The profile and the created Eye Patient flag are set on the new member before logging
        // in; the screen must then show the Eye Patient directory row once the profile answer
        // arrives.
        me.addProperty("Profile", "Vitreoretinal Diseases");
        me.addProperty("isEyePatientProfileCreated", true);
        logIn("ines.duarte@example.org", "retina2024");
        // The route handler may run off the test thread while the test polls, hence a concurrent
        // map; the wait ends once both values are recorded.
        Map<String, String> sent = new ConcurrentHashMap<>();
        // Replaces the sign-up endpoint for this test with a handler that records the two IDs and
        // answers success.
        server.route("ep/Account/RegisterVisitor", r -> {
            sent.put("SubspecialtyID", r.param("SubspecialtyID", ""));
            sent.put("RoleTypeID", r.param("RoleTypeID", ""));
            return "{\"ErrorCode\": 0}";
        });
        try {
            ProfileOthersActivity others = Robolectric.buildActivity(ProfileOthersActivity.class).setup().get();
            waitFor("the profile answer", () -> others.findViewById(R.id.llEPDir).getVisibility() == View.VISIBLE);
            ((SwitchCompat) others.findViewById(R.id.switch2)).setChecked(true);
            type(others, R.id.edtTextPassword, "Retina#2024");
            type(others, R.id.edtTextConfirmPassword, "Retina#2024");
            others.findViewById(R.id.buttonSubmit).performClick();
            waitFor("the Eye Patient sign-up", () -> sent.size() == 2);
        } finally {
            // Runs even when the wait fails, re-registering the doctors routes so the recording
            // handler does not reach later tests.
            DoctorsRoutes.register(server);
        }
        // The subspecialty and role type IDs the app must send for this member's profile.
        assertEquals("110", sent.get("SubspecialtyID"));
        assertEquals("10", sent.get("RoleTypeID"));
        // The cleanup after each test clears only the users table, so the Eye Patient account the
        // sign-up stored is removed here by the member's EHBgID.
        server.store().remove("doctors/accounts", "EHBgID", me.get("EHBgID").getAsString());
    }

    @Test
    public void myPostsListsOnlyTheUsersOwnQuestions() {
        logIn("anna.patel@example.org", "eyecare123");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.llMyPosts).performClick();
        ProfileMyPostsActivity posts = follow(edit, ProfileMyPostsActivity.class);
        // The expected count comes from the same store the server answers from: active questions
        // whose RegistrationId is 101.
        long own = server.store().rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1
                && q.get("RegistrationId").getAsString().equals("101")).size();
        RecyclerView list = posts.findViewById(R.id.rvList);
        waitFor("the posts", () -> list.getAdapter() != null);
        // A count of zero would let the next check pass trivially, so it is ruled out first.
        assertTrue(own > 0);
        assertEquals(own, list.getAdapter().getItemCount());
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        newMember("iris.novak@example.org", "firstpass1");
        logIn("iris.novak@example.org", "firstpass1");
        Fragment shown = fromDrawer(home(), R.string.change_password);
        assertTrue(shown instanceof ChangePasswordFragment);
        View root = shown.getView();
        android.app.Activity host = shown.getActivity();

        // First try: the confirmation differs from the new password, which the fragment catches
        // itself, so its toast is checked at once without waiting.
        type(host, R.id.edt_old_password, "notmypass");
        type(host, R.id.edt_new_password, "secondpass2");
        type(host, R.id.edt_confirm_password, "secondpass");
        root.findViewById(R.id.buttonChangePassword).performClick();
        assertEquals("Password does not match!", ShadowToast.getTextOfLatestToast());

        // Second try: matching passwords but a wrong old one, which only the server can refuse, so
        // the test waits for that toast.
        type(host, R.id.edt_confirm_password, "secondpass2");
        root.findViewById(R.id.buttonChangePassword).performClick();
        waitFor("the refusal", () -> "Old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));

        // Third try, with the right old password, must succeed.
        type(host, R.id.edt_old_password, "firstpass1");
        root.findViewById(R.id.buttonChangePassword).performClick();
        waitFor("the change", () -> "Password changed successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the logged-in flag so the final check proves that logging in with the new
        // password set it again.
        Pref.setValueboolean(context, PrefKey.ISLOGIN, false);
        logIn("iris.novak@example.org", "secondpass2");
        assertTrue(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
    }
}
