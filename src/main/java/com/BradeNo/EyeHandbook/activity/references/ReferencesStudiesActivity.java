/*
 * Lists study reference types read from the local table tblStudiesReferenceType, using its
 * SRTypeId and Name columns. The read runs in a VoidFunction handed to MtThread, and the adapter
 * is attached on the UI thread. A destroyed flag guarded by the activity's monitor ties the read
 * to onDestroy. Either onDestroy sees and closes the opened DBStore, or the read returns without
 * opening one. Back and up navigation always just finish with the reverse slide.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesStudiesListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesStudiesActivity extends BaseActivity {
    RecyclerView recyclerView;
    private Toolbar toolbar;

    public ArrayList<GeneralDataHolder> dbList;
    public DBStore dbStore;
    /**
     * Shared between the loader and onDestroy, and only touched while holding the activity's
     * monitor.
     */
    private boolean destroyed;
    public int Id;
    ReferencesStudiesListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Studies");

        initView();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);


            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        recyclerView= (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();

    }
    public void loadInfo() {
        VoidFunction f1 = new VoidFunction() {
            @Override
            public void Function() {
                // The flag check and the store creation happen under one lock, so onDestroy can
                // never run between them and miss a store that was just opened.
                synchronized (ReferencesStudiesActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                dbList = dbStore.getPhysicianStudies("tblStudiesReferenceType", "SRTypeId", "Name");
                }
                LogM.e("list size:" + dbList.size());
                // dbStore is handed to the adapter together with the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ReferencesStudiesListAdapter(activity,activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        VoidFunction f2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread mt = new MtThread();
        mt.execute(f1, f2);

    }
    @Override
    protected void onDestroy() {
        // Taking the same lock as the loader makes this wait for a load that is still opening its
        // store. dbStore is therefore already set when it is checked below.
        synchronized (this) {
            destroyed = true;
        }
        // Each database handle is closed in its own try, so one close that throws does not stop
        // the rest from being closed.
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
        super.onDestroy();
    }
}
