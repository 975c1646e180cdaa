/*
 * Lists the mnemonic types read from the local table tblMnemonicsType, under the title "Optho
 * Mnemonics". initView sets a vertical layout manager and calls loadInfo. loadInfo hands a loading
 * function and an empty second function to MtThread. The loading function opens a DBStore, queries
 * it, then uses runOnUiThread to build the adapter from dbStore and dbList. dbLock and the
 * destroyed flag are shared with onDestroy, which closes the four databases that dbStore holds.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesOpthoMnemonicsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesOpthoMnemonicsActivity extends BaseActivity
{
    public int Id;
    /**
     * Rows from tblMnemonicsType with the MnemonicsTypeId and Name columns; assigned by the loader
     * and read on the UI thread.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Opened by the loader and closed in onDestroy; null until the loader runs.
     */
    public DBStore dbStore;
    RecyclerView recyclerView;
    ReferencesOpthoMnemonicsListAdapter adapter;
    private Toolbar toolbar;
    /**
     * Makes DBStore creation in the loader and the closing in onDestroy take turns, so the two
     * never interleave.
     */
    private final Object dbLock = new Object();
    /**
     * Set under dbLock in onDestroy; once it is true, the loader opens nothing.
     */
    private boolean destroyed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Optho Mnemonics");
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction voidFunction = new VoidFunction() {
            @Override
            public void Function() {
                // If onDestroy takes the lock first, destroyed is true and the loader returns
                // without creating a DBStore. If the loader goes first, onDestroy later closes the
                // store it assigned.
                synchronized (dbLock) {
                    if (destroyed) {
                        return;
                    }
                    dbStore = new DBStore(activity);
                    dbList = dbStore.getReferMnemonicsData("tblMnemonicsType", "MnemonicsTypeId", "Name");
                }
                LogM.e("list size:" + dbList.size());
                // View and adapter work is posted to the main thread because this function is
                // written to run off it.
                ReferencesOpthoMnemonicsActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter = new ReferencesOpthoMnemonicsListAdapter(activity, activity,
                                dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // Empty second function passed alongside the loader to MtThread.execute.
        VoidFunction voidFunction1 = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        new MtThread().execute(voidFunction, voidFunction1);
    }

    @Override
    protected void onDestroy() {
        synchronized (dbLock) {
        destroyed = true;
        if(dbStore!=null)
        {
            // Each close sits in its own try, so a failing close does not stop the others.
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
        }
        // super.onDestroy runs after the lock is released and every close has been attempted.
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ReferencesOpthoMnemonicsActivity.this.finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item != null && item.getItemId() == android.R.id.home)
        {
            ReferencesOpthoMnemonicsActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }
}
