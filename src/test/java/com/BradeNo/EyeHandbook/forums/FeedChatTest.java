/*
 * Robolectric tests for the feed's media viewer and for the chat flow, which runs against the
 * Firebase Realtime Database and FirebaseMessaging. The viewer tests build FeedData from JSON with
 * Gson, pass it as an extra, and check the pager, the action counts, the server's feed actions and
 * the share text. The chat test resets Firebase, seeds a stored device token, then goes from chat
 * login to the group list and the chat screen, sending text and a photo. read checks each database
 * write by blocking through waitFor on a single-value listener. The test removes the group nodes
 * it wrote at the end.
 */
package com.BradeNo.EyeHandbook.forums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.chat.ChatActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatHomeActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatLoginActivity;
import com.BradeNo.EyeHandbook.activity.feed.FeedForumImageActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.chat.FriendlyMessage;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed's media viewer and the chat screens. */
public class FeedChatTest extends AppTestBase {

    /**
     * Gson fills FeedData from the JSON, so the keys must match the model's serialized field
     * names.
     */
    private static FeedListResponse.FeedData feed(String json) {
        return new Gson().fromJson(json, FeedListResponse.FeedData.class);
    }

    /**
     * Returns the server's record of actions for the feed item, or null before any has been
     * reported.
     */
    private static JsonObject feedAction(String feedId) {
        return server.store().find("forums/feedactions", "FeedID", feedId);
    }

    @Test
    public void feedImagesAreShownLikedAndCommented() {
        // Two image addresses joined by "||" become two pager pages, as the count of 2 confirms.
        String images = server.baseUrl() + "files/forums/oct_macula.png||" + server.baseUrl() + "files/forums/fundus_cnv.png";
        FeedListResponse.FeedData data = feed("{\"FeedID\":501,\"ContentID\":1,\"ContentTypeID\":2,\"MediaTypeID\":1,"
                + "\"ContentTitle\":\"Treat-and-extend interval for wet AMD\",\"ContentImageMultiple\":\"" + images + "\","
                + "\"ContentShareLink\":\"" + server.baseUrl() + "forums/question.html?id=1\","
                + "\"ViewCount\":12,\"LikeCount\":3,\"CommentCount\":2,\"IsLiked\":0,\"IsActionVisible\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedForumImageActivity.class)
                .putExtra("extra_model", data).putExtra("extra_position", 1);
        FeedForumImageActivity a = Robolectric.buildActivity(FeedForumImageActivity.class, intent).setup().get();

        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlIndicator).getVisibility());
        assertEquals("12", ((TextView) a.findViewById(R.id.tvViewCount)).getText().toString());
        // Opening reports a view to the server, which counts Views 1, while the displayed count
        // stays at the model's 12.
        waitFor("the view count", () -> feedAction("501") != null && feedAction("501").get("Views").getAsInt() == 1);

        a.findViewById(R.id.llLike).performClick();
        // Liking updates the count at once, from 3 to 4, and checks the toggle before the server
        // records it.
        assertEquals("4", ((TextView) a.findViewById(R.id.tvLikeCount)).getText().toString());
        assertTrue(((ToggleButton) a.findViewById(R.id.toggleLike)).isChecked());
        waitFor("the like", () -> feedAction("501").get("Liked").getAsBoolean());

