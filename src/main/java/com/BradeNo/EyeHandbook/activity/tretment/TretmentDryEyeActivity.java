/*
 * Lists the dry eye types read from the tblDryEyesType table. loadInfo hands MtThread a task that
 * opens its own DBStore, reads the rows, stores the store and the list in the fields, and posts
 * creation of the adapter to the UI thread. A destroyed flag, guarded by the activity's own
 * monitor, coordinates that task with onDestroy, so the store is closed by whichever side runs
 * second.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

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
import com.BradeNo.EyeHandbook.adapter.TretmentDryEyeListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentDryEyeActivity extends BaseActivity {

    private Toolbar toolbar;
    RecyclerView dryEyeList;

    public int Id;
    //DB Code
    public DBStore dbStore;
    /**
     * Set only while the activity monitor is held, and only if the screen has not been destroyed.
     */
    public ArrayList<GeneralDataHolder> dbList;

    TretmentDryEyeListAdapter adapter;

    /**
     * Written by onDestroy and read by the loading task, both inside a synchronized block on the
     * activity, so the task sees the flag once onDestroy has set it.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);

        // set toolbar...
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dry Eye");

        initView();
    }

    private void initView() {

        dryEyeList = (RecyclerView) findViewById(R.id.rvList);
        dryEyeList.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();

    }

    public void loadInfo() {

        VoidFunction fun1 = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                // The query runs before the lock is taken, so a slow read never blocks onDestroy.
                ArrayList<GeneralDataHolder> list = store.getDryEyeTypesData("tblDryEyesType", "DryEyeTypeId", "Name");
                synchronized (TretmentDryEyeActivity.this) {
                    // If the screen was destroyed while the query ran, the task closes the store
                    // it opened and stops before it touches fields or views.
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                LogM.e("list size:"+dbList.size());

                TretmentDryEyeActivity.this.runOnUiThread(new Runnable() {
                    // The adapter is built from the dbStore and dbList set just above.
                    public void run() {  adapter = new TretmentDryEyeListAdapter(activity, activity, dbStore, dbList);
                        dryEyeList.setAdapter(adapter);    }
                });

            }
        };

        VoidFunction fun2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };


        new MtThread().execute(fun1, fun2);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            destroyed = true;
        }
        // When the task has not yet stored a DBStore, this check skips closing, and the task will
        // then see destroyed and close its own store.
        if(dbStore!=null){
            // Each handle is closed in its own try, so an exception from one, such as a null
            // field, does not stop the others from being closed.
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
        if (item != null && item.getItemId() == android.R.id.home) {

            finish();

            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

}
