/*
 * Shows one random eye atlas image and lets the user open its detail screen. getallData requests a
 * random image, keeps its id in imageId and loads its URL into imageView through Glide. The
 * refresh button repeats the request, and tapping the image starts EyeAtlasDetailNewActivity with
 * the most recently stored id.
 */
package com.BradeNo.EyeHandbook.activity.eyeAtlas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasRandomImageResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EyeAtlasQuizActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;
    /**
     * Stays "0" until the first successful response, so a tap before then passes "0" as the image
     * id.
     */
    private String imageId = "0";


    private void getallData() {

        progressUtils.showProgressDialog("Please wait...");

        Call<CommonResponse<EyeAtlasRandomImageResponse>> call = ApiClient.getClientEHB(this).iRandomAtlasImage();
        call.enqueue(new Callback<CommonResponse<EyeAtlasRandomImageResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EyeAtlasRandomImageResponse>> call,
                                   Response<CommonResponse<EyeAtlasRandomImageResponse>> response) {
                progressUtils.dismissProgressDialog();
                // The URL and the id come from the same response, so imageId is replaced together
                // with the shown image. Glide shows the launcher icon while loading or if the URL
                // fails, even though imageId has already changed.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        String currentImage = response.body().getData().getEyeAtlasRandomImageData().getUrl();
                        imageId = String.valueOf(response.body().getData().getEyeAtlasRandomImageData().getId());
                        Glide.with(activity)
                                .load(currentImage)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_launcher)
                                        .error(R.mipmap.ic_launcher))
                                .into(imageView);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EyeAtlasRandomImageResponse>> call,
                                  Throwable t) {
                // A failed call leaves the earlier image and imageId in place and only shows a
                // short toast.
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Could not load image. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        findViewById(R.id.imageViewRefresh).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        getallData();
    }

    @Override
    public void onBackPressed() {
        // The superclass call comes first, and then finish and the slide-back animation run.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageViewRefresh:
                getallData();
                break;
            case R.id.imageView:
                // The detail screen receives the id as a String extra under "imageId", along with
                // a fixed title.
                Intent intent = new Intent(activity, EyeAtlasDetailNewActivity.class);
                intent.putExtra("imageId", imageId);
                intent.putExtra("title", "Eye Atlas");
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_atlas_quiz);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen with the same slide-back animation as the
        // back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
