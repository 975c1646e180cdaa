/*
 * Shows a fixed menu of 18 reference sections as a vertical list. onCreate sets up the toolbar
 * titled "References" and then calls initView, which finds the RecyclerView and hands off to
 * loadReferences to fill the list and attach the adapter. The back key and the toolbar up arrow
 * both close the screen with the same slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ReferencesListAdapter;
import com.BradeNo.EyeHandbook.responseModel.ReferencesListModel;

import java.util.ArrayList;

public class ReferencesActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    RecyclerView recyclerView;
    ReferencesListAdapter adapter;
    /**
     * Backing list for the adapter, filled only by loadReferences.
     */
    ArrayList<ReferencesListModel> models = new ArrayList<ReferencesListModel>();

    private void initView()
    {
        // Must run after setContentView, because findViewById searches the inflated layout.
        // recyclerView has to be non-null before loadReferences configures it.
        recyclerView = (RecyclerView) findViewById(R.id.rvList);

        //------------ items initialization ---------------
        loadReferences();
    }


    //------- Loading reference list ----------
    void loadReferences()
    {
        // Clearing first lets a repeated call rebuild the list instead of appending a second set
        // (36 rows instead of 18).
        models.clear();

        // Each entry carries a string id, a display name and a drawable resource id. Ids run "1"
        // to "18" in display order, and several thumbnails are reused across entries.
        ReferencesListModel rl = new ReferencesListModel();
        rl.setId("1");
        rl.setName("Acronyms");
        rl.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        models.add(rl);

        // A fresh object is needed for every entry. Reusing the same rl would add one object 18
        // times, and every row would show the last values set.
        rl = new ReferencesListModel();
        rl.setId("2");
        rl.setName("Classifications");
        rl.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("3");
        rl.setName("DDX Calculators");
        rl.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("4");
        rl.setName("Diagnoses You Can't Miss");
        rl.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("5");
        rl.setName("Dictionary");
        rl.setImageThumb(R.drawable.vt_bluescreen_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("6");
        rl.setName("Eponyms");
        rl.setImageThumb(R.drawable.vt_nearcard_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("7");
        rl.setName("Genetics");
        rl.setImageThumb(R.drawable.vt_hotv_inverted_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("8");
        rl.setName("History");
        rl.setImageThumb(R.drawable.okn_drum_icon);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("9");
        rl.setName("Journals & Meetings");
        rl.setImageThumb(R.drawable.peds_fixation_targets_icon);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("10");
        rl.setName("Optho Mnemonics");
        rl.setImageThumb(R.drawable.vt_pedsoptotypes_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("11");
        rl.setName("Questionnaires");
        rl.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("12");
        rl.setName("Retinal/Corneal Drawings");
        rl.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("13");
        rl.setName("Spanish");
        rl.setImageThumb(R.drawable.vt_bluescreen_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("14");
        rl.setName("Short Topics");
        rl.setImageThumb(R.drawable.vt_nearcard_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("15");
        rl.setName("Societies");
        rl.setImageThumb(R.drawable.vt_hotv_inverted_4_t);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("16");
        rl.setName("Studies");
        rl.setImageThumb(R.drawable.okn_drum_icon);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("17");
        rl.setName("Vision Standards");
        rl.setImageThumb(R.drawable.peds_fixation_targets_icon);
        models.add(rl);

        rl = new ReferencesListModel();
        rl.setId("18");
        rl.setName("Workups");
        rl.setImageThumb(R.drawable.vt_pedsoptotypes_4_t);
        models.add(rl);


        // A RecyclerView lays out nothing without a layout manager. The activity field used here
        // comes from BaseActivity.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built after all 18 entries are added, so it receives the full list.
        adapter = new ReferencesListAdapter(activity, activity, models);

        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onBackPressed() {
        // overridePendingTransition only affects the transition when called right after finish(),
        // which is why the two calls stay adjacent.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    //----------- Oncreate method of activity---
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout must contain the toolbar and rvList ids looked up below.
        setContentView(R.layout.activity_testing);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar-backed bar only after setSupportActionBar, so
        // these calls must follow it.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("References");

        // initView runs last, so the content view and toolbar already exist when the list is
        // built.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Returning true marks the event as
        // handled, so the superclass never sees it.
        if (item != null && item.getItemId() ==android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
