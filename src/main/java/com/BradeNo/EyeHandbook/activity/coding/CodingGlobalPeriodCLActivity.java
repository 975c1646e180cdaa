/*
 * Presents coding entries for the CodingTypeId from the "Id" intent extra under the title "Global
 * Period", filtered by a search box. onCreate configures the toolbar, and initView reads Id,
 * attaches the layout manager and a text watcher, then calls loadInfo. loadInfo creates a DBStore
 * and loads rows on an MtThread, then on the UI thread builds the adapter and reapplies any search
 * text already typed. A destroyed flag, guarded by this activity's monitor, makes sure the
 * background store is closed either by the worker or by onDestroy.
 */
package com.BradeNo.EyeHandbook.activity.coding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.CodingGlobalPeriodListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class CodingGlobalPeriodCLActivity extends BaseActivity {
    RecyclerView recyclerView;
    CodingGlobalPeriodListAdapter listAdapter;
    private Toolbar toolbar;
    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;
    public ArrayList<GeneralDataHolder> dbList;

    /**
     * Remains 0 if the extras are missing or have no "Id". The exception from a null bundle is
     * caught below.
     */
    public int Id;

    private void initView() {
        try {
            Bundle bundle = getIntent().getExtras();
            Id = bundle.getInt("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }



        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        EditText editTextSearch = (EditText) findViewById(R.id.edtTextSearch);

        // afterTextChanged passes the complete text to filterList on each change.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                filterList(s.toString());
            }
        });

        // Invoked once recyclerView is ready, since the UI runnable calls setAdapter on it.
        loadInfo();
    }

    public void loadInfo() {
        new MtThread().execute(new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                // Same monitor as onDestroy. After destruction the worker closes its fresh store
                // and returns. Before it, dbStore is published and visible to onDestroy's later
                // check.
                synchronized (CodingGlobalPeriodCLActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // Id enters the SQL through %d. Id 4 yields "WHERE CodingTypeId like 4 ORDER BY
                // CodingTitle", giving rows in title order.
                dbList = dbStore.getCodingDetailData("tblCodingDetail","CodingTypeId","CodingTitle", "CodingDescription", "CodingFlag" ,
                        String.format("SELECT CodingTypeId,CodingTitle,CodingDescription,CodingFlag FROM tblCodingDetail WHERE CodingTypeId like %d ORDER BY CodingTitle", Id));
                LogM.e("list size:" + dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // listAdapter is first assigned here on the UI thread. Until then,
                        // filterList ignores typed text.
                        listAdapter = new CodingGlobalPeriodListAdapter(activity, activity, dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(listAdapter);
                        // Text typed while loading was dropped by filterList's early return, so it
                        // is applied now. For example, if "ab" was entered mid-load, the list
                        // opens already filtered to "ab".
                        EditText search = (EditText) findViewById(R.id.edtTextSearch);
                        if (search != null && search.getText().length() > 0) {
                            filterList(search.getText().toString());
                        }
                    }
                });
            }
        }, new VoidFunction() {
            @Override
            public void Function() {

            }
        });
    }
    /**
     * Does nothing until loadInfo has set dbList and listAdapter. An empty text matches every item, so
     * clearing the box restores the full list.
     */
    void filterList(String text) {
        if (dbList == null || listAdapter == null) {
            return;
        }
        ArrayList<GeneralDataHolder> filteredList = new ArrayList<>();
        for (GeneralDataHolder item : dbList) {
            // mString2 must contain the text with exact case, while mString3 is compared after
            // lowercasing both sides.
            if (item.mString2.contains(text) || item.mString3.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // The adapter gets a new list while dbList is kept whole for later searches.
        listAdapter.updateList(filteredList);
    }

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the slide animations replace the default transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_coding_cpt layout, so the ids looked up later must exist there.
        setContentView(R.layout.activity_coding_cpt);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Global Period");

        initView();

    }


    @Override
    protected void onDestroy() {
        synchronized (this) {
            // Taken under the lock so that exactly one side handles the store: either the worker
            // sees this flag or dbStore is already set.
            destroyed = true;
        }

        // Each handle is closed in a separate try with the error discarded, so one failure doesn't
        // stop the rest.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int id = item.getItemId();

            // The toolbar's up arrow leaves with the same slide animation as back.
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

}
