/*
 * Tests the what's-new pages and the user-info survey. The survey forms collect answers through a
 * shared option picker, show them on a summary screen and send them to the test server. pick and
 * send hold the steps every form repeats. pick builds the picker from the intent a field started,
 * taps rows and passes the result back by hand. send confirms the summary and reads the one answer
 * row the server stored under the form's email. Each test starts its flow from the user-type or
 * thank-you screen, with no login.
 */
package com.BradeNo.EyeHandbook.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.appIntro.AppIntroActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.EyeCareProfDetailsActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.NonEyeCareProfDetailsActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.PatientDetailActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.SelectOptionActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.SummaryActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.ThankYouActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.UserTypeActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What's new, and the user-info survey from the thank-you screen to the server and home. */
public class SurveyTest extends LoginTestBase {
    /**
     * Application whose settings, permissions and preferences the tests set and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a device has and Robolectric leaves out (an ANDROID_ID, sent as the survey's device id), and the user's grant of phone-state access. */
    @Before
    public void device() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps a view that opens the option picker, picks the rows, and hands the answer back. */
    private static void pick(Activity form, int field, String... rows) {
        // The field's tap must start the picker; started() checks that before the picker is built
        // from the same intent.
        form.findViewById(field).performClick();
        Intent asked = started(form, SelectOptionActivity.class);
        SelectOptionActivity picker = Robolectric.buildActivity(SelectOptionActivity.class, asked).setup().get();
        RecyclerView options = picker.findViewById(R.id.rv_options);
        // Each row is found and tapped by its text; with several rows the picker stays open until
        // its first menu item is clicked, while one row needs no menu click here.
        for (String row : rows) tapRow(options, row);
        if (rows.length > 1) shadowOf(picker).clickMenuItem(0); // Done
        // Robolectric does not route results between activities the test built, so the picker's
        // result code and intent are delivered to the form directly.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Sends the summary with OK and returns the answer set the server stored for that email. */
    private static JsonObject send(Activity form, String email) {
        // The form's save must have started the summary screen.
        SummaryActivity summary = follow(form, SummaryActivity.class);
        summary.findViewById(R.id.btn_summary_ok).performClick();
        // OK leads home only after the server answers, so the test waits until some screen is
        // started, then checks that it is the home screen.
        waitFor("home", () -> shadowOf(summary).peekNextStartedActivity() != null);
        started(summary, HomeActivity.class);
        // Rows are matched on the exact email string; exactly one must exist, so a send that
        // stored nothing or stored twice fails.
        List<JsonObject> rows = server.store().rows("login/user_analytics", r -> email.equals(r.get("userEmail").getAsString()));
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void whatsNewFromTheDrawerShowsThreePagesAndNextCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the screens the home screen started during setup, so follow sees only the
        // what's-new screen.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened on its own
        }
        tapRow(home.findViewById(R.id.rvMenu), home.getString(R.string.whats_new));
        AppIntroActivity intro = follow(home, AppIntroActivity.class);
        // The intro pager holds three pages, and Next on the first page must close the screen
        // without starting another.
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.viewPager)).getAdapter().getCount());
        intro.findViewById(R.id.btnNext).performClick();
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void skipGoesHomeAndProceedAsksWhoTheUserIs() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Skip must record the choice in preferences and go home.
        thanks.findViewById(R.id.textViewSkip).performClick();
        started(thanks, HomeActivity.class);
        assertTrue(Pref.getValueboolean(app, PrefKey.ISSKIPPROFILE, false));

        // A new thank-you screen, since the first one was used for the skip path; Proceed must
        // lead to the user-type question.
        thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        thanks.findViewById(R.id.btn_thank_you_proceed).performClick();
        follow(thanks, UserTypeActivity.class);
    }

    @Test
    public void aPatientsAnswersArePickedSummedUpAndSent() {
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_patient).performClick();
        PatientDetailActivity patient = follow(who, PatientDetailActivity.class);
        // Age, gender and two eye conditions; the field shows them as Dry Eye, Glaucoma, not in
        // the order tapped.
        type(patient, R.id.edt_patient_age, "58");
        patient.findViewById(R.id.rb_female).performClick();
        pick(patient, R.id.tv_patient_eye_condition, "Glaucoma", "Dry Eye");
        assertEquals("Dry Eye, Glaucoma", text(patient, R.id.tv_patient_eye_condition));
        type(patient, R.id.et_zip, "M5V 2T6");
        // Saving with the country still unset is refused with a toast; only then are the country
        // picked and the email typed.
        patient.findViewById(R.id.btn_save).performClick();
        assertEquals("Select a country", ShadowToast.getTextOfLatestToast());
        pick(patient, R.id.tv_country, "Canada");
        type(patient, R.id.et_email, "rosa.m@example.org");
        patient.findViewById(R.id.btn_save).performClick();

        JsonObject sent = send(patient, "rosa.m@example.org");
        // Patient answers are sent with analytic type 0, the age as typed, the gender as a word
        // and the conditions as the joined text shown in the field.
        assertEquals("0", sent.get("userAnalyticType").getAsString());
        assertEquals("58", sent.get("userAnalyticPatientAge").getAsString());
        assertEquals("Female", sent.get("userGendar").getAsString());
        assertEquals("Dry Eye, Glaucoma", sent.get("userAnalyticsPatientInt1").getAsString());
        assertEquals("Canada", sent.get("userAnalyticsPatientCountry").getAsString());
    }

    @Test
    public void aRowTappedAsTheSearchNarrowsTheCountriesIsIgnored() {
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_patient).performClick();
        PatientDetailActivity patient = follow(who, PatientDetailActivity.class);
        patient.findViewById(R.id.tv_country).performClick();
        SelectOptionActivity picker = Robolectric.buildActivity(SelectOptionActivity.class,
                started(patient, SelectOptionActivity.class)).setup().get();
        RecyclerView options = picker.findViewById(R.id.rv_options);
        // The full country list is laid out and its sixth child kept. Typing in the search field
        // then narrows the list, but the kept row is clicked before the list is laid out again.
        // That stale click must be ignored, so the result holds Canada, tapped afterwards from the
        // laid-out list.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 20000);
        View unitedStates = options.getChildAt(5);
        type(picker, R.id.edt_option_search, "Canada");
        unitedStates.performClick(); // before the narrowed list is laid out
        tapRow(options, "Canada");
        assertEquals("Canada", shadowOf(picker).getResultIntent().getStringExtra("selected_option_item"));
    }

    @Test
    public void aPatientsAgeOfManyDigitsIsRefusedAsAnInvalidAge() {
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_patient).performClick();
        PatientDetailActivity patient = follow(who, PatientDetailActivity.class);
        // Twelve digits, more than the 2,147,483,647 an int can hold; the form must show its age
        // message and start no screen.
        type(patient, R.id.edt_patient_age, "580000000000");
        patient.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter valid age", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(patient).getNextStartedActivity());
    }

    @Test
    public void anEyeCarePhysicianSendsTheRoleCategoryAndSubSpecialty() {
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_eye_care).performClick();
        EyeCareProfDetailsActivity form = follow(who, EyeCareProfDetailsActivity.class);
        // Physician role and the MD choice, then subspecialty and country from the picker.
        form.findViewById(R.id.rb_provider_role_eye_care_physician).performClick();
        form.findViewById(R.id.tv_md).performClick();
        pick(form, R.id.tv_sub_speciality, "Retina");
        pick(form, R.id.tv_country, "United States");
        type(form, R.id.et_zip, "05401");
        type(form, R.id.et_email, "dr.wu@example.org");
        form.findViewById(R.id.btn_save).performClick();

        JsonObject sent = send(form, "dr.wu@example.org");
        // The eye-care form is sent as analytic type 1, with role category 1, physician type 1 and
        // the subspecialty as picked.
        assertEquals("1", sent.get("userAnalyticType").getAsString());
        assertEquals("1", sent.get("userRoleCatId").getAsString());
        assertEquals("1", sent.get("userPhysicianType").getAsString());
        assertEquals("Retina", sent.get("userAnalyticsSubPro").getAsString());
    }

    @Test
    public void anOtherHealthProfessionalPicksProfessionAndSpecialty() {
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_non_eye_care).performClick();
        NonEyeCareProfDetailsActivity form = follow(who, NonEyeCareProfDetailsActivity.class);
        // The other-role path asks for a profession, a specialty and a subspecialty, each through
        // the picker.
        form.findViewById(R.id.rb_provider_role_other).performClick();
        pick(form, R.id.tv_other_health_professional, "Pharmacist");
        pick(form, R.id.tv_provider_speciality, "Internal Medicine");
        pick(form, R.id.tv_provider_sub_speciality, "Glaucoma");
        pick(form, R.id.tv_country, "India");
        type(form, R.id.et_zip, "560001");
        type(form, R.id.et_email, "k.rao@example.org");
        form.findViewById(R.id.btn_save).performClick();

        JsonObject sent = send(form, "k.rao@example.org");
        // Sent as analytic type 2 with role category 2, and the profession and specialty as
        // picked.
        assertEquals("2", sent.get("userAnalyticType").getAsString());
        assertEquals("2", sent.get("userRoleCatId").getAsString());
        assertEquals("Pharmacist", sent.get("userOtherEyeCareProfessional").getAsString());
        assertEquals("Internal Medicine", sent.get("userAnalyticProffesion").getAsString());
    }

    @Test
    public void anEmailWhoseEndingIsInCapitalsIsAccepted() {
        // The same form as the test above, differing only in the email.
        UserTypeActivity who = Robolectric.buildActivity(UserTypeActivity.class).setup().get();
        who.findViewById(R.id.btn_user_type_non_eye_care).performClick();
        NonEyeCareProfDetailsActivity form = follow(who, NonEyeCareProfDetailsActivity.class);
        form.findViewById(R.id.rb_provider_role_other).performClick();
        pick(form, R.id.tv_other_health_professional, "Pharmacist");
        pick(form, R.id.tv_provider_speciality, "Internal Medicine");
        pick(form, R.id.tv_provider_sub_speciality, "Glaucoma");
        pick(form, R.id.tv_country, "India");
        type(form, R.id.et_zip, "560001");
        // An address in mixed case with a capitalised ending; send finds the stored row by the
        // exact string typed, so the address must be accepted and kept as entered.
        type(form, R.id.et_email, "K.Rao@Example.ORG");
        form.findViewById(R.id.btn_save).performClick();

        assertEquals("2", send(form, "K.Rao@Example.ORG").get("userAnalyticType").getAsString());
    }
}
