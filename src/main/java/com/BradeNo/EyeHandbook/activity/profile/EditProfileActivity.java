/*
 * Profile settings screen: a list of rows that open the individual edit screens, a directory
 * visibility toggle and an account deletion action. onCreate sets up the toolbar and calls
 * initView, which wires the row clicks, paints the toggle from the stored VISIBILITYDIRECTORY
 * preference and starts getallData. getallData stores the profile and forum image URLs in
 * preferences and shows llEPProfile only when isEyePatientProfileCreated is true. onResume draws
 * the two images from those preferences, so URLs fetched here appear on the next resume. The
 * toggle and the deletion each make one server call behind a progress dialog, and they change
 * local state only on a reply without an error code.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.requestModel.ChangeVisibilityRequest;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Show the directory and forum images, reloaded from preferences in every onResume.
     */
    private ImageView imageViewProfile, imageViewForum;
    private LinearLayout llEPProfile;
    /**
     * Toggle image switched between the on and off drawables. It is paired with textViewVisible,
     * and both must agree with the VISIBILITYDIRECTORY preference.
     */
    private ImageView imageVisible;
    private TextView textViewVisible;

    /**
     * On a reply without an error code, this clears the login flag, opens LoginSignupActivity and
     * finishes this screen. A null body, an error code or a failure dismisses the dialog and stays
     * here; a failure also says the account was not deleted.
     */
    private void accountDelete() {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse> call = ApiClient.getClientEHB(this).iInactivateAccount();
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Dismissed before any branch, so every reply closes the dialog, including one
                // with a null body.
                progressUtils.dismissProgressDialog();

                if (response.body() == null) {
                    return;
                }
                if (!response.body().isErrorCode()) {
                    // Cleared before navigation, so the stored login flag already reads false when
                    // LoginSignupActivity starts.
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                    Intent intent = new Intent(activity, LoginSignupActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login
                    // screen cannot return to this screen or any earlier screen of the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Account not deleted, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the new directory visibility, "1" for visible and anything else for hidden, and
     * updates the toggle and preference only after a reply without an error code. Example: with
     * the preference at "true", a tap sends "0"; on success the off drawable and "Hidden" text
     * appear and the preference becomes "false". A null body, an error code or a network failure
     * only closes the dialog and leaves the toggle unchanged.
     */
    private void getChangeVisibilityData(final String visibility) {
        progressUtils.showProgressDialog("Please wait...");
        ChangeVisibilityRequest request = new ChangeVisibilityRequest();
        request.setAbBShow(visibility);
        Call<CommonResponse> call = ApiClient.getClientEHB(this).iEditDirectoryVisibility(request);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();

                if (response.body() == null) {
                    return;
                }
                if (!response.body().isErrorCode()) {
                    // "1" selects visible; onClick only ever passes "1" or "0".
                    if (visibility.equals("1")) {
                        imageVisible.setBackgroundResource(R.drawable.on);
                        textViewVisible.setText("Visible on EHB Directory");
                        // Stored as the string "true" or "false", not as a boolean; initView and
                        // onClick compare it against "true".
                        Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "true");
                    } else {
                        imageVisible.setBackgroundResource(R.drawable.off);
                        textViewVisible.setText("Hidden on EHB Directory");
                        Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "false");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the profile of the stored user. A null body or null data returns silently after the
     * dialog closes. On success it saves the two image URLs for onResume to load and sets
     * llEPProfile visible or gone from isEyePatientProfileCreated; it does not redraw the images
     * itself.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");

//Create call
        DirectoryDetailRequest request = new DirectoryDetailRequest();
        // The stored numeric user ID is sent as text: ID 42 becomes "42", and an unset ID becomes
        // "0".
        request.setAi_UserID("" + Pref.getIntValue(activity, PrefKey.USERID, 0));
        Call<CommonResponse<DirectoryDetailListResponse>> call = ApiClient.getClientEHB(this).getUserProfile(request);
        call.enqueue(new Callback<CommonResponse<DirectoryDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<DirectoryDetailListResponse>> call, Response<CommonResponse<DirectoryDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();


                if (response.body() == null) {
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }
                // Written to preferences rather than to the views. onResume reads them back, so
                // the new images appear on the next resume.
                Pref.setValue(activity, PrefKey.PROFILEIMAGE, response.body().getData().getDirectoryDetailListData().getProfileImage());
                Pref.setValue(activity, PrefKey.USERFORUMIMAGE, response.body().getData().getDirectoryDetailListData().getUserForumImage());
                // Set on every successful reply, so the row is hidden again if the server reports
                // the flag as false.
                if(response.body().getData().getDirectoryDetailListData().isEyePatientProfileCreated()){
                    llEPProfile.setVisibility(View.VISIBLE);
                }else {
                    llEPProfile.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<DirectoryDetailListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {
        findViewById(R.id.llForumName).setOnClickListener(this);
        findViewById(R.id.llVisible).setOnClickListener(this);
        findViewById(R.id.llDirectoryImage).setOnClickListener(this);
        findViewById(R.id.llForumImage).setOnClickListener(this);
        findViewById(R.id.llEmail).setOnClickListener(this);
        findViewById(R.id.llOthres).setOnClickListener(this);
        findViewById(R.id.llMyPosts).setOnClickListener(this);
        findViewById(R.id.llDeleteAccount).setOnClickListener(this);
        llEPProfile = findViewById(R.id.llEPProfile);
        llEPProfile.setOnClickListener(this);

        imageVisible = findViewById(R.id.imageVisible);
        imageViewProfile = findViewById(R.id.imageViewProfile);
        imageViewForum = findViewById(R.id.imageViewForum);
        textViewVisible = findViewById(R.id.textViewVisible);
        // An unset preference defaults to "false", so the toggle starts as hidden until a
        // visibility change succeeds.
        if (Pref.getValue(activity, PrefKey.VISIBILITYDIRECTORY, "false").equals("true")) {
            imageVisible.setBackgroundResource(R.drawable.on);
            textViewVisible.setText("Visible on EHB Directory");
        } else {
            imageVisible.setBackgroundResource(R.drawable.off);
            textViewVisible.setText("Hidden on EHB Directory");
        }
        // Runs after all views are found, because the reply writes to llEPProfile.
        getallData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llVisible:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update Visibility","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                // Sends the opposite of the stored state: a stored "true" sends "0", and anything
                // else sends "1". The preference changes only when the call succeeds, so repeated
                // taps while calls fail keep sending the same value.
                if (Pref.getValue(activity, PrefKey.VISIBILITYDIRECTORY, "false").equals("true")) {
                    getChangeVisibilityData("0");

                } else {
                    getChangeVisibilityData("1");
                }
                break;
            case R.id.llForumName:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update ScreenName","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                // intent is declared in this case and reused by the cases below. Java allows this
                // because the switch body is one scope, and each case assigns the variable before
                // use.
                Intent intent = new Intent(activity, ProfileUpdateNameActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llDirectoryImage:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update Directory Image","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                intent = new Intent(activity, ProfileUpdateImageActivity.class);
                // type is 0 from this row and 1 from the forum image row; it is the only extra
                // that tells the two launches apart.
                intent.putExtra("type", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llForumImage:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update Forum Image","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                intent = new Intent(activity, ProfileUpdateImageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llEmail:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update Email","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                intent = new Intent(activity, ProfileUpdateEmailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llOthres:
                MyApplication.logGoogleAnalyticEvent("Clicked","Update Other Info","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                intent = new Intent(activity, ProfileOthersActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llMyPosts:
                intent = new Intent(activity, ProfileMyPostsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llEPProfile:
                intent = new Intent(activity, EPDoctorProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llDeleteAccount:
                MyApplication.logGoogleAnalyticEvent("Clicked","Delete Account","EHB Home:EHB Profile:Profile Settings","Edit Profile");
                // Deletion runs only after confirmation: Ok calls accountDelete, and Cancel just
                // closes the dialog.
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity);
                alertDialog.setTitle("Are you sure?");
                alertDialog.setMessage("You want to delete your account from EyeHandbook");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        accountDelete();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                android.app.AlertDialog alertDialog2 = alertDialog.create();
                alertDialog2.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same close-and-animate behaviour as onBackPressed, for the toolbar's Up arrow.
        if (item != null && item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogM.e("onResume:Edit profile:");
        // Runs after onCreate and after every return to this screen, so a URL saved to the
        // preference since the last resume is shown. Each image loads at 100 by 100 pixels, with
        // the launcher icon as both placeholder and error image. "Profession" is the value passed
        // when no URL is stored.
        Glide.with(activity).load(Pref.getValue(activity, PrefKey.PROFILEIMAGE, "Profession")).apply(new RequestOptions().override(100, 100).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(imageViewProfile);
        Glide.with(activity).load(Pref.getValue(activity, PrefKey.USERFORUMIMAGE, "Profession")).apply(new RequestOptions().override(100, 100).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(imageViewForum);
    }
}
