/*
 * Shows one user's profile. It reads a userId extra, sends it in a DirectoryDetailRequest, and
 * fills the name, profession, profile, location, phone row and photo from the response. initView
 * binds every view before getallData runs, because the callback writes straight into them. The
 * phone number from the response is kept in ContactPhone.
 */
package com.BradeNo.EyeHandbook.activity.directory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectoryDetailActivity extends BaseActivity {

    TextView addressText, nameText, professionText, profileText, cityText, stateText, countryText, addressLabel, profileLabel;
    private Toolbar toolbar;
    private String userId;
    private ImageView img_name;
    private LinearLayout llCall;
    /**
     * Starts empty and is replaced only when the response carries a non-empty phone number.
     */
    private String ContactPhone="";

    /**
     * Builds a dialog that cannot be cancelled by tapping outside it. Its positive button opens
     * this app's system details screen using a package: URI built from getPackageName(); Cancel
     * just closes it.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to call for performing necessary task. "
                + "Please permit the permission through "
                + "Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Requests the profile for userId, which is null if the extra was missing, and fills the bound
     * views when data comes back.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");

        DirectoryDetailRequest directoryDetailRequest = new DirectoryDetailRequest();
        directoryDetailRequest.setAi_UserID(userId);

        ApiClient.getClientEHB(this).getUserProfile(directoryDetailRequest).enqueue(new Callback<CommonResponse<DirectoryDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<DirectoryDetailListResponse>> call, Response<CommonResponse<DirectoryDetailListResponse>> response) {
                // The dialog is closed first on every response, including ones without data.
                progressUtils.dismissProgressDialog();
                // A missing body or data leaves every view as the layout defined it.
                if (response.body() != null && response.body().getData() != null) {

                    // An empty profile hides both the text and its label instead of showing a
                    // blank section.
                    if (response.body().getData().getDirectoryDetailListData().getProfile().length() > 0) {
                        profileText.setVisibility(View.VISIBLE);
                        profileLabel.setVisibility(View.VISIBLE);
                        profileText.setText(response.body().getData().getDirectoryDetailListData().getProfile());
                    } else {
                        profileText.setVisibility(View.GONE);
                        profileLabel.setVisibility(View.GONE);
                    }


                    // First and last name are joined with one space, e.g. "Ann" and "Lee" give
                    // "Ann Lee".
                    nameText.setText(response.body().getData().getDirectoryDetailListData().getFirstName() + " " + response.body().getData().getDirectoryDetailListData().getLastName());
                    professionText.setText(response.body().getData().getDirectoryDetailListData().getProfession());

                    cityText.setText(response.body().getData().getDirectoryDetailListData().getCity());
                    stateText.setText(response.body().getData().getDirectoryDetailListData().getState());
                    countryText.setText(response.body().getData().getDirectoryDetailListData().getCountry());
                    // TextUtils.isEmpty treats null and "" alike, so the call row appears only
                    // when a number exists.
                    if (!TextUtils.isEmpty(response.body().getData().getDirectoryDetailListData().getContactPhone())) {
                        llCall.setVisibility(View.VISIBLE);
                        ContactPhone = response.body().getData().getDirectoryDetailListData().getContactPhone();
                    } else {
                        llCall.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(response.body().getData().getDirectoryDetailListData().getProfileImage())) {
                        img_name.setVisibility(View.VISIBLE);
                        // The same default drawable serves as placeholder while loading and as the
                        // image if loading fails.
                        Glide.with(activity)
                                .load(response.body().getData().getDirectoryDetailListData().getProfileImage())
                                .apply(new RequestOptions().placeholder(R.drawable.ic_directory_default).error(R.drawable.ic_directory_default))
                                .into(img_name);
                    } else {
                        img_name.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<DirectoryDetailListResponse>> call, Throwable t) {
                // On failure only the dialog is closed, so the screen keeps its layout defaults.
                progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Logs the screen event, reads userId, binds the views, then starts the fetch. A missing
     * bundle throws, the exception is caught, and userId stays null.
     */
    private void initView() {
        logAnalyticsEvent();
        try {
            Bundle bundle = getIntent().getExtras();
            userId = bundle.getString("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        addressText = (TextView) findViewById(R.id.address);
        addressLabel = (TextView) findViewById(R.id.address_txt);
        nameText = (TextView) findViewById(R.id.name);
        professionText = (TextView) findViewById(R.id.profession);
        profileText = (TextView) findViewById(R.id.profile);
        profileLabel = (TextView) findViewById(R.id.profile_txt);
        cityText = (TextView) findViewById(R.id.city);
        stateText = (TextView) findViewById(R.id.state);
        countryText = (TextView) findViewById(R.id.country);
        img_name = (ImageView) findViewById(R.id.img_name);
        llCall = (LinearLayout) findViewById(R.id.llCall);
        getallData();
    }

    /**
     * Records one screen-click event tagged with the directory-detail value.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,AnalyticTagValue.directoryDetail.getStringValue());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Installs the toolbar as the action bar with a custom up arrow and the title "Directory";
     * taps on it reach onOptionsItemSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Directory");
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            // Up behaves like back here: the activity finishes with the slide-back animation.
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
