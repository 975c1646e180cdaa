/*
 * Shows the vision symptom list, read from the database and sorted by title ignoring case.
 * onCreate sets up the toolbar, and initView reads the "from" extra and starts loadInfo. loadInfo
 * builds a DBStore and loads rows on an MtThread worker, then binds the adapter on the UI thread.
 * The worker and onDestroy coordinate through the destroyed flag under the activity's lock, so the
 * store's databases are closed whichever finishes first. When "from" is 1, leaving the screen
 * opens HomeActivity.
 */
package com.BradeNo.EyeHandbook.activity.visionStmptoms;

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
import com.BradeNo.EyeHandbook.adapter.VisionSymptomsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VisionSymptomsActivity extends BaseActivity {

    /**
     * Set only by this code when the activity is torn down, and read by the worker under the
     * activity's lock.
     */
    public int Id;
    public ArrayList<GeneralDataHolder> dbList;
    public DBStore dbStore;
    private boolean destroyed;
    RecyclerView recyclerView;
    VisionSymptomsListAdapter adapter;
    private Toolbar toolbar;
    /**
     * 1 means back and up also start HomeActivity. Missing extras leave it at 0, because the
     * exception in initView is caught.
     */
    private int from = 0;

    private void initView(){
        try {
            from = getIntent().getExtras().getInt("from");

        }catch (Exception e){
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                // A local store is used so that dbStore is published only after the destroyed
                // check under the lock.
                DBStore store = new DBStore(activity);
                ArrayList<GeneralDataHolder> list = store.getVisionSympData("tblVisionSymptoms","Title","ThumbImage","Image");
                synchronized (VisionSymptomsActivity.this) {
                    // If onDestroy already ran, it saw dbStore as null and closed nothing, so the
                    // worker closes its own store and skips binding.
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                // Sorting is case-insensitive on mString1, so "astigmatism" comes before
                // "Cataracts".
                Collections.sort(dbList, new Comparator<GeneralDataHolder>() {
                    public int compare(GeneralDataHolder listOption1, GeneralDataHolder listOption2) {
                        return listOption1.mString1.compareToIgnoreCase(listOption2.mString1);
                    }
                });
                LogM.e("list size:"+dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new VisionSymptomsListAdapter(activity,VisionSymptomsActivity.this.activity,dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        new MtThread().execute(new VoidFunction[]{loadTask, doneTask});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already started finishing. When "from" is 1, HomeActivity is
        // opened as well.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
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
        setContentView(R.layout.activity_vision_symptoms);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vision Symptoms");
        initView();
    }

    /**
     * dbStore is still null if loadTask has not finished; it then closes its own store. Each
     * database is closed in its own try block, so a failure on one does not stop the others from
     * closing.
     */
    protected void onDestroy() {
        // Setting the flag under the worker's lock means either the worker sees it and closes its
        // own store, or its write to dbStore is visible at the null check below.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception e2) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception e3) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception e3) {
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The up button mirrors onBackPressed without calling the superclass back handling.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }

        return true;
    }
}
