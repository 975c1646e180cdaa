package com.BradeNo.EyeHandbook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginActivity;
import com.BradeNo.EyeHandbook.fragment.ChangePasswordFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The login part's tests: accounts made for one test leave the shared users table when it ends. */
public abstract class LoginTestBase extends AppTestBase {
    private final Set<String> usersBefore = new HashSet<>();

    @Before
    public void rememberUsers() {
        for (JsonObject u : server.store().rows("users", null)) usersBefore.add(u.get("UserId").getAsString());
    }

    /**
     * Lets every request the test started (and those their answers start) answer while the test's
     * screens are alive, so no late answer reaches the next test.
     */
    @After
    public void settleRequests() throws Exception {
        Field field = ApiClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (client != null && quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    @After
    public void dropNewUsers() {
        for (JsonObject u : server.store().rows("users", null)) {
            String id = u.get("UserId").getAsString();
            if (!usersBefore.contains(id)) server.store().remove("users", "UserId", id);
        }
    }

    /** A member made for one test (a copy of member 104, hidden from the directory), with the app's hash of the password. */
    static JsonObject newMember(String email, String password) {
        JsonObject u = server.store().find("users", "UserId", "104").deepCopy();
        u.addProperty("UserId", server.store().nextId("users", "UserId"));
        u.addProperty("EHBgID", "");
        u.addProperty("EmailId", email);
        u.addProperty("ScreenName", email.substring(0, email.indexOf('@')));
        u.addProperty("Password", ChangePasswordFragment.md5(password));
        u.addProperty("SocialID", "");
        u.addProperty("bShowInDirectory", "0");
        server.store().add("users", u);
        return u;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the activity asked for, checked to be the expected one. */
    static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Logs in on the login screen, as the app does, and takes the home screen it asks for. */
    static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_signin_email, email);
        type(login, R.id.edt_signin_password, password);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // screens asked for before this login
        }
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor("home after login", login::isFinishing);
        started(login, HomeActivity.class);
    }

    /** Taps the row of a list that shows the given text (the list laid out tall enough for all its rows). */
    static void tapRow(RecyclerView list, String text) {
        waitFor("a list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                row.performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
