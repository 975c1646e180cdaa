/*
 * Checks the launch path. RoutingActivity picks the next screen from the network state and the
 * stored login flags. AdsActivity fetches an ad from the test server, shows it in a WebView and
 * then moves on. Tests start activities through Robolectric, read the intent each screen started,
 * and advance the paused main looper by set times to fire delayed steps, such as the skip button
 * appearing or the move three seconds after a page finishes. RoutingActivity.country is a static
 * field that some tests set before AdsActivity starts. Tests that change a server route or a
 * stored ad put it back in a finally block, so later tests see the usual data.
 */
package com.BradeNo.EyeHandbook.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.AdsActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.RoutingActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ehbserver.StubServer;
import ehbserver.routes.StartRoutes;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    /**
     * Application context used with Pref to read and write the stored values the screens act on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void goOffline() {
        // Clears both the active network and the list of networks on the shadow
        // ConnectivityManager, so the app finds no connection however it checks.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    /**
     * Pops the next started intent from the activity's shadow and returns its class name, or null
     * when nothing was started; a second call sees only a later intent.
     */
    private String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Routing starts the ad screen at once; the country lookup answers later and fills both Pref
     * and RoutingActivity.country.
     */
    @Test
    public void onlineRoutingOpensTheAdScreenAndStoresTheCallersCountry() {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        assertEquals(AdsActivity.class.getName(), nextScreen(routing));
        // The Pref value is polled until it is no longer empty, because the lookup answer arrives
        // after setup returns.
        waitFor("the geolocation answer", () -> !Pref.getValue(context, PrefKey.ip_country_name, "").isEmpty());
        assertEquals("United States", Pref.getValue(context, PrefKey.ip_country_name, ""));
        assertEquals("US", RoutingActivity.country);
    }

    @Test
    public void offlineRoutingGoesToLoginOrHomeByTheLoginFlags() {
        goOffline();
        RoutingActivity loggedOut = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        assertEquals(LoginSignupActivity.class.getName(), nextScreen(loggedOut));

        // With the guest flag set and still offline, routing sends the user home instead of to
        // login.
        Pref.setValueboolean(context, PrefKey.ISLOGINWITHOUT, true);
        RoutingActivity guest = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextScreen(guest));
    }

    @Test
    public void adScreenShowsAServedAdThenMovesOn() {
        // The static country is set by hand here, since routing was not run to fill it.
        RoutingActivity.country = "US";
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        WebView web = ads.findViewById(R.id.webView);
        waitFor("an ad page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The ad must come from the server's content/ads/ folder as an .html page carrying a t
        // query value.
        assertTrue(url, url.startsWith(server.baseUrl() + "content/ads/") && url.contains(".html?t="));
        // the inactive ad (3) is never offered
        assertTrue(url, !url.contains("/3.html"));

        View skip = ads.findViewById(R.id.textViewSkip);
        // Advancing the main looper by 1.6 seconds fires the delayed step that shows the skip
        // button.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, skip.getVisibility());

        // the page finishes loading: three seconds later the app moves on
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Three seconds after onPageFinished the ad screen starts the next screen; with no login
        // flags stored, that is login.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginSignupActivity.class.getName(), nextScreen(ads));
    }

    /** An ad page that loads a second page moves on once; an ad screen left by back opens nothing later. */
    @Test
    public void theAdScreenMovesOnOnceAndNotAfterItIsLeft() {
        RoutingActivity.country = "US";
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        WebView web = ads.findViewById(R.id.webView);
        waitFor("an ad page", () -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // A second finished page, with "#next" appended, must not schedule another move; the null
        // check below proves that only one screen was started.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl() + "#next");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginSignupActivity.class.getName(), nextScreen(ads));
        assertNull(nextScreen(ads));

        ActivityController<AdsActivity> left = Robolectric.buildActivity(AdsActivity.class).setup();
        WebView leftWeb = left.get().findViewById(R.id.webView);
        waitFor("an ad page", () -> shadowOf(leftWeb).getLastLoadedUrl() != null);
        shadowOf(leftWeb).getWebViewClient().onPageFinished(leftWeb, shadowOf(leftWeb).getLastLoadedUrl());
        left.get().onBackPressed();
        // The screen is left by back and fully destroyed before the timer would fire, so the three
        // seconds below must start nothing.
        left.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextScreen(left.get()));
    }

    @Test
    public void skippingTheAdGoesHomeForAGuest() {
        // The guest flag makes skip lead home rather than to login.
        Pref.setValueboolean(context, PrefKey.ISLOGINWITHOUT, true);
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        WebView web = ads.findViewById(R.id.webView);
        waitFor("an ad page", () -> shadowOf(web).getLastLoadedUrl() != null);
        ads.findViewById(R.id.textViewSkip).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(ads));
    }

    @Test
    public void offlineAdScreenMovesOn() {
        goOffline();
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // Offline, no ad page loads, yet the screen still moves on once three seconds pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginSignupActivity.class.getName(), nextScreen(ads));
    }

    /** The ad list answers an error: the app moves on as when the request fails. */
    @Test
    public void anAdListErrorMovesOn() {
        RoutingActivity.country = "US";
        // The ad list route is replaced with a 503 answer for this test only.
        server.route("content/EHB1245/Responsive/EHB4LaunchCustomSplash.xml",
                r -> new StubServer.Reply(503, "text/plain", "down".getBytes()));
        try {
            AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
            // Each poll advances the looper three seconds, since the move is scheduled only after
            // the failed answer arrives; peek leaves the intent in place for nextScreen.
            waitFor("the next screen", () -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                return shadowOf(ads).peekNextStartedActivity() != null;
            });
            assertEquals(LoginSignupActivity.class.getName(), nextScreen(ads));
        } finally {
            // Registering the start routes again replaces the 503 route with the usual ad list.
            StartRoutes.register(server);
        }
    }

    /** A feed that holds a single ad (Vermont's, with ad 4 off) still shows that ad. */
    @Test
    public void aFeedWithASingleAdShowsIt() {
        // A logged-in user in Vermont gets that state's ad feed.
        Pref.setValueboolean(context, PrefKey.ISLOGIN, true);
        Pref.setValue(context, PrefKey.COUNTRY, "United States");
        Pref.setValue(context, PrefKey.STATE, "Vermont");
        // The stored ad is changed in place, so the finally block must turn it back on for later
        // tests.
        JsonObject other = server.store().find("start/ads", "AdID", "4");
        other.addProperty("IsActive", false);
        try {
            AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
            WebView web = ads.findViewById(R.id.webView);
            waitFor("an ad page", () -> shadowOf(web).getLastLoadedUrl() != null);
            // With ad 4 off, the feed holds only ad 1, and it must still be loaded.
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "content/ads/1.html"));
        } finally {
            other.addProperty("IsActive", true);
        }
    }
}
