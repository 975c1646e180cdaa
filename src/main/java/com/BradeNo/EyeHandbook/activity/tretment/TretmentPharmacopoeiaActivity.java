/*
 * Lists the pharmacopoeia types from tblPharmacopoeiaType, ordered by name, under a fixed
 * "Pharmacopoeia" title. onCreate sets up the toolbar, and initView prepares the RecyclerView and
 * calls loadInfo. loadInfo reads PharmaTypeId and Name on an MtThread worker, then attaches a
 * TretmentPharmacopoeiaListAdapter on the UI thread. The worker and onDestroy share dbStore,
 * dbList and destroyed under the activity's monitor, which decides whether a finished load's
 * DBStore is kept for onDestroy to close or closed at once.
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
import com.BradeNo.EyeHandbook.adapter.TretmentPharmacopoeiaListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentPharmacopoeiaActivity extends BaseActivity {
    private Toolbar toolbar;
    TretmentPharmacopoeiaListAdapter adapter;

    /**
     * Set only by the worker, after the query and only while the activity is alive. It stays null
     * before that, which onDestroy checks.
     */
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    RecyclerView recyclerView;
    public int Id;
    /**
     * Guarded by the activity's monitor. When it is true, a finishing load closes its own store
     * rather than publishing it.
     */
    private boolean destroyed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is fixed because this screen reads no intent extras.
        getSupportActionBar().setTitle("Pharmacopoeia");
        initView();
    }

    private void  initView(){
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction doInBackground = new VoidFunction() {
            public void Function() {
                DBStore store = new DBStore(activity);
                // The query has no WHERE clause, so the whole table is read, with ORDER BY Name
                // setting the list order.
                ArrayList<GeneralDataHolder> list = store.getTreatmentPharmacoData("tblPharmacopoeiaType","PharmaTypeId","Name","SELECT PharmaTypeId,Name FROM tblPharmacopoeiaType ORDER BY Name");
                // Checking the flag and publishing in one synchronized block stops onDestroy from
                // slipping in between them, which would leave a published store unclosed.
                synchronized (TretmentPharmacopoeiaActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                LogM.e("list size:" + dbList.size());
                // The adapter is built and attached on the UI thread, where RecyclerView changes
                // must happen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new TretmentPharmacopoeiaListAdapter(activity,TretmentPharmacopoeiaActivity.this.activity,dbStore,dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // This step is empty because the UI work is already posted from doInBackground.
        VoidFunction doAfterDone = new VoidFunction() {
            public void Function() {
            }
        };

        new MtThread().execute(doInBackground, doAfterDone);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            destroyed = true;
        }
        // dbStore is still null if the load has not finished, and in that case the worker closes
        // its own store once it sees destroyed.
        if(dbStore != null) {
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
        // The up arrow finishes the screen with the slide-back animation, and any other item goes
        // to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
