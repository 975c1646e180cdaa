/*
 * Lists the Airship message center inbox in a RecyclerView, with the unread count in the toolbar
 * title and a no-data text when the list is empty. The list is rebuilt on every onResume, so
 * read-state changes made on another screen show on return.
 */
package com.BradeNo.EyeHandbook.activity.Inbox;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.InboxListAdapter;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;

import java.util.List;

/**
 * The message center's inbox: its messages, newest first, with the unread count in the title.
 * InboxListAdapter opens a message in RichPushActivity and updates the title through actionBar.
 */
public class InboxActivity extends BaseActivity {

    /**
     * Static so InboxListAdapter can update the title. It holds the action bar of the most
     * recently created instance until another onCreate replaces it.
     */
    public static ActionBar actionBar;
    private RecyclerView rvList;
    private TextView tvNoData;

    private void loadMessages() {
        Inbox inbox = MessageCenter.shared().getInbox();
        List<Message> messages = inbox.getMessages();
        // The title reads, for example, Inbox(3) when three messages are unread.
        actionBar.setTitle("Inbox(" + inbox.getUnreadCount() + ")");
        // A fresh adapter is built on each resume, with activity passed as both of its first two
        // arguments.
        rvList.setAdapter(new InboxListAdapter(activity, activity, inbox, messages));
        tvNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set here before loadMessages can run, since onResume always follows onCreate.
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        actionBar.setDisplayHomeAsUpEnabled(true);
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        tvNoData = findViewById(R.id.tvNoData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
