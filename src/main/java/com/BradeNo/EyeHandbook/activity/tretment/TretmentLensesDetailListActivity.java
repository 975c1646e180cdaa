/*
 * Lists the lenses of one type, named by the "anchor" extra, which is also the toolbar title.
 * initView reads the extra, prepares the RecyclerView and calls loadInfo. loadInfo queries
 * tblLenses on an MtThread worker for the Title, Type and Desc of matching rows ordered by title,
 * then attaches a TretmentLensesDetailListAdapter on the UI thread. The worker and onDestroy share
 * dbStore, dbList and destroyed under the activity's monitor. A DBStore the worker opens is either
 * published for onDestroy to close or handed to closeDatabases by the worker.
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
import com.BradeNo.EyeHandbook.adapter.TretmentLensesDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentLensesDetailListActivity extends BaseActivity {
    private Toolbar toolbar;
    TretmentLensesDetailListAdapter adapter;

    /**
     * Stays null until a load has finished while the screen is alive, and onDestroy skips closing
     * while it is null.
     */
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    RecyclerView recyclerView;
    /**
     * This is the lens type to list, and it is also shown as the title and passed to the adapter.
     * It is null if the intent carried no extras.
     */
    public String anchor;
    /**
     * Guarded by the activity's monitor. Once it is set, a load that finishes afterwards closes
     * its store instead of publishing it.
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
        initView();
    }

    private void  initView(){
        // A missing extras bundle is caught and printed, so the list still loads with a null
        // anchor.
        try {
            anchor  = getIntent().getExtras().getString("anchor");
            LogM.e("mId:" + anchor);
            getSupportActionBar().setTitle(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction doInBackground = new VoidFunction() {
            public void Function() {
                // Each load opens a fresh DBStore on the worker thread, and only the one that gets
                // published is closed by onDestroy.
                DBStore store = new DBStore(activity);
                // escape single quotes so the type can be embedded in the SQL string literal
                String escapedAnchor = anchor == null ? null : anchor.replace("'", "''");
                // Type is matched with LIKE after single quotes are doubled. For example, Rod's
                // becomes LIKE 'Rod''s', while % or _ in the anchor still act as wildcards. The
                // rows come back sorted by Title.
                ArrayList<GeneralDataHolder> list = store.getEquipLensesData("tblLenses",
                        "Title",
                        "Type",
                        "Desc",
                        String.format("SELECT Title,Type,Desc FROM tblLenses  where Type Like '%s' order by Title ASC",
                        escapedAnchor));
                // Testing destroyed and publishing under one lock keeps onDestroy from running
                // between them and leaving a store that nobody closes.
                synchronized (TretmentLensesDetailListActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                // RecyclerView changes must happen on the UI thread, so the adapter is built there
                // from the fields just published.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new TretmentLensesDetailListAdapter(activity,TretmentLensesDetailListActivity.this.activity,anchor,dbStore,dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // Nothing runs after completion, because the UI update is posted from doInBackground.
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
        // Each close sits in its own try, so a null or failing database does not stop the others
        // from being closed.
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
        // Only the toolbar's up arrow is handled here, and other items fall through to the
        // superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
