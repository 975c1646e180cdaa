/*
 * Robolectric tests of the doctor's own screens: the dashboard chosen by role, the intro screens,
 * sign-up, profile editing and the premium tile. newMember and newDoctor copy seeded rows (user
 * 101, doctor 2001) into the stub server's store under new ids; DoctorPageTest uses newDoctor too.
 * Tests log in, build an activity, take the intents it starts, build those screens or feed results
 * back with receiveResult, then check views, preferences and the stored rows.
 */
package com.BradeNo.EyeHandbook.doctors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorDetail;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileSocialURLActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.MapsActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupInfoActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebViewPremiumActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen.OnboardingPremiumActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's own side: the dashboard by role, the intros, sign-up, editing and the premium page. */
public class DoctorProfileTest extends AppTestBase {

    /** A member of the shared users table made for one test (a copy of member 101). */
    static void newMember(int userId, String ehbgId, String profession, String profile) {
        // deepCopy keeps member 101 unchanged while the copy gets a new id, session and email.
        JsonObject u = server.store().find("users", "UserId", "101").deepCopy();
        u.addProperty("UserId", userId);
        u.addProperty("EHBgID", ehbgId);
        u.addProperty("EmailId", "member" + userId + "@example.org");
        u.addProperty("Profession", profession);
        u.addProperty("Profile", profile);
        // The copy is set not to show in the directory.
        u.addProperty("bShowInDirectory", "0");
        server.store().add("users", u);
    }

    /** An Eye Patient doctor made for one test (a copy of doctor 2001 under another session). */
    static JsonObject newDoctor(int doctorId, String session) {
        // deepCopy leaves doctor 2001 unchanged; the same object is added and returned, so a test
        // can watch the stored row change as the server saves, as
        // editProfileSavesTheFormAndTheMapPoint does.
        JsonObject d = server.store().find("doctors/doctors", "DoctorID", "2001").deepCopy();
        d.addProperty("DoctorID", doctorId);
        d.addProperty("EHBgID", session);
        d.addProperty("RegistrationId", 0);
        d.addProperty("Email", "doctor" + doctorId + "@example.org");
        // Gives each copy its own invite code, e.g. TEST9405 for doctor 9405, which DoctorPageTest
        // then finds in a text invite.
        d.addProperty("InviteCode", "TEST" + doctorId);
        server.store().add("doctors/doctors", d);
        return d;
    }

    private static DoctorProfileActivity dashboard() {
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(DoctorProfileActivity.class).setup().get();
    }

    @Test
    public void doctorWithProfileSeesTheDashboard() {
        // User 102 logs in with an empty session; the dashboard fills in session EHB102 and
        // EpUserID 2001 in preferences, as checked below.
        LeaderboardTest.login(102, "");
        DoctorProfileActivity a = dashboard();
        TextView name = a.findViewById(R.id.textViewDoctorName);
        waitFor("the profile", () -> name.getText().length() > 0);
        assertEquals("Dr. Michael Chen", name.getText().toString());
        assertEquals("CHEN2001", ((TextView) a.findViewById(R.id.textViewInviteCode)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPremium).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llVerify).getVisibility());
        assertEquals("EHB102", Pref.getValue(a, PrefKey.EHBGID, ""));
        assertEquals("2001", Pref.getValue(a, PrefKey.EpUserID, ""));

