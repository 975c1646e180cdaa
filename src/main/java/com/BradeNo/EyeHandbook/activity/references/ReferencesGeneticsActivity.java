/*
 * Shows a fixed two-entry Genetics menu built in code, with no database access. onCreate sets up
 * the toolbar, and initView reads the "from" extra, prepares the RecyclerView and calls loadItems,
 * which creates the models and binds them to ReferencesGeneticListAdapter. When "from" is 1, back
 * and up navigation open HomeActivity before finishing.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesGeneticListAdapter;
import com.BradeNo.EyeHandbook.responseModel.GeneticsListModel;

import java.util.ArrayList;

public class ReferencesGeneticsActivity extends BaseActivity {

    RecyclerView recyclerView;
    ReferencesGeneticListAdapter adapter;
    public int Id;
    /**
     * Untyped list of GeneticsListModel entries that is handed to the adapter.
     */
    ArrayList items = new ArrayList();
    private Toolbar toolbar;
    /**
     * Stays 0 when the extra is missing; only 1 changes how this screen is left.
     */
    private int from = 0;

    private void initView() {

        try {
            // A missing extras bundle makes this throw; the catch leaves from at 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadItems();
    }

    void loadItems() {
        // Clearing first means a second call rebuilds the two entries rather than appending
        // duplicates.
        items.clear();
        GeneticsListModel model = new GeneticsListModel();
        model.setId("1");
        model.setName("Genes And Inheritance");
        model.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        items.add(model);

        // A new model object is created for the second entry, so the two list entries stay
        // distinct instead of both pointing at one object.
        model = new GeneticsListModel();
        model.setId("2");
        model.setName("HLA");
        model.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        items.add(model);

        adapter = new ReferencesGeneticListAdapter(activity, activity, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Both branches use the same reverse slide; only from == 1 also opens HomeActivity.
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
        setContentView(R.layout.activity_ref_common);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Genetics");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation follows the same from-based routing as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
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

        return super.onOptionsItemSelected(item);
    }
}
