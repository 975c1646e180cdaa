/*
 * Checks how push tags and ad screens route the user. A tagged intent resolves to the deep-link ad
 * screen. That screen shows an ad page from the test server, then after the page loads and three
 * seconds pass it routes to home or the tagged screen and finishes. The resume ad closes itself
 * the same way, and a touch on either ad opens the ad's link instead. Page loads are signalled by
 * calling the screen's own `WebViewClient` by hand, and timers are driven by idling the main
 * looper for set durations.
 */
package com.BradeNo.EyeHandbook.home;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.Worth4DotActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.WebViewAdsActivity;
import com.BradeNo.EyeHandbook.activity.ads.AdsDeeplinkActivity;
import com.BradeNo.EyeHandbook.activity.ads.AdsResumeActivity;
import com.BradeNo.EyeHandbook.fragment.CalculatorFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the deep-link screen and the resume ad. */
public class DeepLinkTest extends HomeTestBase {

    private static String shownAd(android.app.Activity screen) {
        WebView web = screen.findViewById(R.id.webView);
        // The ad URL is loaded asynchronously after the feed arrives, so the helper polls for it.
        waitFor("an ad page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "content/ads/"));
        return url;
    }

    private static void pageLoaded(android.app.Activity screen, String url) {
        WebView web = screen.findViewById(R.id.webView);
        // Calls the screen's own client callback, because that callback starts the three-second
        // timer.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void aPushTagShowsAnAdAndThenItsScreen() {
        guest();
        agreedDisclaimer();
        Intent link = new Intent(Intent.ACTION_VIEW).setPackage(context.getPackageName()).putExtra("PushTag", "ehbcalc");
        // Resolution goes through the manifest, so the intent filter must match an implicit `VIEW`
        // intent with the `PushTag` extra.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(AdsDeeplinkActivity.class.getName(), target.activityInfo.name);

        AdsDeeplinkActivity screen = Robolectric.buildActivity(AdsDeeplinkActivity.class, link).setup().get();
        pageLoaded(screen, shownAd(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = nextScreen(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The `ehbcalc` tag becomes the Calculators menu title passed on to home.
        assertEquals("Calculators", home.getStringExtra("extra_menu_title"));
        assertTrue(screen.isFinishing());

        // The home screen opens the named menu entry three seconds after it starts.
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(homeScreen) instanceof CalculatorFragment);
    }

    /** Left within the three seconds, home opens the named entry once it is back, not while stopped. */
    @Test
    public void theNamedMenuEntryWaitsWhileHomeIsStopped() {
        guest();
        agreedDisclaimer();
        Intent link = new Intent(context, HomeActivity.class).putExtra("extra_menu_title", "Calculators");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, link).setup();
        // Home is stopped before its three-second delay runs out.
        controller.pause().stop();
        // Three seconds pass while home is stopped; the entry must not open then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.start().resume();
        // Another three seconds after restarting, so the delay is counted again from the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(controller.get()) instanceof CalculatorFragment);
    }

    @Test
    public void skippingTheAdOpensTheTaggedScreenAtOnce() {
        guest();
        // No disclaimer is agreed here, because the tagged screen is started directly.
        Intent link = new Intent(context, AdsDeeplinkActivity.class).putExtra("PushTag", "ehbworthdot");
        AdsDeeplinkActivity screen = Robolectric.buildActivity(AdsDeeplinkActivity.class, link).setup().get();
        shownAd(screen);
        // 1.6 seconds pass before skip is tapped, short of the three seconds used after a page
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        screen.findViewById(R.id.textViewSkip).performClick();
        // The tagged screen opens straight from the skip tap.
        assertEquals(Worth4DotActivity.class.getName(), next(screen));
    }

    @Test
    public void theResumeAdClosesItselfOrOpensTheAdvertiser() {
        guest();
        AdsResumeActivity resume = Robolectric.buildActivity(AdsResumeActivity.class).setup().get();
        pageLoaded(resume, shownAd(resume));
        // Without a touch, the resume ad finishes three seconds after its page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(resume.isFinishing());

        AdsResumeActivity touched = Robolectric.buildActivity(AdsResumeActivity.class).setup().get();
        shownAd(touched);
        WebView web = touched.findViewById(R.id.webView);
        // A single `ACTION_DOWN` at (1,1) counts as a tap on the ad.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent advertiser = nextScreen(touched);
        assertEquals(WebViewAdsActivity.class.getName(), advertiser.getComponent().getClassName());
        assertTrue(advertiser.getStringExtra("link").startsWith("https://www.example.org/"));
        // A `from` value of 1 is what the resume ad passes with the link.
        assertEquals(1, advertiser.getIntExtra("from", 0));
        WebViewAdsActivity page = Robolectric.buildActivity(WebViewAdsActivity.class, advertiser).setup().get();
        assertEquals(advertiser.getStringExtra("link"),
                shadowOf((WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
    }

    /** A feed that holds a single ad (Vermont's, with ad 4 off) still shows that ad on both screens. */
    @Test
    public void aFeedWithASingleAdShowsItOnTheDeepLinkAndResumeScreens() {
        guest();
        Pref.setValue(context, PrefKey.ip_country_name, "United States");
        Pref.setValue(context, PrefKey.ip_state, "Vermont");
        // The store object is shared by the server across tests, so this change must be undone in
        // the `finally` block.
        JsonObject other = server.store().find("start/ads", "AdID", "4");
        other.addProperty("IsActive", false);
        try {
            Intent link = new Intent(context, AdsDeeplinkActivity.class).putExtra("PushTag", "ehbcalc");
            // With ad 4 off, ad 1 is the only one left for this location, so both screens must
            // load it.
            String ad = server.baseUrl() + "content/ads/1.html";
            assertTrue(shownAd(Robolectric.buildActivity(AdsDeeplinkActivity.class, link).setup().get()).startsWith(ad));
            assertTrue(shownAd(Robolectric.buildActivity(AdsResumeActivity.class).setup().get()).startsWith(ad));
        } finally {
            other.addProperty("IsActive", true);
        }
    }

    /** A tapped ad opens its link, and a page the tap then finishes does not route on over it. */
    @Test
    public void aTappedAdKeepsItsLinkOpenUntilItIsLeft() {
        guest();
        Intent link = new Intent(context, AdsDeeplinkActivity.class).putExtra("PushTag", "ehbcalc");
        AdsDeeplinkActivity screen = Robolectric.buildActivity(AdsDeeplinkActivity.class, link).setup().get();
        String url = shownAd(screen);
        WebView web = screen.findViewById(R.id.webView);
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A tap on the deep-link ad opens `WebViewActivity`, while the resume ad opens
        // `WebViewAdsActivity`.
        assertEquals(WebViewActivity.class.getName(), next(screen));
        // The page finishes after the tap; the following null check shows the timer it would start
        // never routes to the tagged screen.
        pageLoaded(screen, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, next(screen));
        assertFalse(screen.isFinishing());
    }
}
