/*
 * Shows the ICD10 code rows of the section whose Id comes from the launching intent and filters
 * them locally as the user types. initView reads the Id, installs the text watcher, then starts
 * loadInfo. loadInfo queries once inside a body handed to MtThread and posts the adapter and the
 * one-time fast scroller setup through runOnUiThread. Filtering never touches the database: each
 * keystroke rebuilds arr_sort from dbList. loadInfo and onDestroy coordinate through the destroyed
 * flag under the activity's monitor.
 */
package com.BradeNo.EyeHandbook.activity.coding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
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
import com.BradeNo.EyeHandbook.adapter.CodingICD10DetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class CodingICD10DetailActivity extends BaseActivity {
    private Toolbar toolbar;
    RecyclerView recyclerView;
    CodingICD10DetailListAdapter adapter;
    /**
     * Guards the one-time scroller setup in loadInfo's UI callback.
     */
    boolean scrollerInitialized = false;
    /**
     * Published by loadInfo only while the activity is alive; onDestroy closes its databases.
     */
    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;
    /**
     * Full result of the single query; it stays null until that query returns, which the filter
     * checks.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Reused filter result: cleared and refilled on every keystroke, then handed to a new adapter.
     */
    public ArrayList<GeneralDataHolder> arr_sort = new ArrayList<GeneralDataHolder>();
    /**
     * Section filter from the "Id" extra; it is 0 when the key is missing.
     */
    public int Id;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding_cpt_);
        //Initilize Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("ICD10");

        //Call the initView of the activity
        initView();
    }

    // initView the activity with all views and listeners
    private void initView() {
        try {

            Intent in = getIntent();
            Bundle b = in.getExtras();
            // With no extras, getInt on the null bundle throws and is caught, leaving Id at 0.
            Id = b.getInt("Id");
            LogM.e("Id ICD10:"+Id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //initilize RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        //Set LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EditText edtSeach = (EditText) findViewById(R.id.edtTextSearch);
        edtSeach.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after every change. Rows whose mString2 is shorter than the typed text are
            // skipped, and the rest match on a lower-cased contains test. Example: "Glau" (length
            // 4) keeps a row reading "Primary glaucoma".
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textlength = edtSeach.getText().length();
                arr_sort.clear();
                // If a key is typed before the load returns, dbList is null and the list shows
                // empty.
                if (dbList != null) {
                    for (int i = 0; i < dbList.size(); i++) {
                        // An empty box has length 0 and every string contains "", so clearing the
                        // text lists every row again.
                        if (textlength <= dbList.get(i).mString2.length()) {
                            LogM.e("list:" + dbList.get(i).mString2);
                            if (dbList.get(i).mString2.toString().toLowerCase().contains(
                                    edtSeach.getText().toString().toLowerCase())) {
                                arr_sort.add(dbList.get(i));
                            }
                        }
                    }
                }
                //set the filtered list in a new adapter
                adapter = new CodingICD10DetailListAdapter(activity, CodingICD10DetailActivity.this.activity, dbStore, arr_sort);
                recyclerView.setAdapter(adapter);
            }
        });
        loadInfo();
    }


    public void loadInfo() {
        VoidFunction vfunction = new VoidFunction() {
            @Override
            public void Function() {

                // The store is opened outside the lock. Under the lock, if the activity is
                // destroyed, the load closes the store at once and returns; otherwise it publishes
                // the store to dbStore for onDestroy to close.
                DBStore store = new DBStore(activity);
                synchronized (CodingICD10DetailActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // %d inserts Id as a bare integer, e.g. Id 12 gives CodingSectionId = 12; rows
                // come sorted by CodingTitle.
                String query2 = String.format("SELECT Coding_Id,CodingTitle,CodingDescription FROM tblICD10CodingDetail WHERE CodingSectionId = %d ORDER BY CodingTitle", Id);
                dbList = dbStore.getCodingDetailData("tblICD10CodingDetail", "Coding_Id", "CodingTitle", "CodingDescription", query2);


                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        adapter = new CodingICD10DetailListAdapter(activity, CodingICD10DetailActivity.this.activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                        // initialize the scroller
                        if (!scrollerInitialized) {
                            scrollerInitialized = true;

                            RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
                            // Same rule as the section list: visibility is recomputed only at the
                            // top, and the scroller hides on NO_POSITION or when all rows fit.
                            // Example: 5 rows at positions 0 to 4 give 5 <= 5, so it hides.
                            recyclerView.setLayoutManager(new LinearLayoutManager(CodingICD10DetailActivity.this.activity, LinearLayoutManager.VERTICAL, false) {
                                @Override
                                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                    super.onLayoutChildren(recycler, state);
                                    final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                    if (firstVisibleItemPosition != 0) {
                                        // this avoids trying to handle un-needed calls
                                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                                            fastScroller.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    // you can get the itemCount in your adapter by: adapter.getItemCount()
                                    final int itemCount = adapter.getItemCount();
                                    final int lastVisibleItemPosition = findLastVisibleItemPosition();
                                    final int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                    final boolean itemsFitOnScreen = itemCount <= visibleItemCount;
                                    if (itemsFitOnScreen) {
                                        // hide the scroller when all items fit on the screen
                                        fastScroller.setVisibility(View.GONE);
                                    } else {
                                        fastScroller.setVisibility(View.VISIBLE);
                                    }

                                }
                            });

                            fastScroller.setRecyclerView(recyclerView);
                            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
                        }

                    }
                });

            }
        };

        VoidFunction vfunction1 = new VoidFunction() {
            @Override
            public void Function() {
            }
        };

        // start the thread
        MtThread mt = new MtThread();
        mt.execute(vfunction, vfunction1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen with the same reverse slide as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            // Because the flag is set under the monitor, a load either published its store before
            // this point, so the closes below reach it, or it sees the flag and closes its own
            // store.
            destroyed = true;
        }
        if (dbStore != null) {
            // Each close has its own try, so a failure on one database does not skip the others.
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
