/*
 * Serves as the splash entry point that decides which screen opens next. Along the way it
 * refreshes IP-based location data, logs the OS version and stores the push-messaging token.
 * onCreate installs the splash screen, then init reads the "getDataAPITimer" preferences, starts
 * the IP lookup when needed, requests the token and routes onward. The lookup and token request
 * are asynchronous, so their results are written into Pref and the public static country fields
 * after routing has already begun.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.splashscreen.SplashScreen;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.IPDataNewResponse;
import com.BradeNo.EyeHandbook.utils.GetDataAPITimer;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.StringUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutingActivity extends BaseTempActivity {

    public static boolean isSplashAdsOnly = true;
    /**
     * These keep "NA" until an IP lookup succeeds, and country is set back to "NA" if starting the
     * lookup throws.
     */
    public static String country = "NA", countryName = "NA", state = "";
    /**
     * Assigned in init before validateAndCallGetIPDataAPI reads it, so the lookup and its callback
     * depend on init running first.
     */
    private SharedPreferences prefs;

    private void init() {
        Log.e("init Splash:", "::");
        prefs = activity.getSharedPreferences("getDataAPITimer", MODE_PRIVATE);
        GetDataAPITimer.getDataStatus(activity);
        Log.e("GetDataAPI: 1 ", "::" + prefs.getBoolean("GetDataAPI", true));
        // The lookup and the token request are only started here, and openActivity routes right
        // after without waiting for either result.
        validateAndCallGetIPDataAPI();
        getOsVersion();
        getFCMToken();
        openActivity();
    }

    private void getFCMToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String Token) {
                        Log.e("Device token", "----" + Token);
                        // The token is stored only on success, because no failure listener is
                        // attached and a failed request leaves the previous value in place.
                        Pref.setValue(activity, "DeviceToken", Token);
                    }
                });
    }

    private void openActivity() {
        Pref.setValueboolean(activity, PrefKey.ISNOTIFICATIONCLICK, false);
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());
        SimpleDateFormat simple = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        simple.format(calendar.getTime());
        // Network state is checked first. When connected, AdsActivity opens regardless of login.
        // When offline, a stored ISLOGIN or ISLOGINWITHOUT flag leads to HomeActivity, and
        // otherwise LoginSignupActivity opens.
        if (InternetUtils.isNetworkConnected(activity)) {
            startActivity(new Intent(RoutingActivity.this, AdsActivity.class));
            // Each branch finishes this activity so the splash is not left on the back stack, then
            // applies the slide animations.
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) ||
                Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false)) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            startActivity(new Intent(activity, LoginSignupActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    // Logs the OS release and the VERSION_CODES name matching the current SDK level
    private void getOsVersion() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        StringBuilder osVersionCode = new StringBuilder();
        osVersionCode.append("android : ").append(Build.VERSION.RELEASE);
        // Each public VERSION_CODES constant is static, so the object passed to getInt is ignored.
        // A field whose read throws keeps -1, which never equals a real SDK level. For example,
        // with SDK_INT 33 the log shows "android : <release> : TIRAMISU : sdk=33".
        for (Field field : fields) {
            String codeName = field.getName();
            int osVersionCode1 = -1;
            try {
                osVersionCode1 = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (osVersionCode1 == Build.VERSION.SDK_INT) {
                osVersionCode.append(" : ").append(codeName).append(" : sdk=").append(osVersionCode1);
                try {
                    String release = Build.VERSION.RELEASE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogM.e("BASE:", "OS: " + osVersionCode);
    }

    private void validateAndCallGetIPDataAPI() {
        // The lookup runs when the "GetDataAPI" flag is true (its default when unset) or when no
        // country name is stored yet. A first launch meets both conditions, so the lookup runs.
        if (prefs.getBoolean("GetDataAPI", true) || TextUtils.isEmpty(Pref.getValue(activity, PrefKey.ip_country_name, ""))) {
            Log.e("******** IF *********", "********************");
            try {
                callGetIPDataAPI();
            } catch (Exception e) {
                country = "NA";
                e.printStackTrace();
            }
        } else {
            Log.e("******** ELSE *********", "********************");
        }
    }

    public void callGetIPDataAPI() {
        Call<IPDataNewResponse> call = ApiClient.getClientIP().getIPData();
        call.enqueue(new Callback<IPDataNewResponse>() {
            @Override
            public void onResponse(Call<IPDataNewResponse> call, Response<IPDataNewResponse> response) {
                try {
                    // An unsuccessful or empty response leaves the flag untouched, so the next
                    // launch tries again.
                    if (response.isSuccessful() && response.body() != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The flag is cleared before the fields are stored. If storing fails
                        // before the country name is written, the still-empty name triggers
                        // another lookup on the next launch.
                        editor.putBoolean("GetDataAPI", false);
                        editor.apply();
                        try {
                            country = response.body().getCountryCode();
                            countryName = StringUtils.replaceSpecialCharacters(response.body().getCountry());
                            Pref.setValue(activity, PrefKey.country_code_iso3, response.body().getCountryCode());
                            Pref.setValue(activity, PrefKey.ip_country_code, response.body().getCountryCode());
                            Pref.setValue(activity, PrefKey.ip_country_name, countryName);
                            Pref.setValue(activity, PrefKey.ip_state, response.body().getRegion());
                            Pref.setValue(activity, PrefKey.ip_city, response.body().getCity());
                            Pref.setValue(activity, PrefKey.ip_ip, response.body().getQuery());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The early return skips the coordinates when the main location fields
                            // could not all be stored.
                            return;
                        }
                        try {
                            // The coordinates sit in their own try block, so a failure here keeps
                            // the country, region, city and query values already saved.
                            Pref.setValue(activity, PrefKey.ip_lat, String.valueOf(response.body().getLat()));
                            Pref.setValue(activity, PrefKey.ip_lng, String.valueOf(response.body().getLon()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<IPDataNewResponse> call, Throwable t) {
                // A network failure is only logged, and because the flag stays set, the next
                // launch retries.
                LogM.e("errrrrrr" + t);
            }
        });
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The condition lambda returns true, so the splash stays visible until this activity is
        // gone.
        splashScreen.setKeepOnScreenCondition(() -> true);
        init();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The notification-click flag is cleared again on teardown, repeating the reset done in
        // openActivity.
        Pref.setValueboolean(activity, PrefKey.ISNOTIFICATIONCLICK, false);
        LogM.e("onDestroy***", "onDestroy");
    }
}
