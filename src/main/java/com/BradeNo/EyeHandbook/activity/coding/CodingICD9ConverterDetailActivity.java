/*
 * Shows the rows of tblicd9toicd10 whose ICD9CM column equals the title string passed in the
 * launching intent's extras, in a vertical RecyclerView. onCreate builds the toolbar and calls
 * initView, which reads the title, prepares the list and starts loadInfo. loadInfo runs the query
 * on a worker thread through MtThread and posts adapter creation back to the UI thread. The loader
 * and onDestroy share the destroyed flag under the activity's monitor, so a store opened after the
 * screen is gone is closed by the loader, and one published before is closed by onDestroy.
 */
package com.BradeNo.EyeHandbook.activity.coding;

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
import com.BradeNo.EyeHandbook.adapter.CodingICD9ConverterDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class CodingICD9ConverterDetailActivity extends BaseActivity
{
    private Toolbar toolbar;

    public DBStore dbStore;

    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;

    /**
     * Must run after setContentView, since it looks up rvList. A missing extras bundle throws
     * inside the try, is only logged, and leaves Title null before loadInfo runs.
     */
    private void initView() {

        try {
            Bundle bundle = getIntent().getExtras();
            Title = bundle.getString("Title");
            LogM.e("Title:"+Title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    public ArrayList<GeneralDataHolder> dbList;

    CodingICD9ConverterDetailListAdapter listAdapter;

    RecyclerView recyclerView;

    public String Title;

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {

                // dbStore is created on the worker thread, so it stays null until this task runs,
                // and onDestroy checks for that. If the screen was destroyed meanwhile, the new
                // store is closed here instead. A null Title is concatenated as the text null,
                // giving ICD9CM='null'.
                DBStore store = new DBStore(activity);
                synchronized (CodingICD9ConverterDetailActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // Quotes in the title are doubled so they stay inside the SQL string literal
                dbList = dbStore.getICD9Data("SELECT * FROM tblicd9toicd10 WHERE ICD9CM='"
                        + (Title == null ? null : Title.replace("'", "''")) + "'");

                LogM.e("list size:" + dbList.size());

                // The adapter is built and attached on the UI thread because Android views may
                // only be changed from the thread that created them; the adapter is handed dbStore
                // as well as the rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new CodingICD9ConverterDetailListAdapter(activity,activity,dbStore,dbList);

                        LogM.e("db:" + dbStore.getCodeTypes());

                        recyclerView.setAdapter(listAdapter);
                    }
                });

            }
        };

        VoidFunction afterTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        // Starts the query off the UI thread; afterTask is empty, so all follow-up work is the
        // runOnUiThread post inside loadTask.
        new MtThread().execute(loadTask, afterTask);
    }

    /**
     * Back and the toolbar home arrow both close the screen with the same slide_out_back /
     * slide_in_back animation pair.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coding_cpt);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("ICD9");

        initView();
    }

    @Override
    protected void onDestroy()
    {
        // The flag is set first, under the lock the loader uses. A loader that has not yet
        // published its store will see destroyed and close that store itself, while a store
        // already published is visible here and closed below.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each database is closed in its own try, so an exception from one close does not skip
            // the remaining ones.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The null check keeps a null item away from getItemId; returning true marks the home
        // press as consumed, so the superclass does not also handle it.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return (true);
        } else {
            // Fall through to superclass handler
            return (super.onOptionsItemSelected(item));
        }
    }
}
