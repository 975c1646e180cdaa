/*
 * Lists entries of the ophthalmology history table from the local database. onCreate sets up the
 * toolbar and calls initView, which prepares the RecyclerView and starts loadInfo. The load task
 * opens a DBStore, reads five columns of tblOpthoHistory into GeneralDataHolder rows, and posts
 * adapter creation to the UI thread. A destroyed flag, guarded by the activity's monitor, keeps
 * the task and onDestroy in step.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesHistoryListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesHistoryActivity extends BaseActivity {

    /**
     * Rows read by the load task; null until it has run, and handed to the adapter as they are.
     */
    public ArrayList<GeneralDataHolder> dbList;
    ReferencesHistoryListAdapter adapter;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    public int Id;
    /**
     * Opened only by the load task; onDestroy closes its databases when it is non-null.
     */
    public DBStore dbStore;
    private boolean destroyed;

    private void initView() {
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }


    /**
     * The query is wrapped in a VoidFunction and run by MtThread. doneTask does nothing and there
     * is no failure handler, so a failed load leaves the list empty with no message.
     */
    public void loadInfo() {
        VoidFunction voidFunction = new VoidFunction() {
            @Override
            public void Function() {
                // The destroyed check, the DBStore creation and the query all happen under the
                // activity monitor. Once onDestroy has set the flag, no store is opened. If the
                // task gets the lock first, onDestroy waits for it and then finds dbStore set.
                synchronized (ReferencesHistoryActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                // Column names are passed in order: Title, then Info1 to Info4.
                dbList = dbStore.getPhyOpthHistoryData("tblOpthoHistory","Title", "Info1","Info2", "Info3","Info4");
                }
                LogM.e("list size:" + dbList.size());

                // The adapter is built and attached through runOnUiThread because views must be
                // changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ReferencesHistoryListAdapter(activity, ReferencesHistoryActivity.this.activity, dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(adapter);
                    }
                });

            }
        };
        // Passed to MtThread as the completion step; it does nothing, and the list is shown by the
        // post above.
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread thread = new MtThread();
        thread.execute(voidFunction, doneTask);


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
        getSupportActionBar().setTitle("History of Ophthalmology");
        initView();
    }


    @Override
    protected void onDestroy() {
        synchronized (this) {
            // Set under the same lock the load task takes, so a task that has not yet entered its
            // block returns without opening a store.
            destroyed = true;
        }
        if (dbStore != null) {
            // Each database field is closed in its own try, so an exception from one still lets
            // the rest close.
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
        // The up arrow finishes the screen with the slide-back animation; other items fall through
        // to the base class.
        if (item != null && item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
