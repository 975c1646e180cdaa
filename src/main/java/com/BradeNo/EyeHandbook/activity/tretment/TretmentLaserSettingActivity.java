/*
 * Lists laser setting types read from tblLaserSettingsType, sorted by name. onCreate calls
 * initView, which prepares the RecyclerView and calls loadInfo. The worker opens its own DBStore
 * and queries outside the lock, then under storeLock either publishes the store and list or, if
 * the activity is already destroyed, closes the store itself. A main-thread runnable builds the
 * adapter from the published dbStore and dbList, and onDestroy closes whatever store was
 * published.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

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
import com.BradeNo.EyeHandbook.adapter.TretmentLaserSettingListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentLaserSettingActivity extends BaseActivity {

    /**
     * Published by the worker only after its query succeeds and only while the activity is alive.
     */
    public DBStore dbStore;
    public int Id;
    private Toolbar toolbar;

    RecyclerView listView;
    TretmentLaserSettingListAdapter listAdapter;
    /**
     * Rows from the query, published together with dbStore.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Makes the worker's destroyed check and publish a single step with respect to onDestroy.
     */
    private final Object storeLock = new Object();
    /**
     * Set by onDestroy under storeLock and read by the worker and its UI runnable.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Laser Setting");
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.rvList);
        // The layout manager is set before loadInfo so the adapter attached later can lay out at
        // once.
        listView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    @Override
    public void onBackPressed() {
        // Back plays the same slide-back animation as the Up button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled here; any other item, or a null one, goes to the superclass.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // dbStore is null until the worker has loaded it; a worker that finishes after this closes
        // its own store. Separate try blocks keep one failed close from skipping the rest.
        synchronized (storeLock) {
        destroyed = true;
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception ce) { }
        }
        }
        super.onDestroy();
    }

    /**
     * Closes the four databases of a store that was never published, closing them in the same
     * order as onDestroy.
     */
    private static void closeStore(DBStore store) {
        try {
            store.mDatabase.close();
        } catch (Exception ce) { }
        try {
            store.mMediaDatabase.close();
        } catch (Exception ce) { }
        try {
            store.mMVideoDatabase.close();
        } catch (Exception ce) { }
        try {
            store.customHomeScreenDatabase.close();
        } catch (Exception ce) { }
    }

    public void loadInfo() {
        VoidFunction work1 = new VoidFunction() {
            @Override
            public void Function() {
                // Opening and querying happen outside storeLock, so onDestroy on the main thread
                // never waits for the query.
                final DBStore store = new DBStore(activity);
                // SQLite column names are case-insensitive, so ORDER BY NAME sorts by the Name
                // column.
                final ArrayList<GeneralDataHolder> list = store.getLaserSettingData("tblLaserSettingsType", "LSTypeId", "Name",
                        "SELECT LSTypeId,Name " + "FROM tblLaserSettingsType ORDER BY NAME"
                );
                // If onDestroy has already run, this store is closed here; otherwise it is
                // published first, and onDestroy closes it later.
                synchronized (storeLock) {
                    if (destroyed) {
                        closeStore(store);
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                LogM.e("list size:" + dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runnable and onDestroy both run on the main thread and cannot
                        // interleave. If the activity was destroyed after publishing but before
                        // this runs, no adapter is built over the closed databases.
                        if (destroyed) {
                            return;
                        }
                        listAdapter = new TretmentLaserSettingListAdapter(activity, activity, dbStore, dbList);
                        listView.setAdapter(listAdapter);
                    }
                });

            }
        };
        // work2 has an empty body; all of the loading happens in work1.
        VoidFunction work2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread thread = new MtThread();
        thread.execute(work1, work2);
    }
}
