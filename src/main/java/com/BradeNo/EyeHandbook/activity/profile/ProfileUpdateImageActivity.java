package com.BradeNo.EyeHandbook.activity.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ProfileUpdateImageResponse;
import com.BradeNo.EyeHandbook.utils.BitmapUtility;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.SDCardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the directory image (extra "type" 0) or the forum image (type 1): the user picks a picture
 * from the gallery, it is uploaded, and the address the server gives back is stored.
 */
public class ProfileUpdateImageActivity extends BaseActivity implements View.OnClickListener {

    private static final int SELECT_PHOTO_FROM_GALLARY = 101;

    private ImageView imageViewProfile;
    private Toolbar toolbar;
    private int type;
    private String path = "";

    private String prefKey() {
        return type == 0 ? PrefKey.PROFILEIMAGE : PrefKey.USERFORUMIMAGE;
    }

    private void uploadImage() {
        progressUtils.showProgressDialog("Please wait...");
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Call<CommonResponse<ProfileUpdateImageResponse>> call;
        if (type == 0) {
            call = ApiClient.getClientEHB(this).iEditProfileImage1(MultipartBody.Part.createFormData("as_UserProfileImg", file.getName(), requestFile));
        } else {
            call = ApiClient.getClientEHB(this).iEditUserForumImage1(MultipartBody.Part.createFormData("as_UserForumImg", file.getName(), requestFile));
        }
        call.enqueue(new Callback<CommonResponse<ProfileUpdateImageResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ProfileUpdateImageResponse>> call, Response<CommonResponse<ProfileUpdateImageResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null) {
                    return;
                }
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                if (!response.body().isErrorCode() && response.body().getData() != null) {
                    Pref.setValue(activity, prefKey(), response.body().getData().getProfileUpdateImageData().getImageURL());
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<ProfileUpdateImageResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Image upload failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        imageViewProfile = findViewById(R.id.imageViewProfile);
        Glide.with(activity).load(Pref.getValue(activity, prefKey(), "")).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(imageViewProfile);
        Button buttonChoose = findViewById(R.id.buttonChoose);
        buttonChoose.setOnClickListener(this);
        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonChoose) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PHOTO_FROM_GALLARY);
        } else if (v.getId() == R.id.buttonSubmit) {
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(activity, "Please select an image!", Toast.LENGTH_SHORT).show();
            } else if (InternetUtils.isNetworkConnected(activity)) {
                uploadImage();
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO_FROM_GALLARY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = BitmapUtility.getResizedBitmap(activity, data.getData(), 200);
            if (bitmap != null) {
                byte[] bytes = BitmapUtility.convertBitmapToByteArray(bitmap);
                path = SDCardUtils.saveBitmapOnExternalCache(activity, "Image_" + System.currentTimeMillis() + ".png", bytes);
                imageViewProfile.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update_image);
        type = getIntent().getIntExtra("type", 0);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(type == 0 ? "Directory Image" : "Forum Image");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
