/*
 * Shows a fixed menu of three injection routes in a RecyclerView. onCreate sets the toolbar title
 * and calls initView, which finds the list and calls loadItems. loadItems rebuilds items from
 * hard-coded entries and attaches a new TretmentInjectionListAdapter. Nothing is read from the
 * intent or from a database.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.TretmentInjectionListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

public class TretmentInjectionActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    RecyclerView listView;
    TretmentInjectionListAdapter listAdapter;
    /**
     * Backing list for the adapter; loadItems refills it in place.
     */
    ArrayList<PhysicanListModel> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tretment_injection);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Injections");
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.rvList);
        loadItems();
    }

    void loadItems() {
        // Clearing first keeps a repeated call from doubling the three entries.
        items.clear();

        // Each entry pairs a string id ("1" to "3") with a display name and a drawable thumbnail.
        // A fresh model is created for each entry, so the list holds three distinct objects.
        PhysicanListModel model = new PhysicanListModel();
        model.setId("1");
        model.setName("Intravitreal");
        model.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        items.add(model);

        model = new PhysicanListModel();
        model.setId("2");
        model.setName("Retrobulbar");
        model.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        items.add(model);

        model = new PhysicanListModel();
        model.setId("3");
        model.setName("Subconjunctival");
        model.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        items.add(model);

        // The layout manager and adapter are set only after items is complete, so the list is full
        // when it is first drawn.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new TretmentInjectionListAdapter(activity, activity, items);
        listView.setAdapter(listAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled here, finishing with the slide-back animation; any other
        // item, or a null one, goes to the superclass.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back plays the same slide-back animation as the Up button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
