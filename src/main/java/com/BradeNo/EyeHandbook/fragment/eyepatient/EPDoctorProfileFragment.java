/*
 * Builds a doctor profile screen that first asks the server for the signed-in account's identity,
 * then shows a patient panel, hands off to EPSignupInfoFragment, or loads the doctor's profile and
 * fills a grid of tiles. Control runs from onCreateView to initView, getData, setUpView and
 * callGetProfileAPI, and ends in setData. Each network step starts the next one from its callback.
 * Callbacks store doctorId, mInviteMSG and PremiumURL in fields that click handlers read later, so
 * those handlers see the initial values until the profile call succeeds. The
 * IsDoctorProfileRefresh preference links screens: getData clears it on success, and onResume
 * fetches again whenever it is true.
 */
package com.BradeNo.EyeHandbook.fragment.eyepatient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.RequestVerificationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.ShareTextActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebViewPremiumActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorViewListAdapter;
import com.BradeNo.EyeHandbook.fragment.BaseFragment;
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

public class EPDoctorProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView. Every lookup in initView reads from it, so initView can
     * only run after inflation.
     */
    private View rootview;
    private LinearLayout llEyePatient;
    private NestedScrollView nestedScrollview;
    private TextView textViewDoctorName, textViewDoctorProfile;
    private ImageView imageView, imageViewInfo;
    /**
     * EyePatient user ID, assigned in setUpView only when it is positive and before the profile
     * call starts. setData passes it to the adapter, so it is null until that branch has run.
     */
    private String doctorId;
    private double StartLat = 0;
    private double StartLng = 0;
    private LinearLayout llVerify, llNotVerify;
    private ImageView textViewVerify;
    private LinearLayout llDoctorDirectory;
    private RecyclerView rvList;
    /**
     * Backing list for the tile grid. setData clears it before adding tiles, so repeated refreshes
     * rebuild it rather than append duplicates.
     */
    ArrayList<DoctorViewModel> doctorViewModels = new ArrayList<>();
    private DoctorViewListAdapter doctorViewListAdapter;
    /**
     * Filled from the profile response. The imageViewShare handler forwards it, so a tap before
     * the first successful profile load sends the initial empty string.
     */
    private String mInviteMSG = "";
    private TextView textViewInviteCode;
    private Button buttonPremium;
    private LinearLayout llPremium;
    private TextView textViewIsActive;
    /**
     * Set from the profile response and read by both premium click handlers in onClick. Until then
     * they pass an empty link.
     */
    private String PremiumURL = "";
    private int SubscriptionStatusCode = 0;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public EPDoctorProfileFragment() {
        // Required empty public constructor
    }

    private void initView() {
        ((RelativeLayout) rootview.findViewById(R.id.rlActionbar)).setVisibility(View.GONE);
        ((ImageView) rootview.findViewById(R.id.imageBack)).setOnClickListener(this);
        ((ImageView) rootview.findViewById(R.id.imageInfo)).setOnClickListener(this);
        ((ImageView) rootview.findViewById(R.id.imageSearch)).setOnClickListener(this);
        // This second info icon is made visible here and shares the onboarding handler with
        // imageInfo in onClick.
        ImageView imageInfoInt = (ImageView) rootview.findViewById(R.id.imageInfoInt);
        imageInfoInt.setVisibility(View.VISIBLE);
        imageInfoInt.setOnClickListener(this);

        buttonPremium = (Button) rootview.findViewById(R.id.buttonPremium);
        textViewDoctorName = (TextView) rootview.findViewById(R.id.textViewDoctorName);
        textViewDoctorProfile = (TextView) rootview.findViewById(R.id.textViewDoctorProfile);
        imageView = (ImageView) rootview.findViewById(R.id.imageView);
        imageViewInfo = (ImageView) rootview.findViewById(R.id.imageViewInfo);
        nestedScrollview = rootview.findViewById(R.id.nestedScrollview);
        llEyePatient = rootview.findViewById(R.id.llEyePatient);
        llVerify = rootview.findViewById(R.id.llVerify);
        textViewVerify = rootview.findViewById(R.id.textViewVerify);
        llNotVerify = rootview.findViewById(R.id.llNotVerify);
        llDoctorDirectory = rootview.findViewById(R.id.llDoctorDirectory);
        rvList = rootview.findViewById(R.id.rvList);
        // Disabling nested scrolling lets the grid move with the enclosing NestedScrollView
        // instead of scrolling on its own.
        rvList.setNestedScrollingEnabled(false);
        ((ImageView) rootview.findViewById(R.id.imageViewShare)).setOnClickListener(this);
        textViewInviteCode = rootview.findViewById(R.id.textViewInviteCode);
        llPremium = rootview.findViewById(R.id.llPremium);
        ((ImageView) rootview.findViewById(R.id.imageViewInfoPremium)).setOnClickListener(this);
        textViewIsActive = rootview.findViewById(R.id.textViewIsActive);
        textViewIsActive.setOnClickListener(this);

        // The install check runs once per view creation. The listeners below capture its result,
        // so installing or removing the app while this view exists is not reflected until the view
        // is rebuilt.
        String appname = "com.app.eyepatient";
        boolean isAppInstalled = appInstalledOrNot(appname);

        Button buttonOpenApp = (Button) rootview.findViewById(R.id.buttonOpenApp);
        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the app is installed and the user is logged in but no EHBGID is stored yet,
                // the tap fetches the identity instead of launching. For example, ISLOGIN true and
                // EHBGID "" calls getData, and the next tap, once getData has saved an ID, goes to
                // the launch branch. When offline, this first branch does nothing.
                if (isAppInstalled && Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) && TextUtils.isEmpty(Pref.getValue(activity, PrefKey.EHBGID, ""))) {
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getData();
                    }
                } else {
                    if (isAppInstalled) {

                        PackageManager manager = activity.getPackageManager();
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity. In that case the tap ends here without any
                        // feedback.
                        Intent i = manager.getLaunchIntentForPackage(appname);
                        if (i == null) {
                            return;
                        }

                        // Turn the launch intent into a send intent
                        i.setAction(Intent.ACTION_SEND);
                        // Attach the message text to the Intent
                        i.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        // The extras carry the user's name, email, EHBGID and login flag read from
                        // preferences. Missing values arrive as empty strings and false.
                        i.putExtra("firstname", Pref.getValue(activity, PrefKey.FIRSTNAME, ""));
                        i.putExtra("lastname", Pref.getValue(activity, PrefKey.LASTNAME, ""));
                        i.putExtra("email", Pref.getValue(activity, PrefKey.EMAILID, ""));
                        i.putExtra("EHBgID", Pref.getValue(activity, PrefKey.EHBGID, ""));
                        i.putExtra("isLogin", Pref.getValueboolean(activity, PrefKey.ISLOGIN, false));
                        // Set the MIME type
                        i.setType("text/plain");

                        activity.startActivity(i);
                    }
                }
            }
        });

        Button buttonGetApp = (Button) rootview.findViewById(R.id.buttonGetApp);
        buttonGetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens an installed store app. If no activity handles it,
                    // ActivityNotFoundException switches to the web listing for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appname)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appname)));
                }
            }
        });

        Button buttonShare = (Button) rootview.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out EyePatient app at: https://play.google.com/store/apps/details?id=com.app.eyepatient");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Exactly one of the two buttons is visible, chosen by the install check above.
        if (isAppInstalled) {
            buttonOpenApp.setVisibility(View.VISIBLE);
            buttonGetApp.setVisibility(View.GONE);
        } else {
            buttonOpenApp.setVisibility(View.GONE);
            buttonGetApp.setVisibility(View.VISIBLE);
        }

        // Every view creation starts an identity fetch, but only when checkAndShowAlert returns
        // true.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }

        llDoctorDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchDoctorDirectoryActivity.class);
                intent.putExtra("from", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EPDoctorProfileFragment.
     */
    public static EPDoctorProfileFragment newInstance(String param1, String param2) {
        // Storing the values with setArguments, not fields, keeps them available when the system
        // recreates the fragment.
        EPDoctorProfileFragment fragment = new EPDoctorProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for options-menu callbacks. The menu overrides below only delegate to the
        // superclass.
        setHasOptionsMenu(true);
        // Arguments are null when the fragment is built with the public constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.activity_doctor_profile, container, false);
        // initView runs after inflation because it reads rootview, and it also starts the first
        // network fetch.
        initView();
        return rootview;
    }

    /**
     * Rebuilds the fixed set of six tiles. List order, not the id, decides the grid position:
     * directory (8), premium (9), preview (1), edit (2), locations (3), analytics (6). The
     * SubscriptionStatusCode parameter shadows the field of the same name.
     */
    private void setData(String premiumUrl, String inviteMSG, int SubscriptionStatusCode) {

        doctorViewModels.clear();

        DoctorViewModel doctorViewModel = new DoctorViewModel();
        doctorViewModel.setId(8);
        doctorViewModel.setIcon(R.drawable.ep_doctor_directory);
        doctorViewModel.setTitle("Eye patient Doctor Directory");
        doctorViewModels.add(doctorViewModel);

        DoctorViewModel doctorViewModel2 = new DoctorViewModel();
        doctorViewModel2.setId(9);
        doctorViewModel2.setIcon(R.drawable.premium_doctor);
        doctorViewModel2.setTitle("Eye patient Premium");
        doctorViewModels.add(doctorViewModel2);

        DoctorViewModel doctorViewModel1 = new DoctorViewModel();
        doctorViewModel1.setId(1);
        doctorViewModel1.setIcon(R.drawable.ep_profile);
        doctorViewModel1.setTitle("Preview  Profile");
        doctorViewModels.add(doctorViewModel1);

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

        DoctorViewModel doctorViewModel8 = new DoctorViewModel();
        doctorViewModel8.setId(6);
        doctorViewModel8.setIcon(R.drawable.ep_analytics);
        doctorViewModel8.setTitle("Analytics");
        doctorViewModels.add(doctorViewModel8);

        // Only add the spacing once, setData runs again on every profile refresh
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        // Each call installs a fresh two-column layout manager and adapter, replacing the previous
        // ones. The column count matches the span of 2 given to the spacing decoration.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        // doctorId is already set at this point, because setUpView assigns it before
        // callGetProfileAPI starts the request that leads here.
        doctorViewListAdapter = new DoctorViewListAdapter(activity, activity, premiumUrl, inviteMSG, doctorId, SubscriptionStatusCode, mFirebaseAnalytics, doctorViewModels);
        rvList.setAdapter(doctorViewListAdapter);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches on view id for every view registered with this fragment as its listener. The
        // lint suppression covers resource ids that are not compile-time constants in switch
        // labels.
        switch (v.getId()) {

            case R.id.imageBack:
                // The host activity is finished before overridePendingTransition, so the custom
                // back animation applies to the closing transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.textViewIsActive:
                Intent intent1 = new Intent(activity, WebViewPremiumActivity.class);
                intent1.putExtra("title", "Eye Patient Premium");
                // Uses the premium link from the last successful profile load, or an empty string
                // before one.
                intent1.putExtra("link", PremiumURL);
                activity.startActivity(intent1);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageInfo:
            case R.id.imageInfoInt:
                Intent intent = new Intent(activity, OnboardingEPActivity.class);
                intent.putExtra("from", 1);
                // The link extra is passed as an empty string on purpose for both info icons.
                intent.putExtra("link", "");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageViewShare:
                Intent intent2 = new Intent(activity, ShareTextActivity.class);
                intent2.putExtra("mInviteMSG", mInviteMSG);
                activity.startActivity(intent2);
                // Unlike the other navigations here, this one sets no custom transition animation.
                break;

            case R.id.imageSearch:
                Intent intentSearch = new Intent(activity, SearchDoctorActivity.class);
                intentSearch.putExtra("from", 1);
                startActivity(intentSearch);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageViewInfoPremium:
                Intent intent2a = new Intent(activity, WebViewPremiumActivity.class);
                intent2a.putExtra("title", "Eye Patient Premium");
                intent2a.putExtra("link", PremiumURL);
                startActivity(intent2a);
                // This path also finishes the host activity after opening the premium page, so
                // going back from that page does not return to this screen.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            default:
                break;
        }
    }

    /**
     * Asks PackageManager for the package's info. Only NameNotFoundException marks it as not
     * installed.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void getData() {
        // The progress dialog is shown before the request, and both callbacks dismiss it.
        progressUtils.showProgressDialog("Please wait...");
        final Call<CommonResponse<EhbGIdResponse>> ehbGIdResponseCall;
        ehbGIdResponseCall = ApiClient.getClientEHB(getContext()).iGetEHBgID();
        ehbGIdResponseCall.enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();
                // On a null body or null data, nothing is stored and the refresh flag keeps its
                // value, so a set flag makes the next onResume try again.
                if (response.body() != null && response.body().getData() != null) {
                    EhbGIdResponse ehbGIdResponse = response.body().getData();
                    // Clearing the flag stops onResume from fetching again until the flag is set
                    // to true once more.
                    Pref.setValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false);
                    Pref.setValue(activity, PrefKey.EHBGID, ehbGIdResponse.getEhbGIdUserDetails().geteHBgID());
                    // RoleID arrives as a string and is stored as an int, while setUpView still
                    // compares the string form.
                    Pref.setIntValue(activity, PrefKey.RoleID, Integer.parseInt(ehbGIdResponse.getEhbGIdUserDetails().getRoleID()));
                    setUpView(ehbGIdResponse);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });

    }

    private void setUpView(EhbGIdResponse ehbGIdResponse) {
        if (!isAdded() && getActivity() == null) {
            return;
        }
        EhbGIdResponse.EhbGIdUserDetails ehbGIdUserDetails = ehbGIdResponse.getEhbGIdUserDetails();
        // Role strings other than "4" and "5" leave both panels as they are.
        if (ehbGIdUserDetails.getRoleID().equals("4")) { // eye patient
            llEyePatient.setVisibility(View.VISIBLE);
            nestedScrollview.setVisibility(View.GONE);
        } else if (ehbGIdUserDetails.getRoleID().equals("5")) { // doctor
            // EpUserID is parsed as an int: "0" leads to the signup info, "42" loads the profile,
            // and a negative value such as "-1" matches neither branch, so nothing changes.
            if (Integer.parseInt(ehbGIdUserDetails.getEpUserID()) == 0) { // no EyePatient user yet: show the signup info
                Log.e("flow", ": 5");
                EPSignupInfoFragment fragment = EPSignupInfoFragment.newInstance(ehbGIdUserDetails.getRoleTypeID(), ehbGIdResponse, "http://portal.example/EHBweb/Account/EHBLeaderboard/doctor.html", 0);
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                // The signup fragment takes this fragment's place in R.id.frameLayout, tagged with
                // its class name.
                fragmentTransaction.replace(R.id.frameLayout, fragment, fragment.getClass().getName());
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // when the response arrives after the host has saved its state.
                fragmentTransaction.commitAllowingStateLoss();
            } else if (Integer.parseInt(ehbGIdUserDetails.getEpUserID()) > 0) { // EyePatient user exists: load the profile
                llEyePatient.setVisibility(View.GONE);
                nestedScrollview.setVisibility(View.VISIBLE);
                doctorId = ehbGIdUserDetails.getEpUserID();
                Pref.setValue(activity, PrefKey.EpUserID, ehbGIdUserDetails.getEpUserID());
                // The same ID is stored under PrefKey.EpUserID and under the literal key
                // "DoctorId".
                Pref.setValue(activity, "DoctorId", ehbGIdUserDetails.getEpUserID());
                if (InternetUtils.checkAndShowAlert(activity)) {
                    callGetProfileAPI();
                }
            }
        }
    }

    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait..." );
        final Call<DoctorProfileResponse> doctorProfileResponseCall;
        // Looks up the profile by the EHBGID that getData stored, defaulting to "0" if none is
        // saved.
        doctorProfileResponseCall = ApiClient.getClientEP().getDoctorProfile(Pref.getValue(activity, PrefKey.EHBGID, "0"));
        doctorProfileResponseCall.enqueue(new Callback<DoctorProfileResponse>() {
            @Override
            public void onResponse(final Call<DoctorProfileResponse> call, Response<DoctorProfileResponse> response) {
                // A non-2xx response only dismisses the dialog and leaves the screen unchanged.
                if (response.isSuccessful()) {
                    progressUtils.dismissProgressDialog();
                    // The dialog is dismissed before the detach check, so it is closed even when
                    // the result is then dropped.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    textViewDoctorName.setText(response.body().getDoctorName());
                    // Joins the fields as "category subspecialty title", then a newline and a
                    // comma before the university. A null part appears as the text "null" through
                    // string concatenation.
                    textViewDoctorProfile.setText(response.body().getRoleCategory() + " " + response.body().getSubSpecialty() + " " + response.body().getPositionTitle() + "\n," + response.body().getUniversityName());
                    // Errors in the verification block are printed, and the rest of the profile
                    // still gets filled in.
                    try {
                        if (response.body().isIsVerified()) {
                            llVerify.setVisibility(View.VISIBLE);
                            llNotVerify.setVisibility(View.GONE);
                            // A verified profile gets the confirmation popup on its badge. An
                            // unverified one gets the request-verification dialog on its info
                            // icon.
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

                    // An empty image URL leaves whatever the image view already shows. With
                    // DiskCacheStrategy.NONE, Glide does not reuse a disk copy, so a photo changed
                    // at the same URL is fetched again.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.ic_user_default)
                                .error(R.drawable.ic_user_default)
                                .transform(new CircleTrans())
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity).load(response.body().getProfileImage()).apply(requestOptions).into(imageView);
                    }
                    // An empty status text keeps the previous label.
                    if (!TextUtils.isEmpty(response.body().getSubscriptionStatusText())) {
                        textViewIsActive.setText(response.body().getSubscriptionStatusText());
                    }

                    // Only codes 90, 100 and 255 show the premium row, each with its own badge
                    // colour. Code 0 and any other value hide it.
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
                    // Kept for the share icon handler, which forwards it to ShareTextActivity.
                    mInviteMSG = response.body().getInviteMsg();

                    // Stored so the two premium click handlers in onClick open the same link this
                    // load returned.
                    PremiumURL = response.body().getPremiumURL();
                    SubscriptionStatusCode = response.body().getSubscriptionStatusCode();

                    // setData runs last, so the tiles are built from the same response values just
                    // shown on screen.
                    setData(response.body().getPremiumURL(), response.body().getInviteMsg(), response.body().getSubscriptionStatusCode());

                } else {
                    progressUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<DoctorProfileResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Failures are only logged after the dialog closes, and the screen keeps its
                // current content.
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData clears the flag on success, so a single setting of the flag leads to one
        // successful refetch here.
        if (Pref.getValueboolean(activity, PrefKey.IsDoctorProfileRefresh, false)) {
            if (InternetUtils.checkAndShowAlert(activity)) {
                getData();
            }
        }
    }

    /**
     * Shows a title-less dialog confirming verification, which its OK button closes.
     */
    public void verifiedPopup() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        final TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a title-less dialog explaining verification. Cancel only closes it, and OK closes it
     * and opens the verification request screen.
     */
    public void verifyInfo() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_info);
        final TextView tvOk = dialog.findViewById(R.id.tvOk);
        final TextView tvCancel = dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it is not still open over this
                // screen when the user returns.
                dialog.dismiss();
                Intent intent = new Intent(activity, RequestVerificationActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

        });

        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("result:", "-" + requestCode + "," + resultCode);
        // Only RESULT_OK combined with request code 2005 does anything here. Every other result or
        // request code is ignored after logging.
        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {

                    case 2005:
                        if (InternetUtils.checkAndShowAlert(activity)) {
                            getData();
                        }
                        // The edit profile screen opens even when the connectivity check above
                        // fails and no refetch starts.
                        Intent intent2 = new Intent(activity, DoctorEditProfileActivity.class);
                        intent2.putExtra("from", 0);
                        activity.startActivity(intent2);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        break;
                }
        }
    }


}
