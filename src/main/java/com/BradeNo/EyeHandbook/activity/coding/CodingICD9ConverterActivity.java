/*
 * Lists tblCodingDetail entries for the coding type whose Id comes from the launching intent, with
 * no search or fast scroller. initView reads the Id and sets up the list, then loadInfo queries
 * inside a body handed to MtThread. That body posts a CodingICD9ConverterListAdapter through
 * runOnUiThread. The destroyed flag, guarded by the activity's monitor, decides whether a newly
 * opened DBStore is published for onDestroy to close or closed at once by the load.
 */
package com.BradeNo.EyeHandbook.activity.coding;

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
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.CodingICD9ConverterListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class CodingICD9ConverterActivity extends BaseActivity {
    private Toolbar toolbar;
    RecyclerView recyclerView;
    CodingICD9ConverterListAdapter adapter;
    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Coding type filter from the "Id" extra; it is 0 if the key is missing.
     */
    public int Id;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding_cpt);
        //Initilize Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("ICD9 and Converter");

        //Call the initView of the activity
        initView();
    }

    // initView the activity with all views
    private void  initView() {

        // With no extras, getInt on the null bundle throws and is caught, keeping Id at 0.
        try {

            Intent in = getIntent();
            Bundle b = in.getExtras();
            Id = b.getInt("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //initilize RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        //Set LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    public void loadInfo() {
        VoidFunction vfunction = new VoidFunction() {
            @Override
            public void Function() {

                // The store is opened outside the lock. If the activity is already destroyed, the
                // load closes the store and stops; otherwise it becomes dbStore for onDestroy to
                // close.
                DBStore store = new DBStore(activity);
                synchronized (CodingICD9ConverterActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // This query also reads CodingFlag, so it uses the four-column getCodingDetailData
                // call; with Id 2 the clause reads CodingTypeId like 2.
                String query2 = String.format("SELECT CodingTypeId,CodingTitle,CodingDescription,CodingFlag FROM tblCodingDetail WHERE CodingTypeId like %d ORDER BY CodingTitle", Id);
                dbList = dbStore.getCodingDetailData("tblCodingDetail", "CodingTypeId", "CodingTitle", "CodingDescription", "CodingFlag", query2);
                LogM.e("list size:" + dbList.size());

                // The adapter is built and attached on the UI thread, once per loadInfo call.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter = new CodingICD9ConverterListAdapter(activity, CodingICD9ConverterActivity.this.activity, dbStore, dbList);
                        LogM.e("db:"+dbStore.getCodeTypes());

                        recyclerView.setAdapter(adapter);
                    }
                });

            }
        };

        VoidFunction vfunction1 = new VoidFunction() {
            @Override
            public void Function() {
            }
        };

        // start the thread
        MtThread mt = new MtThread();
        mt.execute(vfunction, vfunction1);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen with the same reverse slide as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            // Because the flag is set under the monitor, a load either published its store before
            // this point, so the closes below reach it, or it closes its own store.
            destroyed = true;
        }
        if (dbStore != null) {
            // Each close has its own try, so one failing database does not stop the others from
            // closing.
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
