/*
 * Loads syndrome, gene, chromosome and inheritance rows from tblGenetics as an MtThread task and
 * lists them under "Genes And Inheritance". onCreate sets up the toolbar and calls initView, which
 * prepares the RecyclerView and starts loadInfo; the loaded rows are then bound to
 * ReferencesGeneticsGenesListAdapter on the UI thread. dbLock guards destroyed and the hand-off of
 * dbStore, so the worker and onDestroy agree on who closes the store.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesGeneticsGenesListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesGeneticsGenesActivity extends BaseActivity {

    RecyclerView recyclerView;
    ReferencesGeneticsGenesListAdapter adapter;
    public int Id;
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    private Toolbar toolbar;
    /**
     * Guards destroyed and the assignment of dbStore between the load task and onDestroy.
     */
    private final Object dbLock = new Object();
    private boolean destroyed;

    /**
     * Each handle is closed in its own try, so one failing close does not stop the rest; the load
     * task uses it for a store that opened after the screen was destroyed.
     */
    private static void closeStore(DBStore store) {
        try{ store.mDatabase.close(); } catch (Exception ignored) {}
        try{ store.mMediaDatabase.close(); } catch (Exception ignored) {}
        try{ store.mMVideoDatabase.close(); } catch (Exception ignored) {}
        try{ store.customHomeScreenDatabase.close(); } catch (Exception ignored) {}
    }

    private void initView() {

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            loadInfo();
    }

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {

                // The store is opened before the lock is taken, so opening it does not block
                // onDestroy.
                DBStore store = new DBStore(activity);
                synchronized (dbLock) {
                    // If onDestroy already ran, nothing will close this store later, so it is
                    // closed here and not published.
                    if (destroyed) {
                        closeStore(store);
                        return;
                    }
                    // Publishing and querying inside the lock means onDestroy either finds dbStore
                    // null, leaving the close to the branch above, or waits for the query to
                    // finish and then closes it.
                    dbStore = store;
                dbList = dbStore.getReferGenesInheritanceData("tblGenetics", "Id", "Syndrome", "Gene", "Chromosome", "InheritancePattern");
                }
                LogM.e("list size:" + dbList.size());

                // Adapter and view work must run on the main thread, so it is posted there once
                // the list is loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The adapter receives the store as well as the loaded rows.
                        adapter = new ReferencesGeneticsGenesListAdapter(activity, activity, dbStore, dbList);
                        LogM.e("db:"+dbStore.getCodeTypes());
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        VoidFunction last = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread multithread = new MtThread();
        // loadTask holds the database load and UI update; last does nothing.
        multithread.execute(loadTask, last);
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
        setContentView(R.layout.activity_list_general);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Genes And Inheritance");
        initView();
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
    protected void onDestroy() {
        // Taking dbLock orders this with the load task: a query already in progress completes
        // before its store is closed here.
        synchronized (dbLock) {
        destroyed = true;
        // dbStore is null if no load has published a store yet.
        if(dbStore!=null) {
            try{ dbStore.mDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.mMediaDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.mMVideoDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.customHomeScreenDatabase.close(); } catch (Exception ignored) {}
        }
        }
        super.onDestroy();
    }
}
