/*
 * Lists ICD10 coding sections for the coding type whose Id comes from the launching intent, and
 * lets the user search them. initView reads the Id, sets up the list and the search box, then
 * starts loadInfo. Typing runs loadInfoSearch for non-empty text and loadInfo for empty text. Each
 * load queries inside a body handed to MtThread and posts a fresh CodingICD10ListAdapter through
 * runOnUiThread. Loads and onDestroy share dbStore and the destroyed flag under the activity's
 * monitor.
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
import com.BradeNo.EyeHandbook.adapter.CodingICD10ListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class CodingICD10Activity extends BaseActivity {
    private Toolbar toolbar;
    RecyclerView recyclerView;
    CodingICD10ListAdapter adapter;
    /**
     * Set by the first loadInfo to post its result, so the fast scroller and its layout manager
     * are wired up once; it is read and written only inside runOnUiThread callbacks.
     */
    boolean scrollerInitialized = false;
    /**
     * Created by the first load that finds the activity alive, reused by every later load, and
     * closed in onDestroy.
     */
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Set by onDestroy under the activity's monitor; loads check it under the same monitor before
     * opening or querying the database.
     */
    private boolean destroyed;
    /**
     * Coding type filter from the "Id" extra; it stays 0 when the key is absent from the bundle.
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
        setContentView(R.layout.activity_coding_icd10);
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
        // A missing extras bundle makes getExtras return null, so getInt throws; the exception is
        // printed and Id keeps its default of 0.
        try {

            Intent in = getIntent();
            Bundle b = in.getExtras();
            Id = b.getInt("Id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //initilize RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        //Set LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EditText edtSeach = (EditText) findViewById(R.id.edtTextSearch);
        edtSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable searchText) {

                // Every edit starts a new background load: any non-empty text, even one character,
                // runs the union search, and clearing the box restores the full section list for
                // Id.
                if (searchText.length() > 0) {

                    loadInfoSearch(searchText.toString());


                } else {
                    loadInfo();
                }
            }
        });
        loadInfo();
    }


    public void loadInfo() {
        VoidFunction vfunction = new VoidFunction() {
            @Override
            public void Function() {

                // Holding the activity monitor makes the destroyed check, the DBStore creation and
                // the query one step relative to onDestroy, which takes the same lock before
                // closing the databases.
                synchronized (CodingICD10Activity.this) {
                if (destroyed) return;
                if (dbStore == null) {
                    dbStore = new DBStore(activity);
                }
                // %d inserts Id as a bare integer, so Id 3 gives the clause CodingType_Id like 3.
                String query2 = String.format("SELECT CodingSectionId,CodingSectionCode,CodingSectionTitle FROM tblICD10CodingSectionDetail WHERE CodingType_Id like %d ORDER BY CodingSectionTitle", Id);
                dbList = dbStore.getCodingDetailData("tblICD10CodingSectionDetail", "CodingSectionId", "CodingSectionCode", "CodingSectionTitle", query2);
                }
                LogM.e("list size:" + dbList.size());

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Each load builds a new adapter instead of changing the old one, so the
                        // list shows the rows of whichever load posted last.
                        adapter = new CodingICD10ListAdapter(activity, CodingICD10Activity.this.activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                        // initialize the scroller
                        if (!scrollerInitialized) {
                            scrollerInitialized = true;

                            RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
                            // The replacement layout manager decides the scroller's visibility
                            // after every layout pass; it reads the adapter field at that moment,
                            // so it follows the current adapter.
                            recyclerView.setLayoutManager(new LinearLayoutManager(CodingICD10Activity.this.activity, LinearLayoutManager.VERTICAL, false) {
                                @Override
                                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                    super.onLayoutChildren(recycler, state);
                                    final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                    // Visibility is recomputed only while the list is at its top.
                                    // NO_POSITION means no rows are laid out, as with an empty
                                    // result, and hides the scroller. Any other scrolled position
                                    // keeps the current visibility.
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
                                    // Example: 8 rows laid out at positions 0 to 7 give 8 visible,
                                    // and 8 <= 8 hides the scroller; 40 rows with 0 to 11 visible
                                    // give 12, and 40 > 12 shows it.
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


    /**
     * Searches codes and titles in both ICD10 tables for searchKey and shows at most 300 rows;
     * unlike loadInfo it does not set up the fast scroller.
     */
    public void loadInfoSearch(final String searchKey) {
        VoidFunction vfunction = new VoidFunction() {
            @Override
            public void Function() {

                synchronized (CodingICD10Activity.this) {
                if (destroyed) return;
                if (dbStore == null) {
                    dbStore = new DBStore(activity);
                }
                // escape single quotes so the search text cannot break the SQL literal
                final String escapedKey = searchKey.replace("'", "''");
                // The union merges section rows (type 1) that have CodingType_Id 7 with detail
                // rows (type 0). Detail columns are renamed to the section column names, so both
                // halves match the names passed to getCodingDetailData. LIMIT 0,300 applies to the
                // whole union. Example: O'Brien is escaped to O''Brien, giving like '%O''Brien%'.
                String query2 = "Select CodingSectionId, CodingSectionCode," +
                        "CodingSectionTitle," +
                        "  1  as type FROM tblICD10CodingSectionDetail WHERE CodingType_Id =7" +
                        " and (CodingSectionCode like '%" + escapedKey + "%' or CodingSectionTitle like '%" + escapedKey + "%')" +
                        "" +
                        " UNION SELECT Coding_Id as CodingSectionId, CodingTitle as CodingSectionCode," +
                        " CodingDescription as CodingSectionTitle , 0  as type FROM tblICD10CodingDetail " +
                        "WHERE (CodingTitle like '%" + escapedKey + "%' or CodingDescription like '%" + escapedKey + "%') LIMIT 0,300";

                dbList = dbStore.getCodingDetailData("tblICD10CodingSectionDetail", "CodingSectionId", "CodingSectionCode", "CodingSectionTitle", query2);
                }
                LogM.e("list size:" + dbList.size());

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Once the first loadInfo has posted, its layout manager stays on the
                        // RecyclerView and keeps handling the scroller for search results.
                        adapter = new CodingICD10ListAdapter(activity, CodingICD10Activity.this.activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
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
        // The toolbar home arrow closes the screen with the same reverse slide as back; other
        // items go to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // dbStore stays null until a load has run. Each database closes in its own try, so one
        // failure does not skip the rest. A load still running finishes its query first, and a
        // later one finds destroyed set and opens nothing.
        synchronized (this) {
        destroyed = true;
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
        }
        super.onDestroy();
    }
}
