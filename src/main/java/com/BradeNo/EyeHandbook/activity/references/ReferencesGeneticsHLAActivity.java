/*
 * Shows a list of HLA reference rows read from the local database. onCreate sets up the toolbar
 * and calls initView, which prepares the RecyclerView and starts loadInfo. loadInfo reads tblHLA
 * through a DBStore inside an MtThread task, then attaches an adapter on the UI thread. The
 * activity's monitor and the destroyed flag keep that task and onDestroy in step, so the store's
 * databases are closed whichever of the two runs first.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesGeneticsHLAListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesGeneticsHLAActivity extends BaseActivity {

    /**
     * Rows from tblHLA, set by the load task and handed to the adapter as they are; null until
     * that task has run.
     */
    public ArrayList<GeneralDataHolder> dbList;
    ReferencesGeneticsHLAListAdapter adapter;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    public int Id;
    public DBStore dbStore;
    /**
     * Guarded by the activity monitor; once it is set, a load task that has not yet taken the lock
     * closes its own store instead of publishing it.
     */
    private boolean destroyed;

    private void initView() {
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }


    /**
     * The query runs in a VoidFunction handed to MtThread. doneTask is empty and there is no
     * failure handler, so a failed load leaves the RecyclerView with no adapter and nothing shown.
     */
    public void loadInfo() {
        VoidFunction voidFunction = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                // Whichever of this block and onDestroy takes the monitor first decides who closes
                // the store. If destroyed is already set, the store is closed here and dropped;
                // otherwise it is published to dbStore, where onDestroy will find it. The query
                // also runs while the lock is held, so onDestroy waits for it to finish.
                synchronized (ReferencesGeneticsHLAActivity.this) {
                    if (destroyed) {
                        closeDatabases(store);
                        return;
                    }
                    dbStore = store;
                dbList = dbStore.getReferHLAData("tblHLA","Id", "Name","Value");
                }
                LogM.e("list size:" + dbList.size());

                // The adapter is created and attached through runOnUiThread because views may only
                // be changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ReferencesGeneticsHLAListAdapter(activity, ReferencesGeneticsHLAActivity.this.activity, dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(adapter);
                    }
                });

            }
        };
        // Completion step passed to MtThread; it does nothing, and the list appears through the
        // runOnUiThread post inside the task.
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread thread = new MtThread();
        thread.execute(voidFunction, doneTask);


    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("HLA");
        initView();
    }


    @Override
    protected void onDestroy() {
        // The flag is set under the same monitor the load task takes, so dbStore is already
        // published by the time it is read below.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each database is closed in its own try, so an exception from one still lets the
            // others close.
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
        super.onDestroy();
    }

    /**
     * Does the same four closes as onDestroy, for a store the load task opened after the activity
     * was destroyed.
     */
    private static void closeDatabases(DBStore store) {
        try { store.mDatabase.close(); } catch (Exception e) { }
        try { store.mMediaDatabase.close(); } catch (Exception e) { }
        try { store.mMVideoDatabase.close(); } catch (Exception e) { }
        try { store.customHomeScreenDatabase.close(); } catch (Exception e) { }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
