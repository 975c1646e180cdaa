/*
 * Shows a searchable list of eponym records read from the database. onCreate sets up the toolbar
 * and calls initView, which reads the "from" extra, attaches a text watcher that filters the
 * loaded list, and starts loadInfo. loadInfo queries the table as an MtThread task, then binds the
 * adapter on the UI thread and, on the first load, installs the fast scroller. The destroyed flag,
 * guarded by the activity's own monitor, coordinates that task with onDestroy, which closes the
 * store's databases. When "from" is 1, back and up navigation open HomeActivity before finishing.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesEponymsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class ReferencesEponymsActivity extends BaseActivity {

    RecyclerView recyclerView;
    ReferencesEponymsListAdapter adapter;
    public int Id;
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Filtered subset of dbList, cleared and refilled on every text change, so it only ever holds
     * matches for the latest query.
     */
    public ArrayList<GeneralDataHolder> arr_sort = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Set from the "from" extra; 1 makes leaving this screen open HomeActivity, and any other
     * value, including the default 0 when the extra is missing, just finishes.
     */
    private int from = 0;
    /**
     * Set the first time the UI callback runs, so the custom layout manager and the scroller are
     * installed once, not on every load.
     */
    boolean fastScrollReady = false;
    /**
     * Written by onDestroy and read by the load task, both under the activity's monitor.
     */
    private boolean destroyed;

    private void initView() {

        try {
            // If the intent carries no extras bundle, this call throws, the catch swallows it and
            // from stays 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        final EditText searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // dbList is null until the worker assigns it, so text typed before the load
                // finishes filters nothing.
                if (dbList == null) {
                    return;
                }
                int strLength = searchEditText.getText().length();

                arr_sort.clear();
                // Matching is a case-insensitive substring test on mString2: typing "AB" keeps
                // every entry whose mString2, lowercased, contains "ab". An empty box passes every
                // entry, so clearing the search restores the full list.
                for (int j = 0; j < dbList.size(); j++) {
                    if (strLength <= dbList.size()) {
                        LogM.e("list:"+dbList.get(j).mString2);
                        if (dbList.get(j).mString2.toString().toLowerCase().contains(searchEditText.getText().toString().toLowerCase())) {
                            arr_sort.add(dbList.get(j));
                        }
                    }
                }

                // A new adapter is built for each change; the fast-scroll layout manager reads the
                // adapter field, so its visibility check follows this replacement.
                adapter = new ReferencesEponymsListAdapter(activity, activity, dbStore, arr_sort);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Started only after the watcher is attached.
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {

                // Runs on the worker side of MtThread; the DBStore kept here is the one onDestroy
                // closes. Once the screen is destroyed no store is opened.
                synchronized (ReferencesEponymsActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                // onDestroy must take this same monitor before it can set destroyed and close the
                // databases, so a query already running here finishes before the store is closed.
                dbList = dbStore.getReferencesEponymsData("tblEponyms", "Id", "Eponym", "Meaning", "Link", "CopyrightLink");
                }
                LogM.e("list size:"+dbList.size());

                // Adapter and view work has to run on the main thread, so it is posted there once
                // the list is loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Binds the full, unfiltered list that was just loaded.
                        adapter = new ReferencesEponymsListAdapter(activity, activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);

                        if(!fastScrollReady) {
                            fastScrollReady = true;
                            RecyclerViewFastScroller fastScroller = findViewById(R.id.fastscroller);

                            // Replaces the plain layout manager with one that decides, after each
                            // layout pass, whether the fast scroller is worth showing.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                                @Override
                                public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
                                    super.onLayoutChildren(recycler, state);

                                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                    // NO_POSITION means no child is laid out (an empty list), so the
                                    // scroller is hidden; any other nonzero position means the
                                    // list is scrolled, and the current visibility is kept.
                                    if (firstVisibleItemPosition != 0) {
                                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                                            fastScroller.setVisibility(View.GONE);
                                        }
                                        return;
                                    }
                                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                                    // Example: with positions 0 to 11 on screen, itemsShown is 12;
                                    // a 40-item adapter shows the scroller, while a 10-item one
                                    // hides it because everything already fits.
                                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                    fastScroller.setVisibility(adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                                }
                            });
                            // The scroller is given the list and its bubble and handle layout
                            // after the layout manager is in place.
                            fastScroller.setRecyclerView(recyclerView);
                            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
                        }
                    }
                });
            }
        };
        VoidFunction last = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread multithread = new MtThread();
        // loadTask holds the database load and UI update; last does nothing.
        multithread.execute(loadTask, last);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both branches play the same reverse slide animation; only from == 1 also opens
        // HomeActivity.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_eponyms);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Eponyms");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow follows the same routing as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from==1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // A task that has not yet reached its locked block will see this flag and return without
        // opening a store.
        synchronized (this) {
            destroyed = true;
        }
        // dbStore stays null if no load got as far as opening one; each close has its own try, so
        // one failing handle does not stop the others from being closed.
        if(dbStore!=null) {
            try{ dbStore.mDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.mMediaDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.mMVideoDatabase.close(); } catch (Exception ignored) {}
            try{ dbStore.customHomeScreenDatabase.close(); } catch (Exception ignored) {}
        }
        super.onDestroy();
    }
}
