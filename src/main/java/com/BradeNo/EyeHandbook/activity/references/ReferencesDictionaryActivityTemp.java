package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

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
import com.BradeNo.EyeHandbook.adapter.ReferencesDictionaryListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class ReferencesDictionaryActivityTemp extends BaseActivity {
    RecyclerView recyclerView;

    private Toolbar toolbar;

    public DBStore dbStore;

    public int Id;

    ReferencesDictionaryListAdapter adapter;

    public ArrayList<GeneralDataHolder> dbList;

    /**
     * Set from the intent's "from" extra. The value 1 sends back and Up to HomeActivity; 0, the
     * default, only finishes.
     */
    private int from = 0;
    /**
     * Makes the layout manager swap and fast-scroller wiring happen once, even if loadInfo is
     * called again.
     */
    boolean fastScrollerAttached =false ;
    /**
     * Set under the monitor by onDestroy and checked under the same monitor by the load task.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dictionary");

        initView();
    }

    private void initView() {
        // Null extras throw inside the try, and from keeps 0. A missing key also gives 0.
        try {
            Bundle bundle = getIntent().getExtras();
            from = bundle.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        // Replaced inside loadInfo's UI callback by a layout manager that also drives
        // fast-scroller visibility.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();
    }

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                // The store is created before the lock is taken, so it may already exist when
                // destroyed is found true. In that case the task closes it at once through
                // closeDatabases.
                dbStore = new DBStore(activity);
                // Holding the monitor across the check and the query makes onDestroy's
                // synchronized block wait until getDictionaryData returns.
                synchronized (ReferencesDictionaryActivityTemp.this) {
                    if (destroyed) {
                        closeDatabases(dbStore);
                        return;
                    }
                dbList = dbStore.getDictionaryData("tblDictionary", "Term", "Definition", "Link", "CopyrightLink");
                }
                LogM.e("list size:" + dbList.size());
                // Adapter creation and view changes are posted to the main thread through
                // runOnUiThread.
                ReferencesDictionaryActivityTemp.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter = new ReferencesDictionaryListAdapter(activity, ReferencesDictionaryActivityTemp.this.activity, dbStore, dbList);
                        recyclerView.setAdapter(adapter);
                        if (!fastScrollerAttached) {
                            fastScrollerAttached = true;
                            RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
                            // Recomputes fast-scroller visibility after every layout pass of the
                            // list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                                @Override
                                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                    super.onLayoutChildren(recycler, state);
                                    final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                    // Away from the top, visibility stays unchanged. Only
                                    // NO_POSITION, meaning no rows are laid out, hides the
                                    // scroller.
                                    if (firstVisibleItemPosition != 0) {
                                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION)
                                            //not initialized, or no items shown, so hide fast-scroller
                                            fastScroller.setVisibility(View.GONE);
                                        return;
                                    }
                                    final int lastVisibleItemPosition = findLastVisibleItemPosition();
                                    // Example: rows 0 to 11 visible gives 12 shown. With 40 terms
                                    // the scroller shows; with 12 or fewer it is hidden.
                                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                    //if there aren't enough items to warrant scrolling, then hide the fast-scroller
                                    fastScroller.setVisibility(adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                                }
                            });
                            fastScroller.setRecyclerView(recyclerView);
                            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

                        }
                    }
                });


            }
        };
        // No work follows the load; MtThread gets an empty done task.
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        MtThread mLoadingThread = new MtThread();
        mLoadingThread.execute(loadTask, doneTask);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both paths close with the reverse slide animation. Only from == 1 starts HomeActivity
        // first.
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
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            switch (item.getItemId()) {
                // The Up arrow uses the same routing as back and returns true to consume the
                // event.
                case android.R.id.home:
                    if (from == 1) {
                        startActivity(new Intent(activity, HomeActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    }

                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Waits for any in-flight query, then marks the screen so a task that has not started
        // querying will exit.
        synchronized (this) {
            destroyed = true;
        }
        // dbStore is null if no task has created a store yet.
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

    /**
     * Closes a store's four database handles, each in its own try, so an exception on one still
     * lets the others close. Exceptions are discarded.
     */
    private static void closeDatabases(DBStore store) {
        try {
            store.mDatabase.close();
        } catch (Exception e) {

        }
        try {
            store.mMediaDatabase.close();
        } catch (Exception e) {

        }
        try {
            store.mMVideoDatabase.close();
        } catch (Exception e) {

        }
        try {
            store.customHomeScreenDatabase.close();
        } catch (Exception e) {

        }
    }
}
