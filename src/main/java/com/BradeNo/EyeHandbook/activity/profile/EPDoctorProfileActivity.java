/*
 * Shows a signed-in user's doctor profile screen, or another panel depending on the role the
 * server returns. onCreate binds the views in initView, which then calls getData. getData stores
 * the ID record in Pref and branches on role. Role "4" shows a companion-app panel. Role "5" with
 * no EP user id swaps in a signup fragment. Role "5" with an id calls callGetProfileAPI, which
 * fills the header, verification and subscription views and then calls setData to build the tile
 * grid. The fields doctorId, mInviteMSG, PremiumURL and SubscriptionStatusCode are written by
 * these responses and read later by click handlers and the adapter.
 */
package com.BradeNo.EyeHandbook.activity.profile;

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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.RequestVerificationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.ShareTextActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebViewPremiumActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorViewListAdapter;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPSignupInfoFragment;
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the header icons, share icon, premium info icon and status label
 * registered in initView; onClick dispatches on the view id.
 */
public class EPDoctorProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * textViewVerify is an ImageView despite its name; it only gets a click listener, which opens
     * verifiedPopup once the profile says the doctor is verified.
     */
    private ImageView imageView,imageViewInfo,textViewVerify;
    private LinearLayout llEyePatient,llVerify,llNotVerify,llPremium,llDoctorDirectory;
    private NestedScrollView nestedScrollview;
    private RecyclerView rvList;

    /**
     * Set from the EP user id in getData's role "5" branch before callGetProfileAPI runs, so
     * setData always has it when it hands it to the adapter.
     */
    private String  doctorId;
    private TextView textViewDoctorProfile, textViewDoctorName,textViewInviteCode,textViewIsActive;
    private DoctorViewListAdapter doctorViewListAdapter;
    private Button  buttonPremium;

    private double StartLat = 0.0f, StartLng = 0.0f;
    /**
     * Reused across profile loads; setData clears it first, so reloading never duplicates tiles.
     */
    ArrayList<DoctorViewModel> doctorViewModels = new ArrayList<>();
    /**
     * Both stay empty strings until a profile response arrives, so share or premium clicks made
     * earlier pass "" to the next screen.
     */
    private String mInviteMSG="",PremiumURL="";
    /**
     * Stays 0 until a successful profile response replaces it.
     */
    private int SubscriptionStatusCode = 0;

    /**
     * Returns true when PackageManager finds package info for the given package name.
     * NameNotFoundException is swallowed and turned into false, so callers get a plain yes or no.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Fetches the ID record asynchronously. The progress dialog shown here is dismissed in both
     * onResponse and onFailure, so it never outlives the call. Retrofit on Android delivers these
     * callbacks on the main thread, which is why they can touch views directly.
     */
    private void getData(int Userid) {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iGetEHBgID().enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or data object only dismisses the dialog: nothing is stored and
                // no view changes.
                if (response.body() != null && response.body().getData() != null) {
                    EhbGIdResponse.EhbGIdUserDetails ehbGIdUserDetails = response.body().getData().getEhbGIdUserDetails();

                    // Clearing the refresh flag stops onResume from fetching again until some
                    // other screen sets it back to true.
                    Pref.setValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false);
                    Pref.setValue(activity, PrefKey.EHBGID, ehbGIdUserDetails.geteHBgID());
                    Pref.setIntValue(activity, PrefKey.RoleID, Integer.parseInt(ehbGIdUserDetails.getRoleID()));

                    // Role is compared as a string. Roles other than "4" and "5", and role "5"
                    // with a negative EP user id, leave the visible views as they were.
                    if (ehbGIdUserDetails.getRoleID().equals("4")) {
                        llEyePatient.setVisibility(View.VISIBLE);
                        nestedScrollview.setVisibility(View.GONE);
                    } else if (ehbGIdUserDetails.getRoleID().equals("5") && (Integer.parseInt(ehbGIdUserDetails.getEpUserID()) == 0)) {    //show fragment for eye patient
                        Log.e("flow",": 5");
                        EPSignupInfoFragment epSignupInfoFragment = EPSignupInfoFragment.newInstance(ehbGIdUserDetails.getRoleTypeID(), response.body().getData(), "http://app.example/EHBweb/Account/EHBLeaderboard/doctor.html", 0);
                        FragmentTransaction ft = activity.getSupportFragmentManager()
                                .beginTransaction();
                        ft.replace(R.id.frameLayout, epSignupInfoFragment, epSignupInfoFragment.getClass().getName());
                        // The response can arrive after the activity has saved its state;
                        // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                        // would throw then, at the risk of the change not surviving a state
                        // restore.
                        ft.commitAllowingStateLoss();
                    } else if (ehbGIdUserDetails.getRoleID().equals("5") && (Integer.parseInt(ehbGIdUserDetails.getEpUserID()) > 0)) {   //call doctor profile api
                        llEyePatient.setVisibility(View.GONE);
                        nestedScrollview.setVisibility(View.VISIBLE);
                        doctorId = ehbGIdUserDetails.getEpUserID();

                        Pref.setValue(activity, PrefKey.EpUserID, ehbGIdUserDetails.getEpUserID());
                        Pref.setValue(activity, "DoctorId", ehbGIdUserDetails.getEpUserID());

                        // The profile request is sent only when this connectivity check passes.
                        if (InternetUtils.checkAndShowAlert(activity)) {
                            callGetProfileAPI();
                        }
                    }
                }
            }

            // On network failure only the dialog is closed; the panels keep whatever visibility
            // they had.
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable th) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The installed check runs once here, so the open and get buttons reflect the state at
     * creation; installing the app later needs a new activity instance to switch buttons.
     */
    private void initView() {
        boolean isAppInstalled = appInstalledOrNot("com.app.eyepatient");

        Button buttonOpenApp = findViewById(R.id.buttonOpenApp);
        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user with the app installed but no stored EHBGID gets the ID fetched
                // instead of the app launched. A later tap, once EHBGID is stored, takes the
                // launch branch.
                if (isAppInstalled && Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) &&
                        TextUtils.isEmpty(Pref.getValue(activity, PrefKey.EHBGID, ""))) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
                    }
                } else if (isAppInstalled) {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, so the click then does nothing.
                    Intent sendIntent = activity.getPackageManager().getLaunchIntentForPackage("com.app.eyepatient");
                    if (sendIntent == null) {
                        return;
                    }
                    // The launch intent keeps its explicit component, so changing the action and
                    // type does not change which app opens. The extras carry the user's name,
                    // email, EHBGID and login state read from Pref.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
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

        Button buttonGetApp = findViewById(R.id.buttonGetApp);
        buttonGetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market URI needs a store app to handle it. When none is present,
                // ActivityNotFoundException triggers the fallback to the web listing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.app.eyepatient")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.app.eyepatient")));
                }
            }
        });


        Button buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a plain ACTION_SEND with text/plain and no chooser wrapper, so the system
                // decides how the share target is picked.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out EyePatient app at: https://play.google.com/store/apps/details?id=com.app.eyepatient");
                sendIntent.setType("text/plain");

                startActivity(sendIntent);
            }
        });

        // Only one of the two buttons is visible at a time, chosen by the install check above.
        if (isAppInstalled) {
            buttonOpenApp.setVisibility(View.VISIBLE);
            buttonGetApp.setVisibility(View.GONE);
        } else {
            buttonOpenApp.setVisibility(View.GONE);
            buttonGetApp.setVisibility(View.VISIBLE);
        }


        // These icons route to this activity's onClick, which tells them apart by id.
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        ImageView imageInfo = findViewById(R.id.imageInfo);
        imageInfo.setOnClickListener(this);
        ImageView imageSearch = findViewById(R.id.imageSearch);
        imageSearch.setOnClickListener(this);
        ImageView imageInfoInt = findViewById(R.id.imageInfoInt);
        // imageInfoInt is forced visible here; the layout may hide it by default.
        imageInfoInt.setVisibility(View.VISIBLE);
        imageInfoInt.setOnClickListener(this);

        buttonPremium = findViewById(R.id.buttonPremium);
        textViewDoctorName = findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = findViewById(R.id.textViewDoctorProfile);
        imageView = findViewById(R.id.imageView);
        imageViewInfo = findViewById(R.id.imageViewInfo);
        nestedScrollview = (NestedScrollView) findViewById(R.id.nestedScrollview);
        llEyePatient = (LinearLayout) findViewById(R.id.llEyePatient);

        llVerify = findViewById(R.id.llVerify);
        textViewVerify = findViewById(R.id.textViewVerify);

        llNotVerify = findViewById(R.id.llNotVerify);
        llDoctorDirectory = findViewById(R.id.llDoctorDirectory);
        rvList = findViewById(R.id.rvList);
        // With nested scrolling off, the grid scrolls together with the enclosing NestedScrollView
        // rather than on its own.
        rvList.setNestedScrollingEnabled(false);

        ImageView imageViewShare = findViewById(R.id.imageViewShare);
        imageViewShare.setOnClickListener(this);
        textViewInviteCode = findViewById(R.id.textViewInviteCode);

        llPremium = findViewById(R.id.llPremium);
        ImageView imageViewInfoPremium = findViewById(R.id.imageViewInfoPremium);
        imageViewInfoPremium.setOnClickListener(this);

         textViewIsActive = findViewById(R.id.textViewIsActive);
         textViewIsActive.setOnClickListener(this);

        // The first fetch has to come after every findViewById above, because the response
        // handlers write to these views and fields.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
        }

        // Opens the directory search with from=1 and a slide-in animation.
        llDoctorDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchDoctorDirectoryActivity.class);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


    /**
     * The parameters shadow the fields of the same names, and this body uses the parameters.
     * callGetProfileAPI passes the same values it has just stored in those fields. Tiles appear in
     * insertion order; the ids (8, 9, 1, 2, 3, 6) travel with each model to DoctorViewListAdapter
     * and do not follow display order.
     */
    private void setData(String PremiumURL,String mInviteMSG ,int SubscriptionStatusCode) {
        doctorViewModels.clear();
        DoctorViewModel doctorViewModel1 = new DoctorViewModel();

        doctorViewModel1.setId(8);
        doctorViewModel1.setIcon(R.drawable.ep_doctor_directory);
        doctorViewModel1.setTitle("Eye patient Doctor Directory");
        doctorViewModels.add(doctorViewModel1);

        DoctorViewModel doctorViewModel14 = new DoctorViewModel();
        doctorViewModel14.setId(9);
        doctorViewModel14.setIcon(R.drawable.premium_doctor);
        doctorViewModel14.setTitle("Eye patient Premium");
        doctorViewModels.add(doctorViewModel14);

        DoctorViewModel doctorViewModel2 = new DoctorViewModel();
        doctorViewModel2.setId(1);
        doctorViewModel2.setIcon(R.drawable.ep_profile);
        doctorViewModel2.setTitle("Preview  Profile");
        doctorViewModels.add(doctorViewModel2);

        DoctorViewModel doctorViewModel3 = new DoctorViewModel();
        doctorViewModel3.setId(2);
        doctorViewModel3.setIcon(R.drawable.ep_edit_profile);
        doctorViewModel3.setTitle("Edit Profile");
        doctorViewModels.add(doctorViewModel3);

        DoctorViewModel doctorViewModel4 = new DoctorViewModel();
        doctorViewModel4.setId(3);
        doctorViewModel4.setIcon(R.drawable.ep_manage_location);
        doctorViewModel4.setTitle("Manage Practice Locations");
        doctorViewModels.add(doctorViewModel4);

        DoctorViewModel doctorViewModel5 = new DoctorViewModel();
        doctorViewModel5.setId(6);
        doctorViewModel5.setIcon(R.drawable.ep_analytics);
        doctorViewModel5.setTitle("Analytics");
        doctorViewModels.add(doctorViewModel5);

        // The spacing decoration is added only once. setData runs on every profile reload, and
        // adding it again would stack the spacing. Its first argument, 2, matches the grid's span
        // count.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        // A new adapter is built on every call, so it always holds the latest premium URL, invite
        // message, doctor id and status code.
        doctorViewListAdapter = new DoctorViewListAdapter(activity, activity, PremiumURL,mInviteMSG,doctorId,SubscriptionStatusCode,mFirebaseAnalytics, doctorViewModels);
        rvList.setAdapter(doctorViewListAdapter);
    }

    /**
     * Sends the EHBGID stored by getData, or "0" if none is stored. It must run after initView has
     * bound the views it writes to.
     */
    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getDoctorProfile(Pref.getValue(activity, PrefKey.EHBGID, "0")).enqueue(new Callback<DoctorProfileResponse>() {
            @Override
            public void onResponse(Call<DoctorProfileResponse> call,Response<DoctorProfileResponse> response) {
                // Only successful HTTP responses update the screen, and the body is then read
                // without a null check. Any other status just closes the dialog.
                if (response.isSuccessful()) {
                    progressUtils.dismissProgressDialog();
                    // The dialog is dismissed before this check so it is never left open.
                    // Returning on a destroyed activity avoids updating dead views and calling
                    // Glide.with on it, which Glide rejects for destroyed activities.
                    if (isDestroyed()) {
                        return;
                    }

                    textViewDoctorName.setText(response.body().getDoctorName());
                    // Role category, subspecialty and title are joined by spaces, then a newline
                    // and a comma precede the university. For example "Optometrist", "Retina",
                    // "Lecturer" and "City University" give "Optometrist Retina Lecturer" on one
                    // line and ",City University" on the next. Null fields print as "null".
                    textViewDoctorProfile.setText(response.body().getRoleCategory()+" "
                            +response.body().getSubSpecialty()+" "
                            +response.body().getPositionTitle()+"\n,"
                            +response.body().getUniversityName());

                    // Exactly one of the verified or not-verified rows is shown, and each gets the
                    // listener for its own dialog. Any exception here is printed and the rest of
                    // the update still runs.
                    try{
                        if(response.body().isIsVerified()){
                            llVerify.setVisibility(View.VISIBLE);
                            llNotVerify.setVisibility(View.GONE);
                            textViewVerify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    verifiedPopup();
                                }
                            });
                        }else{
                            llVerify.setVisibility(View.GONE);
                            llNotVerify.setVisibility(View.VISIBLE);
                            imageViewInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    verifyInfo();
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // An empty image URL leaves imageView unchanged. Otherwise the default user
                    // icon shows while loading and on error, the image is transformed by
                    // CircleTrans, and the disk cache is skipped so a new photo at the same URL is
                    // fetched again.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions = requestOptions.placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default);
                        requestOptions = requestOptions.transform(new CircleTrans()).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH);
                        Glide.with(activity).load(response.body().getProfileImage()).apply(requestOptions).into(imageView);
                    }
                    // An empty status text leaves the label's previous text in place.
                    if(!TextUtils.isEmpty(response.body().getSubscriptionStatusText())){
                        textViewIsActive.setText(response.body().getSubscriptionStatusText());
                    }

                    // The status code decides whether llPremium shows and which background colour
                    // the status label gets. Codes 90, 100 and 255 show it, each with its own
                    // colour; 0 and any other code hide it.
                    if(response.body().getSubscriptionStatusCode() == 0){
                            llPremium.setVisibility(View.GONE);
                    }else if(response.body().getSubscriptionStatusCode() == 90){
                            llPremium.setVisibility(View.VISIBLE);
                            textViewIsActive.setBackgroundColor(Color.parseColor("#CCCA6B"));
                    }else if(response.body().getSubscriptionStatusCode() == 100){
                            llPremium.setVisibility(View.VISIBLE);
                            textViewIsActive.setBackgroundColor(Color.parseColor("#4CB51A"));
                    }else  if(response.body().getSubscriptionStatusCode() == 255){
                            llPremium.setVisibility(View.VISIBLE);
                            textViewIsActive.setBackgroundColor(Color.parseColor("#FF0000"));
                    }else{
                            llPremium.setVisibility(View.GONE);    }

                        if (TextUtils.isEmpty(response.body().getPremiumURL())) {
                            buttonPremium.setVisibility(View.GONE);
                        }else{
                            buttonPremium.setVisibility(View.GONE);
                            // The listener reads the premium URL from the captured response when
                            // the button is clicked, not from the PremiumURL field.
                            buttonPremium.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("title", "Eye Patient Premium");
                                    intent.putExtra("link", response.body().getPremiumURL());
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                            });
                        }

                    // These fields are updated before setData, and the share and premium click
                    // handlers in onClick read them later.
                    textViewInviteCode.setText(response.body().getInviteCode());
                    mInviteMSG = response.body().getInviteMsg();

                    PremiumURL = response.body().getPremiumURL();
                    SubscriptionStatusCode = response.body().getSubscriptionStatusCode();
                    setData(response.body().getPremiumURL(),response.body().getInviteMsg(),response.body().getSubscriptionStatusCode());
                } else {
                    progressUtils.dismissProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<DoctorProfileResponse> call, Throwable th) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+th.toString());
            }
        });
    }

    /**
     * Only RESULT_OK with request code 2005 is handled. It refreshes the ID and profile data when
     * online, then opens the edit-profile screen with from=0 either way.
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
                Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                intent.putExtra("from", 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    /**
     * Resource ids serve as case labels below, which lint flags because they may not be
     * compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both info icons open the same onboarding screen with from=1 and an empty link.
            case R.id.imageInfoInt:
            case R.id.imageInfo:
                Intent intent = new Intent(activity, OnboardingEPActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("link", "");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageBack:
                // The back icon finishes with reversed slide animations, mirroring the forward
                // transitions used elsewhere.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageSearch:
                Intent searchI = new Intent(activity, SearchDoctorActivity.class);
                searchI.putExtra("from", 1);
                startActivity(searchI);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Unlike the status-label case below, this one also finishes the activity after
            // opening the premium page. Before a profile has loaded, PremiumURL is still "".
            case R.id.imageViewInfoPremium:
                Intent intent2 = new Intent(activity, WebViewPremiumActivity.class);
                intent2.putExtra("title", "Eye Patient Premium");
                intent2.putExtra("link", PremiumURL);
                startActivity(intent2);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Hands the invite message from the last profile response to the share screen.
            case R.id.imageViewShare:
                Intent intents = new Intent(activity, ShareTextActivity.class);
                intents.putExtra("mInviteMSG", mInviteMSG);
                activity.startActivity(intents);
                break;
            case R.id.textViewIsActive:
                // Opens the same premium page as the info icon but keeps this activity on the back
                // stack.
                Intent intent3 = new Intent(activity, WebViewPremiumActivity.class);
                intent3.putExtra("title", "Eye Patient Premium");
                intent3.putExtra("link", PremiumURL);
                activity.startActivity(intent3);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up every view in it.
        setContentView(R.layout.activity_doctor_profile);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches only while the refresh flag is set, and getData clears it after a response
        // with data. If the flag is already true at first creation, this runs in addition to the
        // fetch started in initView.
        if (Pref.getValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false)) {
            if (InternetUtils.checkAndShowAlert(activity)) {   //internet connection alert
                getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
            }
        }
    }

    /**
     * Builds a new title-less dialog on each tap; its OK button only dismisses it.
     */
    public void verifiedPopup() {
        // custom dialog
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Cancel only dismisses. OK dismisses, then opens RequestVerificationActivity with a slide-in
     * animation.
     */
    public void verifyInfo() {
        // custom dialog
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_info);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(activity, RequestVerificationActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        dialog.show();
    }
}
