/*
 * Lists the tblCodingDetail rows whose CodingTypeId matches the integer Id from the launching
 * intent, sorted by CodingTitle, and narrows that list as the user types in the search box.
 * onCreate sets up the toolbar and calls initView, which reads Id, prepares the RecyclerView,
 * attaches the text watcher and starts loadInfo. loadInfo opens a DBStore and queries on a worker
 * thread via MtThread, then builds the adapter on the UI thread. The loader and onDestroy
 * coordinate store cleanup through the destroyed flag under the activity's monitor.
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
import com.BradeNo.EyeHandbook.adapter.CodingModifiersListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class CodingModifiersActivity extends BaseActivity
{
    private Toolbar toolbar;

    public int Id;

    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;

    private void initView() {
        try {
            // Bundle.getInt returns 0 for a missing key, and a missing extras bundle throws into
            // the catch. In both cases Id stays 0 and the query looks for CodingTypeId like 0.
            Id = getIntent().getExtras().getInt("Id");

        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        final EditText edtTextSearch=(EditText) findViewById(R.id.edtTextSearch);
        // Filtering runs after every edit, deletions included, and each time it starts from the
        // full dbList rather than the previous result.
        edtTextSearch.addTextChangedListener(new TextWatcher() {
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

        loadInfo();
    }

    public ArrayList<GeneralDataHolder> dbList;

    CodingModifiersListAdapter listAdapter;

    RecyclerView recyclerView;

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                synchronized (CodingModifiersActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // %d writes Id as a plain integer with no quotes, so for Id 12 the clause becomes
                // WHERE CodingTypeId like 12 ORDER BY CodingTitle.
                dbList = dbStore.getCodingDetailData("tblCodingDetail", "CodingTypeId", "CodingTitle", "CodingDescription", "CodingFlag", String.format("SELECT CodingTypeId,CodingTitle,CodingDescription,CodingFlag FROM tblCodingDetail WHERE CodingTypeId like %d ORDER BY CodingTitle", Id));
                LogM.e("list size:" + dbList.size());
                // Adapter creation and setAdapter touch views, so they are posted to the UI
                // thread. listAdapter becomes non-null only here, which is what filterList waits
                // for.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new CodingModifiersListAdapter(activity,activity,dbStore,dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(listAdapter);
                    }
                });

            }
        };


        VoidFunction afterTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        new MtThread().execute(loadTask, afterTask);
    }

    /**
     * Does nothing until loadInfo has set both dbList and listAdapter. A row matches when mString2
     * contains the text exactly as typed, or mString3 contains it ignoring case. For the search
     * lt, an mString3 of LT side matches, but an mString2 of LT side would not. An empty search
     * matches every row and restores the full list.
     */
    void filterList(String searchTxt)
    {
        if (dbList == null || listAdapter == null)
            return;
        ArrayList<GeneralDataHolder> filterdNames=new ArrayList<>();
        for (GeneralDataHolder s: dbList)
        {
            if (s.mString2.contains(searchTxt) || s.mString3.toLowerCase().contains(searchTxt.toLowerCase()))
            {
                filterdNames.add(s);
            }
        }
        // The adapter gets a new list, so dbList is never changed and later searches still see
        // every row.
        listAdapter.updateList(filterdNames);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar home arrow both finish with the slide_out_back / slide_in_back
        // animation pair.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coding_cpt);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Modifiers");

        initView();
    }

    @Override
    protected void onDestroy()
    {
        // The flag is raised under the monitor before dbStore is read. Any store the loader
        // already published is seen here, and any store it opens later is closed by the loader.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each close has its own try, so one failure does not stop the other databases from
            // being closed.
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning true consumes the home press; other items, and a null item, go to the
        // superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return (true);
        } else {
            // Fall through to superclass handler
            return (super.onOptionsItemSelected(item));
        }
    }
}
