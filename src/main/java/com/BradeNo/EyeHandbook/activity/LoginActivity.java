/*
 * Signs a user in with email and password and caches the returned profile locally. A tap on the
 * login button, made while a network connection is reported, calls getLoginData. It resolves a
 * device id, builds the request through getLoginRequest (which hashes the password with md5) and
 * sends it asynchronously. On success every profile field goes into Pref, the logged-in flag is
 * set, and the screen is replaced by HomeActivity; on a server error the message is toasted. Back
 * and the home arrow both return to LoginSignupActivity.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private EditText edt_signin_email, edt_signin_password;
    /**
     * Replaced in getLoginData before each request is built: either by the platform's ANDROID_ID
     * or, if reading that throws, by the typed email.
     */
    private String deviceId = "0000";

    @SuppressLint("HardwareIds")
    private void getLoginData() {
        progressUtils.showProgressDialog("Please wait...");
        try {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            LogM.e("deviceId:" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the email text stands in as the device id sent with the request.
            deviceId = edt_signin_email.getText().toString();
        }

        LogM.e("deviceId:" + deviceId);
        // The request is built only after deviceId is settled, because getLoginRequest reads the
        // field.
        LoginRequest request = getLoginRequest();
        ApiClient.getClientEHB(this).login(request).enqueue(new Callback<CommonResponse<LoginListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<LoginListResponse>> call, Response<CommonResponse<LoginListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // An empty body ends the attempt silently, since the dialog has already been
                // dismissed.
                if (response.body() == null)
                    return;
                // A false error code means success. A true one skips all storage and shows the
                // server's error message in the else branch.
                if (!response.body().isErrorCode()) {
                    if (response.body().getData() == null)
                        return;
                    LoginListResponse.LoginData loginData = response.body().getData().getLoginData();
                    Pref.setValue(activity, PrefKey.LONGITUDE, loginData.getLongitude());
                    Pref.setValue(activity, PrefKey.LATITUDE, loginData.getLatitude());
                    Pref.setValue(activity, PrefKey.SCREENNAME, loginData.getScreenName());
                    Pref.setValue(activity, PrefKey.LASTNAME, loginData.getLastName());
                    // Optional fields such as profile, profession, images, phones, company and
                    // contact email are written only when non-empty. An empty value therefore
                    // leaves any earlier stored value in place.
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
                    // The address is always reset to an empty string on login.
                    Pref.setValue(activity, PrefKey.ADDRESS, "");

                    // The flag is stored as an integer and again as a string. For example, "1"
                    // stores 1 and "true", while "0" stores 0 and "false".
                    Pref.setIntValue(activity, PrefKey.BSHOWINDIRECTORY, Integer.parseInt(loginData.getbShowInDirectory()));
                    if (Integer.parseInt(loginData.getbShowInDirectory()) == 1)
                        Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "true");
                    else
                        Pref.setValue(activity, PrefKey.VISIBILITYDIRECTORY, "false");
                    // An absent id is written as an empty string, so a value left from an earlier
                    // login is overwritten.
                    if (!TextUtils.isEmpty(loginData.geteHBgID())) {
                        Pref.setValue(activity, PrefKey.EHBGID, loginData.geteHBgID());
                    } else {
                        Pref.setValue(activity, PrefKey.EHBGID, "");
                    }

                    LogM.e("UserId:" + loginData.getUserId());
                    Pref.setIntValue(activity, PrefKey.USERID, loginData.getUserId());
                    // The logged-in flag is set only after all profile fields have been written.
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                    UAirship.shared().getPushManager().setQuietTimeEnabled(true);

                    // Finishing after starting HomeActivity removes the login screen, so back from
                    // Home does not return here.
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<LoginListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private LoginRequest getLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();
        // Only the md5 hash of the password is placed in the request. The email is sent as typed,
        // and the udid is the resolved deviceId.
        loginRequest.setAs_Pswd(md5(edt_signin_password.getText().toString()));
        loginRequest.setAs_udid(deviceId);
        loginRequest.setAs_Email(edt_signin_email.getText().toString());
        return loginRequest;
    }

    private void initView() {
        Button buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(this);
        TextView textViewForgotPassword = findViewById(R.id.textViewForgotPassword);
        textViewForgotPassword.setOnClickListener(this);

        edt_signin_email = (EditText) findViewById(R.id.edt_signin_email);
        edt_signin_password = (EditText) findViewById(R.id.edt_signin_password);
    }

    // Salted MD5 as a zero-padded 32-digit hex string; null if hashing fails
    public static String md5(String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A fixed salt string is appended before hashing, so the result is the MD5 of password
            // plus salt, encoded as UTF-8.
            s += "PASSWORD_SALT_PLACEHOLDER";
            digest.update(s.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();

            // A signum of 1 makes the digest a positive number, so toString(16) never yields a
            // minus sign. Leading zero nibbles are dropped, though: a digest starting with 0x0f
            // gives 31 digits.
            BigInteger number = new BigInteger(1, messageDigest);
            String md5 = number.toString(16);

            // Zeros are prepended until the string has 32 digits. In the 31-digit case above, one
            // "0" is added.
            while (md5.length() < 32)
                md5 = "0" + md5;

            return md5;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back explicitly starts LoginSignupActivity and finishes this screen, instead of relying
        // on whatever sits below it in the back stack.
        super.onBackPressed();
        startActivity(new Intent(this, LoginSignupActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Login proceeds only when a connection is reported. It logs the click to both analytics
        // services, then sends the request; without a connection a toast is shown instead.
        int id = view.getId();
        if (id == R.id.buttonLogin) {
            if (InternetUtils.isNetworkConnected(activity)) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Login", "EHB Home:EHB Profile:Login Page", "Login");
                MyApplication.logFirebaseAnalyticEvent("FAClick", "Login", "Login", "Login");
                getLoginData();
            } else
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.textViewForgotPassword) {
            MyApplication.logGoogleAnalyticEvent("Clicked", "Forgot Password", "EHB Home:EHB Profile:Login Page", "Login");
            MyApplication.logFirebaseAnalyticEvent("FAAppear", "Forgot Password", "ForgotPassword", "Forgot Password");
            // Forgot password opens on top of this screen without finishing it, so back from there
            // returns to the login form.
            startActivity(new Intent(this, ForgotPasswordActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar must become the support action bar before its title and back arrow are set.
        // initView runs last to wire the button listeners and fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    startActivity(new Intent(this, LoginSignupActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

            }
        }
        return super.onOptionsItemSelected(item);
    }
}
