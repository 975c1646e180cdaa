/*
 * Turns the three answers into one of eight muscle results. initView reads the "extra_list" list
 * and setValues runs once on creation. It takes the first selected option index of each question,
 * uses the three as a 0/1 triple to choose a muscle name and picture, and shows them through
 * setResultImage. Tapping the image frame wraps the chosen picture in a new image model and opens
 * it in the full image screen.
 */
package com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.EnumUtils.ThreeStepTestMediaType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model.ThreeStepTestModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ThreeStepTestResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivResult;
    private FrameLayout flImage;
    private TextView tvResult;
    private ArrayList<ThreeStepTestModel> arrayList;
    /**
     * Drawable id of the result image, set by setResultImage and reused when the frame is tapped;
     * it stays 0 if no result was set.
     */
    private int currentImage;
    private ThreeStepTestModel currentModel;

    private void addComponent() {
        ivBack.setOnClickListener(this);
        flImage.setOnClickListener(this);
    }

    private void initView() {

        if (getIntent().hasExtra("extra_list")) {
            arrayList = (ArrayList<ThreeStepTestModel>) getIntent().getSerializableExtra("extra_list");
        }

        flImage = findViewById(R.id.flImage);
        ivBack = findViewById(R.id.imageBack);
        tvResult = findViewById(R.id.tvResult);
        ivResult = findViewById(R.id.ivResult);

        setValues();
    }

    private void setResultImage(String result, int drawableId) {

        tvResult.setText(result);
        currentImage = drawableId;

        int radius = (int) getResources().getDimension(R.dimen.margin_4);

        Glide.with(this)
                .load(drawableId)
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(radius)))
                .into(ivResult);
    }

    private void setValues() {

        // Any count other than three leaves the result text and image as the layout defines them.
        if (arrayList == null || arrayList.size() != 3) {
            return;
        }

        // Each question must have at least one selected option for get(0) to work, which the
        // question screen's navigation enforces. Index 0 is the first option (right eye, right
        // gaze, right tilt) and 1 the second. For example, right eye, left gaze and right tilt
        // give (0, 1, 0), which is Right Superior Oblique.
        ThreeStepTestModel model1 = arrayList.get(0);
        ThreeStepTestModel model2 = arrayList.get(1);
        ThreeStepTestModel model3 = arrayList.get(2);

        //Left inferior oblique
        if (model1.getSelectedOptionList().get(0) == 0 && model2.getSelectedOptionList().get(0) == 0 && model3.getSelectedOptionList().get(0) == 0) {
            setResultImage("Left Inferior Oblique", R.drawable.ic_3step_leo);
        }

        //Right inferior rectus
        else if (model1.getSelectedOptionList().get(0) == 0 && model2.getSelectedOptionList().get(0) == 0 && model3.getSelectedOptionList().get(0) == 1) {
            setResultImage("Right Inferior Rectus", R.drawable.ic_3step_rir);
        }

        //Right superior oblique
        else if (model1.getSelectedOptionList().get(0) == 0 && model2.getSelectedOptionList().get(0) == 1 && model3.getSelectedOptionList().get(0) == 0) {
            setResultImage("Right Superior Oblique", R.drawable.ic_3step_rso);
        }

        //Left superior rectus
        else if (model1.getSelectedOptionList().get(0) == 0 && model2.getSelectedOptionList().get(0) == 1 && model3.getSelectedOptionList().get(0) == 1) {
            setResultImage("Left Superior Rectus", R.drawable.ic_3step_lsr);
        }

        //Right superior rectus
        else if (model1.getSelectedOptionList().get(0) == 1 && model2.getSelectedOptionList().get(0) == 0 && model3.getSelectedOptionList().get(0) == 0) {
            setResultImage("Right Superior Rectus", R.drawable.ic_3step_rsr);
        }

        //Left superior oblique
        else if (model1.getSelectedOptionList().get(0) == 1 && model2.getSelectedOptionList().get(0) == 0 && model3.getSelectedOptionList().get(0) == 1) {
            setResultImage("Left Superior Oblique", R.drawable.ic_3step_lso);
        }

        //Left inferior rectus
        else if (model1.getSelectedOptionList().get(0) == 1 && model2.getSelectedOptionList().get(0) == 1 && model3.getSelectedOptionList().get(0) == 0) {
            setResultImage("Left Inferior Rectus", R.drawable.ic_3step_ler);
        }

        //Right inferior oblique
        else {
            // Reached by (1, 1, 1) and by any index combination not matched above.
            setResultImage("Right Inferior Oblique", R.drawable.ic_3step_rio);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == ivBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (v == flImage) {

            Intent intent = new Intent(this, ThreeStepTestFullImageActivity.class);
            // The image media type makes the full image screen load currentImage as a drawable
            // rather than as a video.
            intent.putExtra("extra_model", new ThreeStepTestModel(currentImage, ThreeStepTestMediaType.image));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_step_test_result);

        // There is no onResume refresh here, so the result is worked out once at creation.
        initView();
        addComponent();
    }
}
