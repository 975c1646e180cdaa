/*
 * Shows the signed-in user's profile and routes to related screens. onCreate turns on the options
 * menu, and onCreateView binds the views, logs a screen analytics event and starts a profile
 * request. The request's callback writes the profile and forum image URLs into Pref and shows or
 * hides the eye-patient profile row. onResume then fills the name, the fields and the profile
 * image from Pref each time the screen returns. The callback never touches the image views, so an
 * image URL fetched after onResume appears only on the next resume.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.profile.EPDoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.profile.EditProfileActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.SummaryActivity;
import com.BradeNo.EyeHandbook.activity.userInfo.ThankYouActivity;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyprofileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View rootview;
    private TextView textViewProfileMore;
    private TextView textViewName;
    private ImageView imageViewProfile;
    private EditText edt_screenname;
    private EditText edt_profession;
    private EditText edt_profile;
    private EditText edt_city;
    private EditText edt_state;
    private EditText edt_country;
    private LinearLayout llUpdateEP;

    private double StartLat = 0.0d;
    private double StartLng = 0.0d;

    int retryCount = 0, loadCount = 0, errorCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here rather than in the constructor because the framework restores
        // them on re-creation before calling onCreate.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates the edit and home actions that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_my_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root is kept in a field because initView looks up every child view through it.
        rootview = inflater.inflate(R.layout.fragment_myprofile, container, false);
        setHasOptionsMenu(true);

        initView();
        return rootview;
    }

    private void initView() {
        // Logged from initView, so one event is sent per view creation, not per resume.
        logAnalyticsEvent();
        textViewProfileMore = rootview.findViewById(R.id.textViewProfileMore);
        textViewProfileMore.setOnClickListener(this);
        imageViewProfile = rootview.findViewById(R.id.imageViewProfile);
        textViewName = rootview.findViewById(R.id.textViewName);
        edt_screenname = rootview.findViewById(R.id.edt_screenname);
        edt_profession = rootview.findViewById(R.id.edt_profession);
        edt_profile = rootview.findViewById(R.id.edt_profile);
        edt_city = rootview.findViewById(R.id.edt_city);
        edt_state = rootview.findViewById(R.id.edt_state);
        edt_country = rootview.findViewById(R.id.edt_country);
        llUpdateEP = rootview.findViewById(R.id.llUpdateEP);
        // The row opens the eye-patient doctor profile screen; getallData decides whether the row
        // is shown at all.
        llUpdateEP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EPDoctorProfileActivity.class);
                startActivity(intent);
                // Called after startActivity so the slide animation applies to that launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // The request starts only after llUpdateEP is bound, because the callback changes that
        // view's visibility.
        getallData();
    }

    private void getallData() {
        // The dialog is dismissed in both onResponse and onFailure, so it closes whichever way the
        // call ends.
        progressUtils.showProgressDialog("Please wait...");
        DirectoryDetailRequest directoryDetail = new DirectoryDetailRequest();
        // The stored user id is an int in Pref and is sent as a string, with 0 used when no id has
        // been saved.
        directoryDetail.setAi_UserID(String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        // enqueue runs the call in the background and delivers the callbacks on the main thread,
        // so the views can be changed directly.
        Call<CommonResponse<DirectoryDetailListResponse>> call = ApiClient.getClientEHB(getContext()).getUserProfile(directoryDetail);
        call.enqueue(new Callback<CommonResponse<DirectoryDetailListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse<DirectoryDetailListResponse>> call, @NonNull Response<CommonResponse<DirectoryDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // When the body or its data is null, nothing is stored and llUpdateEP keeps its
                // layout visibility.
                if (response.body() != null && response.body().getData() != null) {
                    // Both image URLs go into Pref rather than straight into views; onResume reads
                    // PROFILEIMAGE from there.
                    Pref.setValue(activity, PrefKey.PROFILEIMAGE, response.body().getData().getDirectoryDetailListData().getProfileImage());
                    Pref.setValue(activity, PrefKey.USERFORUMIMAGE, response.body().getData().getDirectoryDetailListData().getUserForumImage());
                    // A created eye-patient profile shows the update row; otherwise GONE removes
                    // it from the layout.
                    if (response.body().getData().getDirectoryDetailListData().isEyePatientProfileCreated()){
                        llUpdateEP.setVisibility(View.VISIBLE);
                    } else {
                        llUpdateEP.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse<DirectoryDetailListResponse>> call, @NonNull Throwable t) {
                // Failures only close the dialog; the row and the stored images keep their
                // previous state.
                progressUtils.dismissProgressDialog();
            }
        });
    }
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.myProfile.getStringValue());
    }

    /**
     * Arguments survive re-creation, which lets the framework rebuild the fragment through the
     * empty constructor.
     */
    public static MyprofileFragment newInstance(String param1, String param2) {
        MyprofileFragment fragment = new MyprofileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Lint flags switches on resource ids because ids are not constant in library modules; the
     * annotation silences that warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewProfileMore:
                // If the user skipped the profile flow, the thank-you screen opens. Otherwise the
                // summary screen opens with user_info_change_needed set to false.
                if (Pref.getValueboolean(activity, PrefKey.ISSKIPPROFILE, false)) {
                    startActivity(new Intent(getContext(), ThankYouActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Intent intent = new Intent(activity, SummaryActivity.class);
                    intent.putExtra("user_info_change_needed", false);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check guards both branches. An edit tap also sends a Google Analytics event
        // before EditProfileActivity opens.
        if (item != null && item.getItemId() == R.id.action_edit) {
            MyApplication.logGoogleAnalyticEvent("Clicked", "Update", "EHB Home:EHB Profile", "Profile Update");
            Intent intent = new Intent(activity, EditProfileActivity.class);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (item != null && item.getItemId() == R.id.action_home) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            // Finishing the current activity after starting HomeActivity removes this screen from
            // the back stack.
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        // The super result is returned even when a branch above handled the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogM.e("onResume:Fragment profile:");
        // First and last name are joined with one space, so two missing values give a single
        // space.
        textViewName.setText(Pref.getValue(activity, PrefKey.FIRSTNAME, "") + " " + Pref.getValue(activity, PrefKey.LASTNAME, ""));
        edt_screenname.setText(Pref.getValue(activity, PrefKey.SCREENNAME, ""));
        edt_profession.setText(Pref.getValue(activity, PrefKey.PROFESSION, ""));
        edt_profile.setText(Pref.getValue(activity, PrefKey.PROFILE, ""));
        edt_city.setText(Pref.getValue(activity, PrefKey.CITY, ""));
        edt_state.setText(Pref.getValue(activity, PrefKey.STATE, ""));
        edt_country.setText(Pref.getValue(activity, PrefKey.COUNTRY, ""));

        // Profile image
        if (!TextUtils.isEmpty(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))) {
            imageViewProfile.setVisibility(View.VISIBLE);
            // The placeholder and error drawables cover loading and failed URLs. CircleTrans
            // shapes the result, and ALL caches both the source and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(activity)
                    .load(Pref.getValue(activity, PrefKey.PROFILEIMAGE, "Profession"))
                    .apply(options)
                    .into(imageViewProfile);

            // HomeActivity.ivProfile is a static view reference, so the home screen's avatar is
            // refreshed here with the same options whenever it exists.
            if (HomeActivity.ivProfile != null) {
                if (TextUtils.isEmpty(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))) {
                    HomeActivity.ivProfile.setBackgroundResource(R.drawable.ic_person_white);
                } else {
                    Glide.with(activity)
                            .load(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))
                            .apply(options)
                            .into(HomeActivity.ivProfile);
                }
            }
        } else {
            imageViewProfile.setVisibility(View.GONE);
        }
    }
}
