/*
 * Shows a launch splash ad in a WebView and then sends the user on to the login or home screen.
 * onCreate calls getallData, which picks one of three XML ad feeds by login state and location. It
 * converts the reply to JSON, fills parallel lists of image URLs, titles and target links, and
 * passes one randomly chosen entry to displayAds. displayAds records analytics, loads the ad page
 * and wires the tap, click and skip actions. Failed fetches and parses, and each finished page
 * load, go through openActivity, which posts at most one 3000 ms redirect on mHandler; taps, skips
 * and clicks remove it before starting their own screen.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.AdsAPIResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the web view's touch listener until displayAds installs its own, and as the
 * Handler.Callback for handler, whose messages arrive in handleMessage.
 */
public class AdsActivity extends BaseTempActivity implements View.OnTouchListener, Handler.Callback {
    WebView adWebView;
    TextView skipTextView;
    ProgressBar progressBar;
    /**
     * Message codes for handler: a web view tap, and a URL load that starts inside the ad page.
     */
    private static final int CLICK_ON_WEBVIEW = 1;
    private static final int CLICK_ON_URL = 2;
    /**
     * Delivers the tap and URL messages to handleMessage; it never carries the redirect itself.
     */
    private final Handler handler = new Handler(this);
    /**
     * Holds only the delayed redirect from openActivity, so clearing all its callbacks is how
     * taps, skips, clicks and onDestroy cancel that redirect.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set once openActivity has posted the redirect, so later page loads post no second one.
     */
    private boolean redirectPosted;
    /**
     * Fallback device ID used when reading ANDROID_ID throws.
     */
    String defaultValue = "0";
    /**
     * Parallel lists filled by each parse: index i in imageUrls, targetLinks and titles describes
     * the same ad.
     */
    ArrayList imageUrls = new ArrayList();
    ArrayList targetLinks = new ArrayList();
    ArrayList titles = new ArrayList();
    /**
     * Random position into the three lists, from 0 to size minus one.
     */
    int adIndex;
    String sessionId;
    private String deviceID = "";

    /**
     * Every "&" is escaped, so an already escaped "&amp;" becomes "&amp;amp;".
     */
    private String changeTargetUrl(String s) {
        // For example "a=1&b=2" becomes "a=1&amp;b=2"; "&" has no special meaning in a regex, so
        // replaceAll matches it literally.
        if (s.contains("&")) {
            s = s.replaceAll("&", "&amp;");
        }
        return s;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void displayAds(String imageURL, String adTitle, String targetLink) {

        progressUtils.setMessage("Ads Loading...");

        adWebView.setWebViewClient(new MyBrowser());

        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String formattedDate = df.format(calendar.getTime());

        // Stores when an ad was last shown, as a string in the yy/MM/dd HH:mm:ss pattern, under
        // LASTADSTIME.
        Pref.setValue(activity, PrefKey.LASTADSTIME, formattedDate);

        Log.e("Ads title:", "--" + adTitle);
        // Reports the appearance under the ad title to several analytics calls, then logs it with
        // action code "A".
        HashMap<String, String> Params = new HashMap<String, String>();
        Params.put("Appeared", adTitle);
        EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", Params);
        EHBUtil.onGAEvent(this, "EHB App Launch Splash Ad" + adTitle);

        MyApplication.logGoogleAnalyticEvent("Appeared", adTitle, "EHB App Launch Splash Ad", "Ads");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", adTitle, "EHB App Launch Splash Ad", "Ads");

        MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.appeared, adTitle);


        sendLogs(adTitle, "A");


        try {
            String deviceModel = Build.PRODUCT;
            String[] hardwareLayer = {"starqltesq", "star2qltesq", "starqlteue", "star2qlteue"};
            for (int i = 0; i < hardwareLayer.length; i++) {
                // The test is the reverse of equality: a listed string that contains Build.PRODUCT
                // matches, so a prefix such as "starqlte" also switches the view to software
                // rendering. Any exception only skips this step.
                if (hardwareLayer[i].contains(deviceModel)) {
                    adWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adWebView.getSettings().setLoadsImagesAutomatically(true);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        adWebView.getSettings().setSupportZoom(true);
        // The cache is cleared and the URL gets a "?t=" seconds stamp, so each launch fetches the
        // page again; at 12345678 ms the URL ends in "?t=12345".
        adWebView.clearCache(true);
        adWebView.getSettings().setBuiltInZoomControls(true);
        adWebView.getSettings().setDisplayZoomControls(false);
        adWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        adWebView.getSettings().setUseWideViewPort(true);
        adWebView.getSettings().setLoadWithOverviewMode(true);
        adWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        adWebView.getSettings().setDomStorageEnabled(true);
        adWebView.setWebChromeClient(new WebChromeClient());
        adWebView.loadUrl(imageURL + "?t=" + System.currentTimeMillis() / 1000L);
        Log.e("ads url", ":" + imageURL + "?t=" + System.currentTimeMillis() / 1000L);

        // The skip button shows only 1500 ms after the ad starts loading.
        skipTextView.postDelayed(new Runnable() {
            public void run() {
                skipTextView.setVisibility(View.VISIBLE);
            }
        }, 1500);

        // Replaces the listener set in onCreate, so from here on ACTION_DOWN opens the ad target
        // at once instead of messaging handler.
        adWebView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendLogs(adTitle, "C");
                    // The pending redirect is removed first so that it cannot start a second
                    // screen on top of WebViewAdsActivity.
                    mHandler.removeCallbacksAndMessages(null);
                    try {
                        // Analytics are skipped for an empty title, but the target page still
                        // opens.
                        if (!TextUtils.isEmpty(adTitle)) {
                            HashMap<String, String> Params = new HashMap<String, String>();
                            Params.put("Clicked", adTitle);
                            EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", Params);
                            MyApplication.logGoogleAnalyticEvent("Clicked", adTitle, "EHB App Launch Splash Ad", "Ads");
                            MyApplication.logFirebaseAnalyticEvent("FAClick", adTitle, "EHB App Launch Splash Ad", "Ads");
                            MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, adTitle);
                        }

                        Intent intent = new Intent(activity, WebViewAdsActivity.class);
                        intent.putExtra("link", targetLink);
                        intent.putExtra("title", adTitle);
                        intent.putExtra("from", 0);
                        startActivity(intent);
                        finish();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning false leaves the event to the WebView as well.
                    return false;
                }
                return false;
            }
        });

