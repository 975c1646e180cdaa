/*
 * Lists acronym references from a local database and filters them live from a search box. initView
 * reads the "from" extra, sets up the RecyclerView and the search watcher, then calls loadInfo.
 * loadInfo's task queries tblAcronyms into dbList and attaches an adapter on the UI thread. Each
 * keystroke rebuilds arr_sort from dbList and swaps in a new adapter over it. The destroyed flag,
 * guarded by the activity's own monitor, ties the query to onDestroy so the databases are closed
 * only when no query holds the lock.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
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
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesAcronymsListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesAcronymsActivity extends BaseActivity {

    ReferencesAcronymsListAdapter listAdapter;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Full list loaded from the database. It is null until loadTask has queried, and the search
     * watcher ignores input until then.
     */
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Filtered subset shown while searching; it is cleared and refilled on every text change.
     */
    public ArrayList<GeneralDataHolder> arr_sort = new ArrayList<>();
    public DBStore dbStore;
    /**
     * Set under the activity lock in onDestroy; loadTask checks it under the same lock before it
     * opens the database.
     */
    private boolean destroyed;
    public int Id;
    private int from = 0;

    private void initView() {
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        final EditText searchEdit = (EditText) findViewById(R.id.edtTextSearch);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (dbList == null) {
                    return;
                }
                int textlength = searchEdit.getText().length();
                // Matching compares lowercase forms, so the search ignores case; for example, "ab"
                // matches "xAbc". An empty query matches every entry because every string contains
                // the empty string.
                arr_sort.clear();
                for (int s = 0; s < dbList.size(); s++) {
                    if (textlength <= dbList.size()) {
                        if (dbList.get(s).mString2.toString().toLowerCase().contains(searchEdit.getText().toString().toLowerCase())) {
                            arr_sort.add(dbList.get(s));
                        }
                    }
                }
                // A new adapter is built on every keystroke rather than the old one being updated.
                listAdapter = new ReferencesAcronymsListAdapter(activity, activity, dbStore, arr_sort);
                recyclerView.setAdapter(listAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        loadInfo();
    }

    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                // The lock is held across the check, the DBStore creation and the query. So
                // onDestroy either runs first and the task stops here, or waits until the query
                // ends before closing the databases.
                synchronized (ReferencesAcronymsActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore(activity);
                // Rows come back sorted by Acronym, ignoring case.
                dbList = dbStore.getReferencesAcronymsData("tblAcronyms", "Id","Acronym", "Term", "SELECT Id,Acronym,Term FROM tblAcronyms  ORDER BY Acronym collate nocase asc");
                }
                LogM.e("list size:" + dbList.size());

                // The adapter is attached through runOnUiThread, so the RecyclerView is changed on
                // the main thread whichever thread runs loadTask.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter = new ReferencesAcronymsListAdapter(activity, activity, dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(listAdapter);
                    }
                });
            }
        };
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        // doneTask is empty, so all the loading happens in the first function.
        new MtThread().execute(loadTask, doneTask);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_acronyms);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Acronyms");

        initView();
    }

    @Override
    protected void onDestroy() {
        // Setting the flag before closing anything stops a task that has not yet taken the lock
        // from opening a database afterwards.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each close has its own try, so one failure does not leave the remaining databases
            // open.
            try {
                dbStore.mDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception ex) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception ex) {
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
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
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
