/*
 * Lists the coding categories from the local database, sorted by title. onCreate sets up the
 * toolbar and calls initView, which logs an analytics event, reads the "from" extra, prepares the
 * RecyclerView and calls loadInfo. loadInfo hands a DBStore-opening function to MtThread and posts
 * the list building to the UI thread with runOnUiThread. A destroyed flag, set and read under the
 * activity's monitor, makes sure that a store created after onDestroy is closed instead of kept.
 * The "from" value decides whether back and up navigation open HomeActivity or just finish.
 */
package com.BradeNo.EyeHandbook.activity.coding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.SectionedListItem;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.CodingListAdapterNew;
import com.BradeNo.EyeHandbook.responseModel.CodingListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CodingActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;
    CodingListAdapterNew codingListAdapter;
    private ArrayList<CodingListResponse> codingListResponses;
    /**
     * 1 makes back and up start HomeActivity before finishing; any other value, including the
     * default 0, only finishes.
     */
    private int from = 0;
    private Toolbar toolbar;

    /**
     * Created here, so the list is never null when loadInfo clears and refills it.
     */
    public CodingActivity() {
        codingListResponses = new ArrayList<>();
    }

    private void initView() {
        logAnalyticsEvent();
        try {
            // getInt gives 0 for a missing key; null extras throw, the exception is caught, and
            // from stays 0.
            from = getIntent().getExtras().getInt("from");
        }catch (Exception e){
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        loadInfo();
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.coding.getStringValue());
    }


    public void loadInfo() {
        VoidFunction f = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                // Locks the same monitor onDestroy uses to set destroyed. If onDestroy ran first,
                // the new store is closed and dropped. Otherwise, dbStore is assigned before
                // onDestroy can take the lock, so its null check then sees the store and closes
                // it.
                synchronized (CodingActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // A null or empty result sets no adapter, so the list stays blank.
                if (dbStore.getCodeTypes() != null && !dbStore.getCodeTypes().isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first keeps a repeated load from duplicating rows.
                            codingListResponses.clear();
                            for (int i = 0; i < dbStore.getCodeTypes().size(); i++) {
                                final SectionedListItem data = dbStore.getCodeTypes().get(i);
                                CodingListResponse response = new CodingListResponse();
                                response.setId(data.Id);
                                response.setTitle(data.Title);
                                codingListResponses.add(response);
                                LogM.e("data get:" + data.Id + "," + data.Title);
                            }
                            codingListAdapter = new CodingListAdapterNew(activity, activity, codingListResponses);
                            // Sorts by title, ignoring case; for example, "cpt" comes before
                            // "ICD". Every title must be non-null for compareToIgnoreCase.
                            Collections.sort(codingListResponses, new Comparator<CodingListResponse>() {

                                @Override
                                public int compare(final CodingListResponse object1, final CodingListResponse object2) {
                                    return object1.getTitle().compareToIgnoreCase(object2.getTitle());
                                }
                            });
                            recyclerView.setAdapter(codingListAdapter);

                        }
                    });
                }
            }
        };

        // Passed as MtThread's second function; it does nothing.
        VoidFunction emptyFunction = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        MtThread mtThread = new MtThread();
        mtThread.execute(f, emptyFunction);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coding");
        initView();
    }

    @Override
    protected void onDestroy() {
        // The flag is set under the lock before dbStore is read, which completes the handshake
        // with loadInfo.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each database is closed in its own try block, so a failure or a null field on one
            // does not stop the others from closing; exceptions are ignored.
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
        // Up follows the same from-based routing as onBackPressed.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
