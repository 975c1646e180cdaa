/*
 * Shows the coding entries for one category, chosen by the "Id" extra, from tblCodingDetail
 * ordered by title, with a search box that narrows the list and a fast scroller. onCreate sets up
 * the toolbar and calls initView, which reads Id, prepares the list and search box, then calls
 * loadInfo. loadInfo uses the same destroyed-flag handshake with onDestroy as CodingActivity to
 * publish its DBStore, runs the query through MtThread, and on the UI thread sets the adapter. On
 * the first load it also swaps in a layout manager that shows the fast scroller only when the rows
 * overflow the screen. filter builds a narrowed copy of dbList and passes it to the adapter.
 */
package com.BradeNo.EyeHandbook.activity.coding;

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
import com.BradeNo.EyeHandbook.adapter.CodingCPTListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class CodingCPTActivity extends BaseActivity {
    RecyclerView recyclerView;
    CodingCPTListAdapter listAdapter;
    /**
     * Read from the "Id" extra; it stays 0 if the extra is absent or the extras are null.
     */
    public int Id;
    public DBStore dbStore;
    // Set in onDestroy; guarded by this activity's monitor together with the dbStore assignment.
    private boolean destroyed;
    /**
     * Holds the full query result; filter never changes it, so an emptied search box can bring
     * back every row.
     */
    public ArrayList<GeneralDataHolder> dbList;
    private Toolbar toolbar;

    private void initView() {
        try {
            Id = getIntent().getExtras().getInt("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        EditText edtTextSearch = (EditText) findViewById(R.id.edtTextSearch);
        edtTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Runs on every edit; before the first load finishes, dbList is null and filter
                // does nothing.
                filter(arg0.toString());

            }
        });
        loadInfo();
    }

    /**
     * Ensures the custom layout manager and the scroller are set up only once, even if loadInfo
     * runs again.
     */
    boolean fastScrollerAttached = false;

    public void loadInfo() {
        VoidFunction f = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);
                // Same check-and-publish as CodingActivity: a store created after onDestroy is
                // closed here, and one published earlier is closed by onDestroy.
                synchronized (CodingCPTActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                // Id is an int inserted with %d; for example, Id 5 gives "WHERE CodingTypeId like
                // 5". Rows come back ordered by CodingTitle.
                dbList = dbStore.getCodingDetailData("tblCodingDetail", "CodingTypeId",
                        "CodingTitle",
                        "CodingDescription",
                        "CodingFlag",
                        String.format("SELECT CodingTypeId,CodingTitle,CodingDescription,CodingFlag FROM tblCodingDetail WHERE CodingTypeId like %d ORDER BY CodingTitle",
                                Id));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new CodingCPTListAdapter(activity, activity, dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(listAdapter);
                        if (!fastScrollerAttached) {
                            fastScrollerAttached = true;
                            final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
                            // Replaces the plain LinearLayoutManager set in initView, so the
                            // visibility check below runs after every layout pass.
                            recyclerView.setLayoutManager(new LinearLayoutManager(CodingCPTActivity.this.activity,
                                    LinearLayoutManager.VERTICAL, false) {
                                @Override
                                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                    super.onLayoutChildren(recycler, state);
                                    // Visibility is decided only while the first row is at the
                                    // top. At NO_POSITION nothing is laid out, as with an empty list, so
                                    // the scroller is hidden. Any other position leaves it
                                    // unchanged.
                                    int firstPos = findFirstVisibleItemPosition();
                                    if (firstPos != 0) {
                                        if (firstPos == RecyclerView.NO_POSITION) {
                                            fastScroller.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    int lastPos = findLastVisibleItemPosition();

                                    // For example, rows 0 to 9 on screen give itemsShown = 10.
                                    // With 25 items the scroller is shown; with 8 it is hidden.
                                    int itemsShown = lastPos - firstPos + 1;
                                    //if there aren't enough items to scroll, hide the scrollbar
                                    if (listAdapter.getItemCount() > itemsShown) {
                                        fastScroller.setVisibility(View.VISIBLE);
                                    } else {
                                        fastScroller.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Links the scroller to this list and gives it the layouts for its
                            // bubble and handle.
                            fastScroller.setRecyclerView(recyclerView);
                            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
                        }
                    }
                });
            }
        };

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
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding_cpt_);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("CPT");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Sets the flag under the lock before reading dbStore, matching the check in loadInfo.
        synchronized (this) {
            destroyed = true;
        }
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
        if (item != null && item.getItemId() == android.R.id.home) {
            // Up just finishes here; unlike CodingActivity, there is no from-based routing.
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    void filter(String text) {
        // A null or empty result leaves the adapter unchanged.
        if (dbList != null && !dbList.isEmpty()) {
            ArrayList<GeneralDataHolder> temp = new ArrayList();
            for (GeneralDataHolder d : dbList) {
                // mString2 is matched case-sensitively and mString3 ignoring case. For example,
                // "cat" matches an mString3 of "Cataract" but not an mString2 of "Cataract". Empty
                // text matches every row, because contains("") is always true.
                if (d.mString2.contains(text) || d.mString3.toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
            //update recyclerview
            listAdapter.updateList(temp);
        }
    }
}
