/*
 * Shows every classification row whose Type matches the "title" extra, loaded on a worker thread
 * and handed to a detail adapter. The title is used in the query and also passed to that adapter,
 * while the toolbar keeps the fixed text "Classifications". onDestroy and the worker share dbStore
 * under the activity's lock and the destroyed flag. Here the store is opened before taking the
 * lock and is closed at once if the screen is already gone.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesClassificationsDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesClassificationsListActivity extends BaseActivity
{
    private Toolbar toolbar;

    RecyclerView recyclerView;
    ReferencesClassificationsDetailListAdapter adapter;
    /**
     * Matched against the Type column and also passed to the adapter.
     */
    private String title;

    private void initView() {

        try {
            // With no extras, title stays null. String.format then writes the literal text null,
            // so the query becomes LIKE 'null'.
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        //------------ items initialization ---------------
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        loadInfo();
    }

    //--------------Loading Classifications----------------
    public ArrayList<GeneralDataHolder> dbList;
    public int Id;

    public DBStore dbStore;
    private boolean destroyed;

    public void loadInfo() {
        VoidFunction calculateFunction = new VoidFunction() {
            public void Function() {
                // The store is opened outside the lock so its construction does not hold the
                // monitor that onDestroy waits on.
                DBStore store = new DBStore(activity);
                synchronized (ReferencesClassificationsListActivity.this) {
                    if (destroyed) {
                        // onDestroy has already run and could not see this new store, so it is
                        // closed here or it would stay open.
                        closeDatabases(store);
                        return;
                    }
                    // Published inside the lock, so onDestroy either sees this store and closes
                    // it, or has already set the flag that stops this worker.
                    dbStore = store;
                // escape single quotes so the title cannot break out of the SQL literal
                String safeTitle = title == null ? null : title.replace("'", "''");
                // Example: a title of O'Brien becomes 'O''Brien' in the literal. % and _ inside
                // the title are not escaped, so they still act as LIKE wildcards.
                String sql=String.format("SELECT Title,Type,Description FROM tblClassificationsDetail WHERE Type LIKE '%s'", safeTitle);
                // Each row carries the Title, Type and Description columns named in the query.
                dbList = dbStore.getRefAllClassificationData("tblClassificationsDetail","Title","Type","Description",sql);
                }
                LogM.e("list size:"+dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The adapter receives the same store and list the worker just published.
                        adapter = new ReferencesClassificationsDetailListAdapter(activity, activity,title,dbStore,dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        VoidFunction doneFunction = new VoidFunction() {
            public void Function() {

            }
        };

        MtThread myAsync = new MtThread();
        myAsync.execute(calculateFunction, doneFunction);
    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Kept directly after finish() so the slide-back animation takes effect.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }




    //----------- Oncreate method of activity---
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Classifications");

        initView();
    }


    /**
     * Used only for a store opened after destruction. Each close is wrapped separately so one
     * failure does not leave the remaining databases open.
     */
    private static void closeDatabases(DBStore store) {
        try { store.mDatabase.close(); } catch (Exception e) { }
        try { store.mMediaDatabase.close(); } catch (Exception e) { }
        try { store.mMVideoDatabase.close(); } catch (Exception e) { }
        try { store.customHomeScreenDatabase.close(); } catch (Exception e) { }
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            // Set before dbStore is read, pairing with the check in the worker.
            destroyed = true;
        }
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) { }

            //close media
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception e) { }

            //close video
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception e) { }

            //close custom home screen
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception e) { }
        }
        // The superclass is called only after the databases are closed.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
