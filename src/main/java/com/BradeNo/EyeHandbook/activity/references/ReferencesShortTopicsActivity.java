/*
 * Shows a fixed list of five short topics in a RecyclerView. The topics are built in code rather
 * than loaded from storage or the network. initView reads an optional "from" extra, sets up the
 * list and calls loadTopics, which fills the shared model list and hands it to a new adapter. The
 * back key and the toolbar up arrow share one rule: when from is 1, HomeActivity is started before
 * this screen finishes; otherwise the screen only finishes. Both paths use the reverse slide
 * animation.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesShortTopicsListAdapter;
import com.BradeNo.EyeHandbook.responseModel.ShortTopicsListModel;

import java.util.ArrayList;

public class ReferencesShortTopicsActivity extends BaseActivity {
    RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Only the value 1 makes back and up navigation open HomeActivity. A missing extra, or any
     * other value, leaves the default 0 and the screen just closes.
     */
    private int from = 0;
    /**
     * Holds the topic models that the adapter shows. loadTopics refills it on each call.
     */
    public ArrayList<ShortTopicsListModel> shortTopicsListModelss = new ArrayList<ShortTopicsListModel>();
    ReferencesShortTopicsListAdapter adapter;
    public int Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_general);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Short Topics");

        initView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This branch is reached only when the caller passed from = 1, for example when this
        // screen was opened from outside the home screen. HomeActivity is started before finish so
        // that the user lands on it.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        try{
            // getInt returns 0 when the key is absent. When there are no extras at all, the null
            // extras throw, the exception is caught and from stays 0.
            from=getIntent().getExtras().getInt("from");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        recyclerView=(RecyclerView)findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadTopics();


    }
    void loadTopics() {

        // Clearing first means a repeated call replaces the five topics instead of adding a second
        // copy of them.
        shortTopicsListModelss.clear();

        // Each item gets a string id ("1" to "5" in list order), a display name and a drawable
        // thumbnail. The adapter receives the items in the order they are added here.
        ShortTopicsListModel item0 = new ShortTopicsListModel();
        item0.setId("1");
        item0.setName("Glaucoma Risk Factors");
        item0.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        shortTopicsListModelss.add(item0);

        ShortTopicsListModel item1 = new ShortTopicsListModel();
        item1.setId("2");
        item1.setName("Neuroprotection");
        item1.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        shortTopicsListModelss.add(item1);

        ShortTopicsListModel item2 = new ShortTopicsListModel();
        item2.setId("3");
        item2.setName("Optic Nerve Exam");
        item2.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        shortTopicsListModelss.add(item2);

        ShortTopicsListModel item3 = new ShortTopicsListModel();
        item3.setId("4");
        item3.setName("Pediatric Glaucoma");
        item3.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        shortTopicsListModelss.add(item3);

        ShortTopicsListModel item4 = new ShortTopicsListModel();
        item4.setId("5");
        item4.setName("Stevens Johnson Syndrome");
        item4.setImageThumb(R.drawable.vt_bluescreen_4_t);
        shortTopicsListModelss.add(item4);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The activity is passed to the adapter in two parameter positions, together with the
        // model list.
        adapter = new ReferencesShortTopicsListAdapter(activity, activity, shortTopicsListModelss);
        recyclerView.setAdapter(adapter);
    }
}
