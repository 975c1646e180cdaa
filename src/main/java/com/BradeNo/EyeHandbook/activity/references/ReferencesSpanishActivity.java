/*
 * Lists English–Spanish phrase entries read from the local database table tblSpanglish. The
 * columns read are Id, English, Spanish and Pronunciation. loadInfo wraps the database read in a
 * VoidFunction run by MtThread. That function then posts the adapter creation back with
 * runOnUiThread. A destroyed flag, guarded by the activity's own monitor, is shared with
 * onDestroy. Because of it, a DBStore opened by the load is either seen and closed by onDestroy,
 * or never opened once the screen is gone. Back and up navigation follow the "from" rule: 1
 * reopens HomeActivity before finishing.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesSpanishListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesSpanishActivity extends BaseActivity {
    RecyclerView recyclerView;
    private Toolbar toolbar;
    private int from = 0;
    ReferencesSpanishListAdapter adapter;
    public ArrayList<GeneralDataHolder> dbList;
    public DBStore dbStore;
    /**
     * Written in onDestroy and read by the loader, each time while holding the activity's monitor,
     * so the two never interleave.
     */
    private boolean destroyed;
    public int Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Spanish");

        initView();

    }

    private void initView() {
        try{
            // A missing key yields 0. Missing extras throw, the exception is caught here and from
            // stays 0.
            from=getIntent().getExtras().getInt("from");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        recyclerView=(RecyclerView)findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();


    }
    public void loadInfo() {
        VoidFunction f1 = new VoidFunction() {
            @Override
            public void Function() {
                // The check and the DBStore creation share one lock with onDestroy. If onDestroy
                // has already run, no store is opened. If the load wins, onDestroy waits, then
                // sees the new dbStore and closes it.
                synchronized (ReferencesSpanishActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                // The table name and the four column names are passed to the store, which builds
                // the list of holders from them.
                dbList = dbStore.getReferSpanishData("tblSpanglish", "Id","English","Spanish","Pronunciation");
                }

                LogM.e("list size:" + dbList.size());
                // The adapter is created and attached through runOnUiThread because RecyclerView
                // must be changed on the UI thread. dbStore is passed along as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new ReferencesSpanishListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        VoidFunction f2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread mt = new MtThread();
        mt.execute(f1, f2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // destroyed is set under the same lock the loader uses, so a load still in progress
        // finishes opening its store before this method reads dbStore.
        synchronized (this) {
            destroyed = true;
        }
        // Each of the four database handles is closed in its own try, so a failure closing one
        // does not stop the others from being closed.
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
}
