/*
 * Shows the DMV reference list. onCreate sets up the toolbar and calls initView, which gives the
 * RecyclerView a vertical layout and starts loadInfo. loadInfo opens a DBStore, reads rows from
 * tblDMV into dbList, and posts a runnable that builds the list adapter on the UI thread. The
 * activity's own monitor and the destroyed flag coordinate that loader with onDestroy, so the
 * store gets closed whether loading ends before or after the screen is destroyed. Back and the
 * toolbar home button both finish with a slide-back animation.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesVisionStandardsDVMListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesVisionStandardsDVMActivity extends BaseActivity {
    
    private Toolbar toolbar;
    
    public DBStore dbStore;
    public int Id;
    
    ReferencesVisionStandardsDVMListAdapter listAdapter;
    
    RecyclerView recyclerView;
    
    public ArrayList<GeneralDataHolder> dbList;
    
    /**
     * Set by onDestroy under the activity's lock, and checked by the loader under the same lock
     * before it reads. A query therefore never overlaps onDestroy closing the databases.
     */
    private boolean destroyed;
    
    /**
     * Closes the four databases a DBStore holds, each in its own try so a failure on one still
     * lets the rest close. The loader uses it when it finds the activity already destroyed.
     */
    private static void closeStore(DBStore store) {
        try {
            store.mDatabase.close();
        } catch (Exception ex) {
        }
        try {
            store.mMediaDatabase.close();
        } catch (Exception ex) {
        }
        try {
            store.mMVideoDatabase.close();
        } catch (Exception ex) {
        }
        try {
            store.customHomeScreenDatabase.close();
        } catch (Exception ex) {
        }
    }
    
    private void initView() {
        
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        
        loadInfo();
    }
    
    public void loadInfo() {
        VoidFunction firstFunction = new VoidFunction() {
            @Override
            public void Function() {
                // The store is opened before taking the lock. It is published to dbStore inside
                // the lock, so either onDestroy later sees this store, or this thread sees
                // destroyed and closes the store itself.
                DBStore store = new DBStore(activity);
                synchronized (ReferencesVisionStandardsDVMActivity.this) {
                    dbStore = store;
                    // If onDestroy already ran, it may have found dbStore still null, so closing
                    // here is the only cleanup this store gets.
                    if (destroyed) {
                        closeStore(store);
                        return;
                    }
                
                // The query stays inside the lock, so onDestroy waits for it to finish before
                // closing anything. The arguments are the table name tblDMV and the column names
                // StateId, Name and Description.
                dbList = dbStore.getReferDMVData("tblDMV", "StateId", "Name", "Description");
                }
                LogM.e("list size:" + dbList.size());
                // Views may only be touched on the main thread, so the adapter is created and
                // attached through runOnUiThread once dbList is filled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new ReferencesVisionStandardsDVMListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(listAdapter);
                    }
                });
                
            }
        };
        
        VoidFunction secondFunction = new VoidFunction() {
            @Override
            public void Function() {
            
            }
        };
        
        // MtThread gets the loader plus an empty second step; all the work, including the UI post,
        // happens in firstFunction.
        new MtThread().execute(firstFunction, secondFunction);
        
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
        getSupportActionBar().setTitle("DMV");
        initView();
        
    }
    
    @Override
    protected void onDestroy() {
        
        // Taking the loader's lock makes this wait while a query runs. A loader that starts
        // afterwards sees the flag and closes its own store.
        synchronized (this) {
            destroyed = true;
        }
        // dbStore is null when the loader has not yet published a store; that case is covered by
        // the loader's own check of destroyed.
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception ex) {
            }
        }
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
