/*
 * Lists the mnemonics of one mnemonic type, read from tblMnemonicsDetail and sorted by Mnemonic.
 * initView reads the "title" and "mId" extras, sets the toolbar title and a vertical layout
 * manager, then calls loadInfo. loadInfo hands a loading function and an empty second function to
 * MtThread. The loader builds the query from the type id, fills dbList, and posts adapter creation
 * to the UI thread; the adapter also receives the title and the open dbStore. dbLock and destroyed
 * coordinate with onDestroy, which closes the four databases that dbStore holds.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.ReferencesOpthoMnemonicsDetailListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesOpthoMnemonicsDetailListActivity extends BaseActivity {
    public int Id;
    public ArrayList<GeneralDataHolder> dbList;
    public DBStore dbStore;
    RecyclerView recyclerView;
    ReferencesOpthoMnemonicsDetailListAdapter adapter;
    private Toolbar toolbar;
    /**
     * title labels the toolbar and is passed to the adapter; mnemonicTypeId is the raw "mId" extra
     * that is matched against MnemonicTypeId.
     */
    String title, mnemonicTypeId;
    /**
     * Keeps the loader's DBStore creation and onDestroy's closing from running at the same time.
     */
    private final Object dbLock = new Object();
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // If the extras are missing, the catch leaves both strings null, and the toolbar title is
        // then set to null.
        try {
            title = this.getIntent().getExtras().getString("title");
            String id = this.getIntent().getExtras().getString("mId");
            mnemonicTypeId = id;

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.getSupportActionBar().setTitle(title);

        recyclerView = (RecyclerView) this.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadInfo();

    }

    public void loadInfo() {
        VoidFunction voidFunction = new VoidFunction() {

            @Override
            public void Function() {
                // When onDestroy has already run, destroyed is true and no DBStore is opened.
                // Otherwise onDestroy later closes the store assigned here, under the same lock.
                synchronized (dbLock) {
                if (destroyed) {
                    return;
                }
                dbStore = new DBStore(activity);
                // Escape quotes so the id cannot break out of the SQL string literal
                String safeTypeId = mnemonicTypeId == null ? null : mnemonicTypeId.replace("'", "''");
                // For example, an mId of "3" yields WHERE MnemonicTypeId LIKE '3' order by
                // Mnemonic asc. The pattern then has no % or _ wildcards, so it selects only that
                // one type.
                dbList = dbStore.getReferMnemonicsOfTermData("tblMnemonicsDetail", "MnemonicId", "Mnemonic", "Description", String.format(
                        "SELECT MnemonicId,Mnemonic,Description FROM tblMnemonicsDetail WHERE MnemonicTypeId LIKE '%s' order by Mnemonic asc", safeTypeId));
                }
                LogM.e("list size:" + dbList.size());

                // Adapter and view updates go through runOnUiThread because the loader is written
                // to run off the main thread.
                ReferencesOpthoMnemonicsDetailListActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter = new ReferencesOpthoMnemonicsDetailListAdapter(activity, activity, title,
                                dbStore, dbList);
                        LogM.e("db:" + dbStore.getCodeTypes());
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        };

        // Empty second function passed alongside the loader to MtThread.execute.
        VoidFunction voidFunction1 = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        new MtThread().execute(voidFunction, voidFunction1);
    }

    @Override
    protected void onDestroy() {
        synchronized (dbLock) {
        destroyed = true;
        if(dbStore!=null)
        {
            // Each database closes in its own try, so a failing close still lets the rest be
            // attempted.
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
        // super.onDestroy runs only after the lock is released.
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ReferencesOpthoMnemonicsDetailListActivity.this.finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow acts like back: it finishes with the slide-back animation and consumes
        // the event.
        if (item != null && item.getItemId() == android.R.id.home)
        {
            ReferencesOpthoMnemonicsDetailListActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }
}
