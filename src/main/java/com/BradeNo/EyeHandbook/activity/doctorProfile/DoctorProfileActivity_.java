/*
 * Shows the signed-in doctor's profile screen and links it to a companion patient app. On start it
 * checks whether the companion package is installed, which decides between an open button and a
 * get button. It then calls getData to fetch an account id and role. The role chooses what
 * appears: the patient panel, a signup flow, or the profile scroll view. For a doctor role with a
 * linked user id, callGetProfileAPI loads the profile using the account id that getData saved in
 * preferences, and setData builds the action grid. State is split between fields (doctorId,
 * mInviteMSG) and preferences, which onResume and onActivityResult read to start a fresh getData.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.BradeNo.EyeHandbook.adapter.DoctorViewListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorViewModel;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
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

public class DoctorProfileActivity_ extends BaseActivity implements View.OnClickListener {
    private TextView textViewDoctorName, textViewDoctorProfile;
    private ImageView imageView, imageViewInfo, textViewVerify;
    /**
     * Raw list of grid tiles handed to the adapter; setData clears and refills it on every profile
     * load, so the same instance is reused.
     */
    ArrayList doctorViewModels = new ArrayList<>();

    private LinearLayout llEyePatient, llVerify, llNotVerify, llDoctorDirectory;
    private NestedScrollView nestedScrollview;
    private Button buttonPremium;
    private RecyclerView rvList;
    private DoctorViewListAdapter doctorViewListAdapter;
    /**
     * doctorId is only set once getData sees a doctor role with a positive linked id. mInviteMSG
     * stays empty until a profile response arrives, so sharing before that sends empty text.
     */
    private String doctorId, mInviteMSG = "";
    private TextView textViewInviteCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        initView();
    }

    /**
     * Reports installation by whether the package manager can resolve the package. A successful
     * lookup returns true, and NameNotFoundException returns false; the returned info itself is
     * not used.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void initView() {
        // Evaluated once per screen creation and captured by the click handler, so installing or
        // removing the companion app while this screen is open is not noticed until it is
        // recreated.
        final boolean isEyePatientInstalled = appInstalledOrNot("com.app.eyepatient");
        final Button buttonOpenApp = findViewById(R.id.buttonOpenApp);
        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trace of the condition: if the app is missing, the user is logged out, or an
                // account id is already stored, the first branch runs, but it only acts when the
                // app is installed. Only the remaining case (installed, logged in, no stored
                // account id) falls to the else branch and fetches the id instead of launching.
                if (!isEyePatientInstalled || !Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) || !TextUtils.isEmpty(Pref.getValue(activity, PrefKey.EHBGID, ""))) {
                    if (isEyePatientInstalled) {

                        Intent sendIntent = getPackageManager().getLaunchIntentForPackage("com.app.eyepatient");
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable entry, so the click does nothing in that case.
                        if (sendIntent == null) {
                            return;
                        }
                        // The launch intent is reused but turned into a text SEND. The user's
                        // name, email, account id and login flag from preferences go along as
                        // extras for the companion app to read.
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

                } else {

                    if (InternetUtils.isNetworkConnected(activity)) {
                        getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
                    }

                }
            }
        });


        final Button buttonGetApp = findViewById(R.id.buttonGetApp);
        buttonGetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store's market: scheme first. If no installed activity handles it,
                // ActivityNotFoundException falls back to the web listing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.eyepatient")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.eyepatient")));
                }
            }
        });
        Button buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out EyePatient app at: https://play.google.com/store/apps/details?id=com.app.eyepatient");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });
        // Exactly one of the two buttons is visible, chosen by the install check above.
        if (isEyePatientInstalled) {
            buttonOpenApp.setVisibility(View.VISIBLE);
            buttonGetApp.setVisibility(View.GONE);
        } else {
            buttonOpenApp.setVisibility(View.GONE);
            buttonGetApp.setVisibility(View.VISIBLE);
        }
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        ImageView imageInfo = findViewById(R.id.imageInfo);
        imageInfo.setOnClickListener(this);
        ImageView imageSearch = findViewById(R.id.imageSearch);
        imageSearch.setOnClickListener(this);
        buttonPremium = findViewById(R.id.buttonPremium);
        textViewDoctorName = findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = findViewById(R.id.textViewDoctorProfile);
        imageView = findViewById(R.id.imageView);
        imageViewInfo = findViewById(R.id.imageViewInfo);
        nestedScrollview = findViewById(R.id.nestedScrollview);
        llEyePatient = findViewById(R.id.llEyePatient);
        llVerify = findViewById(R.id.llVerify);
        textViewVerify = findViewById(R.id.textViewVerify);
        llNotVerify = findViewById(R.id.llNotVerify);
        llDoctorDirectory = findViewById(R.id.llDoctorDirectory);
        rvList = findViewById(R.id.rvList);
        // Disabling nested scrolling lets the grid scroll together with the surrounding
        // NestedScrollView instead of scrolling by itself.
        rvList.setNestedScrollingEnabled(false);
        ImageView imageViewShare = findViewById(R.id.imageViewShare);
        imageViewShare.setOnClickListener(this);
        textViewInviteCode = findViewById(R.id.textViewInviteCode);


        // checkAndShowAlert gates the first fetch on connectivity. Without a network, nothing is
        // requested here and the views keep their layout defaults.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData(Pref.getIntValue(activity, PrefKey.USERID, 0));

        }
        // Opens the directory search with from=1, the same extra the search icon passes to its own
        // screen.
        llDoctorDirectory.setOnClickListener(view -> {
            Intent intent = new Intent(activity, SearchDoctorDirectoryActivity.class);
            intent.putExtra("from", 1);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });
    }

    /**
     * Fetches the account id and role, stores them, and routes the UI by role. The request is
     * built without any argument, so the UserId passed in does not reach the call. The progress
     * dialog is dismissed on both success and failure.
     */
    private void getData(int UserId) {
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<EhbGIdResponse>> call = ApiClient.getClientEHB(DoctorProfileActivity_.this).iGetEHBgID();

        call.enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();


                // A null body or null data leaves preferences and visibility untouched. The
                // refresh flag is also left set, so onResume will retry.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        EhbGIdResponse.EhbGIdUserDetails ehbGIdUserDetails = response.body().getData().getEhbGIdUserDetails();

                        // Clearing the flag here means a refresh request triggers only one
                        // successful reload.
                        Pref.setValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false);

                        // The stored account id is what callGetProfileAPI sends later, so it must
                        // be saved before that call is made.
                        Pref.setValue(activity, PrefKey.EHBGID, ehbGIdUserDetails.geteHBgID());
                        Pref.setIntValue(activity, PrefKey.RoleID, Integer.parseInt(ehbGIdUserDetails.getRoleID()));

                        // Role "4" shows the patient panel and hides the profile. Role "5" splits
                        // on the linked user id: "0" leads to signup and a positive value leads to
                        // the profile. Any other role only updates preferences and leaves
                        // visibility as it was.
                        if (ehbGIdUserDetails.getRoleID().equals("4")) {
                            llEyePatient.setVisibility(View.VISIBLE);
                            nestedScrollview.setVisibility(View.GONE);
                        } else if (ehbGIdUserDetails.getRoleID().equals("5") && Integer.parseInt(ehbGIdUserDetails.getEpUserID()) == 0) {

                            // Signup gets the role type, the full response data as the
                            // subspecialty source, and request code 2005. onActivityResult uses
                            // that code to reload and open the edit screen.
                            Intent intent = new Intent(activity, SignupInfoActivity.class);
                            intent.putExtra("RoleTypeID", ehbGIdUserDetails.getRoleTypeID());
                            intent.putExtra("SubspecialtyList", response.body().getData());
                            intent.putExtra("webUrl", "http://ophthalmic-guide.example/web/Account/Leaderboard/doctor.html");
                            intent.putExtra("from", 0);
                            startActivityForResult(intent, 2005);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


                        } else if (ehbGIdUserDetails.getRoleID().equals("5") && Integer.parseInt(ehbGIdUserDetails.getEpUserID()) > 0) {

                            llEyePatient.setVisibility(View.GONE);
                            nestedScrollview.setVisibility(View.VISIBLE);
                            // The linked id is kept in the field for the adapter and stored under
                            // two preference keys. The second key is a literal string rather than
                            // a PrefKey constant.
                            doctorId = ehbGIdUserDetails.getEpUserID();
                            Pref.setValue(activity, PrefKey.EpUserID, ehbGIdUserDetails.getEpUserID());
                            Pref.setValue(activity, "DoctorId", ehbGIdUserDetails.getEpUserID());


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
     * Loads the doctor profile for the account id saved in preferences, sending "0" if none is
     * stored, and fills the header, verification, image, premium and invite views. A non-2xx
     * response dismisses the dialog and changes nothing.
     */
    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorProfileResponse> call = ApiClient.getClientEP().getDoctorProfile(Pref.getValue(activity, PrefKey.EHBGID, "0"));

        call.enqueue(new Callback<DoctorProfileResponse>() {
            @Override
            public void onResponse(Call<DoctorProfileResponse> call, Response<DoctorProfileResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // With name "A" and degree "MD" the header reads "A, MD". An empty degree
                    // shows just "A".
                    if (TextUtils.isEmpty(response.body().getMedicalDegree())) {
                        textViewDoctorName.setText(response.body().getDoctorName());
                    } else {
                        textViewDoctorName.setText(response.body().getDoctorName() + ", " + response.body().getMedicalDegree());
                    }

                    // Joins category, subspecialty and title with spaces, then puts a line break
                    // before a comma and the university name. Any null part appears as the text
                    // "null".
                    textViewDoctorProfile.setText(response.body().getRoleCategory() + " " + response.body().getSubSpecialty() + " " + response.body().getPositionTitle() + "\n," + response.body().getUniversityName());

                    // Verified and unverified states show opposite panels. Each attaches its own
                    // dialog: the badge opens verifiedPopup and the info icon opens verifyInfo.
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

                    // The image is only requested when a URL is present; otherwise the view keeps
                    // its current drawable. The request uses a placeholder and error drawable, a
                    // circular transform, and no disk cache, so each load fetches the image again.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default);
                        requestOptions.transform(new CircleTrans()).diskCacheStrategy(DiskCacheStrategy.NONE);

                        Glide.with(activity).load(response.body().getProfileImage()).apply(requestOptions).into(imageView);
                    }
                    // The premium button is shown only when a URL is supplied. Its click reads the
                    // URL from this same response when tapped and opens it in the in-app web view.
                    if (TextUtils.isEmpty(response.body().getPremiumURL())) {
                        buttonPremium.setVisibility(View.GONE);
                    } else {
                        buttonPremium.setVisibility(View.VISIBLE);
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

                    textViewInviteCode.setText(response.body().getInviteCode());
                    // Saved for the share icon in onClick and also passed to the grid adapter.
                    mInviteMSG = response.body().getInviteMsg();
                    setData(response.body().getInviteCode(), response.body().getInviteMsg());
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
     * Rebuilds the tile list from scratch, so repeated profile loads do not duplicate tiles. Four
     * tiles with ids 1, 2, 3 and 6 are added. In a two-column grid they form two rows. A new
     * adapter is created each time with the current doctorId and invite message.
     */
    private void setData(String inviteCode, String inviteMsg) {
        doctorViewModels.clear();

        DoctorViewModel doctorViewModel = new DoctorViewModel();
        doctorViewModel.setId(1);
        doctorViewModel.setTitle("Preview  Profile");
        doctorViewModels.add(doctorViewModel);

        DoctorViewModel doctorViewModel2 = new DoctorViewModel();
        doctorViewModel2.setId(2);
        doctorViewModel2.setTitle("Edit Profile");
        doctorViewModels.add(doctorViewModel2);

        DoctorViewModel doctorViewModel3 = new DoctorViewModel();
        doctorViewModel3.setId(3);
        doctorViewModel3.setTitle("Manage Practice Locations");
        doctorViewModels.add(doctorViewModel3);


        DoctorViewModel docViewModel6 = new DoctorViewModel();
        docViewModel6.setId(6);
        docViewModel6.setTitle("Analytics");
        doctorViewModels.add(docViewModel6);


        // Span count 2 puts tiles side by side, so tiles 1 and 2 share the first row and 3 and 6
        // the second.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        doctorViewListAdapter = new DoctorViewListAdapter(activity, activity, "", inviteMsg, doctorId, 100, mFirebaseAnalytics, doctorViewModels);
        rvList.setAdapter(doctorViewListAdapter);

    }


    /**
     * Shared handler for the back, info, search and share icons registered in initView, dispatched
     * by view id.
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
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "Eye Patient");
                intent.putExtra("link", "http://ophthalmic-guide.example/web/Account/Leaderboard/doctor.html");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageSearch:
                Intent intent1 = new Intent(activity, SearchDoctorActivity.class);
                intent1.putExtra("from", 1);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageViewShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Sends whatever invite message the last profile response set, which is empty
                // before any load.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mInviteMSG);
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
                break;
        }
    }

    /**
     * Only a RESULT_OK from request 2005 (the signup flow) is handled; other codes and cancelled
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("result:", "-" + requestCode + "," + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 2005:
                    // The reload is started asynchronously, and the edit screen opens right away
                    // without waiting for it, so the two proceed independently.
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
                    }
                    Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                    intent.putExtra("from", 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    break;
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows the default back handling so the custom reverse slide transition can be
        // applied.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Reloads only when the refresh flag in preferences is set. getData clears it after a
     * successful response, so one setting of the flag yields one reload.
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
     * Simple informational dialog without a title bar, closed by its OK text.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * OK dismisses the dialog first, then opens the verification request screen. Cancel only
     * dismisses.
     */
    public void verifyInfo() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_info);
        TextView ok = dialog.findViewById(R.id.tvOk);
        TextView cancel = dialog.findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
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
