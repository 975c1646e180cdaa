/*
 * Menu screen offering a fixed list of two entries, Journals and Opthalmology Meetings. initView
 * reads the "from" extra and builds the list. That value then decides where back and up navigation
 * go: with from == 1 they start HomeActivity before finishing, otherwise they just finish.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.JournalMeetingListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

public class ReferencesJournalAndMeetingsActivity extends BaseActivity {
    RecyclerView recyclerView;
    JournalMeetingListAdapter adapter;
    private Toolbar toolbar;
    ArrayList<PhysicanListModel> models = new ArrayList<>();
    public int Id;
    /**
     * Stays 0 when the key is absent, because getInt returns 0 for a missing key; when there are
     * no extras at all, the caught exception leaves it at 0.
     */
    private int from = 0;

    private void initView() {

        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadItems();
    }


    /**
     * Rebuilds the fixed menu. clear() runs first so that a second call does not duplicate
     * entries. Each model gets a string id ("1", "2"), a name and a thumbnail drawable, and the
     * adapter receives them in that order.
     */
    void loadItems() {

        models.clear();
        PhysicanListModel model = new PhysicanListModel();
        model.setId("1");
        model.setName("Journals");
        model.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        models.add(model);

        model = new PhysicanListModel();
        model.setId("2");
        model.setName("Opthalmology Meetings");
        model.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        models.add(model);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new JournalMeetingListAdapter(activity, activity, models);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With from == 1, HomeActivity is started before this screen finishes; any other value
        // just finishes.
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
        setContentView(R.layout.activity_ref_common);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Journals & Meetings");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // The up arrow follows the same two cases as onBackPressed and reports the item as
            // handled.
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
        } else {
            return super.onOptionsItemSelected(item);
        }
    }



}
