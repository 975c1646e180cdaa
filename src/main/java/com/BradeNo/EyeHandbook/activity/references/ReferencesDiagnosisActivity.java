/*
 * Shows the "Diagnoses You Can't Miss" list, read from tblTop20Diagnosis, and handles going back.
 * onCreate sets up the toolbar and calls initView, which reads the launch extra, prepares the
 * RecyclerView and starts loadInfo. The loader task opens a DBStore, reads seven columns per row
 * and posts an adapter to the UI thread. That task and onDestroy share the activity lock and the
 * destroyed flag, so the databases are not closed in the middle of a query.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesDiagnosisListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesDiagnosisActivity extends BaseActivity {
    public DBStore dbStore;
    /**
     * Written by onDestroy and read by the loader, both under the activity lock. Once it is true,
     * no database is opened.
     */
    private boolean destroyed;
    RecyclerView recyclerView;
    ReferencesDiagnosisListAdapter listAdapter;
    public ArrayList<GeneralDataHolder> dbList;
    public int Id;
    private Toolbar toolbar;
    /**
     * A value of 1 sends back or up navigation to HomeActivity. Any other value, including 0 when
     * the extra is absent, only finishes this screen.
     */
    private int from = 0;

    private void initView() {
        try {
            // A missing key gives 0. Missing extras throw, the exception is caught, and from stays
            // 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    /*Loads the diagnosis list in the background and shows it on the UI thread*/
    public void loadInfo() {

        VoidFunction fun1, fun2;

        fun1 = new VoidFunction() {
            @Override
            public void Function() {

                // dbStore is assigned only here. If the activity is destroyed before this runs, no
                // database is opened and the load is skipped.
                synchronized (ReferencesDiagnosisActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);

                // The query runs while the lock is held, so onDestroy waits for it to finish. The
                // seven column names follow the same order as the mString1 to mString7 extras read
                // by the detail screen.
                dbList = dbStore.getPhysicianTopTwentyData("tblTop20Diagnosis", "Acronym", "Name", "Description", "Symptoms", "Evaluation", "Treatment", "Prognosis");
                }

                LogM.e("list size:" + dbList.size());

                // The adapter is created and attached on the UI thread, which is the only thread
                // allowed to change the RecyclerView.
                runOnUiThread(new Runnable() {
                    public void run() {
                        listAdapter = new ReferencesDiagnosisListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(listAdapter);
                    }
                });
            }
        };

        // This function has no body; all of the work is in fun1.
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

        // For from == 1, HomeActivity is started before this activity finishes. Both branches use
        // the same reverse slide animation.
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
        getSupportActionBar().setTitle("Diagnoses You Can't Miss");

        initView();

    }

    @Override
    protected void onDestroy() {
        // Setting the flag under the lock means the loader either skips the database entirely or
        // has already finished its query before the close calls below run.
        synchronized (this) {
            destroyed = true;
        }


        // dbStore stays null if the loader never opened it. Each close is wrapped on its own, so
        // one failure does not stop the rest.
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

                    // Applies the same from rule as onBackPressed and returns true to mark the up
                    // press as handled.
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
