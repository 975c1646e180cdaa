/*
 * Shows one question's media full screen: the model arrives as the "extra_model" intent extra, and
 * an image model is drawn straight from its drawable id while a video model plays its raw resource
 * on loop. initView reads the extras, finds the views and renders once; onResume renders again and
 * onPause pauses playback.
 */
package com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.EnumUtils.ThreeStepTestMediaType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model.ThreeStepTestModel;

public class ThreeStepTestFullImageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ThreeStepTestFullImageActivity";

    private ImageView ivBack, ivItem;
    private TextView tvToolbarTitle;
    private VideoView videoView;
    private ThreeStepTestModel threeStepTestModel;
    /**
     * Stays empty unless a "title" extra is passed, and neither caller in these files passes one.
     */
    private String title = "";

    private void addComponent() {
        ivBack.setOnClickListener(this);

        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    private void playVideo() {

        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    private void setDrawable() {

        if (threeStepTestModel.getMediaType() == ThreeStepTestMediaType.image) {

            ivItem.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            // Sets the drawable directly, without the Glide scaling and rounded corners used on
            // the question and result screens.
            ivItem.setImageDrawable(ContextCompat.getDrawable(this, threeStepTestModel.getMyDrawable()));

        } else {

            videoView.setVisibility(View.VISIBLE);
            ivItem.setVisibility(View.GONE);

            try {

                String path = "android.resource://" + getPackageName() + "/" + threeStepTestModel.getMyDrawable();
                videoView.setVideoURI(Uri.parse(path));

                playVideo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setValues() {
        tvToolbarTitle.setText(title);

        setDrawable();
    }

    private void stopVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void initView() {

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("extra_model")) {
            // Both callers in these files put a ThreeStepTestModel under this key.
            threeStepTestModel = (ThreeStepTestModel) getIntent().getSerializableExtra("extra_model");
        }

        ivBack = findViewById(R.id.imageBack);
        tvToolbarTitle = findViewById(R.id.textViewTitle);
        ivItem = findViewById(R.id.ivItem);
        videoView = findViewById(R.id.videoView);

        // Because onResume also calls setValues, the first start sets the media and video URI
        // twice.
        setValues();
    }

    @Override
    public void onClick(View v) {

        if (v == ivBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_step_test_full_image);

        initView();
        addComponent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setValues();
    }
}
