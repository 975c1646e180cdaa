/*
 * Displays one gallery image full screen with its title, both passed in as intent extras, loading
 * the image by URL with Glide and closing on the back button.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DoctorGalleryFullImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both stay empty strings when the intent has no extras bundle, because the exception is
     * thrown before either is assigned.
     */
    private String imageUrl = "";
    private String GalleryTitle = "";

    private void initView() {
        try {
            imageUrl = getIntent().getExtras().getString("imageUrl");
            GalleryTitle = getIntent().getExtras().getString("GalleryTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView)findViewById(R.id.textViewDetail)).setText(GalleryTitle);

        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);

        ImageView imageView = findViewById(R.id.imageView);

        // The default-person drawable is shown while the image loads and also if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_person)
                .error(R.drawable.ic_default_person);

        // Glide ties the request to this activity's lifecycle, so the load is cancelled when the
        // activity is destroyed.
        Glide.with(activity)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_full_image);
        initView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                // Closes with the same backward slide used by the other doctor-profile screens.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }
}
