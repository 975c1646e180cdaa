/*
 * Reuses the shared full-image layout with the IOL selector title, swaps its video view out for
 * the image view, and fills that view from the intent. Tapping the back image closes the screen
 * with the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

/**
 * Shows an IOL selector question image full screen. The drawable id comes in "extra_image"; the
 * layout is the one ThreeStepTestFullImageActivity uses, with its video view left hidden.
 */
public class IOLFullImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_step_test_full_image);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.imageBack);
        ivItem = findViewById(R.id.ivItem);
        TextView tvToolbarTitle = findViewById(R.id.textViewTitle);
        VideoView videoView = findViewById(R.id.videoView);

        tvToolbarTitle.setText(getString(R.string.iol_selector));
        videoView.setVisibility(View.GONE);
        ivItem.setVisibility(View.VISIBLE);

        // A missing extra reads as 0; then no drawable is set, and the image view stays as the
        // layout defines it.
        int imageDrawable = getIntent().getIntExtra("extra_image", 0);
        if (imageDrawable != 0) {
            ivItem.setImageDrawable(ContextCompat.getDrawable(this, imageDrawable));
        }

        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this listener, and it is matched by reference, so no other view
        // triggers the close.
        if (v == ivBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }
}
