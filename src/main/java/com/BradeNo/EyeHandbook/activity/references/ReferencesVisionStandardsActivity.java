/*
 * Shows a fixed menu of two vision-standard entries, DMV and Legal Blindness, each with its own
 * thumbnail drawable. The list is built in code and handed to ReferencesVisionStandardsListAdapter
 * on a vertical RecyclerView. The "from" extra decides how the screen is left. When it is 1, both
 * the up arrow and the back button start HomeActivity before finishing; otherwise they only
 * finish. Both paths use the slide-back animation.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesVisionStandardsListAdapter;
import com.BradeNo.EyeHandbook.responseModel.VisionStandardsListModel;

import java.util.ArrayList;

public class ReferencesVisionStandardsActivity extends BaseActivity {

    private Toolbar toolbar;

    /**
     * Set from the "from" extra. A value of 1 makes leaving this screen open HomeActivity; any
     * other value, including 0 when the extra is absent, just finishes.
     */
    private int from = 0;

    RecyclerView recyclerView;

    public ArrayList<VisionStandardsListModel> visionStandardsListModels = new ArrayList<> ();
    ReferencesVisionStandardsListAdapter adapter;


    public int Id;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_ref_common);
        toolbar = (Toolbar) findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        getSupportActionBar ().setHomeAsUpIndicator (R.drawable.ic_arrow_back_);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setTitle ("Vision Standards");


        initView ();
    }

    private void initView () {

        try {
            from = getIntent ().getExtras ().getInt ("from");
        } catch (Exception e) { e.printStackTrace (); }

        recyclerView = (RecyclerView) findViewById (R.id.rvList);
        recyclerView.setLayoutManager (new LinearLayoutManager (activity));

        loadModels ();

    }

    void loadModels () {
        // Cleared first so that calling loadModels again rebuilds the two entries instead of
        // adding duplicates.
        visionStandardsListModels.clear ();
        VisionStandardsListModel visionStandardsListModel = new VisionStandardsListModel ();
        // Ids are strings. Each entry gets a fresh model object, because the list holds references
        // to what is added and reusing one object would make both rows show the last values set.
        visionStandardsListModel.setId ("1");
        visionStandardsListModel.setName ("DMV");
        visionStandardsListModel.setImageThumb (R.drawable.vt_amslergrid_1_4_t);

        visionStandardsListModels.add (visionStandardsListModel);

        visionStandardsListModel = new VisionStandardsListModel ();
        visionStandardsListModel.setId ("2");
        visionStandardsListModel.setName ("Legal Blindness");
        visionStandardsListModel.setImageThumb (R.drawable.vt_colorvision_1_4_t);

        visionStandardsListModels.add (visionStandardsListModel);


        recyclerView.setLayoutManager (new LinearLayoutManager (activity));
        // The adapter receives this list, so the rows appear in insertion order: DMV first, then
        // Legal Blindness.
        adapter = new ReferencesVisionStandardsListAdapter (this.activity, activity, visionStandardsListModels);
        recyclerView.setAdapter (adapter);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        if (item != null && item.getItemId () == android.R.id.home) {
            // Example: with from = 1, HomeActivity is started and this screen finishes; with from
            // = 0, it only finishes.
            if (from == 1) {
                Intent i = new Intent (activity, HomeActivity.class);
                startActivity (i);
                finish ();
                overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

            } else {
                finish ();
                overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

            }
            return true;
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed ();
        // Same branch as the up arrow, run after the superclass has handled the back press. From =
        // 1 also starts HomeActivity; any other value only finishes with the animation.
        if (from == 1) {
            Intent i = new Intent (activity, HomeActivity.class);
            startActivity (i);
            finish ();
            overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

        } else {
            finish ();
            overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

        }

    }


}
