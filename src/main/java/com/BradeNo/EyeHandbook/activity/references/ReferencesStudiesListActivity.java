/*
 * Lists the trial names for one study type. onCreate sets up the toolbar and then calls initView,
 * which reads the "mString1" and "title" extras and calls loadInfo. loadInfo passes a load task
 * and an empty done task to MtThread. The load task opens a DBStore and queries NameOfTrial from
 * tblStudiesReferenceDetail where SRTypeId matches mString1, sorted by name. It then attaches a
 * ReferencesStudiesDetailListAdapter to the RecyclerView on the UI thread. The load task and
 * onDestroy share a destroyed flag, guarded by this activity's monitor, and onDestroy closes the
 * store's databases.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.database.DatabaseUtils;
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
import com.BradeNo.EyeHandbook.adapter.ReferencesStudiesDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesStudiesListActivity extends BaseActivity  {

    private Toolbar toolbar;


    RecyclerView recyclerView;


    public int position;
    /**
     * Used as the SRTypeId value in the query and also passed to the adapter. The query wraps it
     * with String.valueOf and sqlEscapeString, so "3" becomes the SQL literal '3', and a null
     * extra becomes the quoted text 'null' rather than SQL NULL.
     */
    private String mString1;
    private String title;

    ReferencesStudiesDetailListAdapter adapter;


    public ArrayList<GeneralDataHolder> dbList;

    /**
     * The load task creates this, so it stays null until that task reaches the query; onDestroy
     * depends on that null check.
     */
    public DBStore dbStore;
    /**
     * Read by the load task and written by onDestroy, both times while holding this activity's
     * monitor.
     */
    private boolean destroyed;
    public int Id;


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_list_general);
        toolbar = (Toolbar) findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        getSupportActionBar ().setHomeAsUpIndicator (R.drawable.ic_arrow_back_);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
       
        initView ();
    }



    private void initView () {

        // When the intent has no extras, getExtras() returns null and the exception is caught, so
        // both fields stay null and the toolbar gets a null title.
        try {
            mString1 = getIntent ().getExtras ().getString ("mString1");
            title = getIntent ().getExtras ().getString ("title");
        } catch (Exception e) { e.printStackTrace (); }
        getSupportActionBar ().setTitle (title);

        recyclerView = (RecyclerView) findViewById (R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager (activity);
        recyclerView.setLayoutManager (layoutManager);


        loadInfo ();

    }

    public void loadInfo () {
        VoidFunction loadTask = new VoidFunction () {
            @Override
            public void Function () {
                // The lock is held across both the check and the query. So onDestroy cannot mark
                // the activity destroyed and close the databases while a query is running, and a
                // task that starts after onDestroy returns without querying.
                synchronized (ReferencesStudiesListActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore (activity);
                dbList = dbStore.getPhyStuNameTrial ("tblStudiesReferenceDetail", "NameOfTrial", String.format ("SELECT NameOfTrial FROM tblStudiesReferenceDetail WHERE SRTypeId LIKE %s order by NameOfTrial asc", DatabaseUtils.sqlEscapeString (String.valueOf (mString1))));
                }

                LogM.e ("list size:" + dbList.size ());

                // Views may only be touched from the UI thread, so the adapter is built and
                // attached there rather than in the load task.
                runOnUiThread (new Runnable () {
                    @Override
                    public void run () {

                        adapter = new ReferencesStudiesDetailListAdapter (activity, activity, mString1, dbStore, dbList);
                        recyclerView.setAdapter (adapter);

                    }
                });
            }
        };


        VoidFunction DoneTask = new VoidFunction () {
            @Override
            public void Function () {
            }
        };

        new MtThread ().execute (new VoidFunction[] {loadTask, DoneTask});


    }

    @Override
    protected void onDestroy () {
        synchronized (this) {
            destroyed = true;
        }
        // Each close has its own try, so one failing database does not keep the others open.
        if (dbStore != null) {
            try { dbStore.mDatabase.close (); } catch (Exception e) { }
            try { dbStore.mMediaDatabase.close (); } catch (Exception e) { }
            try { dbStore.mMVideoDatabase.close (); } catch (Exception e) { }
            try { dbStore.customHomeScreenDatabase.close (); } catch (Exception e) { }
        }

        super.onDestroy ();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        if(item!= null && item.getItemId()==android.R.id.home) {
            finish();
            overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

            return true;
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed ();


        finish ();
        overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);


    }



}
