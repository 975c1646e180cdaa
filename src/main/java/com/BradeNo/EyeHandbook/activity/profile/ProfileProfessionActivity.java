/*
 * Builds a sectioned list that groups the user's saved profiles under the profession types, with
 * both read from the local database. initView reads the intent extras, sets up the RecyclerView
 * and calls loadInfo. loadInfo hands a task to MtThread that queries a new DBStore, keeps it in
 * dbStore under the activity's lock unless the activity is already destroyed, builds one
 * SectionHeader per profession type and posts the adapter creation to the UI thread. onDestroy
 * sets destroyed under the same lock and closes the store's databases. Back and the up arrow
 * return the received extras with result code 2.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.ProfessionProfileItem;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.section_header.AdapterSectionRecycler;
import com.BradeNo.EyeHandbook.adapter.section_header.Child;
import com.BradeNo.EyeHandbook.adapter.section_header.SectionHeader;

import java.util.ArrayList;
import java.util.List;

public class ProfileProfessionActivity extends BaseActivity{

    RecyclerView recyclerView;
    List sections;
    AdapterSectionRecycler mAdapter;
    private Toolbar toolbar;
    public DBStore dbStore;
    /**
     * Written by onDestroy and read by the load task, both inside synchronized blocks on the
     * activity, so a task that finishes after destruction closes its own store instead of
     * publishing it.
     */
    private boolean destroyed;
    public ArrayList<GeneralDataHolder> dbList;
    /**
     * Both extras are read in initView and handed back unchanged in the result; they stay empty
     * strings if the intent has no extras, and getString gives null when a key is missing.
     */
    String extraData = "";
    String extraProfileData = "";
    public ArrayList<ProfessionProfileItem> mProfileItems;
    public int Id;

    private void initView() {
        // With no extras, getExtras() returns null, and the resulting exception is caught and
        // printed so the screen still loads.
        try {
            extraData = getIntent().getExtras().getString("data");
            extraProfileData = getIntent().getExtras().getString("data_profile");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);

        loadInfo();
    }

    public void loadInfo() {

        // Every view change in this task goes through runOnUiThread, because views may only be
        // touched on the UI thread.
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                DBStore store = new DBStore(activity);

                dbList = store.getJoinEHBProfessionData("tblProfessionTypeMaster","ProfessionTypeId",
                        "ProfessionTypeName");

                // Both queries run before the destroyed check, so the store is still opened and
                // read even if the activity has already gone.
                mProfileItems = store.getProfiles();
                synchronized (ProfileProfessionActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                sections = new ArrayList<>();

                // For each profession type j, collects the names of all profiles whose Title
                // equals the type's mString2. With 3 types where only the second matches two
                // profiles, the sections get 1, 2 and 1 children.
                for(int j=0 ;j <dbList.size();j++) {
                    List<Child> l = new ArrayList<>();
                    for(int i =0;i< mProfileItems.size();i++) {
                        if (dbList.get(j).mString2.equals(mProfileItems.get(i).Title)) {
                            l.add(new Child(mProfileItems.get(i).Name));
                        }
                    }
                    // A type with no matching profile gets its own name as its single child, so no
                    // section is built empty; both branches then add the section the same way,
                    // with j as its index.
                    if(l.size() == 0){
                        l.add(new Child(dbList.get(j).mString2));
                        sections.add(new SectionHeader(l, dbList.get(j).mString2, j));
                    }else {
                        sections.add(new SectionHeader(l, dbList.get(j).mString2, j));
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter = new AdapterSectionRecycler(activity, activity, sections);
                        recyclerView.setAdapter(mAdapter);
                    }
                });
            }
        };
        // Nothing needs to happen when the task ends, because the adapter is already set from
        // inside loadTask.
        VoidFunction onFinishTask = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        new MtThread().execute(loadTask, onFinishTask);
    }

    @Override
    public void onBackPressed() {
        // The result uses result code 2 and carries the extras read in initView; the profile extra
        // arrives under "data_profile" but is returned under "dataProfile".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", extraData);
        returnIntent.putExtra("dataProfile",extraProfileData);
        setResult(2,returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profession/Profile");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Each close has its own try, so a failure on one database still lets the others close.
        // dbStore is null until the load task has read its data; one finishing later closes its own.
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

        // The databases are closed before the base class finishes its own teardown.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow returns the same result as the back button before closing.
        if (item != null && item.getItemId() == android.R.id.home) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("data", extraData);
            returnIntent.putExtra("dataProfile",extraProfileData);
            setResult(2,returnIntent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
