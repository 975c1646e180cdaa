/*
 * Drives the entry screens against the test server: the guest and Google choices, Google's
 * callback for a known and an unknown account, email login, password recovery, and sign-up with
 * its local checks and its extra Eye Patient registration. Results are read from stored
 * preferences, from the next started activity and from toasts, and each server-backed step is
 * awaited before anything is asserted. The sign-up tests share signupForm, which answers the
 * profession picker first and then fills the form. The two Eye Patient tests delete the
 * doctor-side rows they created from the shared store afterwards.
 */
package com.BradeNo.EyeHandbook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.ForgotPasswordActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.SignupActivity;
import com.BradeNo.EyeHandbook.activity.SocialMediaLoginActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;

import ehbserver.routes.DoctorsRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing how to enter, logging in, recovering a password and registering. */
public class AccountTest extends LoginTestBase {
    /**
     * The application context, through which Pref reads the stored login state checked below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Consumes the next started activity and returns its class name, or null when nothing was
     * started. Unlike peekNextStartedActivity, it removes the intent, so a second call sees the
     * following one.
     */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void guestGoesHomeAndGoogleOpensGoogleSignIn() {
        LoginSignupActivity choose = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        choose.findViewById(R.id.llGuestLogin).performClick();
        assertEquals(HomeActivity.class.getName(), next(choose));
        // The guest tap sets ISLOGINWITHOUT to true.
        assertTrue(Pref.getValueboolean(context, PrefKey.ISLOGINWITHOUT, false));

        choose.findViewById(R.id.llGoogle).performClick();
        // The Google tile hands over to Google's sign-in activity. The next test skips that screen
        // and feeds the answer in through onSocialMediaCallBack.
        assertEquals(SignInHubActivity.class.getName(), next(choose));
    }

    @Test
    public void googlesAnswerLogsInAKnownAccountAndSendsANewOneToSignUp() {
        LoginSignupActivity known = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        SocialMediaLoginActivity.UserDetails account = new SocialMediaLoginActivity.UserDetails();
        account.email = "michael.chen@example.org";
        account.uid = "google-102";
        // Calls the callback directly with an account whose uid the server knows.
        known.onSocialMediaCallBack(account);
        // The account lookup is a server call, so the test waits until some activity is started.
        // peek leaves the intent in place for next to read.
        waitFor("home", () -> shadowOf(known).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(known));
        assertEquals(102, Pref.getIntValue(context, PrefKey.USERID, 0));
        // LOGINWITH is stored as the string "20" for this Google login.
        assertEquals("20", Pref.getValue(context, PrefKey.LOGINWITH, ""));

        LoginSignupActivity fresh = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        account.email = "new.reader@example.org";
        account.uid = "google-9001";
        fresh.onSocialMediaCallBack(account);
        waitFor("sign-up", () -> shadowOf(fresh).peekNextStartedActivity() != null);
        Intent signup = shadowOf(fresh).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        // An unknown account goes to sign-up with from "2", carrying the social id and email it
        // came with.
        assertEquals("2", signup.getStringExtra("from"));
        assertEquals("google-9001", signup.getStringExtra("SocialID"));
        assertEquals("new.reader@example.org", signup.getStringExtra("email"));
    }

