/*
 * Shows the signed-in user's doctor profile screen, choosing its layout from the role that the EHB
 * service returns. onCreate wires the views through initView, which calls getData; a role of "4"
 * shows the companion-app panel, role "5" with an EpUserID of zero opens SignupInfoActivity for a
 * result, and role "5" with a positive EpUserID fetches the profile through callGetProfileAPI. The
 * profile response fills the header, verification badge and subscription strip, caches the invite
 * message, premium URL and status code in fields for the click handlers, and then setData builds
 * the action grid. getData runs again after a successful sign-up result (request code 2005) and in
 * onResume while the IsDoctorProfileRefresh preference is true; getData resets that flag.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorViewListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorViewModel;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.GridSpacingItemDecoration;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw list of DoctorViewModel tiles for the grid; setData clears it before refilling, so a
     * second profile load replaces the tiles instead of appending six more.
     */
    ArrayList doctorViewModels = new ArrayList<>();
    private RecyclerView rvList;
    private ImageView imageView, textViewVerify, imageViewInfo;
    private LinearLayout llEyePatient, llVerify, llNotVerify, llDoctorDirectory;
    private NestedScrollView nestedScrollview;
    private TextView textViewDoctorName, textViewDoctorProfile, textViewInviteCode, textViewIsActive;
    private DoctorViewListAdapter doctorViewListAdapter;
    private LinearLayout llPremium;
    /**
     * EpUserID taken from the last role-5 response; getData sets it before calling
     * callGetProfileAPI, so it is already filled when setData hands it to the adapter.
     */
    private String doctorId;
    private Button buttonPremium;
    /**
     * These three fields hold values from the last profile response and are read by onClick; until
     * that response arrives they keep the empty string and 0, so sharing sends empty text and the
     * premium screens get an empty link.
     */
    private String mInviteMSG = "";
    private String PremiumURL = "";
    private int SubscriptionStatusCode = 0;


    /**
     * The argument is a package name; getPackageInfo succeeds only for an installed package and
     * throws NameNotFoundException otherwise, which is mapped to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        initView();

    }

    /**
     * Shows a progress dialog and enqueues the EHB id request; both callbacks dismiss the dialog
     * first, and a null body or null data leaves the screen as it was.
     */
    private void getData(int mUSERID) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(DoctorProfileActivity.this).iGetEHBgID().enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getData() != null) {

                        EhbGIdResponse.EhbGIdUserDetails ehbGIdUserDetails = response.body().getData().getEhbGIdUserDetails();

                        // Resets the refresh flag so onResume stops refetching, and saves EHBGID,
                        // which callGetProfileAPI reads later, so this write must come before that
                        // call.
                        Pref.setValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false);
                        Pref.setValue(activity, PrefKey.EHBGID, ehbGIdUserDetails.geteHBgID());
                        // RoleID must be a numeric string because it is parsed here; the same
                        // value is then compared as text below.
                        Pref.setIntValue(activity, PrefKey.RoleID, Integer.parseInt(ehbGIdUserDetails.getRoleID()));
                        // Roles are matched as exact strings; any role other than "4" or "5"
                        // leaves both panels at their layout defaults.
                        if (ehbGIdUserDetails.getRoleID().equals("4")) {
                            llEyePatient.setVisibility(View.VISIBLE);
                            nestedScrollview.setVisibility(View.GONE);

                        } else if (ehbGIdUserDetails.getRoleID().equals("5") && Integer.parseInt(ehbGIdUserDetails.getEpUserID()) == 0) {

                            // Role 5 with no EpUserID: opens sign-up, passing the whole response
                            // data as the subspecialty list; request code 2005 is what
                            // onActivityResult matches to reload and open the edit screen.
                            Intent intent = new Intent(activity, SignupInfoActivity.class);
                            intent.putExtra("RoleTypeID", ehbGIdUserDetails.getRoleTypeID());
                            intent.putExtra("SubspecialtyList", response.body().getData());
                            intent.putExtra("webUrl", "http://portal.example/web/Account/Leaderboard/doctor.html");
                            intent.putExtra("from", 0);
                            DoctorProfileActivity.this.startActivityForResult(intent, 2005);
                            DoctorProfileActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (ehbGIdUserDetails.getRoleID().equals("5") && Integer.parseInt(ehbGIdUserDetails.getEpUserID()) > 0) {
                            llEyePatient.setVisibility(View.GONE);
                            nestedScrollview.setVisibility(View.VISIBLE);
                            doctorId = ehbGIdUserDetails.getEpUserID();
                            Pref.setValue(activity, PrefKey.EpUserID, ehbGIdUserDetails.getEpUserID());
                            Pref.setValue(activity, "DoctorId", ehbGIdUserDetails.getEpUserID());
                            //get Profile
                            if (InternetUtils.checkAndShowAlert(activity)) {
                                callGetProfileAPI();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }


        });

    }

    /**
     * The install check runs once here; its result is captured by the open-app listener and sets
     * the button visibility, so installing the app while this screen is open changes nothing until
     * the activity is recreated.
     */
    private void initView() {

        boolean isAppInstalled = appInstalledOrNot("com.app.eyepatient");

        Button buttonOpenApp = (Button) findViewById(R.id.buttonOpenApp);
        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installed, logged in and with no EHBGID stored yet: this tap only fetches the id
                // and does not launch; once an id is saved, a later tap takes the launch branch,
                // as does a tap while logged out.
                if (isAppInstalled && Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) && TextUtils.isEmpty(Pref.getValue(activity, PrefKey.EHBGID, ""))) {

                    if (InternetUtils.isNetworkConnected(activity)) {
                        getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
                    }
                } else if (isAppInstalled) {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, in which case the tap does nothing.
                    Intent sendIntent = getPackageManager().getLaunchIntentForPackage("com.app.eyepatient");
                    if (sendIntent == null) {
                        return;
                    }
                    // The launcher intent is changed to a plain-text ACTION_SEND carrying name,
                    // email, EHBgID and login state, all read from preferences at tap time.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    //send parameters to next one
                    sendIntent.putExtra("firstname", Pref.getValue(activity, PrefKey.FIRSTNAME, ""));
                    sendIntent.putExtra("lastname", Pref.getValue(activity, PrefKey.LASTNAME, ""));
                    sendIntent.putExtra("email", Pref.getValue(activity, PrefKey.EMAILID, ""));
                    sendIntent.putExtra("EHBgID", Pref.getValue(activity, PrefKey.EHBGID, ""));
                    sendIntent.putExtra("isLogin", Pref.getValueboolean(activity, PrefKey.ISLOGIN, false));
                    sendIntent.setType("text/plain");
                    activity.startActivity(sendIntent);
                }

            }


        });

        Button buttonGetApp = (Button) findViewById(R.id.buttonGetApp);
        buttonGetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The market scheme needs a store app; if no activity handles it,
                // ActivityNotFoundException is caught and the https store page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.eyepatient")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.eyepatient")));
                }

            }
        });
        Button buttonShare = (Button) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed promotional text through ACTION_SEND; nothing here depends on the
                // profile having loaded.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out EyePatient app at: https://play.google.com/store/apps/details?id=com.app.eyepatient");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);


            }
        });

        // Exactly one of open and get is visible, following the install check made at the start of
        // initView.
        if (isAppInstalled) {
            buttonOpenApp.setVisibility(View.VISIBLE);
            buttonGetApp.setVisibility(View.GONE);

        } else {
            buttonOpenApp.setVisibility(View.GONE);
            buttonGetApp.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageInfo).setOnClickListener(this);
        findViewById(R.id.imageSearch).setOnClickListener(this);
        // Initialize here..
        buttonPremium = (Button) findViewById(R.id.buttonPremium);
        textViewDoctorName = (TextView) findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = (TextView) findViewById(R.id.textViewDoctorProfile);
        imageView = (ImageView) findViewById(R.id.imageView);
        imageViewInfo = (ImageView) findViewById(R.id.imageViewInfo);
        nestedScrollview = (NestedScrollView) findViewById(R.id.nestedScrollview);
        llEyePatient = (LinearLayout) findViewById(R.id.llEyePatient);
        llVerify = (LinearLayout) findViewById(R.id.llVerify);
        textViewVerify = (ImageView) findViewById(R.id.textViewVerify);
        llNotVerify = (LinearLayout) findViewById(R.id.llNotVerify);
        llDoctorDirectory = (LinearLayout) findViewById(R.id.llDoctorDirectory);

        rvList = (RecyclerView) findViewById(R.id.rvList);
        // With nested scrolling off, the grid moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rvList.setNestedScrollingEnabled(false);

        findViewById(R.id.imageViewShare).setOnClickListener(this);
        textViewInviteCode = (TextView) findViewById(R.id.textViewInviteCode);
        llPremium = (LinearLayout) findViewById(R.id.llPremium);
        findViewById(R.id.imageViewInfoPremium).setOnClickListener(this);
        textViewIsActive = (TextView) findViewById(R.id.textViewIsActive);
        textViewIsActive.setOnClickListener(this);
        // First role fetch for this screen; the USERID argument is read from preferences with 0 as
        // the default.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
        }

        llDoctorDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent edIntent = new Intent(activity, SearchDoctorDirectoryActivity.class);
                edIntent.putExtra("from", 1);
                activity.startActivity(edIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Rebuilds the six action tiles in a fixed order with ids 8, 9, 1, 2, 3 and 6, then creates a
     * new adapter with the premium URL, invite message, doctorId, status code and analytics
     * instance, so each profile load yields a fresh adapter holding current values.
     */
    private void setData(String premiumURL, String inviteMSG, int subscriptionStatusCode) {
        doctorViewModels.clear();
        DoctorViewModel doctorViewModel = new DoctorViewModel();
        doctorViewModel.setId(8);
        doctorViewModel.setIcon(R.drawable.ep_doctor_directory);
        doctorViewModel.setTitle("Eye patient Doctor Directory");
        doctorViewModels.add(doctorViewModel);

        DoctorViewModel doctorViewModel_0 = new DoctorViewModel();
        doctorViewModel_0.setId(9);
        doctorViewModel_0.setIcon(R.drawable.premium_doctor);
        doctorViewModel_0.setTitle("Eye patient Premium");
        doctorViewModels.add(doctorViewModel_0);

        DoctorViewModel doctorViewModel_1 = new DoctorViewModel();
        doctorViewModel_1.setId(1);
        doctorViewModel_1.setIcon(R.drawable.ep_profile);
        doctorViewModel_1.setTitle("Preview  Profile");
        doctorViewModels.add(doctorViewModel_1);


        DoctorViewModel doctorViewModel1 = new DoctorViewModel();
        doctorViewModel1.setId(2);
        doctorViewModel1.setIcon(R.drawable.ep_edit_profile);
        doctorViewModel1.setTitle("Edit Profile");
        doctorViewModels.add(doctorViewModel1);

        DoctorViewModel doctorViewModel2 = new DoctorViewModel();
        doctorViewModel2.setId(3);
        doctorViewModel2.setIcon(R.drawable.ep_manage_location);
        doctorViewModel2.setTitle("Manage Practice Locations");
        doctorViewModels.add(doctorViewModel2);

        DoctorViewModel doctorViewModel3 = new DoctorViewModel();
        doctorViewModel3.setId(6);
        doctorViewModel3.setIcon(R.drawable.ep_analytics);
        doctorViewModel3.setTitle("Analytics");
        doctorViewModels.add(doctorViewModel3);


        // The span count of 2 given to the spacing decoration matches the two columns of the
        // GridLayoutManager on the next line.
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        doctorViewListAdapter = new DoctorViewListAdapter(activity, activity, premiumURL, inviteMSG, doctorId, subscriptionStatusCode, mFirebaseAnalytics, doctorViewModels);
        rvList.setAdapter(doctorViewListAdapter);

    }

    /**
     * Reads EHBGID (default "0") saved by getData and requests the doctor profile from the EP
     * client; the dialog is dismissed in the successful-response branch and in onFailure.
     */
    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait...");
        String ehbGid = Pref.getValue(activity, PrefKey.EHBGID, "0");
        ApiClient.getClientEP().getDoctorProfile(ehbGid).enqueue(new Callback<DoctorProfileResponse>() {
            @Override
            public void onResponse(Call<DoctorProfileResponse> call, Response<DoctorProfileResponse> response) {

                // Only a successful HTTP response updates the views; the steps below then read
                // fields from the response body.
                if (response.isSuccessful()) {
                    progressUtils.dismissProgressDialog();
                    textViewDoctorName.setText(response.body().getDoctorName());
                    // Joins role category, subspecialty and position title with spaces, then a
                    // newline, a comma and the university; for example "A", "B", "C", "D" gives "A
                    // B C" on one line and ",D" on the next.
                    textViewDoctorProfile.setText(response.body().getRoleCategory() + " " + response.body().getSubSpecialty() + " " + response.body().getPositionTitle() + "\n" + "," + response.body().getUniversityName());

                    // Any exception in the verification branch is caught and printed, so the
                    // image, subscription and grid steps below still run.
                    try {
                        if (response.body().isIsVerified()) {
                            llVerify.setVisibility(View.VISIBLE);
                            llNotVerify.setVisibility(View.GONE);
                            textViewVerify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    verifiedPopup();

                                }
                            });


                        } else {
                            llVerify.setVisibility(View.GONE);
                            llNotVerify.setVisibility(View.VISIBLE);
                            imageViewInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    verifyInfo();

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Loads the photo only when a URL is present, cropped by CircleTrans with the
                    // default user icon shown while loading and on error; disk caching is off, so
                    // a new photo at the same URL is fetched again.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {
                        RequestOptions options1 = new RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).transform(new CircleTrans()).diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity).load(response.body().getProfileImage()).apply(options1).into(imageView);
                    }

                    // The status text is replaced only when non-empty; otherwise the previous text
                    // stays.
                    if (!TextUtils.isEmpty(response.body().getSubscriptionStatusText())) {
                        textViewIsActive.setText(response.body().getSubscriptionStatusText());
                    }
                    // Status code 0 and any code other than 90, 100 or 255 hide the premium strip;
                    // those three show it with a different background color each.
                    if (response.body().getSubscriptionStatusCode() == 0) {
                        llPremium.setVisibility(View.GONE);
                    } else if (response.body().getSubscriptionStatusCode() == 90) {
                        llPremium.setVisibility(View.VISIBLE);
                        textViewIsActive.setBackgroundColor(Color.parseColor("#CCCA6B"));
                    } else if (response.body().getSubscriptionStatusCode() == 100) {
                        llPremium.setVisibility(View.VISIBLE);
                        textViewIsActive.setBackgroundColor(Color.parseColor("#4CB51A"));
                    } else if (response.body().getSubscriptionStatusCode() == 255) {
                        llPremium.setVisibility(View.VISIBLE);
                        textViewIsActive.setBackgroundColor(Color.parseColor("#FF0000"));
                    } else {
                        llPremium.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(response.body().getPremiumURL())) {
                        buttonPremium.setVisibility(View.GONE);
                    } else {
                        buttonPremium.setVisibility(View.GONE);
                        // The tap handler reads the premium URL from the response when clicked and
                        // opens it in WebViewActivity.
                        buttonPremium.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("title", "Eye Patient Premium");
                                intent.putExtra("link", response.body().getPremiumURL());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        });
                    }
                    // These values are cached before setData so the share and premium handlers in
                    // onClick use the same data the adapter receives.
                    textViewInviteCode.setText(response.body().getInviteCode());
                    mInviteMSG = response.body().getInviteMsg();
                    PremiumURL = response.body().getPremiumURL();
                    SubscriptionStatusCode = response.body().getSubscriptionStatusCode();
                    setData(response.body().getPremiumURL(), response.body().getInviteMsg(), response.body().getSubscriptionStatusCode());
                }


            }

            @Override
            public void onFailure(Call<DoctorProfileResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Only RESULT_OK for request 2005 does anything: role data is fetched again, now expecting a
     * positive EpUserID, and the edit screen is opened straight away without waiting for that
     * fetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("result:", "-" + requestCode + "," + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2005) {
                if (InternetUtils.checkAndShowAlert(activity)) {
                    getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
                }

                Intent edIntent = new Intent(activity, DoctorEditProfileActivity.class);
                edIntent.putExtra("from", 0);
                activity.startActivity(edIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }

    }

    /**
     * Closes the screen and applies the reverse slide animation, matching the back icon in
     * onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }


    /**
     * Dispatches clicks by view id; the lint suppression covers switching on resource ids, which
     * are not treated as compile-time constants in every module type.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageInfo:
                Intent intent = new Intent(activity, OnboardingEPActivity.class);

                intent.putExtra("from", 1);
                intent.putExtra("link", "");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            // The status text and the premium info icon both open WebViewPremiumActivity with the
            // cached PremiumURL and then finish this activity, so going back does not return here.
            case R.id.textViewIsActive:
                Intent premiumIntent = new Intent(activity, WebViewPremiumActivity.class);
                premiumIntent.putExtra("title", "Eye Patient Premium");
                premiumIntent.putExtra("link", PremiumURL);
                startActivity(premiumIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Shares the invite message cached from the profile response; before that response it
            // is the empty string.
            case R.id.imageViewShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, mInviteMSG);
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
                break;
            case R.id.imageViewInfoPremium:
                Intent premiumIntent1 = new Intent(activity, WebViewPremiumActivity.class);
                premiumIntent1.putExtra("title", "Eye Patient Premium");
                premiumIntent1.putExtra("link", PremiumURL);
                startActivity(premiumIntent1);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageSearch:
                Intent searchIntent = new Intent(activity, SearchDoctorActivity.class);
                searchIntent.putExtra("from", 1);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }


    /**
     * Refetches role data only while the refresh flag is true; getData resets the flag once a
     * response with data arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Pref.getValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false)) {
            if (InternetUtils.checkAndShowAlert(activity)) {
                getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
            }
        }

    }

    /**
     * Untitled dialog whose OK button only dismisses it; shown from the verified badge set up in
     * callGetProfileAPI.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Untitled dialog shown from the not-verified info icon; Cancel dismisses it, and OK dismisses
     * it and then opens RequestVerificationActivity with the forward slide.
     */
    public void verifyInfo() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_info);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(activity, RequestVerificationActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        dialog.show();
    }
}