        RecyclerView tiles = a.findViewById(R.id.rvList);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // names is called here only before getChildAt; its returned list is unused.
        DirectoryTest.names(tiles);
        // The third tile opens the public page of doctor 2001 as a preview.
        tiles.getChildAt(2).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorDetail.class.getName(), preview.getComponent().getClassName());
        assertEquals("2001", preview.getStringExtra("doctorId"));
    }

    @Test
    public void patientSeesTheEyePatientPanelAndDoctorWithoutProfileSignsUp() {
        newMember(9201, "", "Optometry", "Student");
        LeaderboardTest.login(9201, "");
        DoctorProfileActivity patient = dashboard();
        waitFor("the role", () -> patient.findViewById(R.id.llEyePatient).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, patient.findViewById(R.id.nestedScrollview).getVisibility());
        // An Optometry Student member gets RoleID 4 stored, sees the Eye Patient panel and not the
        // dashboard scroll view.
        assertEquals(4, Pref.getIntValue(patient, PrefKey.RoleID, 0));

        LeaderboardTest.login(101, "");
        DoctorProfileActivity doctor = dashboard();
        // peek leaves the intent in place, so the wait does not consume the start that the next
        // line takes.
        waitFor("the sign-up", () -> shadowOf(doctor).peekNextStartedActivityForResult() != null);
        Intent signup = shadowOf(doctor).getNextStartedActivityForResult().intent;
        assertEquals(SignupInfoActivity.class.getName(), signup.getComponent().getClassName());
        // Member 101 has no doctor profile, so the dashboard starts sign-up for a result with from
        // 0, role type "10" and a subspecialty list.
        assertEquals(0, signup.getIntExtra("from", -1));
        assertEquals("10", signup.getStringExtra("RoleTypeID"));
        assertNotNull(signup.getSerializableExtra("SubspecialtyList"));
    }

    @Test
    public void introsRecordThatTheyWereSeen() {
        OnboardingEPActivity ep = Robolectric.buildActivity(OnboardingEPActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingEPActivity.class).putExtra("from", 0)).setup().get();
        ep.findViewById(R.id.btn_cancel).performClick();
        // Cancelling the intro records intro true in MyPrefEP before going on to the dashboard.
        assertTrue(ep.getSharedPreferences("MyPrefEP", 0).getBoolean("intro", false));
        assertEquals(DoctorProfileActivity.class.getName(), shadowOf(ep).getNextStartedActivity().getComponent().getClassName());

        OnboardingPremiumActivity premium = Robolectric.buildActivity(OnboardingPremiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingPremiumActivity.class).putExtra("from", 0)
                        .putExtra("link", "https://eyepatient.example/premium")).setup().get();
        premium.findViewById(R.id.btn_cancel).performClick();
        // The premium intro records the same flag in its own MyPrefPremium file and then opens the
        // premium page.
        assertTrue(premium.getSharedPreferences("MyPrefPremium", 0).getBoolean("intro", false));
        Intent page = shadowOf(premium).getNextStartedActivity();
        assertEquals(WebViewPremiumActivity.class.getName(), page.getComponent().getClassName());

        WebViewPremiumActivity web = Robolectric.buildActivity(WebViewPremiumActivity.class, page).setup().get();
        assertEquals("Eye Patient Premium", web.getSupportActionBar().getTitle().toString());
        // The page loads exactly the link extra handed on from the intro.
        assertEquals(page.getStringExtra("link"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signupCreatesTheProfileAndReportsBack() {
        // A member with profession Ophthalmology and profile Retina, whose sign-up must end with
        // SubSpecialty Retina on the new doctor.
        newMember(9202, "EHB9202", "Ophthalmology", "Retina");
        Context c = RuntimeEnvironment.getApplication();
        // What FirebaseInitProvider does on a device.
        if (FirebaseApp.getApps(c).isEmpty()) FirebaseApp.initializeApp(c);
        LeaderboardTest.login(9202, "EHB9202");
        Pref.setValue(c, PrefKey.FIRSTNAME, "Lena");
        Pref.setValue(c, PrefKey.LASTNAME, "Ortiz");
        Pref.setValue(c, PrefKey.EMAILID, "member9202@example.org");
        Pref.setValue(c, PrefKey.COUNTRY, "United States");
        // One subspecialty, SID 6 named Retina, parsed from JSON into the response type and passed
        // as an extra.
        EhbGIdResponse subspecialties = new Gson().fromJson("{\"SubspecialityList\":[{\"SID\":\"6\",\"SName\":\"Retina\"}]}", EhbGIdResponse.class);

        SignupInfoActivity info = Robolectric.buildActivity(SignupInfoActivity.class, new Intent(c, SignupInfoActivity.class)
                .putExtra("RoleTypeID", "10").putExtra("SubspecialtyList", subspecialties).putExtra("from", 0)).setup().get();
        info.findViewById(R.id.buttonContinue).performClick();
        // Continue starts the doctor form for a result, so info can finish once the form reports
        // back.
        Intent form = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SignupDoctorActivity.class.getName(), form.getComponent().getClassName());

        SignupDoctorActivity signup = Robolectric.buildActivity(SignupDoctorActivity.class, form).setup().get();
        // The form fills its country from preferences; the password fields are typed only after
        // that.
        waitFor("the country", () -> ((TextView) signup.findViewById(R.id.textViewCountry)).getText().toString().equals("United States"));
        ((EditText) signup.findViewById(R.id.edtTextPassword)).setText("Glaucoma1!");
        signup.findViewById(R.id.buttonSignup).performClick();
        // With the confirmation field still empty, sign-up shows an alert instead of submitting.
        assertNotNull("the passwords must match first", ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) signup.findViewById(R.id.edtTextConfirmPassword)).setText("Glaucoma1!");
        signup.findViewById(R.id.buttonSignup).performClick();
        // RESULT_OK is set only after the server has created the profile.
        waitFor("the sign-up", () -> shadowOf(signup).getResultCode() == Activity.RESULT_OK);

        JsonObject created = server.store().find("doctors/doctors", "EHBgID", "EHB9202");
        assertEquals("Retina", created.get("SubSpecialty").getAsString());
        assertEquals("United States", created.get("Country").getAsString());
        // Sign-up also marks the member's Eye Patient profile as created in the users table.
        assertTrue(server.store().find("users", "UserId", "9202").get("isEyePatientProfileCreated").getAsBoolean());

        // Feeding the form's OK back to info makes info set OK itself and finish.
        shadowOf(info).receiveResult(form, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }

    @Test
    public void editProfileSavesTheFormAndTheMapPoint() {
        // Kept as d because the server saves into this same stored object, which the final
        // assertions read.
        JsonObject d = newDoctor(9301, "EHB9301");
        LeaderboardTest.login(0, "EHB9301");
        DoctorEditProfileActivity a = Robolectric.buildActivity(DoctorEditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorEditProfileActivity.class).putExtra("from", 0)).setup().get();
        EditText clinic = a.findViewById(R.id.edtTextClinicName);
        // The clinic name arrives from the server, so the form is filled only after it.
        waitFor("the profile", () -> clinic.getText().length() > 0);

        a.findViewById(R.id.imageViewEdit).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, pick).setup().get();
        map.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent point = shadowOf(map).getResultIntent();
        // Done on the map returns the map's current point, whose latitude is 30.2672.
        assertEquals(30.2672, point.getDoubleExtra("LAT", 0), 1e-6);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, point);

        a.findViewById(R.id.textViewSocialMedia).performClick();
        Intent links = shadowOf(a).getNextStartedActivityForResult().intent;
        DoctorProfileSocialURLActivity social = Robolectric.buildActivity(DoctorProfileSocialURLActivity.class, links).setup().get();
        ((EditText) social.findViewById(R.id.edtTextSocialProfileURL9)).setText("https://yelp.example/riverside-glaucoma");
        social.findViewById(R.id.buttonDone).performClick();
        // The links screen's result intent goes back to the edit form, which keeps it until Done.
        shadowOf(a).receiveResult(links, Activity.RESULT_OK, shadowOf(social).getResultIntent());

        clinic.setText("Riverside Glaucoma Center North");
        ((EditText) a.findViewById(R.id.edtTextBriefBio)).setText("Glaucoma care for adults and children.");
        a.findViewById(R.id.buttonDone).performClick();
        // The save is asynchronous; waiting on the clinic name means the other saved fields can be
        // read right after.
        waitFor("the saved profile", () -> d.get("ClinicName").getAsString().equals("Riverside Glaucoma Center North"));
        assertEquals("Glaucoma care for adults and children.", d.get("AboutMe").getAsString());
        assertEquals(30.2672, d.get("LAT").getAsDouble(), 1e-6);
        assertEquals("https://yelp.example/riverside-glaucoma", d.get("SocialProfileURL9").getAsString());
        assertEquals("https://facebook.example/riversideglaucoma", d.get("SocialProfileURL1").getAsString());
    }

    @Test
    public void premiumTileOpensThePremiumPageThenItsIntroOnce() {
        LeaderboardTest.login(102, "");
        DoctorProfileActivity a = dashboard();
        RecyclerView tiles = a.findViewById(R.id.rvList);
        waitFor("the tiles", () -> tiles.getAdapter() != null);
        DirectoryTest.names(tiles);
        // The second tile starts two activities; getNextStartedActivity returns the latest start
        // first.
        tiles.getChildAt(1).performClick();
        // The intro is started last, on top of the premium page.
        assertEquals(OnboardingPremiumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WebViewPremiumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // commit writes the flag synchronously, so the next click already sees the intro as seen.
        a.getSharedPreferences("MyPrefPremium", 0).edit().putBoolean("intro", true).commit();
        tiles.getChildAt(1).performClick();
        assertEquals(WebViewPremiumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With the flag set, the premium page is the only start and no intro follows.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
