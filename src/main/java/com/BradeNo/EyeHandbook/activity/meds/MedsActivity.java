/*
 * Shows the meds list. onCreate sets up the toolbar and calls initView, which gives the
 * RecyclerView a vertical LinearLayoutManager and starts loadInfo. loadInfo reads tblMeds through
 * a new DBStore inside a function handed to MtThread. It stores the store and rows in dbStore and
 * dbList under a lock on the activity, then posts creation of the MedsListAdapter to the UI
 * thread. The destroyed flag is shared under that same lock with onDestroy and decides whether the
 * loader or onDestroy closes the store.
 */
package com.BradeNo.EyeHandbook.activity.meds;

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
import com.BradeNo.EyeHandbook.adapter.MedsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class MedsActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Created only in the posted UI runnable, so it is null until the load has completed.
     */
    MedsListAdapter listAdapter;
    RecyclerView recyclerView;
    public int Id;
    public DBStore dbStore;
    /**
     * Rows of tblMeds sorted by Drug, handed to the adapter together with dbStore; null until the
     * load publishes them.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Written by onDestroy and read by the load function, both while locked on this activity.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding_cpt);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Meds");

        initView();

    }

    private void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction voidFunction1 = new VoidFunction() {
            @Override
            public void Function() {
                // A fresh store is opened here rather than reusing dbStore, so if the activity is
                // destroyed first, this function has to close it itself.
                DBStore store = new DBStore(activity);
                // The raw SQL asks for Id, Drug, Dosing, Mechanism, SideEffects, Info and Link in
                // that order, with rows ordered by Drug.
                ArrayList<GeneralDataHolder> list = store.getMedsList("Select Id, Drug, Dosing, Mechanism, SideEffects, Info, Link from tblMeds order by  Drug ");
                synchronized (MedsActivity.this) {
                    // The flag check and the publishing of the store run in one locked block.
                    // Either onDestroy sees the store and closes it, or it sets the flag first and
                    // this branch closes it.
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                LogM.e("list size:" + dbList.size());

                // Views may only be touched on the UI thread, so the adapter is built and attached
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new MedsListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(listAdapter);

                    }
                });
            }
        };
        // Passed as MtThread's second function; its body is empty.
        VoidFunction voidFunction2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread mtThread1 = new MtThread();
        mtThread1.execute(voidFunction1, voidFunction2);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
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

    @Override
    protected void onDestroy()
    {
        // dbStore stays null until the load function has finished; one finishing later closes its own.
        synchronized (this)
        {
            destroyed = true;
        }
        if (dbStore != null)
        {
            // Each database is closed in its own try, so an exception from one still lets the
            // remaining ones be closed.
            try
            {
                dbStore.mDatabase.close();
            }
            catch (Exception ex){}

            try
            {
                dbStore.mMediaDatabase.close();
            }
            catch (Exception ex){}

            try
            {
                dbStore.mMVideoDatabase.close();
            }
            catch (Exception ex){}

            try
            {
                dbStore.customHomeScreenDatabase.close();
            }
            catch (Exception ex){}
        }
        super.onDestroy();
    }


}
