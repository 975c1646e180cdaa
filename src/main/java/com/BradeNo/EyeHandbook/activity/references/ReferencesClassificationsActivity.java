/*
 * Lists the distinct classification types found in a local database table. The query runs on a
 * worker thread started through MtThread, and the adapter is created back on the UI thread.
 * dbStore is shared between that worker and onDestroy; the activity's monitor and the destroyed
 * flag make sure a store is either closed on destroy or never opened. When the caller passes
 * "from" = 1, back and up start HomeActivity before finishing instead of just returning.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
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
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesClassificationsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesClassificationsActivity extends BaseActivity {
    private Toolbar toolbar;

    RecyclerView recyclerView;
    ReferencesClassificationsListAdapter adapter;
    /**
     * Stays 0 when the extra is absent, since Bundle.getInt returns 0 for a missing key. It also
     * stays 0 when there are no extras at all, because that exception is caught.
     */
    private int from = 0;

    private void initView() {



        try {
            from = getIntent().getExtras().getInt("from");

        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        //------------ items initialization ---------------
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        // Only the layout manager is set here. The adapter is attached later from the worker's UI
        // callback.
        recyclerView.setLayoutManager(layoutManager);

        loadInfo();
    }

    //--------------Loading Classifications----------------
    public ArrayList<GeneralDataHolder> dbList;
    public int Id;

    public DBStore dbStore;
    /**
     * Written by onDestroy and read by the worker, always inside synchronized on this activity.
     */
    private boolean destroyed;

    public void loadInfo() {
        VoidFunction calculateFunction = new VoidFunction() {
            public void Function() {
                // dbStore is assigned on the worker thread, so onDestroy closes databases only if
                // this line has already run. Once the screen is destroyed no store is opened.
                synchronized (ReferencesClassificationsActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                // SELECT DISTINCT yields one row per Type value, so dbList has one entry per
                // classification type.
                dbList = dbStore.getReferClassificationData("tblClassificationsDetail", "Type", "SELECT DISTINCT Type FROM tblClassificationsDetail");
                }
                LogM.e("list size:"+dbList.size());
                // Views may only be touched on the main thread, so the adapter is built and
                // attached through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ReferencesClassificationsListAdapter(activity, activity,dbStore,dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // A no-op: all UI work is already posted from calculateFunction.
        VoidFunction doneFunction = new VoidFunction() {
            public void Function() {

            }
        };

        MtThread myAsync = new MtThread();
        myAsync.execute(calculateFunction, doneFunction);
    }



    @Override
    public void onBackPressed() {
        // With from == 1, HomeActivity is started explicitly so the user lands on the home screen.
        // Any other value simply finishes this screen.
        super.onBackPressed();

        if(from==1)
        {
            Intent i = new Intent(activity, HomeActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }else{

            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

        }

    }




    //----------- Oncreate method of activity---
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Classifications");

        initView();

    }

    @Override
    protected void onDestroy() {
        // The flag is set under the lock before dbStore is read. A worker has therefore either
        // already assigned dbStore (closed below) or will see the flag and skip opening a store.
        synchronized (this) {
            destroyed = true;
        }
        // dbStore is null when the worker never reached its assignment, for example after seeing
        // the flag first.
        if (dbStore != null) {
            try {
                // Each close has its own try, so a failure on one database does not prevent
                // closing the rest.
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

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same two routes as onBackPressed, but without calling super first.
        if (item != null && item.getItemId() == android.R.id.home) {
            if(from==1)
            {
                Intent i = new Intent(activity, HomeActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }else{

                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
