/*
 * Entry screen offering password login, signup, guest access and social sign-in, and it checks for
 * a network connection before any of these paths proceeds. Social sign-in results arrive through
 * onSocialMediaCallBack, which calls getSocialLoginData. That method posts a request built by
 * getLoginRequest. On success it writes the returned account into Pref, then sends a new user to
 * SignupActivity and an existing user to HomeActivity. The deviceId field is shared state that is
 * overwritten just before the request is built, so getLoginRequest must run after that assignment.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.LoginRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.LoginListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.urbanairship.UAirship;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSignupActivity extends SocialMediaLoginActivity implements View.OnClickListener, SocialMediaLoginActivity.OnSocialMediaListener {

    /**
     * Starts as an empty instance. onSocialMediaCallBack overwrites it with whatever it receives,
     * which may be null.
     */
    SocialMediaLoginActivity.UserDetails userDetails = new SocialMediaLoginActivity.UserDetails();
    /**
     * getSocialLoginData overwrites this before building each request, so the initial value is
     * replaced before any request uses it.
     */
    private String deviceId = "0000";

    /**
     * Reads deviceId, so callers must assign it first. The password is sent empty. The login type
     * is the same "20" that a successful response later stores under LOGINWITH.
     */
    private LoginRequest getLoginRequest(String emailId, String socialId) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAs_Email(emailId);
        loginRequest.setAs_SocialID(socialId);
        loginRequest.setAs_udid(deviceId);
        loginRequest.setAs_Pswd("");
        loginRequest.setAs_LoginTypeID("20");
        return loginRequest;
    }

    /**
     * Runs the social login call asynchronously. The progress dialog shown here is dismissed first
     * thing in both onResponse and onFailure, so it is closed whatever the outcome.
     */
    private void getSocialLoginData(final String emailId, final String socialId) {
        progressUtils.showProgressDialog("Please wait...");
        try {
            // If reading the secure setting throws, the catch below uses the email address as the
            // device id, so the request then carries the email in As_udid.
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            LogM.e("deviceId:" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = emailId;
        }
        final LoginRequest request = getLoginRequest(emailId, socialId);
        // Retrofit's enqueue runs the call in the background and delivers onResponse or onFailure
        // on the main thread, so the UI work in the callback is allowed.
        Call<CommonResponse<LoginListResponse>> loginRequestCall = ApiClient.getClientEHB(LoginSignupActivity.this).iLoginWithSocialID(request);
        loginRequestCall.enqueue(new Callback<CommonResponse<LoginListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse<LoginListResponse>> call, @NonNull Response<CommonResponse<LoginListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body ends the callback silently, with no toast and no navigation. A
                // non-2xx HTTP status is one way to get here, because Retrofit puts that payload
                // in errorBody.
                if (response.body() == null) {
                    return;
                }
                // An error flagged by the server is shown as a toast, and nothing is stored.
                if (response.body().isErrorCode()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // With no data object the callback ends without storing or navigating, which
                    // leaves the user on this screen.
                    if (response.body().getData() != null) {
                        LoginListResponse.LoginData loginData = response.body().getData().getLoginData();
                        // These session keys are written for both new and existing users: login
                        // type, user id, EHBGID and the login flag. EHBGID is set to blank when
                        // absent, so a value left by an earlier account is cleared.
                        Pref.setValue(activity, PrefKey.LOGINWITH, "20");
                        Pref.setIntValue(activity, PrefKey.USERID, loginData.getUserId());
                        if (!TextUtils.isEmpty(loginData.geteHBgID()))
                            Pref.setValue(activity, PrefKey.EHBGID, loginData.geteHBgID());
                        else
                            Pref.setValue(activity, PrefKey.EHBGID, "");

                        // ISLOGIN is set before the new-user branch, so a new user is already
                        // marked logged in while being sent to signup.
                        Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                        UAirship.shared().getPushManager().setQuietTimeEnabled(true);

                        // The comparison is case-sensitive: only the exact string "Yes" routes to
                        // signup, and anything else, including "yes", is treated as an existing
                        // user. getNewUser must not return null here, or equals throws.
                        if (loginData.getNewUser().equals("Yes")) {
                            MyApplication.logGoogleAnalyticEvent("Clicked", "Register", "EHB Home:EHB Profile:Login Page", "Login Page");
                            Intent intent = new Intent(LoginSignupActivity.this, SignupActivity.class);
                            // The "from" value "2" distinguishes this launch from the signup
                            // button's "0", and the social id and email are passed along with it.
                            intent.putExtra("from", "2");
                            intent.putExtra("SocialID", socialId);
                            intent.putExtra("email", emailId);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so pressing back
                            // on the next screen does not return here.
                            finish();
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            // For an existing user the profile is copied into Pref. Optional
                            // fields (profile, profession, images, phones, company, contact email)
                            // are written only when non-empty, so an empty value keeps whatever
                            // was stored before. The remaining fields are written unconditionally.
                            Pref.setValue(activity, PrefKey.LONGITUDE, loginData.getLongitude());
                            Pref.setValue(activity, PrefKey.LATITUDE, loginData.getLatitude());
                            Pref.setValue(activity, PrefKey.SCREENNAME, loginData.getScreenName());
                            Pref.setValue(activity, PrefKey.LASTNAME, loginData.getLastName());
                            if (!TextUtils.isEmpty(loginData.getProfile())) {
                                Pref.setValue(activity, PrefKey.PROFILE, loginData.getProfile());
                            }
                            if (!TextUtils.isEmpty(loginData.getProfession())) {
                                Pref.setValue(activity, PrefKey.PROFESSION, loginData.getProfession());
                            }
                            Pref.setValue(activity, PrefKey.FIRSTNAME, loginData.getFirstName());
                            Pref.setValue(activity, PrefKey.STATE, loginData.getState());
                            Pref.setValue(activity, PrefKey.EMAILID, loginData.getEmailId());
                            Pref.setValue(activity, PrefKey.COUNTRY, loginData.getCountry());
                            Pref.setValue(activity, PrefKey.CITY, loginData.getCity());
                            if (!TextUtils.isEmpty(loginData.getProfileImage())) {
                                Pref.setValue(activity, PrefKey.PROFILEIMAGE, loginData.getProfileImage());
                            }
                            if (!TextUtils.isEmpty(loginData.getUserForumImage())) {
                                Pref.setValue(activity, PrefKey.USERFORUMIMAGE, loginData.getUserForumImage());
                            }
                            // Each phone write has its own try block, so an exception on the
                            // public number does not stop the private number from being stored.
                            try {
                                if (!TextUtils.isEmpty(loginData.getContactPhone())) {
                                    Pref.setValue(activity, PrefKey.PHONE_PUBLIC, loginData.getContactPhone());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (!TextUtils.isEmpty(loginData.getPhone())) {
                                    Pref.setValue(activity, PrefKey.PHONE_PRIVATE, loginData.getPhone());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(loginData.getCompany())) {
                                Pref.setValue(activity, PrefKey.COMPANY, loginData.getCompany());
                            }
                            if (!TextUtils.isEmpty(loginData.getContactEmail())) {
                                Pref.setValue(activity, PrefKey.EMAILIDPUBLIC, loginData.getContactEmail());
                            }
                            // The address is always reset to empty rather than taken from the
                            // response.
                            Pref.setValue(activity, PrefKey.ADDRESS, "");
                            // bShowInDirectory is parsed twice: the integer goes to
                            // BSHOWINDIRECTORY and a string copy goes to VISIBILITYDIRECTORY. For
                            // example, "1" gives 1 and "true", while "0" gives 0 and "false". A
                            // non-numeric value makes parseInt throw before HomeActivity is
                            // started.
                            Pref.setIntValue(activity, PrefKey.BSHOWINDIRECTORY, Integer.parseInt(loginData.getbShowInDirectory()));
                            if (Integer.parseInt(loginData.getbShowInDirectory()) == 1) {
                                Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "true");
                            } else {
                                Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "false");
                            }
                            Intent mainIntent = new Intent(LoginSignupActivity.this, HomeActivity.class);
                            startActivity(mainIntent);
                            finish();
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse<LoginListResponse>> call, @NonNull Throwable t) {
                // A transport failure only closes the dialog. No message is shown and the user
                // stays on this screen.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * llGoogle and llGuestLogin are LinearLayouts used as buttons, and all four views share
     * onClick below.
     */
    private void initView() {
        ((Button) findViewById(R.id.buttonLogin)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonSignup)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llGuestLogin)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llGoogle)).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Every branch checks connectivity first and shows the same toast when offline.
        switch (view.getId()) {
            case R.id.buttonLogin:
                if (InternetUtils.isNetworkConnected(activity)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buttonSignup:
                if (InternetUtils.isNetworkConnected(activity)) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Register", "EHB Home:EHB Profile:Login Page", "Login Page");
                    Intent intent = new Intent(this, SignupActivity.class);
                    intent.putExtra("from", "0");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGoogle:
                if (InternetUtils.isNetworkConnected(activity)) {
                    // googleSignIn is inherited. Its result reaches onSocialMediaCallBack through
                    // the listener registered in onCreate.
                    googleSignIn();
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGuestLogin:
                if (InternetUtils.isNetworkConnected(activity)) {
                    // Unlike the other branches, the guest path sets ISLOGINWITHOUT and does not
                    // call finish, so pressing back from Home returns to this screen.
                    Pref.setValueboolean(activity, PrefKey.ISLOGINWITHOUT, true);
                    Intent intent = new Intent(LoginSignupActivity.this, HomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        // Registering this activity as the listener must happen before any sign-in starts, so that
        // the user details are delivered to onSocialMediaCallBack.
        setOnSocialMediaListner(this);
        initView();
    }

    @Override
    public void onSocialMediaCallBack(SocialMediaLoginActivity.UserDetails userDetails) {
        // The field is overwritten even when the value is null, and a null value then ends the
        // method.
        this.userDetails = userDetails;
        if (userDetails != null) {
            // If checkAndShowAlert returns false nothing further happens here. Otherwise
            // isNetworkConnected chooses between calling the server and showing the no-internet
            // toast.
            if (InternetUtils.checkAndShowAlert(activity)) {
                if (InternetUtils.isNetworkConnected(activity)) {
                    Log.d("____", LoginSignupActivity.class.getSimpleName() + " getSocialLoginData() will call ");
                    // Only the email and uid are forwarded, and the uid becomes As_SocialID in the
                    // request.
                    getSocialLoginData(userDetails.email, userDetails.uid);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
