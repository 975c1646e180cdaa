/*
 * Shows the fortified eye drop screen: a vertical list of two hard-coded categories, antibiotics
 * with three entries and antifungals with two, each entry pairing a localized name with an .htm
 * file name. onCreate sets up the toolbar, then initView logs an analytics event, finds the list
 * and hands setUpRecyclerView the data built by getFortifiedDropsList. The adapter calls back into
 * this activity when a category row is tapped, and the tapped model is passed on to
 * FortifiedEyeDropsCategoryActivity under the key "extra_model".
 */
package com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.Model.FortifiedDropsModel;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.adapter.FortifiedDropsListAdapter;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FortifiedEyeDropsActivity extends BaseActivity implements FortifiedDropsListAdapter.FortifiedDropsListAdapterListener {


    //Recyclerview
    private RecyclerView rvList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortified_eye_drops);

        // The layout's toolbar becomes the support action bar so the back arrow and title set
        // below apply to it; getSupportActionBar can return null, hence the guard.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(getString(R.string.fortified_eye_drops));
        }


        initView();
    }


    /**
     * Back navigation closes the screen and plays the slide-back pair, the reverse of the slide-in
     * used when a category is opened from here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is routed through onBackPressed so it closes with the same
            // animation as the back key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(){
        // Runs from onCreate, so one analytics event is logged each time the screen is created,
        // including re-creation.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.fortifiedEyeDrops.getStringValue());
        rvList = findViewById(R.id.rvList);
        setUpRecyclerView();
    }

    /**
     * Builds the data first, then attaches a vertical, non-reversed LinearLayoutManager and an
     * adapter whose listener is this activity, so row taps arrive at
     * onFortifiedDropsListAdapterItemClicked.
     */
    private void setUpRecyclerView(){
        ArrayList<FortifiedDropsModel> fortifiedDropsModels = getFortifiedDropsList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        FortifiedDropsListAdapter mAdapter = new FortifiedDropsListAdapter(this,fortifiedDropsModels);
        mAdapter.setListener(this);
        rvList.setAdapter(mAdapter);
    }

    /**
     * Each category is a FortifiedDropsModel holding a heading string and its item list; the order
     * added here is the order shown, antibiotics first and antifungals second. The .htm names are
     * kept as plain strings and only carried along to later screens.
     */
    private ArrayList<FortifiedDropsModel> getFortifiedDropsList() {
        ArrayList<FortifiedDropsModel> fortifiedDropsModelArrayList = new ArrayList<>();

        String antibiotics = getString(R.string.fortified_antibiotics);
        FortifiedDropsModel.FortifiedDropsItemModel aminoglycosides = new FortifiedDropsModel.FortifiedDropsItemModel(getString(R.string.aminoglycosides), "Aminoglycosides.htm");
        FortifiedDropsModel.FortifiedDropsItemModel cephalosporins = new FortifiedDropsModel.FortifiedDropsItemModel(getString(R.string.cephalosporins), "Cephalosporins.htm");
        FortifiedDropsModel.FortifiedDropsItemModel otherAntibiotics = new FortifiedDropsModel.FortifiedDropsItemModel(getString(R.string.other_antibiotics), "Other_Antibiotics.htm");
        // Arrays.asList gives a fixed-size list of the three items; the category screen copies it
        // into an ArrayList before handing it to its adapter.
        List<FortifiedDropsModel.FortifiedDropsItemModel> antibioticItems = Arrays.asList(aminoglycosides,cephalosporins,otherAntibiotics);
        FortifiedDropsModel fortifiedDropsAntibiotics = new FortifiedDropsModel(antibiotics, antibioticItems);
        fortifiedDropsModelArrayList.add(fortifiedDropsAntibiotics);

        String antiFungals = getString(R.string.fortified_antifungals);
        FortifiedDropsModel.FortifiedDropsItemModel amphotericinB = new FortifiedDropsModel.FortifiedDropsItemModel(getString(R.string.amphotericin_b), "Amphotericin_B.htm");
        FortifiedDropsModel.FortifiedDropsItemModel voriconazole = new FortifiedDropsModel.FortifiedDropsItemModel(getString(R.string.voriconazole), "Voriconazole.htm");
        List<FortifiedDropsModel.FortifiedDropsItemModel> antiFungalItems = Arrays.asList(amphotericinB,voriconazole);
        FortifiedDropsModel fortifiedDropsAntiFungals = new FortifiedDropsModel(antiFungals, antiFungalItems);
        fortifiedDropsModelArrayList.add(fortifiedDropsAntiFungals);

        return fortifiedDropsModelArrayList;
    }

    /**
     * The whole category, heading and items, travels as the "extra_model" extra, which
     * FortifiedEyeDropsCategoryActivity reads back with getSerializableExtra, so the model has to
     * stay serializable.
     */
    @Override
    public void onFortifiedDropsListAdapterItemClicked(FortifiedDropsModel fortifiedDropsModel) {
        Intent intent = new Intent(FortifiedEyeDropsActivity.this,FortifiedEyeDropsCategoryActivity.class);
        intent.putExtra("extra_model",fortifiedDropsModel);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
