package com.BradeNo.EyeHandbook.activity.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.MediaListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Media menu: one row per media screen. MediaListAdapter opens the screen that belongs to the
 * row's id ("1" videos ... "9" movies). Opened with "from" 1 (deep link), back returns to Home.
 */
public class MediaActivity extends BaseActivity {

    /**
     * Row ids as MediaListAdapter compares them, with the name shown for each.
     */
    private static final String[] MEDIA_IDS = {"1", "2", "3", "5", "6", "7", "8", "9"};
    private static final String[] MEDIA_NAMES = {"Videos", "Audios", "Slides", "Flash Cards",
            "My Downloads", "E-Books", "Lectures", "Movies"};

    RecyclerView recyclerView;
    MediaListAdapter adapter;
    private Toolbar toolbar;
    private int from = 0;

    /**
     * The rows of the media menu, shared with the home screen's media tab.
     */
    public static ArrayList<PhysicanListModel> getMediaMenu() {
        ArrayList<PhysicanListModel> models = new ArrayList<>();
        for (int i = 0; i < MEDIA_IDS.length; i++) {
            PhysicanListModel model = new PhysicanListModel();
            model.setId(MEDIA_IDS[i]);
            model.setName(MEDIA_NAMES[i]);
            model.setAnalyticContentValue(MEDIA_NAMES[i]);
            models.add(model);
        }
        return models;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Media");
        initView();
    }

    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.media.getStringValue());
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MediaListAdapter(activity, activity, getMediaMenu());
        recyclerView.setAdapter(adapter);
    }

    private void goBack() {
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
