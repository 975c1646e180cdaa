/*
 * Shows a fixed list of nine questionnaire topics under the title "Questionnaires", each with an
 * id, a name and a thumbnail drawable. initView reads the "from" extra, then loadQuestionnaires
 * builds the list and attaches the adapter. The value of "from" decides where leaving goes. With
 * 1, both the back key and the toolbar home arrow start HomeActivity before finishing; with any
 * other value they only finish. Every exit uses the slide-back animation.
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
import com.BradeNo.EyeHandbook.adapter.ReferencesQuestionariesListAdapter;
import com.BradeNo.EyeHandbook.responseModel.QuestionariesListModel;

import java.util.ArrayList;

public class ReferencesQuestionariesActivity extends BaseActivity
{

    RecyclerView recyclerView;
    ReferencesQuestionariesListAdapter adapter;
    public int Id;
    /**
     * Backing list for the adapter; it is rebuilt from scratch in loadQuestionnaires.
     */
    public ArrayList<QuestionariesListModel> questionariesListModelss = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Marks where the screen was launched from: 1 routes exits through HomeActivity, and 0 is the
     * default when the extra is absent.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref_common);
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Questionnaires");
        initView();
    }

    private void initView() {
        try {
            // getInt returns 0 when the key is missing. A missing bundle throws into the catch,
            // which also leaves from at 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) this.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadQuestionnaires();
    }

    void loadQuestionnaires() {
        // Clearing first keeps a repeated call from duplicating the nine entries.
        questionariesListModelss.clear();
        // One model object per topic is created and added in turn, with ids "1" to "9" following
        // the alphabetical order of the names.
        QuestionariesListModel al = new QuestionariesListModel();
        al.setId("1");
        al.setName("Alcohol Abuse");
        al.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("2");
        al.setName("Cataract");
        al.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("3");
        al.setName("Episcleritis");
        al.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("4");
        al.setName("Glaucoma");
        al.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("5");
        al.setName("Headache");
        al.setImageThumb(R.drawable.vt_bluescreen_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("6");
        al.setName("Low Vision");
        al.setImageThumb(R.drawable.vt_nearcard_4_t);
        questionariesListModelss.add(al);

        // Uses the same thumbnail as Low Vision.
        al = new QuestionariesListModel();
        al.setId("7");
        al.setName("Past Medical");
        al.setImageThumb(R.drawable.vt_nearcard_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("8");
        al.setName("Quality of Life");
        al.setImageThumb(R.drawable.vt_hotv_inverted_4_t);
        questionariesListModelss.add(al);

        al = new QuestionariesListModel();
        al.setId("9");
        al.setName("Uveitis");
        al.setImageThumb(R.drawable.okn_drum_icon);
        questionariesListModelss.add(al);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new ReferencesQuestionariesListAdapter(activity, activity, questionariesListModelss);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // For example, after a launch with from = 1, pressing back opens HomeActivity and then
        // finishes this screen, so the user lands on HomeActivity.
        if (from == 1) {
            Intent intToHome = new Intent(activity, HomeActivity.class);
            startActivity(intToHome);
            ReferencesQuestionariesActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            ReferencesQuestionariesActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Routes the same way as onBackPressed: from 1 goes via HomeActivity, any other value just
        // finishes, and the event is consumed either way.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                Intent intToHome = new Intent(activity, HomeActivity.class);
                startActivity(intToHome);
                ReferencesQuestionariesActivity.this.finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                ReferencesQuestionariesActivity.this.finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }

            return true;
        } else {
            return  super.onOptionsItemSelected(item);
        }
    }
}
