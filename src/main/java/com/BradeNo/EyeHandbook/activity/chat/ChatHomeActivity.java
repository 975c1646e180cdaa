/*
 * Shows the chat groups stored under the Firebase Realtime Database "Groups" node as a vertical
 * list with dividers, and reloads them on pull-to-refresh. onCreate sets the layout and calls
 * initView, which reads the user name and id from the launching intent, wires the back arrow and
 * the refresh listener, then starts the first load. getData waits 1.5 seconds, reads the node
 * once, and puts a new GroupsAdapter over the children, passing it the user id and name. Success
 * and cancellation both stop the refresh spinner and dismiss the progress dialog.
 */
package com.BradeNo.EyeHandbook.activity.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.chat.GroupsAdapter;
import com.BradeNo.EyeHandbook.responseModel.chat.Groups;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by a fresh adapter on every load, not updated in place.
     */
    GroupsAdapter groupsAdapter;
    private RecyclerView recyclerView;
    private LinearLayout llNoResult;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled from the "mUsername" and "mUserId" extras that ChatLoginActivity puts on its intent;
     * both stay null if the extras cannot be read.
     */
    String userId, userName;

    private void initView() {
        try {
            // If the intent has no extras, getExtras() returns null, and the NullPointerException
            // is caught here; both fields then stay null and are still handed to the adapter.
            userName = getIntent().getExtras().getString("mUsername");
            userId = getIntent().getExtras().getString("mUserId");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        llNoResult = (LinearLayout) findViewById(R.id.llNoResult);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Must be assigned before getData runs at the end of initView, because getData reads
        // isRefreshing() straight away.
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Your code to refresh the list here.
                getData();
            }
        });
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

        getData();
    }

    private void getData() {
        // A pull-to-refresh already shows the spinner, so the modal dialog appears only for loads
        // that did not start from a pull, such as the first one.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressUtils.showProgressDialog("Please wait...");
        }
        // The Handler binds to the calling thread's looper; getData is called from the UI thread,
        // so the read is posted back onto the UI thread 1500 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("Groups");
                // A single-value read fires once and does not track later changes, so each refresh
                // has to issue a new read.
                mRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Children are taken in snapshot order and each one is mapped to Groups;
                        // an empty node yields an empty list and an adapter with no rows.
                        Iterator i = snapshot.getChildren().iterator();
                        List<Groups> groups = new ArrayList<>();
                        while (i.hasNext()) {
                            groups.add(((DataSnapshot) i.next()).getValue(Groups.class));
                        }
                        groupsAdapter = new GroupsAdapter(activity, activity, userId, userName, groups);
                        recyclerView.setAdapter(groupsAdapter);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        progressUtils.dismissProgressDialog();
                    }
                });
            }
        }, 1500);

    }
    /**
     * Back plays the reverse slide animation, the same one used by the back arrow in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_home);
        initView();
    }
}
