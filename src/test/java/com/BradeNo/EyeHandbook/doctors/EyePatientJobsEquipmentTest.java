/*
 * Robolectric tests that drive the Eye Patient entry screens, the job center list and detail, and
 * the equipment catalogue against AppTestBase's server, polling with waitFor until network answers
 * reach the views. Each test sets preferences or a login through Pref and LeaderboardTest.login
 * before it builds an activity, because the screens read that state when they are created. The
 * test then clicks views and checks which fragment is attached (found by class-name tag through
 * shown), which Intent was started, and what text appears. The paging test adds employers to the
 * server store and removes them in a finally block, so later tests still see the original list.
 */
package com.BradeNo.EyeHandbook.doctors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterDetailActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupInfoActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsDetailActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.activity.profile.EPDoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.profile.EyePatientActivity;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPAppFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPDoctorProfileFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPOnBoardingFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPSignupInfoFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import java.util.List;

import static com.BradeNo.EyeHandbook.doctors.DirectoryTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Eye Patient entries, the job center and the equipment catalogue. */
public class EyePatientJobsEquipmentTest extends AppTestBase {

    /**
     * Finds the fragment whose tag is the given class's fully qualified name, or returns null when
     * none is attached under that tag; the assertNull checks depend on that null.
     */
    private static Fragment shown(FragmentActivity a, Class<?> fragment) {
        return a.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    @Test
    public void eyePatientEntryPicksTheScreenByLoginState() {
        // A guest sees the app panel.
        EyePatientActivity guest = Robolectric.buildActivity(EyePatientActivity.class).setup().get();
        // Runs tasks posted to the main looper during setup, such as a pending fragment commit, so
        // the lookup that follows can find the fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shown(guest, EPAppFragment.class));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.buttonGetApp).getVisibility());

        // A member on the first visit: the intro, then the doctor profile.
        LeaderboardTest.login(102, "");
        // The activity is built after login so that it reads the member state when it is created;
        // the guest activity above keeps the state it had at its own creation.
        EyePatientActivity member = Robolectric.buildActivity(EyePatientActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shown(member, EPOnBoardingFragment.class));
        // Cancel ends the intro, which stores the "intro" flag in the "MyPrefEP" file checked
        // next; a later test sets this flag directly to skip the intro.
        member.findViewById(R.id.btn_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(member.getSharedPreferences("MyPrefEP", 0).getBoolean("intro", false));
        assertNotNull(shown(member, EPDoctorProfileFragment.class));
        TextView name = member.findViewById(R.id.textViewDoctorName);
        // The doctor's name comes from a server answer, so the test polls until the text is filled
        // before it compares it.
        waitFor("the doctor profile", () -> name.getText().length() > 0);
        assertEquals("Dr. Michael Chen", name.getText().toString());
    }

    @Test
    public void guestSignupInfoLeadsToTheAppPanel() {
        // With ISLOGINWITHOUT set to false, the guest first gets the sign-up info fragment instead
        // of going straight to the app panel.
        Pref.setValueboolean(RuntimeEnvironment.getApplication(), PrefKey.ISLOGINWITHOUT, false);
        EyePatientActivity a = Robolectric.buildActivity(EyePatientActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shown(a, EPSignupInfoFragment.class));
        // Continue stores IsEPInfoUser and replaces the sign-up info with the app panel; idling
        // applies that fragment swap before the checks.
        a.findViewById(R.id.buttonContinue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Pref.getValueboolean(a, PrefKey.IsEPInfoUser, false));
        assertNotNull(shown(a, EPAppFragment.class));

        // With "from" set to 1, Continue on SignupInfoActivity moves on to EyePatientAppActivity,
        // checked through the next started Intent.
        SignupInfoActivity info = Robolectric.buildActivity(SignupInfoActivity.class, new Intent(a, SignupInfoActivity.class)
                .putExtra("webUrl", "https://eyepatient.example/patient.html").putExtra("from", 1)).setup().get();
        info.findViewById(R.id.buttonContinue).performClick();
        assertEquals(EyePatientAppActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        EyePatientAppActivity app = Robolectric.buildActivity(EyePatientAppActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.app.eyepatient"));
    }

    @Test
    public void profileScreenOffersSignUpToADoctorWithoutProfile() {
        // Member 101 has no Eye Patient profile, and the screen only learns this from the server,
        // so the sign-up info fragment appears after a poll.
        LeaderboardTest.login(101, "");
        EPDoctorProfileActivity a = Robolectric.buildActivity(EPDoctorProfileActivity.class).setup().get();
        waitFor("the sign-up info", () -> shown(a, EPSignupInfoFragment.class) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.buttonContinue).performClick();
        // Sign-up starts SignupDoctorActivity for a result: request code 2005 and RoleTypeID
        // passed as the string "10", not as an int extra.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SignupDoctorActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2005, next.requestCode);
        assertEquals("10", next.intent.getStringExtra("RoleTypeID"));
    }

    @Test
    public void eyePatientTileSignUpOpensTheEditorThenTheDashboard() {
        // Creates member 9203 in the store so that the sign-up and profile calls have a record to
        // work on.
        DoctorProfileTest.newMember(9203, "EHB9203", "Ophthalmology", "Retina");
        LeaderboardTest.login(9203, "EHB9203");
        Context c = RuntimeEnvironment.getApplication();
        Pref.setValue(c, PrefKey.FIRSTNAME, "Ines");
        Pref.setValue(c, PrefKey.LASTNAME, "Park");
        Pref.setValue(c, PrefKey.EMAILID, "member9203@example.org");
        Pref.setValue(c, PrefKey.COUNTRY, "United States");
        // Presetting the intro flag skips the onboarding, so the sign-up info fragment is the
        // first screen shown.
        c.getSharedPreferences("MyPrefEP", 0).edit().putBoolean("intro", true).commit();
        EyePatientActivity a = Robolectric.buildActivity(EyePatientActivity.class).setup().get();
        waitFor("the sign-up info", () -> shown(a, EPSignupInfoFragment.class) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.buttonContinue).performClick();
        // The form Intent is kept because receiveResult below must be given the same Intent to
        // deliver the sign-up result back to this activity.
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;

        SignupDoctorActivity signup = Robolectric.buildActivity(SignupDoctorActivity.class, form).setup().get();
        // The country field is filled from the COUNTRY preference; waiting for it ensures the form
        // has loaded before the passwords are typed.
        waitFor("the country", () -> ((TextView) signup.findViewById(R.id.textViewCountry)).getText().toString().equals("United States"));
        ((EditText) signup.findViewById(R.id.edtTextPassword)).setText("Glaucoma1!");
        ((EditText) signup.findViewById(R.id.edtTextConfirmPassword)).setText("Glaucoma1!");
        signup.findViewById(R.id.buttonSignup).performClick();
        // The result is set only after the server accepts the sign-up, so the test polls the
        // result code.
        waitFor("the sign-up", () -> shadowOf(signup).getResultCode() == Activity.RESULT_OK);

        // Hands the sign-up result to the Eye Patient activity as if the form had finished, which
        // makes it open the profile editor with "from" set to 0.
        shadowOf(a).receiveResult(form, Activity.RESULT_OK, shadowOf(signup).getResultIntent());
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorEditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("from", -1));
        // The name view exists only once the profile fragment is attached, so the poll checks for
        // null before it reads the text.
        waitFor("the dashboard", () -> a.findViewById(R.id.textViewDoctorName) != null
                && ((TextView) a.findViewById(R.id.textViewDoctorName)).getText().length() > 0);
        assertNull(shown(a, EPSignupInfoFragment.class));
        assertNotNull(shown(a, EPDoctorProfileFragment.class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.nestedScrollview).getVisibility());
        assertEquals("Dr. Ines Park", ((TextView) a.findViewById(R.id.textViewDoctorName)).getText().toString());
    }

    @Test
    public void jobCenterListsSearchesAndOpensAnEmployer() {
        // The store holds three employers at the start, so the first load shows three rows.
        JobCenterListActivity list = Robolectric.buildActivity(JobCenterListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        waitFor("the employers", () -> rows.getAdapter().getItemCount() == 3);

        EditText search = list.findViewById(R.id.edtTextSearch);
        search.setText("glaucoma");
        // Sending IME_ACTION_SEARCH to the field acts like the keyboard's search key and starts
        // the filtered request.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Riverside Glaucoma Center"), names(rows));
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(JobCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // extra_id carries the tapped employer's id, here 2 for the only row that matches
        // "glaucoma".
        assertEquals(2, detail.getIntExtra("extra_id", 0));

        JobCenterDetailActivity a = Robolectric.buildActivity(JobCenterDetailActivity.class, detail).setup().get();
        TextView title = a.findViewById(R.id.textTitle);
        waitFor("the employer", () -> title.getText().length() > 0);
        assertEquals("Riverside Glaucoma Center", title.getText().toString());
        a.findViewById(R.id.buttonApply).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Apply opens the employer's jobs page in WebViewActivity through the "link" extra.
        assertEquals("https://riversideglaucoma.example/jobs", page.getStringExtra("link"));
    }

    @Test
    public void jobCenterNextPageLeavesTheRowsOnScreenAsTheyAre() {
        // Eight more employers make eleven: a page of ten, then a page of one.
        for (int id = 5; id <= 12; id++) {
            // Each new employer is a deep copy of employer 1, so it has every field, and changing
            // its ids leaves the stored original untouched.
            JsonObject e = server.store().find("doctors/employers", "EmployerID", "1").deepCopy();
            e.addProperty("EmployerID", id);
            e.addProperty("SeqNo", id);
            server.store().add("doctors/employers", e);
        }
        // Whatever happens in the test, the finally block removes ids 5 to 12 so that other tests
        // still see three employers.
        try {
            JobCenterListActivity list = Robolectric.buildActivity(JobCenterListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.rvList);
            waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
            // Scrolls by 3000 px up to 20 times until the list can scroll no further; reaching the
            // bottom is what asks for the next page.
            for (int i = 0; i < 20 && rows.canScrollVertically(1); i++) {
                rows.scrollBy(0, 3000);
            }
            // Holds the view bound at position 9 so that its identity can be compared once the
            // eleventh row arrives; assertSame passes only if that view was kept rather than
            // rebound.
            View last = rows.getLayoutManager().findViewByPosition(9);
            waitFor("the second page", () -> rows.getAdapter().getItemCount() == 11);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The new row goes below; the last row of the first page is not built again.
            assertSame(last, rows.getLayoutManager().findViewByPosition(9));
        } finally {
            for (int id = 5; id <= 12; id++) server.store().remove("doctors/employers", "EmployerID", String.valueOf(id));
        }
    }

    @Test
    public void equipmentFiltersByManufacturerAndOpensTheDetail() {
        // "from" set to 0 selects the plain catalogue listing.
        ActivityController<EquipmentsActivity> c = Robolectric.buildActivity(EquipmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquipmentsActivity.class).putExtra("from", 0)).setup();
        EquipmentsActivity a = c.get();
        RecyclerView rows = a.findViewById(R.id.rvList);
        waitFor("the equipment", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10);
        // The list is shown sorted by name, whatever order the server sends.
        List<String> all = names(rows);
        List<String> sorted = new ArrayList<>(all);
        // Sorting a copy case-insensitively and comparing it with the shown order checks the
        // screen's sorting, whatever order the server sends.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, all);

        // Tapping the manufacturer bar opens a dialog whose rvListSort list is filled after a
        // server answer, hence the poll on the latest dialog.
        a.findViewById(R.id.llManufacture).performClick();
        waitFor("the manufacturers", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvListSort) != null);
        RecyclerView makers = ShadowDialog.getLatestDialog().findViewById(R.id.rvListSort);
        DirectoryTest.names(makers);
        // The second manufacturer row is Clearview Optics, which the four expected names and the
        // detail's manufacturer text confirm.
        makers.getChildAt(1).performClick();
        waitFor("Clearview's equipment", () -> names(rows).size() == 4);
        assertEquals(List.of("Amsler Grid Pad", "Double Aspheric 90D Lens", "Goldmann Applanation Tonometer", "Three-Mirror Gonioscopy Lens"), names(rows));

        // Index 2 of the filtered, name-sorted list is the Goldmann tonometer, whose detail screen
        // is checked below.
        rows.getChildAt(2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(EquipmentsDetailActivity.class.getName(), detail.getComponent().getClassName());
        EquipmentsDetailActivity d = Robolectric.buildActivity(EquipmentsDetailActivity.class, detail).setup().get();
        TextView name = d.findViewById(R.id.textViewName);
        waitFor("the detail", () -> name.getText().length() > 0);
        assertEquals("Goldmann Applanation Tonometer", name.getText().toString());
        assertEquals("Clearview Optics", ((TextView) d.findViewById(R.id.textViewManufacturer)).getText().toString());
    }

    @Test
    public void clearingTheFilterShowsTheUnfilteredListOnly() {
        EquipmentsActivity a = Robolectric.buildActivity(EquipmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquipmentsActivity.class).putExtra("from", 0)).setup().get();
        RecyclerView rows = a.findViewById(R.id.rvList);
        // Exactly ten items here, so `all` holds the whole unfiltered list for the final
        // comparison.
        waitFor("the equipment", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        List<String> all = names(rows);

        a.findViewById(R.id.llManufacture).performClick();
        waitFor("the manufacturers", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvListSort) != null);
        RecyclerView makers = ShadowDialog.getLatestDialog().findViewById(R.id.rvListSort);
        DirectoryTest.names(makers);
        makers.getChildAt(1).performClick();
        waitFor("Clearview's equipment", () -> names(rows).size() == 4);

        // Clear drops the manufacturer filter and reloads the full list.
        a.findViewById(R.id.textViewClear).performClick();
        waitFor("the whole list", () -> names(rows).size() >= 10);
        // After the full list is back, the test waits another 600 ms so that a late filtered
        // answer would have time to overwrite the rows; the assert then proves only the unfiltered
        // list remains.
        long end = System.currentTimeMillis() + 600;
        waitFor("late answers", () -> System.currentTimeMillis() >= end);
        assertEquals(all, names(rows));
    }
}