    @Test
    public void loginStoresTheProfileAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_signin_email, "anna.patel@example.org");
        type(login, R.id.edt_signin_password, "eyecare123");
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(login));
        assertTrue(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
        assertEquals(101, Pref.getIntValue(context, PrefKey.USERID, 0));
        assertEquals("apatel", Pref.getValue(context, PrefKey.SCREENNAME, ""));
        // The profile fields come from the server's login answer, with directory visibility stored
        // as the string "true".
        assertEquals("true", Pref.getValue(context, PrefKey.VISIBILITYDIRECTORY, ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_signin_email, "anna.patel@example.org");
        type(login, R.id.edt_signin_password, "wrong");
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        // A failed login leaves ISLOGIN false and starts no screen.
        assertFalse(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.edtEmail, "nobody@example.org");
        forgot.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown address keeps the screen open and shows the server's message; a known address
        // finishes the screen with a toast that names it.
        assertEquals("No account was found for this email address.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.edtEmail, "michael.chen@example.org");
        forgot.findViewById(R.id.buttonSubmit).performClick();
        // Finishing the screen is the sign of success here. The test waits on isFinishing rather
        // than on a toast, because the first attempt has already left a toast.
        waitFor("the answer", forgot::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("michael.chen@example.org"));
    }

    private SignupActivity signupForm(String email, String password, String confirm) {
        return signupForm(email, password, confirm, "Optometry", "Optometrist");
    }

    private SignupActivity signupForm(String email, String password, String confirm, String profession, String profile) {
        // from "0" is passed here, while the Google path sends "2".
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, new Intent(context, SignupActivity.class).putExtra("from", "0")).setup().get();
        // the profession picker opens at once; it answers with the chosen profession and profile
        Intent picked = new Intent().putExtra("data", profession).putExtra("dataProfile", profile);
        // The result is delivered to the intent the form started on create, so the form receives
        // it as the picker's reply with the profession and profile.
        shadowOf(signup).receiveResult(shadowOf(signup).getNextStartedActivity(), Activity.RESULT_OK, picked);
        type(signup, R.id.edt_signup_firstname, "Ana");
        type(signup, R.id.edt_signup_lastname, "Silva");
        type(signup, R.id.edt_signup_email, email);
        type(signup, R.id.edt_signup_password, password);
        type(signup, R.id.edt_signup_confirm_password, confirm);
        ((TextView) signup.findViewById(R.id.txt_signup_country)).setText("Canada");
        return signup;
    }

    @Test
    public void registeringAddsAUserWhoCanThenLogIn() {
        SignupActivity signup = signupForm("ana.silva@example.org", "visionary1", "visionary1");
        signup.findViewById(R.id.buttonRegister).performClick();
        waitFor("home", () -> shadowOf(signup).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(signup));
        assertTrue(Pref.getValueboolean(context, PrefKey.ISLOGIN, false));
        // The profession chosen in the picker is stored locally after registering.
        assertEquals("Optometry", Pref.getValue(context, PrefKey.PROFESSION, ""));

        // A fresh login with the same credentials shows that the server kept the new user and
        // password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_signin_email, "ana.silva@example.org");
        type(login, R.id.edt_signin_password, "visionary1");
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(login));
    }

    @Test
    public void registeringWithNoKnownCityStoresNoCity() {
        SignupActivity signup = signupForm("lena.berg@example.org", "visionary1", "visionary1");
        signup.findViewById(R.id.buttonRegister).performClick();
        waitFor("home", () -> shadowOf(signup).peekNextStartedActivity() != null);
        // No city was chosen, so the stored user has an empty City string. If the field were
        // absent, get would return null and getAsString would throw.
        assertEquals("", server.store().find("users", "EmailId", "lena.berg@example.org").get("City").getAsString());
    }

    @Test
    public void anOphthalmologistWithTheEyePatientSwitchAlsoGetsAnEyePatientProfile() {
        SignupActivity signup = signupForm("tomas.reyes@example.org", "macula2024", "macula2024", "Ophthalmology", "Glaucoma");
        ((SwitchCompat) signup.findViewById(R.id.switch2)).setChecked(true);
        signup.findViewById(R.id.buttonRegister).performClick();
        // sign-up, then the Eye Patient id, sign-up and sync (the doctors part's paths), then home
        waitFor("home", () -> shadowOf(signup).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(signup));
        JsonObject user = server.store().find("users", "EmailId", "tomas.reyes@example.org");
        assertTrue(user.get("isEyePatientProfileCreated").getAsBoolean());
        // The server flags the user, and the EHBgID it assigned matches the one saved locally.
        assertEquals(user.get("EHBgID").getAsString(), Pref.getValue(context, PrefKey.EHBGID, ""));
        JsonObject doctor = server.store().find("doctors/doctors", "Email", "tomas.reyes@example.org");
        assertEquals(10, doctor.get("RoleTypeID").getAsInt());
        // Both doctor-side rows are removed so the shared store does not keep this doctor for
        // later tests.
        server.store().remove("doctors/doctors", "Email", "tomas.reyes@example.org");
        server.store().remove("doctors/accounts", "EHBgID", user.get("EHBgID").getAsString());
    }

    @Test
    public void aVitreoretinalProfileIsSentWithItsOwnSubspecialtyNotRefractives() {
        Map<String, String> sent = new ConcurrentHashMap<>();
        // Replaces the visitor-registration route to record the SubspecialtyID it receives. The
        // map is concurrent because the handler may run on another thread than the test reading
        // it.
        server.route("ep/Account/RegisterVisitor", r -> {
            sent.put("SubspecialtyID", r.param("SubspecialtyID", ""));
            return "{\"ErrorCode\": 1, \"ErrorMessage\": \"seen\"}";
        });
        try {
            SignupActivity signup = signupForm("ines.duarte@example.org", "macula2024", "macula2024", "Ophthalmology", "Vitreoretinal Diseases");
            ((SwitchCompat) signup.findViewById(R.id.switch2)).setChecked(true);
            signup.findViewById(R.id.buttonRegister).performClick();
            // The map fills only once the request has reached the route.
            waitFor("the Eye Patient sign-up", () -> !sent.isEmpty());
        } finally {
            // Registering the doctors routes again restores the normal handler, even when the wait
            // fails.
            DoctorsRoutes.register(server);
        }
        // A Vitreoretinal Diseases profile must be sent with subspecialty "110".
        assertEquals("110", sent.get("SubspecialtyID"));
        JsonObject user = server.store().find("users", "EmailId", "ines.duarte@example.org");
        server.store().remove("doctors/accounts", "EHBgID", user.get("EHBgID").getAsString());
    }

    @Test
    public void registrationRefusesMissingFieldsUnequalPasswordsAndKnownEmails() {
        SignupActivity noEmail = signupForm("", "visionary1", "visionary1");
        noEmail.findViewById(R.id.buttonRegister).performClick();
        // A missing email and unequal passwords are refused without waiting for the server, so the
        // toast is checked right after the click.
        assertEquals("Please provide Email.", ShadowToast.getTextOfLatestToast());

        SignupActivity unequal = signupForm("new.person@example.org", "visionary1", "visionary2");
        unequal.findViewById(R.id.buttonRegister).performClick();
        assertEquals("Password does not match.", ShadowToast.getTextOfLatestToast());

        SignupActivity taken = signupForm("anna.patel@example.org", "visionary1", "visionary1");
        taken.findViewById(R.id.buttonRegister).performClick();
        // A known email is refused only by the server, so the test waits for that exact toast and
        // then checks that no screen was started.
        waitFor("the answer", () -> "This email address is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(taken));
    }
}
