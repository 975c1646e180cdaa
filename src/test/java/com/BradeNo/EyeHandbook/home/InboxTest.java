/*
 * Seeds the shared message-center inbox with two messages a minute apart, then opens the inbox
 * from the home screen's menu. It checks the inbox screen's title count, that the newest message
 * is listed first, that a long press marks a message read, and that tapping a message opens it in
 * the rich-push screen. The unread count is read after seeding and before any screen exists, so
 * each later title is checked against that count rather than a fixed number.
 */
package com.BradeNo.EyeHandbook.home;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.Inbox.InboxActivity;
import com.BradeNo.EyeHandbook.activity.RichPushActivity;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the message center's inbox and one message. */
public class InboxTest extends HomeTestBase {

    @Test
    public void theInboxListsTheMessagesAndOpensOne() {
        Inbox inbox = MessageCenter.shared().getInbox();
        long now = System.currentTimeMillis();
        // Both ids end in the current time, so a run never repeats an id already in the inbox.
        // This message is dated 60000 ms earlier, so it is listed second.
        inbox.addMessage(new Message("webinar-" + now, "Glaucoma webinar on Thursday", new Date(now - 60000), "https://messages.example/webinar.html"));
        inbox.addMessage(new Message("atlas-" + now, "New images in the Eye Atlas", new Date(now), "https://messages.example/atlas.html"));
        // Read after both additions, so the count covers whatever the inbox already held plus
        // these two unread messages.
        int unread = inbox.getUnreadCount();

        guest();
        agreedDisclaimer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_inbox);
        Intent opened = nextScreen(home);
        assertEquals(InboxActivity.class.getName(), opened.getComponent().getClassName());

        InboxActivity screen = Robolectric.buildActivity(InboxActivity.class, opened).setup().get();
        assertEquals("Inbox(" + unread + ")", screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.rvList);
        // Newest first.
        assertEquals("New images in the Eye Atlas", ((TextView) row(list, 0).findViewById(R.id.textTitle)).getText().toString());

        // A long press marks a message read.
        row(list, 0).performLongClick();
        Dialog choices = dialogWith(R.id.read_text);
        choices.findViewById(R.id.read_text).performClick();
        // Marking row 0 read lowers the title by one; with an inbox that was empty before seeding,
        // it goes from Inbox(2) to Inbox(1).
        assertEquals("Inbox(" + (unread - 1) + ")", screen.getSupportActionBar().getTitle().toString());

        // Row 1 is the older message, so this tap must load the webinar page and not the message
        // just marked read.
        row(list, 1).performClick();
        Intent message = nextScreen(screen);
        assertEquals(RichPushActivity.class.getName(), message.getComponent().getClassName());
        RichPushActivity view = Robolectric.buildActivity(RichPushActivity.class, message).setup().get();
        WebView body = view.findViewById(R.id.message_view);
        assertEquals("https://messages.example/webinar.html", shadowOf(body).getLastLoadedUrl());
        assertTrue(!view.isFinishing());
    }
}