        a.findViewById(R.id.llComment).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumsDetailListActivity.class.getName(), next.getComponent().getClassName());

        a.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        // The share text is the title, a newline, then the content share link.
        assertEquals("Treat-and-extend interval for wet AMD\n" + server.baseUrl() + "forums/question.html?id=1",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoAdPlaysInTheWebViewWithoutActions() {
        // This content and media type, with IsActionVisible 0, makes the viewer show the web view
        // and hide the images and action bar.
        FeedListResponse.FeedData data = feed("{\"FeedID\":502,\"ContentID\":9,\"ContentTypeID\":6,\"MediaTypeID\":3,"
                + "\"ContentTitle\":\"Dry eye webinar\",\"ContentVideoURL\":\"" + server.baseUrl() + "files/video?v=1\","
                + "\"ViewCount\":0,\"LikeCount\":0,\"CommentCount\":0,\"IsLiked\":0,\"IsActionVisible\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedForumImageActivity.class).putExtra("extra_model", data);
        FeedForumImageActivity a = Robolectric.buildActivity(FeedForumImageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWeb).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llImage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llAction).getVisibility());
        // The viewer appends "&autoplay=1" to the video address; the ampersand fits here because
        // the address already has a query.
        assertEquals(server.baseUrl() + "files/video?v=1&autoplay=1", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The value at a path of the database stand-in, read the way the app reads it. */
    private static Object read(String path) {
        // One-element arrays let the anonymous listener hand back its result and a done flag to
        // this method.
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read also ends the wait, and then the method returns null.
                done[0] = true;
            }
        });
        waitFor("the database", () -> done[0]);
        return value[0];
    }

    @Test
    public void chatLogsInListsGroupsAndSendsTextAndPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The user id, name and email set here are what chat login writes as the Users/7 record.
        Pref.setIntValue(context, PrefKey.USERID, 7);
        Pref.setValue(context, PrefKey.FIRSTNAME, "Anna");
        Pref.setValue(context, PrefKey.LASTNAME, "Patel");
        Pref.setValue(context, PrefKey.EMAILID, "anna.patel@example.org");
        // a device that has synced once keeps its token where FirebaseMessaging reads it at start. Firebase
        // and the token store (both kept from the first test of this process) start afresh on this
        // test's application, through their test hooks, so that they read them here.
        FirebaseApp.clearInstancesForTest();
        // FirebaseMessaging's private static clearStoreForTest is called through reflection so
        // that the token store is read afresh for this application.
        Method clearStore = FirebaseMessaging.class.getDeclaredMethod("clearStoreForTest");
        clearStore.setAccessible(true);
        clearStore.invoke(null);
        // Creates the file and writes the cached token "device-7", stamped with the current time,
        // before Firebase starts, so that the token lookup returns it.
        new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*",
                        "{\"token\":\"device-7\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();
        FirebaseApp.initializeApp(context);

        ChatLoginActivity login = Robolectric.buildActivity(ChatLoginActivity.class).setup().get();
        // Chat login finishes itself once sign-in is done, so isFinishing serves as the completion
        // signal.
        waitFor("the chat login", login::isFinishing);
        assertTrue(Pref.getValueboolean(context, PrefKey.ISCHATLOGIN, false));
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) read("Users/7");
        assertEquals("Anna Patel", user.get("displayName"));
        assertEquals("device-7", user.get("deviceToken"));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(ChatHomeActivity.class.getName(), home.getComponent().getClassName());

        Map<String, Object> group = new HashMap<>();
        group.put("ID", "glaucoma_club");
        group.put("Name", "Glaucoma Club");
        // The group is written before the home screen is built, so its list has exactly one entry.
        FirebaseDatabase.getInstance().getReference().child("Groups").child("g1").setValue(group);
        ChatHomeActivity groups = Robolectric.buildActivity(ChatHomeActivity.class, home).setup().get();
        // Idles the main looper for 1500 ms of simulated time so that delayed posts from the home
        // screen run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        RecyclerView rv = groups.findViewById(R.id.recyclerView);
        waitFor("the groups", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Exact 480x800 measure specs give the list room to lay out row 0, so the view holder for
        // position 0 exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Glaucoma Club", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent chat = shadowOf(groups).getNextStartedActivity();
        // The group's ID, not its Name, travels as groupCode, while the Name becomes the title and
        // a key in GroupsUsers/Glaucoma Club/7.
        assertEquals("glaucoma_club", chat.getStringExtra("groupCode"));

        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("Glaucoma Club", ((TextView) a.findViewById(R.id.textViewTitle)).getText().toString());
        ((EditText) a.findViewById(R.id.messageEditText)).setText("Anyone using the new preservative-free latanoprost?");
        a.findViewById(R.id.llSend).performClick();
        ListView messages = a.findViewById(R.id.messageListView);
        waitFor("the message", () -> messages.getAdapter().getCount() == 1);
        FriendlyMessage sent = (FriendlyMessage) messages.getAdapter().getItem(0);
        assertEquals("Anyone using the new preservative-free latanoprost?", sent.getText());
        assertEquals("Anna Patel", sent.getName());
        // Sending clears the input field, which is checked after the message shows up.
        assertEquals("", ((EditText) a.findViewById(R.id.messageEditText)).getText().toString());
        @SuppressWarnings("unchecked")
        Map<String, Object> member = (Map<String, Object>) read("GroupsUsers/Glaucoma Club/7");
        assertEquals("device-7", member.get("deviceToken"));

        // a photo from the picker goes to the storage, then into the stream as its address
        File photo = new File(a.getCacheDir(), "disc.png");
        // The try-with-resources closes the file before the picker result refers to it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.getDecoder().decode(ForumsTest.PNG));
        }
        a.findViewById(R.id.photoPickerButton).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Delivers the picked file's Uri as the picker's OK result, which sends the photo to
        // storage and then into the message list.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the photo message", () -> messages.getAdapter().getCount() == 2);
        FriendlyMessage photoMessage = (FriendlyMessage) messages.getAdapter().getItem(1);
        assertNotNull(photoMessage.getPhotoUrl());
        // The photo address resolves to a file that exists on this device.
        assertTrue(new File(Uri.parse(photoMessage.getPhotoUrl()).getPath()).isFile());

        // Both the text and the photo message sit under the group's ID node; the removals that
        // follow clear the nodes this test wrote.
        assertEquals(2, ((Map<?, ?>) read("glaucoma_club")).size());
        FirebaseDatabase.getInstance().getReference().child("glaucoma_club").removeValue();
        FirebaseDatabase.getInstance().getReference().child("Groups").removeValue();
    }
}