        // clicking ads image then show next page
        adWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLogs(adTitle, "C");

                // Same routing as openActivity, run at once: neither login flag set goes to
                // LoginSignupActivity, otherwise HomeActivity.
                mHandler.removeCallbacksAndMessages(null);

                Intent mainIntent;
                if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false)) {
                    mainIntent = new Intent(AdsActivity.this, LoginSignupActivity.class);
                } else {
                    mainIntent = new Intent(AdsActivity.this, HomeActivity.class);
                }
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip logs analytics and action code "S", cancels the redirect and routes by the
                // same login flags as openActivity.
                MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.skipped, adTitle);
                sendLogs(adTitle, "S");

                mHandler.removeCallbacksAndMessages(null);
                Intent mainIntent;
                if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false)) {
                    mainIntent = new Intent(AdsActivity.this, LoginSignupActivity.class);
                } else {
                    mainIntent = new Intent(AdsActivity.this, HomeActivity.class);
                }
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


    @SuppressLint({"ClickableViewAccessibility", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // Read once per screen; "123456" is used when no session ID is stored.
        sessionId = Pref.getValue(activity, "SessionID", "123456");
        progressBar = findViewById(R.id.progressBar);
        adWebView = findViewById(R.id.webView);
        adWebView.setOnTouchListener(this);
        skipTextView = findViewById(R.id.textViewSkip);

        // Offline users get a toast and the 3000 ms redirect, with no ad request.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();

        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            openActivity();
        }


        try {

            // ANDROID_ID is read after the ad request is queued; any exception leaves deviceID as
            // defaultValue.
            deviceID = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            deviceID = defaultValue;
            e.printStackTrace();
        }
    }

    private void getAdsData() {

        // Fetches a typed ad response and shows its single ad on success; a failure is only logged
        // and posts no redirect.
        ApiClient.getClientNEW().EHB4LaunchCustomSplash().enqueue(new Callback<AdsAPIResponse>() {
            @Override
            public void onResponse(Call<AdsAPIResponse> call, Response<AdsAPIResponse> response) {
                Log.e("gcm.n.tag", "response:--" + response.code());
                if (response.isSuccessful()) {
                    AdsAPIResponse.DataBean.AdsDataBean adsDataBean = response.body().getData().getAdsData();
                    displayAds(adsDataBean.getImageURL(), adsDataBean.getAdTitle(), adsDataBean.getTargetLink());
                }
            }

            @Override
            public void onFailure(Call<AdsAPIResponse> call, Throwable t) {
                Log.e("gcm.n.tag", "onFailure:" + t.getMessage());

            }
        });
    }

    private void getallData() {
        // The dialog is dismissed on every callback path: a null body, the end of onResponse, and
        // onFailure.
        progressUtils.showProgressDialog("Please wait...");
        LogM.e("Country:" + RoutingActivity.country);
        LogM.e("Country:::" + Pref.getValue(activity, PrefKey.COUNTRY, ""));
        Call<ResponseBody> responseBodyCall = null;
        // Logged-in users are routed by stored country and state: not "United States" gets the
        // other feed, Vermont gets its own feed, any other US state the default. Others use
        // RoutingActivity.country, where only "US" gets the default feed.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            if (!Pref.getValue(activity, PrefKey.COUNTRY, "").equals("United States")) {
                responseBodyCall = ApiClient.getClient().getAdsOthers();
            } else {
                Log.e("State", ":" + Pref.getValue(activity, PrefKey.STATE, ""));
                if (Pref.getValue(activity, PrefKey.STATE, "").equals("Vermont")) {
                    responseBodyCall = ApiClient.getClient().getAdsVermont();

                } else {
                    responseBodyCall = ApiClient.getClient().getAds();

                }
            }
        } else {
            if (TextUtils.isEmpty(RoutingActivity.country) || !RoutingActivity.country.equals("US")) {
                responseBodyCall = ApiClient.getClient().getAdsOthers();
            } else {
                responseBodyCall = ApiClient.getClient().getAds();
            }
        }

        // Runs asynchronously; the screen stays on the progress dialog until a callback arrives.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // An empty body means no ad, so the screen moves on with the redirect.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    openActivity();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    //Converting XML response to JSON
                    final JSONObject json = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + json);
                    // runOnUiThread runs the parse at once when called on the UI thread, and the
                    // lists are then filled before the isEmpty check below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing "EyehandbookAds" or "ad" key throws here, and the
                                // catch schedules the redirect with no ad shown. A single ad
                                // converts to an object, not an array, so it is wrapped.
                                JSONObject adsRoot = json.getJSONObject("EyehandbookAds");
                                JSONArray jsonArrayMain = adsRoot.optJSONArray("ad");
                                if (jsonArrayMain == null) {
                                    jsonArrayMain = new JSONArray().put(adsRoot.getJSONObject("ad"));
                                }
                                // All three lists are cleared together so their indexes stay
                                // aligned.
                                imageUrls.clear();
                                targetLinks.clear();
                                titles.clear();
                                for (int i = 0; i < jsonArrayMain.length(); i++) {
                                    JSONObject jsonObject = jsonArrayMain.getJSONObject(i);
                                    String imgUrl = jsonObject.getString("imageurl");
                                    imageUrls.add(imgUrl);
                                    String title = jsonObject.getString("title");
                                    titles.add(title);
                                    String targetLink = jsonObject.getString("targetlink");
                                    targetLinks.add(targetLink);
                                }
                                Random r = new Random();
                                // With three ads this yields 0, 1 or 2; an empty "ad" array makes
                                // nextInt(0) throw, and the catch schedules the redirect.
                                adIndex = r.nextInt(imageUrls.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                openActivity();
                            }
                        }
                    });

                    // No ads parsed: openActivity() already moves on
                    if (!imageUrls.isEmpty()) {
                        // The lists are raw, so each entry is cast back to String.
                        String url = (String) imageUrls.get(adIndex);
                        String title = (String) titles.get(adIndex);
                        String targetLinks1 = (String) targetLinks.get(adIndex);
                        displayAds(url, title, targetLinks1);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable body is treated like a failed request.
                    openActivity();
                }
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                openActivity();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.webView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The 100 ms delay lets shouldOverrideUrlLoading send CLICK_ON_URL, which removes
                // this message before it can cancel the redirect.
                handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 100);
            }
        }
        return false;
    }

    // A tap on the web view cancels the pending redirect unless a URL load follows it
    @Override
    public boolean handleMessage(Message message) {
        // Returns true for the two known codes and false for anything else.
        switch (message.what) {
            case CLICK_ON_WEBVIEW: {
                mHandler.removeCallbacksAndMessages(null);
                return true;
            }
            case CLICK_ON_URL: {
                handler.removeMessages(CLICK_ON_WEBVIEW);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back with request code 200 schedules the delayed redirect, unless one was
        // already posted.
        if (requestCode == 200) {
            openActivity();
        }

    }

    /**
     * The redirect waits 3000 ms so that a tap, a skip or a click can cancel it first. It is
     * posted once per screen, and not once the screen is finishing. Users with neither login flag
     * set go to LoginSignupActivity and all others go to HomeActivity.
     */
    private void openActivity() {
        if (redirectPosted || isFinishing()) {
            return;
        }
        redirectPosted = true;
        mHandler.postDelayed(new Runnable() {
            public void run() {

                // Any exception while starting the next screen is only printed, and the user stays
                // on this screen.
                try {
                    Intent mainIntent;
                    if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false)) {
                        mainIntent = new Intent(AdsActivity.this, LoginSignupActivity.class);
                        startActivity(mainIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        mainIntent = new Intent(AdsActivity.this, HomeActivity.class);
                        startActivity(mainIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing the redirect before destruction keeps it from starting a screen from a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Receives the ad title and a one-letter action code: "A" when shown, "C" on click, "S" on
     * skip.
     */
    private void sendLogs(String adTitle, String AdsScreen) {
    }

    /**
     * Keeps every navigation inside the ad web view and ties page loads to the redirect and the
     * tap logic.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including pages loaded through
            // shouldOverrideUrlLoading. Only the first run posts the 3000 ms redirect on mHandler.
            openActivity();
            super.onPageFinished(view, url);
            // The spinner is hidden after the first finished page and stays hidden for later
            // loads.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this same view and returns true so the WebView does not handle it
            // on its own; the CLICK_ON_URL message keeps the preceding tap from cancelling the
            // redirect.
            view.loadUrl(url);
            handler.sendEmptyMessage(CLICK_ON_URL);
            return true;
        }
    }
}
