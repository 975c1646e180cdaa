/*
 * Shows a fixed menu of eleven treatment reference topics as a vertical list. onCreate sets up the
 * toolbar, initView reads the optional "from" extra, and populateList builds the entries in code
 * and binds them to a TretmentListAdapter, so nothing is read from a database. The from value
 * decides where the user goes on leaving: when it is 1, both the toolbar up arrow and the back
 * button open HomeActivity before finishing, and otherwise they only finish.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.TretmentListAdapter;
import com.BradeNo.EyeHandbook.responseModel.TretmentListModel;

import java.util.ArrayList;

public class TretmentActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    RecyclerView treatmentList;
    /**
     * Raw list of TretmentListModel entries, passed by reference to the adapter.
     */
    ArrayList treatments = new ArrayList();
    TretmentListAdapter adapter;
    /**
     * Defaults to 0, so a missing extra or a missing bundle behaves like ordinary back navigation.
     */
    private int from = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);

        // set toolbar...
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Treatment Reference");

        initView();

    }

    private void initView() {
        try {
            Bundle extras = getIntent().getExtras();
            // getInt returns 0 when the key is absent; a null bundle throws here, the exception is
            // caught, and from stays 0.
            from = extras.getInt("from");

        } catch (Exception e) {
            e.printStackTrace();
        }

        treatmentList = (RecyclerView) findViewById(R.id.rvList);

        populateList();
    }

    /**
     * Each entry gets a string id from 1 to 11 in display order, a name and a drawable thumbnail.
     */
    void populateList() {


        // Clearing first means a second call rebuilds the same eleven entries instead of appending
        // a duplicate set.
        treatments.clear();

        // trt is reassigned to a new model for every entry, because reusing one instance would
        // make every row show the last values set.
        TretmentListModel trt = new TretmentListModel();
        trt.setId("1");
        trt.setName("Anesthesia");
        trt.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("2");
        trt.setName("Contact Lens Guide");
        trt.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("3");
        trt.setName("Dilating Drops");
        trt.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("4");
        trt.setName("Dry Eyes");
        trt.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("5");
        trt.setName("Fortified Eye Drops");
        trt.setImageThumb(R.drawable.vt_bluescreen_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("6");
        trt.setName("Injections");
        trt.setImageThumb(R.drawable.vt_nearcard_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("7");
        trt.setName("Laser Settings");
        trt.setImageThumb(R.drawable.vt_hotv_inverted_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("8");
        trt.setName("Lenses");
        trt.setImageThumb(R.drawable.okn_drum_icon);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("9");
        trt.setName("Pharmacopoeia");
        trt.setImageThumb(R.drawable.peds_fixation_targets_icon);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("10");
        trt.setName("Specials");
        trt.setImageThumb(R.drawable.vt_pedsoptotypes_4_t);
        treatments.add(trt);

        trt = new TretmentListModel();
        trt.setId("11");
        trt.setName("Walmart $4 list");
        trt.setImageThumb(R.drawable.vt_penlight_2_4_t);
        treatments.add(trt);


        treatmentList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter holds the same list object that was filled above.
        adapter = new TretmentListAdapter(activity, activity, treatments);
        treatmentList.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {

            // With from == 1, HomeActivity is started explicitly, so leaving this screen lands on
            // the home screen.
            if (from == 1) {
                Intent myIntent = new Intent(activity, HomeActivity.class);
                startActivity(myIntent);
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

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the same from check as the up arrow applies, so
        // both exits lead to the same place.
        super.onBackPressed();

        if (from == 1) {
            Intent myIntent = new Intent(activity, HomeActivity.class);
            startActivity(myIntent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

}
