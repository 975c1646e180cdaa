/*
 * Shows the laser setting detail rows for one setting type as a list. onCreate sets up the toolbar
 * with a back arrow. initView reads the "mId" and "title" extras, and loadInfo then queries
 * tblLaserSettingsDetail on an MtThread worker and builds the adapter on the UI thread. The worker
 * writes dbStore and dbList under the activity's monitor, and the UI runnable and onDestroy read
 * them later. The destroyed flag, set under the same monitor, decides whether a finished load
 * keeps its DBStore or closes it itself.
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
import com.BradeNo.EyeHandbook.adapter.TretmentLaserSettingDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentLaserSettingDetailListActivity extends BaseActivity {
    private Toolbar toolbar;
    TretmentLaserSettingDetailListAdapter adapter;

    /**
     * Set only by the background load, once it has finished while the activity is still alive.
     * Until then it stays null, which is what onDestroy checks before closing anything.
     */
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    RecyclerView recyclerView;
    /**
     * mId selects rows by LSTypeId, and title goes to the toolbar and the adapter. Both stay null
     * if the intent carried no extras.
     */
    public String mId,title;
    /**
     * Read and written only under the activity's monitor. Once it is true, a load that finishes
     * afterwards closes its own DBStore instead of publishing it.
     */
    private boolean destroyed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The custom up icon only shows because of the next line, and taps on it reach
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void  initView(){
        // If there are no extras, getExtras() returns null and the exception is caught and printed
        // here, so the list still loads with mId and title left null.
        try {
            mId  = getIntent().getExtras().getString("mId");
            title  = getIntent().getExtras().getString("title");
            getSupportActionBar().setTitle(title);
            LogM.e("mId:" + mId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        // Opens its own DBStore off the UI thread, fetches the rows, publishes them under the
        // monitor, and posts the adapter setup back to the UI thread.
        VoidFunction doInBackground = new VoidFunction() {
            public void Function() {
                DBStore store = new DBStore(activity);
                // escape single quotes so the id can be embedded in the SQL string literal
                String escapedId = mId == null ? null : mId.replace("'", "''");
                // LSTypeId is compared with LIKE, so % or _ inside mId act as wildcards. For
                // example, an mId of 3 gives WHERE LSTypeId LIKE '3', while a null mId is
                // formatted as the text null.
                ArrayList<GeneralDataHolder> list = store.getTreatmentLaserSettingData("tblLaserSettingsDetail",
                        "LaserSettingId",
                        "LSTypeId",
                        "Laser",
                        "ColorWavelength",
                        "Lens",
                        "Scope",
                        "Duration",
                        "Power",
                        "SpotSize",
                        "Comments",
                        "Followup",
                        String.format("SELECT LaserSettingId,LSTypeId,Laser,ColorWavelength,Lens,Scope,Duration,Power,"
                                + "SpotSize,Comments,Followup FROM tblLaserSettingsDetail "
                                + "WHERE LSTypeId LIKE '%s'", escapedId));
                // The check and the publish share one block so onDestroy cannot set destroyed
                // between them. Otherwise a store published after onDestroy had run would never be
                // closed.
                synchronized (TretmentLaserSettingDetailListActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                    dbList = list;
                }
                LogM.e("list size:" + dbList.size());
                // The RecyclerView must be touched on the UI thread, so the adapter is built there
                // from the fields just published.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new TretmentLaserSettingDetailListAdapter(activity,TretmentLaserSettingDetailListActivity.this.activity,title,dbStore,dbList);
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // There is nothing left to do afterwards, because the UI update is already posted from
        // doInBackground.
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
        // This is the same slide-back animation pair that the toolbar's up arrow uses.
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            destroyed = true;
        }
        if(dbStore != null) {
            // Each close has its own try, so a null or failing database does not skip the rest.
            // dbStore stays null until the load has finished; a load finishing later closes its own.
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
        // Only the toolbar's up arrow is handled here, and it closes the screen the same way back
        // does. Every other item goes to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
}
