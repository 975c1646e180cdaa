/*
 * Shows a fixed two-entry menu for the intravitreal section, using the same layout as the
 * injection menu. onCreate sets the title and calls initView, which finds the list and calls
 * loadItems. loadItems fills items with hard-coded entries and attaches a
 * TretmentInjectionIntravitrealListAdapter. No intent extras or database are used.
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
import com.BradeNo.EyeHandbook.adapter.TretmentInjectionIntravitrealListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

public class TretmentInjectionIntravitrealActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    RecyclerView listView;
    TretmentInjectionIntravitrealListAdapter listAdapter;
    /**
     * Backing list for the adapter; loadItems clears and refills it in place.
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
        getSupportActionBar().setTitle("Intravitreal");
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.rvList);
        loadItems();
    }

    void loadItems() {
        // Clearing first keeps a repeated call from doubling the two entries.
        items.clear();

        // Each entry gets a string id ("1" or "2"), a display name and a drawable thumbnail. A new
        // model object is made for each entry, so the two list items stay distinct.
        PhysicanListModel model = new PhysicanListModel();
        model.setId("1");
        model.setName("Formulas for Intravitreal");
        model.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        items.add(model);

        model = new PhysicanListModel();
        model.setId("2");
        model.setName("Injections");
        model.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        items.add(model);

        // The layout manager and adapter are set after both entries are added, so the list is
        // complete on its first draw.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new TretmentInjectionIntravitrealListAdapter(activity, activity, items);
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
