/*
 * Shows a full-screen ad in a WebView and then closes itself. onCreate starts getallData, which
 * fetches an XML ad list, converts it to JSON and picks one ad at random. getAdID adds request
 * parameters to that ad's URLs on a worker thread and passes them back to the main thread for
 * displayAds. displayAds records the show time, logs analytics, sets up the WebView and wires
 * touch, click and skip handling. Once the page finishes loading, a finish is scheduled on
 * mHandler, and any user action that cancels mHandler's queue stops it; handler only carries the
 * two click messages handled in handleMessage.
 */
package com.BradeNo.EyeHandbook.activity.ads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewAdsActivity;
import com.BradeNo.EyeHandbook.activity.ads.helper.AdHelper;
import com.BradeNo.EyeHandbook.requestModel.AdVigyapanRequest;
import com.BradeNo.EyeHandbook.responseModel.AdsAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.AdIDHelper;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsResumeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, Handler.Callback {

    /**
     * Message codes for handler: CLICK_ON_WEBVIEW cancels the pending close, and CLICK_ON_URL
     * drops a CLICK_ON_WEBVIEW that has not been delivered yet.
     */
    private final static int CLICK_ON_WEBVIEW = 1;
    private final static int CLICK_ON_URL = 2;
    /**
     * Delivers its messages to this activity's handleMessage; it never runs the delayed close
     * itself.
     */
    private final Handler handler = new Handler(this);
    WebView webView;
    /**
     * Index into the three parallel lists below for the ad that was randomly picked.
     */
    int selectedAdIndex;
    TextView skipTextView;
    String sessionId;
    ProgressBar progressBar;
    /**
     * Holds only the delayed finish runnables posted by openActivity, so
     * removeCallbacksAndMessages(null) on it cancels every pending auto-close at once.
     */
    private final Handler mHandler = new Handler();
    String defaultValue = "0";
    private String deviceID = "";
    /**
     * Parallel lists filled together in getallData, so one index gives the URL, target link and
     * title of the same ad.
     */
    ArrayList imageUrls = new ArrayList<>();
    ArrayList targetLinks = new ArrayList<>();
    ArrayList titles = new ArrayList<>();


    /**
     * Escapes ampersands, e.g. "a=1&b=2" becomes "a=1&amp;b=2". An existing "&amp;" becomes
     * "&amp;amp;".
     */
    private String changeTargetUrl(String s) {
        return s.replaceAll("&", "&amp;");
    }

    /**
     * Runs on the main thread, called from getAdID's posted runnable with URLs that already carry
     * the AdIDHelper parameters; it touches views and starts the WebView load.
     */
    private void displayAds(final String imageURL, final String adsTitle, String targetLink) {
        progressUtils.setMessage("Ads Loading...");
        webView.setWebViewClient(new MyBrowser());
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => "+calendar.getTime());
        // The stored LASTADSTIME uses a two-digit year and 24-hour time.
        DateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String formattedDate = df.format(calendar.getTime());
        Pref.setValue(activity,PrefKey.LASTADSTIME,formattedDate);
        Log.e("Ads title:","--" + adsTitle);
        //Ads logs for GA and firebase whenever ads screen is present
        EHBUtil.onGAEvent(this, "EHB App Launch Splash Ad" + adsTitle);
        MyApplication.logGoogleAnalyticEvent("Appeared", adsTitle, "EHB App Launch Splash Ad", "Ads");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", adsTitle, "EHB App Launch Splash Ad", "Ads");
        newLogFcmEvent(AnalyticContentType.appeared, adsTitle);
        // The skip control appears 1500 ms after display starts, so the ad is on screen for at
        // least that long before it can be skipped.
        skipTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipTextView.setVisibility(View.VISIBLE);
            }
        }, 1500);
        try {
            // A match means a listed name contains Build.PRODUCT, so a product named "starqlte"
            // would match "starqltesq"; matching devices draw the WebView in software.
            String deviceName = Build.PRODUCT;
            String[] phonesWithSoftwareRendering = {"starqltesq", "star2qltesq", "starqlteue", "star2qlteue"};
            for (int i = 0; i < phonesWithSoftwareRendering.length; i++) {
                if (phonesWithSoftwareRendering[i].contains(deviceName)) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        // Passing true also removes cached files on disk, so the ad is fetched from the network
        // each time.
        webView.clearCache(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The query string is the current time in whole seconds, e.g. 1700000000123 ms gives
        // "?t=1700000000", so URLs differ from one second to the next.
        webView.loadUrl(imageURL + "?t=" + (System.currentTimeMillis() / 1000L));
        Log.e("ads url",":"+imageURL + "?t=" + (System.currentTimeMillis() / 1000L));
        skipTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipTextView.setVisibility(View.VISIBLE);
            }
        }, 1500);



        // This listener takes the place of the one set in onCreate, so from here on a touch opens
        // the target link.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first finger-down acts. It cancels the pending auto-close first so a
                // queued finish cannot fire while the new screen opens.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mHandler.removeCallbacksAndMessages(null);
                    try {
                        if (!TextUtils.isEmpty(adsTitle)) {
                            MyApplication.logGoogleAnalyticEvent("Clicked", adsTitle, "EHB App Launch Splash Ad", "Ads");
                            MyApplication.logFirebaseAnalyticEvent("FAClick", adsTitle, "EHB App Launch Splash Ad", "Ads");
                            newLogFcmEvent(AnalyticContentType.clicked, adsTitle);
                        }
                        Intent intent = new Intent(activity, WebViewAdsActivity.class);
                        intent.putExtra("link", targetLink);
                        intent.putExtra("title", adsTitle);
                        // The "from" value of 1 is passed to WebViewAdsActivity along with the
                        // link and title.
                        intent.putExtra("from", 1);
                        startActivity(intent);
                        finish();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still receives the
                // touch.
                return false;
            }
        });
        // A click cancels any scheduled close and finishes at once without logging an event.
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        // Skipping logs a skipped event, cancels the delayed close and finishes immediately.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newLogFcmEvent(AnalyticContentType.skipped, adsTitle);
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
    }

    /**
     * Builds both parameterized URLs off the main thread and posts the result to a main-looper
     * Handler, because displayAds updates views. If AdIDHelper throws, the exception is only
     * printed and displayAds is never called.
     */
    private void getAdID(String imageURL, String adTitle, String targetLink) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                AdIDHelper adIDHelper = new AdIDHelper(AdsResumeActivity.this);
                String imageURL1 = adIDHelper.getAdsLoadParams(imageURL);
                String targetLink1 = adIDHelper.getAdsClickParams(targetLink);
                handler.post(() -> {
                    //UI Thread work here
                    displayAds(imageURL1, adTitle, targetLink1);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // shutdown lets the one queued task run to the end and then ends the worker thread, so
        // each call uses a short-lived executor.
        executor.shutdown();
    }

    /**
     * Builds the request sent by sendDataServerData; the platform ID is fixed at 20 and the device
     * token is read from preferences, with "0" when it is absent.
     */
    private AdVigyapanRequest getAdVigyapanRequest(String deviceId, String screenName, String actionFlag, String AdsFlag, String Country) {
        AdVigyapanRequest request = new AdVigyapanRequest();

        request.setAsAdsFlag(AdsFlag);
        request.setAiPlatformID(20);
        request.setAsActionFlag(actionFlag);
        request.setAsCountry(Country);
        request.setAsDeviceID(deviceId);
        request.setAsScreenName(screenName);
        String deviceToken = Pref.getValue(activity, "DeviceToken", "0");
        request.setAsDeviceToken(deviceToken);
        return request;
    }


    /**
     * Gets one ad from a separate endpoint and shows it with its raw URLs, without the AdIDHelper
     * parameters. A failure or an unsuccessful response is only logged and schedules no close.
     */
    private void getAdsData() {
        ApiClient.getClientNEW().EHB4LaunchCustomSplash().enqueue(new Callback<AdsAPIResponse>() {
            @Override
            public void onFailure(Call<AdsAPIResponse> call, Throwable t) {
                Log.e("gcm.n.tag", "onFailure:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<AdsAPIResponse> call, Response<AdsAPIResponse> response) {
                Log.e("gcm.n.tag", "response:--" + response.code());
                if (response.isSuccessful()) {
                    AdsAPIResponse.DataBean.AdsDataBean data = response.body().getData().getAdsData();
                    displayAds(data.getImageURL(), data.getAdTitle(), data.getTargetLink());
                }
            }
        });
    }

    /**
     * Every failure path here ends in openActivity, so the screen closes three seconds after a
     * failed fetch or parse. On success the close is scheduled later by MyBrowser.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        AdHelper.getAdApiRequest(activity).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                openActivity();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response with no body is treated like a network failure.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    openActivity();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                try {
                    // string() reads the body stream once; an IOException there is caught below
                    // and schedules the close.
                    final JSONObject jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Expects a root "EyehandbookAds" element holding an "ad" array,
                                // with imageurl, title and targetlink in each entry. A single ad
                                // converts to an object, not an array, so it is wrapped. Any
                                // missing key lands in the catch, which schedules the close.
                                JSONObject adsRoot = jsonObject.getJSONObject("EyehandbookAds");
                                JSONArray jsonArray = adsRoot.optJSONArray("ad");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray().put(adsRoot.getJSONObject("ad"));
                                }
                                imageUrls.clear();
                                targetLinks.clear();
                                titles.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    imageUrls.add(jsonObject1.getString("imageurl"));
                                    String title = jsonObject1.getString("title");
                                    titles.add(title);
                                    targetLinks.add(jsonObject1.getString("targetlink"));
                                }
                                Random rand = new Random();
                                // An empty ad array makes nextInt(0) throw
                                // IllegalArgumentException, which the catch turns into a scheduled
                                // close. With three ads, the index is 0, 1 or 2.
                                selectedAdIndex = rand.nextInt(imageUrls.size());
                                String imageUrlNew = (String) imageUrls.get(selectedAdIndex);
                                String adsTitle = (String) titles.get(selectedAdIndex);
                                String targetLink = (String) targetLinks.get(selectedAdIndex);
                                // Leaves the UI thread here; the ad is shown later, after getAdID
                                // posts back to the main thread.
                                getAdID(imageUrlNew, adsTitle, targetLink);
                            } catch (Exception e) {
                                e.printStackTrace();
                                openActivity();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    openActivity();
                }
                // Runs right after the parse is queued, usually before the runnable above has
                // picked the ad.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Every splash ad event is logged as splashAdView, with the content type telling appeared,
     * clicked or skipped apart.
     */
    private void newLogFcmEvent(AnalyticContentType analyticContentType, String adsTitle) {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.splashAdView, analyticContentType, adsTitle);
    }

    // Closes the ads screen after a short delay
    private void openActivity() {
        // Each call queues another finish three seconds (3 * 1000 ms) later. Repeated page loads
        // therefore stack several, and all are dropped when mHandler is cleared.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3 * 1000);
    }

    private class MyBrowser extends WebViewClient {
        /**
         * Also runs after each navigation done in shouldOverrideUrlLoading, so every finished page
         * schedules another close. The progress bar is hidden only once the page is done.
         */
        public void onPageFinished(WebView view, String url) {
            openActivity();
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            handler.sendEmptyMessage(CLICK_ON_URL);
            return true;
        }
    }

    private void sendLogs(String s, String s1) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CLICK_ON_URL) {
            handler.removeMessages(CLICK_ON_WEBVIEW);
            return true;
        } else if (msg.what == CLICK_ON_WEBVIEW) {
            mHandler.removeCallbacksAndMessages(null);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            openActivity();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        LogM.e("AdsResume:AdsResume");
        sessionId = Pref.getValue(activity, "SessionID", "123456");
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.setOnTouchListener(this);
        RelativeLayout main_layout = findViewById(R.id.frame);
        main_layout.setOnClickListener(this);
        skipTextView = findViewById(R.id.textViewSkip);

        // Without a connection only a toast is shown; no request starts and no close is scheduled.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
        // If the ANDROID_ID lookup throws, deviceID becomes "0" instead.
        try {
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.webView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 100);
            }
        }
        return false;
    }

    /**
     * Sends the request and does not act on the outcome: the response body is read but not used,
     * and failures are silent.
     */
    private void sendDataServerData(String deviceId, String screenName, String actionFlag, String AdsFlag, String Country) {
        AdVigyapanRequest adVigyapanRequest = getAdVigyapanRequest(deviceId, screenName, actionFlag, AdsFlag, Country);
        Call<CommonResponse> callDashBoard = ApiClient.getClientEHB(this).iVigyapanNondh(adVigyapanRequest);
        callDashBoard.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                response.body();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });

    }
}
