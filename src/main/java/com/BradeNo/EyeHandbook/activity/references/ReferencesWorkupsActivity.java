/*
 * Lists workup titles. onCreate sets the toolbar title and calls initView, which gives the
 * RecyclerView a vertical layout and starts loadInfo. loadInfo, run through MtThread, opens a
 * DBStore, reads the distinct titles of tblWorkups in ascending order, then posts adapter creation
 * to the UI thread. A destroyed flag, shared with onDestroy under the activity's lock, keeps the
 * databases from being closed mid-read and lets a late loader skip opening the store at all. Back
 * and the toolbar home button both finish with a slide-back animation.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesWorkupsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesWorkupsActivity extends BaseActivity {
    
    private Toolbar toolbar;
    
    public DBStore dbStore;
    /**
     * Written by onDestroy and read by the loader, both inside blocks synchronized on the
     * activity.
     */
    private boolean destroyed;
    public int Id;
    
    ReferencesWorkupsListAdapter listAdapter;
    
    RecyclerView recyclerView;
    
    public ArrayList<GeneralDataHolder> dbList;
    
    private void initView() {
        
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        
        loadInfo();
    }
    
    public void loadInfo() {
        VoidFunction firstFunction = new VoidFunction() {
            @Override
            public void Function() {
                // The flag is checked before the store is created. A loader that runs after
                // onDestroy therefore returns without opening any database, leaving nothing to
                // close.
                synchronized (ReferencesWorkupsActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                
                // Opening the store and querying both happen while holding the lock, so onDestroy
                // waits for them. The SQL yields one row per distinct Title; for example, rows
                // titled A, A and B give a list of two.
                dbList = dbStore.getReferWorkupsData("tblWorkups", "Title", "SELECT DISTINCT Title FROM tblWorkups ORDER BY Title asc");
                }
                LogM.e("list size:" + dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter receives the open dbStore as well as dbList.
                        listAdapter = new ReferencesWorkupsListAdapter(activity, activity, dbStore, dbList);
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
        setContentView(R.layout.activity_ref_common);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Workups");
        initView();
        
    }
    
    @Override
    protected void onDestroy() {
        // This waits while a load holds the lock. Once the flag is set, any later loader returns
        // before touching the database.
        synchronized (this) {
            destroyed = true;
        }
        
        // dbStore is still null when no load has opened a store, including when the loader saw the
        // flag and returned. Each database is closed in its own try so one failure does not skip
        // the others.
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
