/*
 * Lists the downloaded media items and downloaded flash-card decks in two RecyclerViews. onCreate
 * sets up the toolbar and views, and onResume calls loadInfo whenever the activity comes to the
 * foreground, so both lists are re-queried and given fresh adapters. The worker task and onDestroy
 * lock on the activity and share the destroyed flag, so a load never runs against a DBStore whose
 * databases are being or have been closed. Back and the toolbar home arrow both use the from extra
 * to decide whether HomeActivity is started.
 */
package com.BradeNo.EyeHandbook.activity.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.MyDownloadFlashcardListAdapter;
import com.BradeNo.EyeHandbook.adapter.MyDownloadListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class MyDownloadActivity extends BaseActivity {

    RecyclerView flashCardRecyclerView, downloadRecyclerView;

    private Toolbar toolbar;

    public DBStore dbStore;
    /**
     * Written under the activity lock in onDestroy and read under the same lock by the load task.
     */
    private boolean destroyed;
    List downloadedMediaItems = null, downloadedFlashCards = null;
    MyDownloadListAdapter downloadListAdapter;
    MyDownloadFlashcardListAdapter flashCardListAdapter;
    public int Id;
    /**
     * 1 means leaving this screen also starts HomeActivity; it stays 0 when the extra is absent.
     */
    private int from = 0;

    private void initView() {


        try {
            // If getExtras() returns null, the exception is printed and from stays 0.
            from = getIntent().getExtras().getInt("from");


        } catch (Exception e) {
            e.printStackTrace();
        }


        downloadRecyclerView = (RecyclerView) findViewById(R.id.rvList);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        flashCardRecyclerView = (RecyclerView) findViewById(R.id.rvListFlash);
        flashCardRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        EditText edtTextSearch = (EditText) findViewById(R.id.edtTextSearch);
        // Each edit only logs an analytics event with the current text; this watcher does not
        // filter either list.
        edtTextSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                MyApplication.logGoogleAnalyticEvent("Searched", s.toString(), "EHB Home:EHB Media Center", "Download");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /** Loads data asynchronously */
    public void loadInfo() {

        VoidFunction asyncTask = new VoidFunction() {
            @Override
            public void Function() {
                // The DBStore is created on the first load and reused. Both lists are queried on the
                // worker thread.
                synchronized (MyDownloadActivity.this) {
                // Checked under the lock onDestroy also takes, so a load that starts after
                // destruction returns before creating or querying a DBStore.
                if (destroyed) return;
                if (dbStore == null) dbStore = new DBStore(activity);

                downloadedMediaItems = dbStore.getDownloadedMediaItems("Other", null);
                LogM.e("list size:" + downloadedMediaItems.size());

                downloadedFlashCards = dbStore.getDownloadedFlashCards();
                LogM.e("list flash:" + downloadedFlashCards.size());
                }

                // Two separate posts each build a new adapter over the freshly queried list,
                // replacing the one set on the previous resume.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadListAdapter = new MyDownloadListAdapter(activity, activity, dbStore, downloadedMediaItems);
                        downloadRecyclerView.setAdapter(downloadListAdapter);
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flashCardListAdapter = new MyDownloadFlashcardListAdapter(activity, activity, dbStore, downloadedFlashCards);
                        flashCardRecyclerView.setAdapter(flashCardListAdapter);
                    }
                });


            }
        };

        VoidFunction callBack = new VoidFunction() {
            @Override
            public void Function() {

            }
        };

        // The callback is empty; the adapters are set by the runOnUiThread posts inside the task.
        new MtThread().execute(asyncTask, callBack);
    }


    /**
     * When from is 1, HomeActivity is started as well; both branches play the slide-back
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));

            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

        } else {

            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is left to onResume, which runs after onCreate and on every return to this
        // screen.
        setContentView(R.layout.activity_coding_cpt);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Downloads");

        initView();
    }


    /**
     * Setting destroyed and closing the databases happen inside one lock, so they cannot
     * interleave with a running query block; each close has its own try so one failure does not
     * skip the rest.
     */
    @Override
    protected void onDestroy() {
        synchronized (this) {
        destroyed = true;
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception e) {
            }

        }
        }


        super.onDestroy();
    }

    /**
     * The home arrow takes the same two branches as onBackPressed and returns true to mark the
     * event handled; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:

                    if (from == 1) {
                        startActivity(new Intent(activity, HomeActivity.class));

                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

                    } else {

                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }

                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInfo();


    }


}
