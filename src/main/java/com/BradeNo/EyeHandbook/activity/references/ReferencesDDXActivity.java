/*
 * Shows the list of DDX references and returns to the right screen when the user leaves. onCreate
 * sets up the toolbar, then initView logs analytics, reads the launch extra and prepares the
 * RecyclerView before calling loadInfo. loadInfo hands MtThread a task that opens a DBStore, reads
 * the rows of tblDDX sorted by Name, and posts the adapter to the UI thread. The activity lock and
 * the destroyed flag are shared between that task and onDestroy, so the databases are closed only
 * after any running query ends. Back and toolbar-up share one rule based on the launch extra.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesDDXListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

public class ReferencesDDXActivity extends BaseActivity {
    /**
     * Assigned only by the loader task while it holds the activity lock; onDestroy closes its
     * databases only when it is non-null.
     */
    public DBStore dbStore;
    RecyclerView recyclerView;
    ReferencesDDXListAdapter listAdapter;
    public ArrayList<GeneralDataHolder> dbList;
    public int Id;
    private Toolbar toolbar;
    /**
     * A value of 1 makes back or up navigation reopen HomeActivity; any other value, including the
     * default 0, only finishes this screen.
     */
    private int from = 0;
    /**
     * Read and written only under the activity lock. Once it is true, the loader opens no
     * database.
     */
    private boolean destroyed = false;

    private void initView() {

        logAnalyticsEvent();

        // Bundle.getInt returns 0 when the key is missing. If the activity was started with no
        // extras at all, the call throws, the exception is caught, and from keeps 0.
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rvList);
        // The layout manager is set before loadInfo runs, so the list can draw as soon as the
        // adapter is posted.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    /**
     * Records the same DDX calculator screen view through three analytics calls, all using the
     * ddxCalc tag.
     */
    private void logAnalyticsEvent() {

        MyApplication.logGoogleAnalyticEvent("Clicked", "DDX Calculators", "EHB Home:EHB Physician:Calculator View", "Calculator View");

        MyApplication.logFirebaseAnalyticEvent("FAAppear", AnalyticTagValue.ddxCalc.getStringValue(), "Calculator", AnalyticTagValue.ddxCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ddxCalc.toString());

    }

    /*Loads the DDX list in the background and shows it on the UI thread*/
    public void loadInfo() {

        VoidFunction fun1, fun2;

        fun1 = new VoidFunction() {
            @Override
            public void Function() {

                // dbStore is assigned only here. If the activity is destroyed before this runs, no
                // database is opened and the load is skipped.
                synchronized (ReferencesDDXActivity.this) {
                    if (destroyed) {
                        return;
                    }
                    dbStore = new DBStore(activity);

                // The query also runs inside the lock. onDestroy takes the same lock, so it cannot
                // close the databases while this read is still running.
                dbList = dbStore.getReferencesAcronymsData("tblDDX", "Id", "Name", "Desc", "SELECT Id,Name,Desc FROM tblDDX ORDER BY Name");
                }

                LogM.e("list size:" + dbList.size());

                // The adapter is built and attached on the UI thread because the RecyclerView must
                // only be touched there. dbStore is passed on with the list.
                runOnUiThread(new Runnable() {
                    public void run() {
                        listAdapter = new ReferencesDDXListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(listAdapter);
                    }
                });
            }
        };

        // This second function has no body; all of the loading work is in fun1.
        fun2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };

        MtThread t = new MtThread();
        t.execute(fun1, fun2);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (from == 1) {
            Intent commIntent = new Intent(activity, HomeActivity.class);
            startActivity(commIntent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ref_common);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("DDX Calculators");

        initView();

    }

    @Override
    protected void onDestroy() {

        // Because destroyed is set under the lock, one of two things happens: the loader sees the
        // flag before it opens a database, or this method waits until the loader's query has
        // finished.
        synchronized (this) {
            destroyed = true;
        }

        // Each close has its own try block, so a failure in one does not skip the ones after it.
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home: {

                    // Follows the same from rule as onBackPressed, then returns true to mark the
                    // up press as handled.
                    if (from == 1) {
                        Intent communicationIntent = new Intent(activity, HomeActivity.class);
                        startActivity(communicationIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
