/*
 * Lists dry-eye products whose ProductTypeId matches the "mId" extra and passes "title" on to the
 * adapter. onCreate sets up the toolbar and calls initView, which reads the extras, prepares the
 * RecyclerView and starts loadInfo. loadInfo's worker opens a DBStore, runs the query, and hands
 * the rows to a new adapter on the main thread. The worker and onDestroy share dbStore and the
 * destroyed flag under dbLock, so a store is either closed by onDestroy after the query or never
 * opened once the screen is gone.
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
import com.BradeNo.EyeHandbook.adapter.TretmentDryEyeDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class TretmentDryEyeDetailListActivity extends BaseActivity {

    /**
     * Created by the worker inside dbLock and null until then, which is why onDestroy checks it
     * before closing.
     */
    public DBStore dbStore;
    public String mId;
    public String title;
    private Toolbar toolbar;

    RecyclerView listView;
    TretmentDryEyeDetailListAdapter listAdapter;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Guards destroyed, dbStore and dbList between the worker and onDestroy.
     */
    private final Object dbLock = new Object();
    /**
     * Set by onDestroy; once it is true the worker returns without opening a store.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dry Eye");
        initView();
    }

    private void initView() {
        try {
            // With no extras, getExtras() returns null and the NullPointerException is caught,
            // which leaves mId and title null; the query then uses LIKE NULL and matches no rows.
            mId = getIntent().getExtras().getString("mId");
            title = getIntent().getExtras().getString("title");
            LogM.e("mId:" + mId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        listView = findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(activity));

        loadInfo();
    }

    @Override
    public void onBackPressed() {
        // Plays the slide-back animation in place of the default exit transition, the same as the
        // Up button does.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up (home) item is handled here, finishing with the same slide animation as
        // Back; any other item, or a null one, falls through to the superclass.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The worker holds dbLock for its whole query, so this waits for a running query to end
        // and then closes that store. A worker that starts afterwards sees destroyed and opens
        // nothing. Each close has its own try so one failure does not skip the others.
        synchronized (dbLock) {
        destroyed = true;
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception ce) { }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception ce) { }
        }
        }
        super.onDestroy();
    }

    public void loadInfo() {
        VoidFunction work1 = new VoidFunction() {
            @Override
            public void Function() {
                synchronized (dbLock) {
                // This return leaves the whole Function, so neither the log nor the adapter post
                // runs after destruction.
                if (destroyed) return;
                dbStore = new DBStore(activity);
                // sqlEscapeString wraps the id in single quotes and doubles any inner quotes, so
                // mId "3" gives WHERE ProductTypeId LIKE '3'. A % or _ inside the id still acts as
                // a LIKE wildcard.
                dbList = dbStore.getTreatmentDryEyesProNameData("tblDryEyesDetail", "ProductId", "ProductTypeId", "ProductName", "ImageName", "Ingredients", "Preservative", "Cost",
                        String.format("SELECT ProductId,ProductTypeId" + "," +
                                "ProductName,ImageName,Ingredients" + "," +
                                "Preservative,Cost " +
                                "FROM tblDryEyesDetail WHERE ProductTypeId LIKE %s",
                                mId == null ? "NULL" : DatabaseUtils.sqlEscapeString(mId))
                );
                }
                LogM.e("list size:" + dbList.size());
                // The adapter is built and attached inside runOnUiThread so the RecyclerView is
                // only touched on the main thread, whichever thread MtThread runs work1 on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new TretmentDryEyeDetailListAdapter(activity, activity, title, dbStore, dbList);
                        listView.setAdapter(listAdapter);
                    }
                });

            }
        };
        // work2 has an empty body; all of the loading happens in work1.
        VoidFunction work2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread thread = new MtThread();
        thread.execute(work1, work2);
    }
}
