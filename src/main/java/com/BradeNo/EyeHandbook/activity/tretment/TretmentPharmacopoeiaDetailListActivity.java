/*
 * Lists the pharmacopoeia medications of one pharma type. initView reads pharmaTypeId and
 * pharmaTypeName from the intent, and loadInfo queries tblPharmacopoeiaDetail for that id inside a
 * VoidFunction handed to MtThread, then attaches TretmentPharmacopoeiaDetailListAdapter on the UI
 * thread. The monitor on this activity guards the destroyed flag and the hand-off of the open
 * DBStore, so that whichever of the query or onDestroy comes second closes the databases.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.database.DatabaseUtils;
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
import com.BradeNo.EyeHandbook.adapter.TretmentPharmacopoeiaDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentPharmacopoeiaDetailListActivity extends BaseActivity {


    private Toolbar toolbar;


    public DBStore dbStore;
    public String pharmaTypeId, pharmaTypeName;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Set in onDestroy under the same lock the query takes, so a query that finishes after the
     * screen is gone sees it and does not publish its results.
     */
    private boolean destroyed;

    TretmentPharmacopoeiaDetailListAdapter adapter;
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pharmacopoeia");

        initView();
    }


    private void initView() {

        // A missing extras bundle throws here and is swallowed, leaving both values null; a null
        // id then matches no rows.
        try{
            pharmaTypeId=getIntent().getExtras().getString("pharmaTypeId");
            pharmaTypeName = getIntent().getExtras().getString("pharmaTypeName");
        }
        catch(Exception e){
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }





    public void loadInfo() {
        VoidFunction voidFunctionMain = new VoidFunction() {
            @Override
            public void Function() {

                // Kept in a field so onDestroy can close its databases once the query is done; if the
                // screen is destroyed first, the store is closed here instead.
                DBStore store = new DBStore(activity);

                // The id is quoted with DatabaseUtils.sqlEscapeString, which wraps it in single
                // quotes and doubles any inner quote; for example id 12 gives WHERE PharmaTypeId
                // LIKE '12'. A null id becomes LIKE NULL, which SQL evaluates to null for every
                // row, so no row matches.
                ArrayList<GeneralDataHolder> list = store.getTreatPharmacoMedicationData("tblPharmacopoeiaDetail",
                        "PharmaTypeId",
                        "Medication",
                        "Dosage",
                        "MechanismOfAction",
                        "Misc",
                        "Info",
                        "Link",
                        String.format("SELECT PharmaTypeId,Medication,Dosage,MechanismOfAction,Misc,Info,Link FROM tblPharmacopoeiaDetail WHERE PharmaTypeId LIKE %s",
                                pharmaTypeId == null ? "NULL" : DatabaseUtils.sqlEscapeString(pharmaTypeId)));
                // Checking destroyed and publishing the store in one synchronized block means
                // onDestroy either finds the store in the field and closes it, or has already set
                // the flag, in which case the store is closed here instead.
                synchronized (TretmentPharmacopoeiaDetailListActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }

                LogM.e( "list size:" + dbList.size());

                // Adapter creation and setAdapter go through runOnUiThread because RecyclerView
                // may only be touched from the main thread; the adapter also receives the open
                // dbStore along with the rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new TretmentPharmacopoeiaDetailListAdapter(activity, TretmentPharmacopoeiaDetailListActivity.this.activity, pharmaTypeName, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };
        // Nothing has to run after the load, since the UI update is already posted from the main
        // function.
        VoidFunction voidFunctionAtEnd = new VoidFunction() {
            @Override
            public void Function() {

            }
        };

        MtThread loadThread = new MtThread();
        loadThread.execute(voidFunctionMain, voidFunctionAtEnd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    // Close the database connections when leaving the screen
    @Override
    protected void onDestroy() {
        synchronized (this) {
            destroyed = true;
        }
        // Each database is closed in its own try so an exception from one close does not stop the
        // remaining closes or the call to super.onDestroy.
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMediaDatabase.close();
            }
            catch (Exception e) {
            }

            try {
                dbStore.mMVideoDatabase.close();
            }
            catch (Exception e) {
            }

            try {
                dbStore.customHomeScreenDatabase.close();
            }
            catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
