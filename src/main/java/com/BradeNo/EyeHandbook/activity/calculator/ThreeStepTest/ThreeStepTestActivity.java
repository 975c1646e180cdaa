/*
 * Runs a three-question wizard in which each question shows an image or a looping video with two
 * answer options. onCreate builds the views and the fixed question list, and onResume makes the
 * first render through setValues. Tapping an arrow, or picking an option (the adapter listener
 * clicks next), pauses the video. After a 500 ms delay on the main-thread handler it moves
 * currentPosition within bounds and calls setValues. setValues refreshes the numbered question
 * text, the media, the arrow and submit visibility, and the adapter's model. Submit sends the
 * whole answered list to the result screen.
 */
package com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ThreeStepTestMediaType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.adapter.ThreeStepTestOptionListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model.ThreeStepTestModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ThreeStepTestActivity extends BaseActivity implements View.OnClickListener {

    private Button btnSubmit;
    private ImageView ivBack, ivNext, ivPrevious, ivQuestion;
    private RecyclerView recyclerView;
    private TextView tvQuestion;
    private VideoView videoView;
    private ArrayList<ThreeStepTestModel> arrayList;
    /**
     * Index into arrayList; the clamps in doProcessOnArrowClick keep it within 0 to size - 1,
     * which is 0 to 2 for the three built-in questions.
     */
    private int currentPosition = 0;
    private ThreeStepTestOptionListAdapter adapter;
    /**
     * Bound to the main looper, so the delayed navigation runnable runs on the UI thread and may
     * touch views; onDestroy clears it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private void addComponent() {
        ivBack.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        videoView.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Looping is set on each prepare, so every question video repeats until it is paused.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    private void doProcessOnArrowClick(ImageView imageView) {
        stopVideo();
        // Drops any step still waiting, so taps within 500 ms collapse into one move: at index 0,
        // tapping next twice quickly runs only the last runnable and lands on 1, not 2.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {

            if (imageView == ivPrevious) {
                currentPosition = Math.max(currentPosition - 1, 0);
            } else {
                // Any view other than ivPrevious counts as next; on the last question (index 2 of
                // 3) min(3, 2) keeps the index at 2.
                currentPosition = Math.min(currentPosition + 1, arrayList.size() - 1);
            }

            setValues();
        }, 500L);
    }

    /**
     * Builds the three fixed questions, each with two options. The result screen reads the first
     * selected index of each question as 0 or 1, so the order of questions and option strings
     * decides the diagnosis.
     */
    private ArrayList<ThreeStepTestModel> getArrayList() {

        ArrayList<ThreeStepTestModel> arrayList = new ArrayList<>();
        ArrayList<String> optionsFirstList = new ArrayList<>();
        ArrayList<String> optionsSecondList = new ArrayList<>();
        ArrayList<String> optionsThirdList = new ArrayList<>();

        {
            optionsFirstList.add("Right eye");
            optionsFirstList.add("Left eye");

            ThreeStepTestModel modelOne = new ThreeStepTestModel();
            modelOne.setQuestion("Which eye is hypertropic in primary position?");
            modelOne.setMyDrawable(R.drawable.ic_3step_que_1);
            modelOne.setMediaType(ThreeStepTestMediaType.image);
            modelOne.setOptionList(optionsFirstList);
            arrayList.add(modelOne);
        }

        {
            optionsSecondList.add("Right gaze");
            optionsSecondList.add("Left gaze");

            ThreeStepTestModel modelTwo = new ThreeStepTestModel();
            modelTwo.setQuestion("Which gaze does hypertropia increase in?");
            // For video questions the stored value is a raw resource id, which setDrawable turns
            // into an android.resource URI instead of loading it as an image.
            modelTwo.setMyDrawable(R.raw.video_3step_que_2);
            modelTwo.setMediaType(ThreeStepTestMediaType.video);
            modelTwo.setOptionList(optionsSecondList);
            arrayList.add(modelTwo);
        }

        {
            optionsThirdList.add("Right tilt");
            optionsThirdList.add("Left tilt");

            ThreeStepTestModel modelThree = new ThreeStepTestModel();
            modelThree.setQuestion("Which tilt does hypertropia increase in?");
            modelThree.setMyDrawable(R.raw.video_3step_que_3);
            modelThree.setMediaType(ThreeStepTestMediaType.video);
            modelThree.setOptionList(optionsThirdList);
            arrayList.add(modelThree);
        }

        return arrayList;
    }

    private void initView() {

        // Logs a screen-click analytics event each time the screen is created.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.threeStepCalc.getStringValue());

        ivBack = findViewById(R.id.imageBack);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        ivQuestion = findViewById(R.id.ivQuestion);
        videoView = findViewById(R.id.videoView);
        tvQuestion = findViewById(R.id.tvQuestion);
        recyclerView = findViewById(R.id.recyclerView);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Also builds arrayList, so it must run before any setValues call, which onResume makes
        // after onCreate.
        setUpRecyclerView();
    }

    private void openFullImageActivity() {

        Intent intent = new Intent(this, ThreeStepTestFullImageActivity.class);
        // The full image screen reads this key with getSerializableExtra and casts it to
        // ThreeStepTestModel.
        intent.putExtra("extra_model", arrayList.get(currentPosition));
        startActivity(intent);
    }

    private void playVideo() {

        if (!videoView.isPlaying()) {
            // Places the video surface above the window so it is not drawn hidden behind the
            // activity's other content.
            videoView.setZOrderOnTop(true);
            videoView.start();
        }
    }

    private void setDrawable(ThreeStepTestModel model) {

        if (model.getMediaType() == ThreeStepTestMediaType.image) {

            ivQuestion.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            // getDimension returns pixels as a float; the cast truncates, so 10.5 px becomes 10.
            int radius = (int) getResources().getDimension(R.dimen.margin_4);

            // FitCenter scales first and RoundedCorners then rounds the scaled bitmap, so the
            // corner radius is measured on the final size.
            Glide.with(this)
                    .load(model.getMyDrawable())
                    .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(radius)))
                    .into(ivQuestion);

        } else {

            videoView.setVisibility(View.VISIBLE);
            ivQuestion.setVisibility(View.GONE);

            try {

                String path = "android.resource://" + getPackageName() + "/" + model.getMyDrawable();
                videoView.setVideoURI(Uri.parse(path));

                playVideo();

            } catch (Exception e) {
                // Failures in setting the URI or starting playback are only printed, and the video
                // view stays visible.
                e.printStackTrace();
            }
        }
    }

    private void setUpRecyclerView() {

        arrayList = getArrayList();

        // The adapter starts on question 0; later questions are passed in through updateData in
        // setValues.
        ThreeStepTestModel model = arrayList.get(currentPosition);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ThreeStepTestOptionListAdapter(this, model);
        recyclerView.setAdapter(adapter);

        // Choosing an option auto-advances. On the last question the next arrow is invisible but
        // performClick still runs the listener, so the clamp keeps the index and the screen only
        // re-renders, which can reveal submit.
        adapter.setListener(position -> ivNext.performClick());
    }

    private void setValues() {

        if (arrayList == null || arrayList.size() == 0) {
            return;
        }

        ThreeStepTestModel model = arrayList.get(currentPosition);
        tvQuestion.setText(model.getQuestion());

        // Replaces the plain text set just above with a numbered form; position 0 is shown as
        // question 1.
        tvQuestion.setText(getString(R.string.concat_str_index, currentPosition + 1, model.getQuestion()));

        setDrawable(model);

        showHideNavigationView();

        // adapter is still null only if setValues runs before setUpRecyclerView.
        if (adapter != null) {
            adapter.updateData(model);
        }
    }

    /**
     * Shows next, or submit on the last question, only after the current question has at least one
     * selected option; previous is hidden on the first question. With three questions, index 0
     * hides previous and submit, index 1 shows previous, and index 2 hides next.
     */
    private void showHideNavigationView() {

        int selectedCount = arrayList.get(currentPosition).getSelectedOptionList().size();
        boolean isIndexSelected = selectedCount > 0;

        if (currentPosition == 0) {
            ivPrevious.setVisibility(View.INVISIBLE);
            ivNext.setVisibility(isIndexSelected ? View.VISIBLE : View.INVISIBLE);
            btnSubmit.setVisibility(View.INVISIBLE);
        } else if (currentPosition == arrayList.size() - 1) {
            ivPrevious.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.INVISIBLE);
            btnSubmit.setVisibility(isIndexSelected ? View.VISIBLE : View.INVISIBLE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
            ivNext.setVisibility(isIndexSelected ? View.VISIBLE : View.INVISIBLE);
            btnSubmit.setVisibility(View.INVISIBLE);
        }
    }

    private void stopVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == ivBack) {
            finish();
            // Plays a back-style slide animation for the closing screen.
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (v == ivPrevious) {
            doProcessOnArrowClick(ivPrevious);
        } else if (v == ivNext) {
            doProcessOnArrowClick(ivNext);
        } else if (v == ivQuestion) {
            openFullImageActivity();
        } else if (v == videoView) {
            openFullImageActivity();
        } else if (v == btnSubmit) {

            Intent intent = new Intent(this, ThreeStepTestResultActivity.class);
            // The result screen accepts this list only when it holds exactly three models.
            intent.putExtra("extra_list", arrayList);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_step_test);

        initView();
        addComponent();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending navigation step so it cannot run setValues after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renders on the first start and again on return from another screen, which also restarts
        // the current video.
        setValues();
    }
}
