/*
 * Checks two services. The offline home grid starts one that reacts when the app's task is
 * removed, which flips a stored background flag. The analytics service must post its foreground
 * notification on a channel the notification manager knows. Both services are driven through
 * Robolectric's service controller with create and startCommand.
 */
package com.BradeNo.EyeHandbook.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.OnClearFromRecentService;
import com.BradeNo.EyeHandbook.services.AnalyticsLogServiceTemp;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the services the app starts. */
public class ServicesTest extends HomeTestBase {

    @Test
    public void theHomeGridStartsTheServiceThatNoticesTheAppBeingCleared() {
        guest();
        agreedDisclaimer();
        goOffline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The default here, and in the later read, is the opposite of the expected value, so an
        // unset key fails either check.
        assertTrue(Pref.getValueboolean(context, PrefKey.ISINBACKGROUND, false));

        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        // resolveService finds the service only if the manifest declares it, so a start that would
        // fail on a device is caught here.
        assertNotNull("registered", context.getPackageManager().resolveService(started, 0));

        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        // Stands for the app being cleared from recents: the flag goes back to false, and the
        // service stops itself.
        service.onTaskRemoved(new Intent());
        assertFalse(Pref.getValueboolean(context, PrefKey.ISINBACKGROUND, true));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The analytics work runs in the foreground under a notification of a channel that exists. */
    @Test
    public void theAnalyticsWorkShowsItsNotificationOnAnExistingChannel() {
        Intent start = new Intent(context, AnalyticsLogServiceTemp.class).putExtra("deviceID", "d-1");
        AnalyticsLogServiceTemp service = Robolectric.buildService(AnalyticsLogServiceTemp.class, start).create().startCommand(0, 1).get();
        // A one-element array lets the lambda keep the notification it found, since a lambda
        // cannot assign a local variable.
        Notification[] shown = new Notification[1];
        waitFor("the foreground notification", () -> (shown[0] = shadowOf(service).getLastForegroundNotification()) != null);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("a channel", shown[0].getChannelId());
        assertNotNull(manager.getNotificationChannel(shown[0].getChannelId()));
        // Waits until the service leaves the foreground, which marks the end of the work.
        waitFor("the work to end", () -> shadowOf(service).isForegroundStopped());
    }
}
