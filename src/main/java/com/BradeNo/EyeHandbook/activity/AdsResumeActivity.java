/*
 * Fetches a list of launch splash ads as XML, picks one at random and shows it full-screen in a
 * WebView, then closes itself. getallData picks the ad endpoint from login state, country and
 * state, converts the XML reply to JSON and fills three parallel lists before displayAds
 * configures the WebView, logs an "appeared" event to several analytics services and wires the
 * touch and skip handlers. openActivity queues a finish() three seconds later on mHandler, and a
 * touch on the ad cancels that queue and opens WebViewAdsActivity with the ad's link instead. The
 * handler field routes CLICK_ON_WEBVIEW and CLICK_ON_URL messages to handleMessage, which can
 * cancel the pending close.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.AdVigyapanRequest;
import com.BradeNo.EyeHandbook.responseModel.AdsAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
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

public class AdsResumeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, Handler.Callback {

    WebView webView;
    ProgressBar progressBar;
    /**
     * Index of the chosen ad in the three parallel lists, drawn from 0 to size minus one after
     * parsing.
     */
    int adIndex;
    /**
     * handler delivers messages to this activity's handleMessage, while mHandler only carries the
     * delayed finish runnable, so calling removeCallbacksAndMessages(null) on mHandler cancels the
     * auto-close without touching click messages.
     */
    private final Handler handler = new Handler(this);
    private final Handler mHandler = new Handler();
    String placeholder = "0", sessionId;
    /**
     * imageUrls, targetLinks and titles are parallel: entry i of each comes from the same ad
     * element of the XML reply.
     */
    ArrayList imageUrls = new ArrayList<>();
    ArrayList targetLinks = new ArrayList<>();
    ArrayList titles = new ArrayList<>();
    private static final int CLICK_ON_WEBVIEW = 1;
    private static final int CLICK_ON_URL = 2;
    TextView skipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        LogM.e("AdsResume:AdsResume");

        sessionId = Pref.getValue(activity, "SessionID", "123456");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        // displayAds replaces this listener with its own, so the activity's onTouch only sees
        // touches made before an ad is shown.
        webView.setOnTouchListener(this);

        RelativeLayout frame = findViewById(R.id.frame);
        frame.setOnClickListener(this);

        skipText = (TextView) findViewById(R.id.textViewSkip);

        // Without a connection no request is sent and openActivity is never called, so nothing
        // schedules this activity to close.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();

        try {
            // deviceID falls back to "0" if the lookup throws; it is only read by sendLogs.
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }
    }

    /**
     * Asks a different client for a single ad and shows it on success; a failure is only logged
     * and nothing schedules a close.
     */
    private void getAdsData() {
        ApiClient.getClientNEW().EHB4LaunchCustomSplash().enqueue(new Callback<AdsAPIResponse>() {
            @Override
            public void onResponse(Call<AdsAPIResponse> call, final Response<AdsAPIResponse> response) {
                Log.e("gcm.n.tag", "response:--" + response.code());
                if (response.isSuccessful()) {
                    // A successful response is assumed to carry a body with data and ad data.
                    AdsAPIResponse.DataBean.AdsDataBean adsData = response.body().getData().getAdsData();
                    displayAds(adsData.getImageURL(), adsData.getAdTitle(), adsData.getTargetLink());
                }
            }

            @Override
            public void onFailure(Call<AdsAPIResponse> call, Throwable t) {
                Log.e("gcm.n.tag", "onFailure:" + t.getMessage());

            }
        });
    }

    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        LogM.e("Country:" + RoutingActivity.country);
        LogM.e("Country:::" + Pref.getValue(activity, PrefKey.COUNTRY, ""));
        Call<ResponseBody> call = null;
        // Logged-in users are routed by stored country name and state: "United States" with
        // "Vermont" uses getAdsVermont, "United States" with any other state uses getAds, and any
        // other country uses getAdsOthers. Logged-out users go by RoutingActivity.country, where
        // "US" uses getAds and anything else, including empty, uses getAdsOthers. Every branch
        // assigns call before enqueue.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            if (!Pref.getValue(activity, PrefKey.COUNTRY, "").equals("United States")) {
                call = ApiClient.getClient().getAdsOthers();
            } else {
                Log.e("State", ":" + Pref.getValue(activity, PrefKey.STATE, ""));
                if (Pref.getValue(activity, PrefKey.STATE, "").equals("Vermont")) {
                    call = ApiClient.getClient().getAdsVermont();
                } else {
                    call = ApiClient.getClient().getAds();
                }
            }
        } else {
            if (!TextUtils.isEmpty(RoutingActivity.country) && RoutingActivity.country.equals("US"))
                call = ApiClient.getClient().getAds();
            else
                call = ApiClient.getClient().getAdsOthers();
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status or empty body hides the progress dialog and schedules the close
                // three seconds later.
                if (!response.isSuccessful() || response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    openActivity();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                JSONObject jsonRoot;
                try {
                    // string() reads the whole body stream; a read failure lands in the
                    // IOException handler, which schedules the close.
                    jsonRoot = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonRoot);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject adsRoot = jsonRoot.getJSONObject("EyehandbookAds");
                                // A reply with a single ad element yields an object, not an array,
                                // under "ad", so optJSONArray returns null and the lone object is
                                // wrapped in a one-element array.
                                JSONArray jsonArray = adsRoot.optJSONArray("ad");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray().put(adsRoot.getJSONObject("ad"));
                                }
                                // Clearing first keeps the lists parallel and free of ads from an
                                // earlier call.
                                imageUrls.clear();
                                targetLinks.clear();
                                titles.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jresponse = jsonArray.getJSONObject(i);
                                    // getString throws if any of the three keys is missing, which
                                    // reaches the catch below and schedules the close.
                                    imageUrls.add(jresponse.getString("imageurl"));
                                    titles.add(jresponse.getString("title"));
                                    targetLinks.add(jresponse.getString("targetlink"));
                                }
                                Random r = new Random();
                                // nextInt throws when the list is empty, which also reaches the
                                // catch; with three ads adIndex is 0, 1 or 2.
                                adIndex = r.nextInt(imageUrls.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                                openActivity();
                            }
                        }
                    });
                    // Parsing may have failed and left the lists short; the activity then closes via openActivity()
                    if (adIndex < imageUrls.size() && adIndex < titles.size() && adIndex < targetLinks.size()) {
                        displayAds((String) imageUrls.get(adIndex), (String) titles.get(adIndex), (String) targetLinks.get(adIndex));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    openActivity();
                }
                // Reached after the display attempt or after an IOException, so the dialog is
                // hidden on both paths.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the activity three seconds later.
                progressUtils.dismissProgressDialog();
                openActivity();
            }
        });
    }

    private void displayAds(final String ImageUrl, final String ImageName, final String link) {
        progressUtils.setMessage("Ads Loading...");

        webView.setWebViewClient(new MyBrowser());

        // Stores the time the ad was shown, in two-digit year, month, day and 24-hour time, under
        // LASTADSTIME.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        Pref.setValue(activity, PrefKey.LASTADSTIME, formattedDate);

        Log.e("Ads title:", "--" + ImageName);
        // One "appeared" event per display goes to Flurry, Google Analytics and Firebase, each
        // keyed by the ad title.
        HashMap<String, String> eventParameters = new HashMap<>();
        eventParameters.put("Appeared", ImageName);
        EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", eventParameters);
        EHBUtil.onGAEvent(this, "EHB App Launch Splash Ad" + ImageName);
        MyApplication.logGoogleAnalyticEvent("Appeared", ImageName, "EHB App Launch Splash Ad", "Ads");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", ImageName, "EHB App Launch Splash Ad", "Ads");
        MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.appeared, ImageName);

        // The skip label becomes visible 1.5 seconds after display; a second identical post below
        // only sets the same visibility again.
        skipText.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipText.setVisibility(View.VISIBLE);
            }
        }, 1500);

        try {
            String phone = Build.PRODUCT;
            // The test is whether a list entry contains Build.PRODUCT, so it matches when the
            // product equals an entry or is a substring of one, and then the WebView uses software
            // rendering.
            String PHONES_WITH_SOFTWARE_RENDERING[] = {"starqltesq", "star2qltesq", "starqlteue", "star2qlteue"};
            for (int i = 0; i < PHONES_WITH_SOFTWARE_RENDERING.length; i++) {
                if (PHONES_WITH_SOFTWARE_RENDERING[i].contains(phone)) {
                    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        // Clearing the cache and appending "?t=" with the current epoch seconds makes each display
        // fetch the ad page again.
        webView.clearCache(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(ImageUrl + "?t=" + System.currentTimeMillis() / 1000);
        Log.e("ads url", ":" + ImageUrl + "?t=" + System.currentTimeMillis() / 1000);

        skipText.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipText.setVisibility(View.VISIBLE);
            }
        }, 1500);

        // Replaces the activity's own touch listener. ACTION_DOWN cancels the pending auto-close,
        // logs a click when the title is non-empty, opens WebViewAdsActivity with link, title and
        // from=1, and finishes this activity. Returning false lets the WebView still handle the
        // event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeCallbacksAndMessages(null);
                        try {
                            if (!TextUtils.isEmpty(ImageName)) {
                                HashMap<String, String> eventParameters = new HashMap<>();
                                eventParameters.put("Clicked", ImageName);
                                EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", eventParameters);
                                MyApplication.logGoogleAnalyticEvent("Clicked", ImageName, "EHB App Launch Splash Ad", "Ads");
                                MyApplication.logFirebaseAnalyticEvent("FAClick", ImageName, "EHB App Launch Splash Ad", "Ads");
                                MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, ImageName);
                            }

                            Intent webViewActivity = new Intent(activity, WebViewAdsActivity.class);
                            webViewActivity.putExtra("link", link);
                            webViewActivity.putExtra("title", ImageName);
                            webViewActivity.putExtra("from", 1);
                            startActivity(webViewActivity);
                            finish();
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });

        // A plain click cancels the pending auto-close and closes at once instead of waiting three
        // seconds.
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        // Skipping logs a "skipped" event, cancels the pending auto-close and closes immediately.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.skipped, ImageName);
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
    }

    /**
     * Each call posts its own finish three seconds later on mHandler; only
     * removeCallbacksAndMessages(null) on mHandler cancels them.
     */
    private void openActivity() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    /**
     * Keeps navigation inside the ad WebView and starts the close timer once a page has loaded.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The ad stays on screen for three seconds after its page finishes loading, unless a
            // touch cancels the close first.
            openActivity();
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations load in the same WebView and send CLICK_ON_URL, which removes a
            // CLICK_ON_WEBVIEW message still waiting in its 100 ms delay.
            view.loadUrl(url);
            handler.sendEmptyMessage(CLICK_ON_URL);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 schedules the same delayed close.
        if (requestCode == 200) {
            openActivity();
        }
    }

    /**
     * Escapes ampersands for XML, e.g. "a?x=1&y=2" becomes "a?x=1&amp;y=2". An already escaped
     * "&amp;" becomes "&amp;amp;".
     */
    private String changeTargetUrl(String url) {
        if (url.contains("&")) {
            url = url.replaceAll("&", "&amp;");
        }
        return url;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the ad WebView are handled; false is returned so the view still
        // processes them.
        switch (v.getId()) {
            case R.id.webView:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The 100 ms delay gives a link navigation time to send CLICK_ON_URL and
                        // remove this message before it cancels the auto-close.
                        handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 100);
                        break;
                }
                break;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private String deviceID = "";

    //Send Log
    private void sendLogs(String actionFlag, String flag) {
        try {
            sendDataServerData(deviceID, actionFlag, flag, "1", RoutingActivity.country);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdVigyapanRequest getAdVigyapanRequest(String deviceId, String screenName, String actionFlag, String flag, String country) {
        AdVigyapanRequest mAdVigyapanRequest = new AdVigyapanRequest();
        mAdVigyapanRequest.setAsAdsFlag(flag);
        // The platform ID is the fixed value 20.
        mAdVigyapanRequest.setAiPlatformID(Integer.parseInt("20"));
        mAdVigyapanRequest.setAsActionFlag(actionFlag);
        mAdVigyapanRequest.setAsCountry(country);
        mAdVigyapanRequest.setAsDeviceID(deviceId);
        mAdVigyapanRequest.setAsScreenName(screenName);
        // The device token comes from preferences, defaulting to "0" when none is stored.
        mAdVigyapanRequest.setAsDeviceToken(Pref.getValue(activity, "DeviceToken", "0"));

        return mAdVigyapanRequest;
    }

    private void sendDataServerData(String deviceId, String screenName, String actionFlag, String flag, String country) {
        AdVigyapanRequest mAdVigyapanRequest = getAdVigyapanRequest(deviceId, screenName, actionFlag, flag, country);
        // The result is never used: success and failure both leave the activity unchanged.
        ApiClient.getClientEHB(this).iVigyapanNondh(mAdVigyapanRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                response.body();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for the two message codes this activity sends and false for any other,
        // leaving those to the Handler's default handling.
        int what = msg.what;

        switch (what) {
            case CLICK_ON_URL:
                handler.removeMessages(CLICK_ON_WEBVIEW);
                return true;
            case CLICK_ON_WEBVIEW:
                // A delayed touch message that was not removed by a URL navigation cancels every
                // pending auto-close, so the ad then stays until skipped or touched.
                mHandler.removeCallbacksAndMessages(null);
                return true;
        }

        return false;
    }
}
