/*
 * Walks the app screen by screen under Robolectric. start turns system properties into the first
 * Intent, then for each hop builds and sets up the activity, runs its pending work through settle,
 * prints its visible view tree through print, and takes the activity it started as the next hop.
 * settle relies on finishPageLoads to fire the WebViewClient callback that Robolectric's WebView
 * never fires itself. The walk stops when an activity starts nothing, starts an intent with no
 * component, or the hop limit is reached.
 */
package com.BradeNo.EyeHandbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, as a person would see it: opens RoutingActivity (or the activity
 * named by -Dehb.start=activity.SomeActivity, with -Dehb.extras=key=value;key2=value2), lets the
 * server calls and timers run, prints what each screen shows, and follows each screen the app opens
 * next, up to -Dehb.hops screens. Run by the README's start command; not part of the test run.
 * As the host, it finishes the page loads of web views (Robolectric's WebView loads nothing).
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("ehb.start", "activity.RoutingActivity");
        int hops = Integer.getInteger("ehb.hops", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.BradeNo.EyeHandbook." + name));
        String extras = System.getProperty("ehb.extras", "");
        // With no extras the property is empty, and split gives one empty string whose indexOf is
        // -1, so nothing is added; a pair such as "=x" is skipped the same way.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // Values are typed by their shape: "7" or "-3" become ints, "true" or "false"
            // booleans, and anything else a String; a digit string beyond int range makes parseInt
            // throw.
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // hop runs from 0 to hops inclusive, so the default of 4 shows at most five screens.
        for (int hop = 0; intent != null && hop <= hops; hop++) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
            settle(activity);
            System.out.println("\n=== " + cls.getName().replace("com.BradeNo.EyeHandbook.", "")
                    + (activity.isFinishing() ? " (finished)" : ""));
            if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                print(activity.getWindow().getDecorView(), "");
            }
            // Only an explicit intent names a class to build next; an implicit one, such as one
            // for a browser, ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                System.out.println("--> opens " + intent.getComponent().getClassName().replace("com.BradeNo.EyeHandbook.", ""));
            } else {
                intent = null;
            }
        }
    }

    /** Lets server replies, background work and the page loads of web views finish, then timers up to 4 s. */
    private void settle(Activity activity) throws InterruptedException {
        // Forty rounds of idling with real 50 ms sleeps give other threads about two seconds to
        // post their results to the main looper before the clock is moved on.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        finishPageLoads(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private void finishPageLoads(View view) {
        // WebView is tested before ViewGroup because it is itself a ViewGroup; its children are
        // then not visited.
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            WebViewClient client = shadowOf(web).getWebViewClient();
            String url = shadowOf(web).getLastLoadedUrl();
            if (client != null && url != null) client.onPageFinished(web, url);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) finishPageLoads(group.getChildAt(i));
        }
    }

    private void print(View view, String indent) {
        // A view that is not VISIBLE is left out together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = null;
        // Subclasses are tested before their parents: EditText and Button extend TextView and
        // CompoundButton extends Button, so another order would print them as plain text or as
        // plain buttons.
        if (view instanceof EditText) {
            line = "[field: " + ((EditText) view).getText() + (((EditText) view).getHint() != null ? " (" + ((EditText) view).getHint() + ")" : "") + "]";
        } else if (view instanceof CompoundButton) {
            line = "[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((CompoundButton) view).getText();
        } else if (view instanceof Button) {
            line = "[button: " + ((Button) view).getText() + "]";
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line = text.toString().replace('\n', ' ');
        } else if (view instanceof ImageView) {
            line = ((ImageView) view).getDrawable() != null ? "[image]" : null;
        } else if (view instanceof WebView) {
            line = "[web page: " + shadowOf((WebView) view).getLastLoadedUrl() + "]";
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line = "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]";
        }
        if (line != null) System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are indented further only under a view that printed a line, so silent
            // layout containers add no depth.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + (line != null ? "  " : ""));
        }
    }
}
