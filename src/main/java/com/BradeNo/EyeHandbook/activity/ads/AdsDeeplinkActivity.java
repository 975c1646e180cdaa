/*
 * Shows one randomly chosen splash ad in a WebView, then routes the user to the screen named by
 * the PushTag extra. onCreate reads the extras and, when a network is available, calls getallData.
 * getallData fetches an XML ad feed and picks one ad; getAdID adds parameters to its URLs on a
 * worker thread; displayAds then loads the ad on the main thread. The ad is left through
 * selectView in one of three ways: the 3 s timer that openActivity sets on mHandler after a page
 * load, the skip button, or the return from the ad's target page (request code 200). The exits
 * clear mHandler first so a pending timer cannot route a second time, and onDestroy clears it as
 * well.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.EyeNet.EyeNetActivity;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeListActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterDetailActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.KOL.CameraIndirectActivity;
import com.BradeNo.EyeHandbook.activity.LoginActivity;
import com.BradeNo.EyeHandbook.activity.NewsWebViewActivity;
import com.BradeNo.EyeHandbook.activity.SignupActivity;
import com.BradeNo.EyeHandbook.activity.Testing.AmslerGridsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ColorVisionActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ContrastSensitivityActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DuochromeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.OKNDrumActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithoutSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenBilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenUnilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.VisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.Worth4DotActivity;
import com.BradeNo.EyeHandbook.activity.Tools.FluoresceinBlueActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.ads.helper.AdHelper;
import com.BradeNo.EyeHandbook.activity.audio.AudioActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AMOIOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AgeToBifocalAddActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AmplitudeofAccommodationActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CrossedCylindersCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DCTEstimatorCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DMECalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DRSCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DiopterToRadiusConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DryEyeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GlaucomaRiskCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorListActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOPCCTCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.OcularTraumaScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.PlaquenilDosingCalaculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc.RDOGIScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.RetinoblastomaCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoscopyActivity;
import com.BradeNo.EyeHandbook.activity.calculator.SIACActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.CASActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.EUGOGOActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.TEDCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.VISAActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ToricCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TranspositionCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VertexConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VisualAcuityCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.directory.NewDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardListActivity;
import com.BradeNo.EyeHandbook.activity.forums.AddForumsActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.media.MediaActivity;
import com.BradeNo.EyeHandbook.activity.media.MyDownloadActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.patientEducation.PatientEduActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileOthersActivity;
import com.BradeNo.EyeHandbook.activity.reference.RefActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesAcronymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDictionaryActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesEponymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesGeneticsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalAndMeetingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesShortTopicsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSocietiesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSpanishActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisionStandardsActivity;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.activity.rss.RSSActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsActivity;
import com.BradeNo.EyeHandbook.camera.CameraActivity;
import com.BradeNo.EyeHandbook.utils.AdIDHelper;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTouchListener so that onCreate can register the activity as the WebView's touch
 * listener, until displayAds replaces it with its own listener. Implements Handler.Callback so
 * that messages sent through `handler` arrive in handleMessage.
 */
public class AdsDeeplinkActivity extends BaseActivity implements View.OnTouchListener, Handler.Callback {
    /**
     * Message codes for `handler`. CLICK_ON_WEBVIEW is sent 100 ms after a touch on the WebView.
     * CLICK_ON_URL is sent when the WebView follows a link. handleMessage tells them apart only by
     * these values, so they must differ.
     */
    private static final int CLICK_ON_WEBVIEW = 1;
    private static final int CLICK_ON_URL = 2;
    public DBStore dbStore;
    TextView skipButton;
    String sessionId;
    ProgressBar progressBar;
    WebView adWebView;
    /**
     * Deeplink key matched against the cases in selectView. It stays null when the intent has no
     * extras, and then selectView does nothing.
     */
    String pushTag;
    /**
     * Item id for the "particular" cases in selectView. It is kept as a string, and some of those
     * cases parse it to an int.
     */
    String pushId;
    String initialValue = "0";
    /**
     * Three parallel lists that getallData clears and refills in the same loop, so index i in each
     * list describes the same ad and all three have equal sizes. The lists are raw and hold
     * Strings, which is why reads cast to String.
     */
    ArrayList imageUrls = new ArrayList();
    ArrayList targetLinks = new ArrayList();
    ArrayList adTitles = new ArrayList();
    /**
     * Index chosen by Random in getallData. It is valid for all three lists at once because they
     * have equal sizes.
     */
    int selectedAdIndex;
    /**
     * Holds only the pending route Runnable posted by openActivity. Calling
     * removeCallbacksAndMessages(null) on it is how every exit path and onDestroy cancel that
     * route.
     */
    private Handler mHandler = new Handler();
    /**
     * Delivers CLICK_ON_WEBVIEW and CLICK_ON_URL to handleMessage. It is kept apart from mHandler
     * so that clearing the route timer does not drop these messages, and the other way round.
     */
    private final Handler handler = new Handler(this);
    /**
     * Set in onCreate to ANDROID_ID. It becomes "0" when the lookup throws.
     */
    private String deviceID = "";
    /**
     * Becomes true on the first touch-down after the ad is shown. From then on onPageFinished
     * stops re-arming the route timer, so opening the ad's target cannot be cut short by a delayed
     * selectView.
     */
    private boolean adLinkOpened;

    private static final String MY_FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";

    /**
     * Reads the deeplink extras, wires the views, and starts the ad fetch only when a network
     * connection is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        // getExtras() returns null when the intent carries no extras. The resulting
        // NullPointerException is caught here, so pushTag and pushId stay null and the activity
        // still shows, with selectView later doing nothing.
        try {
            pushTag = getIntent().getExtras().getString("PushTag");
            pushId = getIntent().getExtras().getString("PushId");
            Log.e("PushTag", ":" + pushTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the notification-click flag in preferences each time this screen opens.
        Pref.setValueboolean(activity, PrefKey.ISNOTIFICATIONCLICK, false);
        sessionId = Pref.getValue(activity, "SessionID", "123456");
        progressBar = findViewById(R.id.progressBar);
        adWebView = findViewById(R.id.webView);
        // This listener is active only until displayAds calls setOnTouchListener again, which
        // replaces it.
        adWebView.setOnTouchListener(this);
        skipButton = findViewById(R.id.textViewSkip);
        // Without a connection only a toast is shown. No feed is requested and no route timer is
        // set, so nothing leaves this screen automatically.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
        // Runs after the fetch has been started. deviceID is not read on the fetch path shown
        // here, so this order does not affect the ad.
        try {
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }
    }

    /**
     * Escapes every ampersand for embedding in XML or HTML. For example "a?x=1&y=2" becomes
     * "a?x=1&amp;y=2". A string that is already escaped is escaped again: "&amp;" becomes
     * "&amp;amp;".
     */
    private String changeTargetUrl(String targetUrl) {
        return targetUrl.replaceAll("&", "&amp;");
    }

    /**
     * Runs on the main thread with the URLs that getAdID has already given their parameters. It
     * records the display time, logs the appearance, configures and loads the WebView, and
     * attaches the touch, click and skip handlers. Those handlers decide when selectView runs.
     */
    private void displayAds(String url, String title2, String targeturl) {
        progressUtils.setMessage("News Loading...");
        adWebView.setWebViewClient(new MyBrowser());
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // Two-digit year and 24-hour clock. The value is stored as a formatted string under
        // LASTADSTIME, so any reader has to parse it with this same pattern.
        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        Pref.setValue(activity, PrefKey.LASTADSTIME, formattedDate);
        // Records the appearance with each analytics helper before the page loads, so an ad counts
        // as appeared even if its page never finishes loading.
        EHBUtil.onGAEvent(this, "EHB App Launch Splash Ad" + title2);
        MyApplication.logGoogleAnalyticEvent("Appeared", title2, "EHB App Launch Splash Ad", "Ads");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", title2, "EHB App Launch Splash Ad", "Ads");
        newLogFcmEvent(AnalyticContentType.appeared, title2);
        sendLogs(title2, "A");
        try {
            // Use software rendering on these device products
            String productName = android.os.Build.PRODUCT;
            // The test is listed item contains productName, so it matches when the device product
            // equals a listed name or is a substring of one. A match switches the WebView to a
            // software layer.
            String blacklistItem[] = {"starqltesq", "star2qltesq", "starqlteue", "star2qlteue"};
            // The bound 4 is hard-coded and must be kept equal to the number of entries in
            // blacklistItem. An extra entry would otherwise be skipped, and a shorter array would
            // throw, which the catch below absorbs.
            for (int i = 0; i < 4; i++) {
                if (blacklistItem[i].contains(productName)) {
                    adWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The skip button appears 1500 ms after the ad starts to display. Posting through the view
        // runs the Runnable on the main thread.
        skipButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipButton.setVisibility(View.VISIBLE);
            }
        }, 1500);
        // JavaScript and DOM storage are turned on for the ad page. Wide viewport together with
        // overview mode fits the page to the screen width. Zoom works by gesture, with the
        // on-screen controls hidden.
        adWebView.getSettings().setLoadsImagesAutomatically(true);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        adWebView.getSettings().setSupportZoom(true);
        // clearCache(true) also removes cached files on disk, so the ad's resources are fetched
        // again on each display.
        adWebView.clearCache(true);
        adWebView.getSettings().setBuiltInZoomControls(true);
        adWebView.getSettings().setDisplayZoomControls(false);
        adWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        adWebView.getSettings().setUseWideViewPort(true);
        adWebView.getSettings().setLoadWithOverviewMode(true);
        adWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        adWebView.getSettings().setDomStorageEnabled(true);
        adWebView.setWebChromeClient(new WebChromeClient());
        String urlap = url;
        // Appends the current epoch time in whole seconds so the URL differs on each load and
        // caches do not serve an old page. For example, 12,345,678 ms gives "?t=12345". The suffix
        // starts with "?" whatever the URL already holds.
        adWebView.loadUrl(urlap + "?t=" + (System.currentTimeMillis() / 1000));
        // A view keeps only one OnClickListener, so the setOnClickListener call further down
        // replaces this one. Only the later listener runs.
        adWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeCallbacksAndMessages(null);
                selectView();
            }
        });

        // Replaces the activity-level listener set in onCreate. After this, onTouch and its
        // CLICK_ON_WEBVIEW message no longer fire for this WebView.
        adWebView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_DOWN only. Every touch-down, not only the first, logs a click and
                // starts the target page again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendLogs(title2, "C");
                    // Cancels the pending route before leaving, so the 3 s timer cannot finish
                    // this activity while the target page is open.
                    mHandler.removeCallbacksAndMessages(null);
                    // Set before the target starts, so later page-finish callbacks in the ad
                    // WebView do not schedule a new route.
                    adLinkOpened = true;
                    try {
                        // Click analytics are skipped for an empty title, but the target page is
                        // still opened.
                        if (!TextUtils.isEmpty(title2)) {
                            MyApplication.logGoogleAnalyticEvent("Clicked", title2, "EHB App Launch Splash Ad", "Ads");
                            MyApplication.logFirebaseAnalyticEvent("FAClick", title2, "EHB App Launch Splash Ad", "Ads");
                            newLogFcmEvent(AnalyticContentType.clicked, title2);
                        }

                        Intent startIntent = new Intent(activity, WebViewActivity.class);
                        startIntent.putExtra("link", targeturl);
                        startIntent.putExtra("title", title2);
                        // Request code 200 is what onActivityResult matches. Any return from the
                        // target page with that code routes through selectView.
                        startActivityForResult(startIntent, 200);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still receives it
                // for scrolling, zooming and click detection.
                return false;
            }
        });
        // This is the listener that stays in effect. It logs a click, cancels the timer and routes
        // at once.
        adWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLogs(title2, "C");
                mHandler.removeCallbacksAndMessages(null);
                selectView();

            }
        });
        // Skip logs a skipped event, cancels the pending route and routes immediately instead of
        // waiting for the timer.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newLogFcmEvent(AnalyticContentType.skipped, title2);
                sendLogs(title2, "S");
                mHandler.removeCallbacksAndMessages(null);
                selectView();
            }
        });

    }

    /**
     * AdIDHelper's two calls run on a new single-thread executor, off the main thread. The result
     * is posted to the main looper because displayAds touches views. If either call throws, the
     * exception is only printed: displayAds is not called and no route timer is scheduled.
     */
    private void getAdID(final String url, final String title, final String targeturl) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // This local handler shadows the field of the same name and only serves to post back to
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                // Inside the lambda, `this` is the activity, which is what AdIDHelper receives.
                AdIDHelper adIDHelper = new AdIDHelper(this);
                String newUrl = adIDHelper.getAdsLoadParams(url);
                String newTargetUrl = adIDHelper.getAdsClickParams(targeturl);
                handler.post(() -> {
                    displayAds(newUrl, title, newTargetUrl);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // shutdown() lets the task already submitted finish and then ends the worker thread, so
        // each call creates and releases its own thread.
        executor.shutdown();
    }

    // No-op
    private void sendLogs(String title, String type) {
    }

    /**
     * Requests the ad feed and picks one ad to show. Any parse failure falls back to
     * openActivity(), so the deeplink target still opens after 3 s. A failure to read the body,
     * or a network failure, falls back the same way.
     */
    private void getallData() {
        // The dialog is dismissed in both callbacks, after a response is handled and on failure.
        progressUtils.showProgressDialog("Please wait...");
        Call<ResponseBody> call = AdHelper.getAdApiRequest(activity);
        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body());
                try {
                    ResponseBody responseBody = response.body();
                    // string() reads the whole body. A non-successful response has a null body, so
                    // this throws; the catch below then schedules the deeplink route as for a bad
                    // feed.
                    String s = responseBody.string();
                    // XmlToJson turns repeated sibling elements into a JSON array and a single
                    // element into an object, which is why the parse below handles both shapes.
                    XmlToJson xmlToJson = new XmlToJson.Builder(s).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    // On the main thread runOnUiThread runs the Runnable at once, so parsing and
                    // the getAdID call finish before the dialog is dismissed further down.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The body is XML converted to JSON. The expected shape is a root
                                // "EyehandbookAds" holding an "ad" array. A single ad converts to
                                // an object, not an array, so it is wrapped. A missing "ad" throws,
                                // and control goes to the catch below.
                                JSONObject adsRoot = jsonObject.getJSONObject("EyehandbookAds");
                                JSONArray jsonArray = adsRoot.optJSONArray("ad");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray().put(adsRoot.getJSONObject("ad"));
                                }
                                // The lists are cleared before refilling so that a repeated
                                // response never mixes ads from two feeds.
                                imageUrls.clear();
                                targetLinks.clear();
                                adTitles.clear();
                                // Each ad needs "imageurl", "title" and "targetlink". getString
                                // throws for any missing key, the whole feed is rejected, and the
                                // catch routes instead.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    imageUrls.add(object.getString("imageurl"));
                                    adTitles.add(object.getString("title"));
                                    targetLinks.add(object.getString("targetlink"));
                                }
                                Random rand = new Random();
                                // nextInt(n) returns a uniform value from 0 to n-1; for example, 3
                                // ads give index 0, 1 or 2, each with chance 1/3. An empty "ad"
                                // array gives n = 0, and nextInt throws IllegalArgumentException,
                                // which the catch handles by routing.
                                selectedAdIndex = rand.nextInt(imageUrls.size());
                                String imageUrl = (String) imageUrls.get(selectedAdIndex);
                                String adTitle = (String) adTitles.get(selectedAdIndex);
                                String targetlink = (String) targetLinks.get(selectedAdIndex);
                                getAdID(imageUrl, adTitle, targetlink);

                            } catch (Exception e) {
                                e.printStackTrace();
                                openActivity();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Same fallback as a bad feed: route to the deeplink target after 3 s.
                    e.printStackTrace();
                    openActivity();
                }
                // Runs on the success path and after the caught exception alike, so the dialog
                // does not stay on screen when the feed is bad.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure no ad is shown. The deeplink target still opens after 3 s.
                progressUtils.dismissProgressDialog();
                openActivity();
            }
        });
    }

    /**
     * Only active before displayAds replaces it. A touch-down on the WebView schedules
     * CLICK_ON_WEBVIEW 100 ms later, which gives a link navigation time to cancel it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.webView && event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 100);
        }
        // Returning false lets the WebView handle the touch as usual.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CLICK_ON_URL:
                handler.removeMessages(CLICK_ON_WEBVIEW);
                return true;
            case CLICK_ON_WEBVIEW:
                mHandler.removeCallbacksAndMessages(null);
                return true;
        }
        return false;
    }

    /**
     * Keeps link navigation inside the ad WebView and tells handleMessage that a link was
     * followed.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this same view. Returning true stops the WebView from handling the
            // URL itself, so no outside app is opened.
            view.loadUrl(url);
            handler.sendEmptyMessage(CLICK_ON_URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including pages reached through links. Each call
            // restarts the single 3 s timer until the ad link has been opened.
            if (!adLinkOpened) {
                openActivity();
            }
            super.onPageFinished(view, url);
            // The progress bar is hidden when the first page finishes and stays hidden afterwards.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Routes to the deeplink target 3000 ms from now, replacing any route still pending.
     * Clearing mHandler is the only way to stop it.
     */
    private void openActivity() {
        // Removing first keeps at most one route pending, so repeated calls restart the 3 s wait
        // instead of stacking several selectView runs.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectView();
            }
        }, 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so a back press from the target page routes just like
        // any other return.
        if (requestCode == 200) {
            selectView();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending route so that selectView cannot start screens or call finish on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps pushTag to a destination. Most cases start the target screen, finish this activity and
     * apply the slide transition. A null or unmatched tag does nothing and leaves this screen
     * open. Some cases only log, and the login-gated and network-gated cases pick their target or
     * stay here depending on the preference or connection. The route timer is not re-armed, so
     * after such a no-op the user stays on the ad.
     */
    protected void selectView() {
        if (pushTag == null) {
            return;
        }
        switch (pushTag) {
            // Menu-level destinations go through goToMenuDetailVC, which passes the menu title
            // string to the home screen.
            case "ehb3dlibrary":
                goToMenuDetailVC(getString(R.string.three_d_library));
                break;
            case "ehb3steptest":
                startActivity(new Intent(activity, ThreeStepTestActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // This case and "ehbaaoemail" only log an analytics event. No screen is started and
            // this activity stays open.
            case "ehbaao":
                MyApplication.logGoogleAnalyticEvent("Opened", "AAO Deeplink", "URL Schemes", "Ads");
                break;
            case "ehbaaoemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "AAO Deeplink", "URL Schemes", "Ads");
                break;
            case "ehbacronyms":
                MyApplication.logGoogleAnalyticEvent("Opened", "Acronyms Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesAcronymsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // The "email" variants of a tag behave the same as the plain tag, so a change to one
            // usually needs the same change to the other.
            case "ehbacronymsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Acronyms Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesAcronymsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbagetobifocalcalc":
                startActivity(new Intent(activity, AgeToBifocalAddActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbamplitudecalc":
                startActivity(new Intent(activity, AmplitudeofAccommodationActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbamslergrids":
                startActivity(new Intent(activity, AmslerGridsActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            case "ehbanswerpost":
                // Checked against the ISLOGIN preference. When logged in, the forum thread named
                // by pushId opens.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    MyApplication.logGoogleAnalyticEvent("Opened", "Reply Forum Post", "URL Schemes", "Ads");
                    startActivity(new Intent(activity, ForumsDetailListActivity.class).
                            putExtra("questionId", pushId).
                            putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // When not logged in, the recent forum list starts first and the signup screen
                    // is started right after it, so signup appears on top and the list remains
                    // beneath it.
                    startActivity(new Intent(activity, ForumsListActivity.class).putExtra("type", "1").putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    navigateToEHBRegisterView();
                }
                break;
            case "ehbaudio":
                MyApplication.logGoogleAnalyticEvent("Opened", "Audio List Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, AudioActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // The buzzword tags only log an event and do not navigate.
            case "ehbbuzzword":
                MyApplication.logGoogleAnalyticEvent("Opened", "OphthalmologyBuzzwords Deeplink", "URL Schemes", "Ads");
                break;
            case "ehbbuzzwordemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "OphthalmologyBuzzwords Deeplink", "URL Schemes", "Ads");
                break;
            case "ehbcalc":
                goToMenuDetailVC(getString(R.string.calculators));
                break;
            case "ehbclassifications":
                MyApplication.logGoogleAnalyticEvent("Opened", "Classifications Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesClassificationsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbclassificationsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Classifications Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesClassificationsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbcoding":
                MyApplication.logGoogleAnalyticEvent("Opened", "Coding List Deeplink", "URL Schemes", "Ads");
                goToMenuDetailVC(getString(R.string.coding));
                break;
            case "ehbcolorvision":
                startActivity(new Intent(activity, ColorVisionActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbcontrasttest":
                startActivity(new Intent(activity, ContrastSensitivityActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbcrossedcalc":
                startActivity(new Intent(activity, CrossedCylindersCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdctdeltacalc":
                startActivity(new Intent(activity, DCTEstimatorCalcActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbddx":
                MyApplication.logGoogleAnalyticEvent("Opened", "DDX Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDDXActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbddxemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "DDX Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDDXActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdiabeticcalc":
                startActivity(new Intent(activity, DRSCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdiabeticmacularcalc":
                startActivity(new Intent(activity, DMECalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            case "ehbdiagnosis":
                MyApplication.logGoogleAnalyticEvent("Opened", "Diagnosis Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDiagnosisActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdiagnosisemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Diagnosis Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDiagnosisActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdictionary":
                MyApplication.logGoogleAnalyticEvent("Opened", "Dictionary Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDictionaryActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdictionaryemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Dictionary Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesDictionaryActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdiopterradiuscalc":
                startActivity(new Intent(activity, DiopterToRadiusConversionActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdirectory":
                MyApplication.logGoogleAnalyticEvent("Opened", "Directory Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, NewDirectoryActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdirectoryemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Directory Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, NewDirectoryActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbdryeyecalc":
                startActivity(new Intent(activity, DryEyeActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbduochrometest":
                startActivity(new Intent(activity, DuochromeActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbeponyms":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eponyms Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesEponymsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbeponymsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eponyms Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesEponymsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbequipment":
                MyApplication.logGoogleAnalyticEvent("Opened", "Equipment Deeplink", "URL Schemes", "Ads");
                // Offline, only a toast is shown. finish is not called, so the ad screen stays
                // open.
                if (InternetUtils.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, EquipmentsActivity.class).putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case "ehbequipmentemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Equipment Deeplink", "URL Schemes", "Ads");
                if (InternetUtils.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, EquipmentsActivity.class).putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            // The plain tag goes through the home menu without a network check. The email variant
            // below opens the atlas list directly, but only when online.
            case "ehbeyeatlas":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Atlas Deeplink", "URL Schemes", "Ads");
                goToMenuDetailVC(getString(R.string.ehb_atlas));
                break;
            case "ehbeyeatlasemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Atlas Deeplink", "URL Schemes", "Ads");
                if (InternetUtils.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, EyeAtlasListNewActivity.class).putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case "ehbeyenetemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Net Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, EyeNetActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbeyewikiemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Wiki Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, EyeWikiActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbfluoresceinlight":
                startActivity(new Intent(activity, FluoresceinBlueActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbflashcardemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Flash Card Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, FlashCardListActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbforums":
                goToMenuDetailVC(getString(R.string.forums));
                break;
            case "ehbgeneticsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Genetics Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesGeneticsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbglaucomariskcalc":
                startActivity(new Intent(activity, GlaucomaRiskCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbgrader":
                startActivity(new Intent(activity, GraderTypeListActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbindirectcamera":
                startActivity(new Intent(activity, CameraIndirectActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolalconcalc":
                startActivity(new Intent(activity, ToricCalculatorsActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolamocalc":
                startActivity(new Intent(activity, AMOIOLCalculatorsActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolcalc":
                startActivity(new Intent(activity, IOLCalculatorListActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolrefractivecalc":
                // Opens a fixed external page inside WebViewActivity, using the same "link" and
                // "title" extras as the ad click.
                String pushurl = "https://calculator.refractive.app/home";
                String pushtitleget = "Refractive Calculator";
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", pushtitleget).putExtra("link", pushurl));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolsrk1calc":
                // Both SRK tags open the same calculator screen. The "parentType" extra selects
                // which formula it shows.
                startActivity(new Intent(activity, IOLCalculatorsActivity.class).putExtra("parentType", "SRK I"));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiolsrk2calc":
                startActivity(new Intent(activity, IOLCalculatorsActivity.class).putExtra("parentType", "SRK II"));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbiopcctcalc":
                startActivity(new Intent(activity, IOPCCTCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbjobs":
                startActivity(new Intent(activity, JobCenterListActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbjournalsandmeetingemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Journals & Meetings Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesJournalAndMeetingsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbleaderboard":
                goToMenuDetailVC(getString(R.string.ehb_leaderboard));
                break;
            case "ehbmagnifier":
                startActivity(new Intent(activity, CameraActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbmanual":
                MyApplication.logGoogleAnalyticEvent("Opened", "Manual Deeplink", "URL Schemes", "Ads");
                goToMenuDetailVC(getString(R.string.ehb_manual));
                break;
            case "ehbmanualemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Manual Deeplink", "URL Schemes", "Ads");
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(activity, ManualActivity.class).putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case "ehbmeds":
                MyApplication.logGoogleAnalyticEvent("Opened", "Meds Deeplink", "URL Schemes", "Ads");
                goToMenuDetailVC(getString(R.string.meds));
                break;
            case "ehbmediaemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Media Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, MediaActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbmostviewedslides":
                MyApplication.logGoogleAnalyticEvent("Opened", "Most Viewed Slides Deeplink", "URL Schemes", "Ads");
                // The slide lists receive "from" 3, while the other lists receive 1. In these
                // cases, filter "1" is used for recent, "2" for most viewed and "3" for popular.
                startActivity(new Intent(activity, SlidesActivity.class).putExtra("filter", "2").putExtra("from", 3));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbmostviewedvideos":
                MyApplication.logGoogleAnalyticEvent("Opened", "Most Viewed Video Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, VideoActivity.class).putExtra("filter", "2").putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbmydownloadsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "My Downloads Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, MyDownloadActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbmyprofile":
                goToMenuDetailVC(getString(R.string.profile));
                break;
            // Unlike "ehbanswerpost", a user who is not logged in only gets the recent forum list,
            // with no signup screen.
            case "ehbnewpost":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    MyApplication.logGoogleAnalyticEvent("Opened", "New Forum Post", "URL Schemes", "Ads");
                    startActivity(new Intent(activity, AddForumsActivity.class).putExtra("from", 1));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(activity, ForumsListActivity.class).putExtra("type", "1").putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case "ehbnews":
                goToMenuDetailVC(getString(R.string.eye_updates));
                break;
            case "ehbokndrum":
                startActivity(new Intent(activity, OKNDrumActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbophthalmologymeetingemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Ophthalmology Meetings Deeplink", "URL Schemes", "Ads");
                String opurl = "https://www.ophthalmologyweb.com/1337-Events/";
                String eyeWebtitle = "Opthalmology Meetings";
                startActivity(new Intent(activity, WebDetailActivity.class).putExtra("link", opurl).putExtra("title", eyeWebtitle).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbpatienteducationemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Patient Education Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, PatientEduActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Logs only and does not navigate.
            case "ehbpatientemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Patient Deeplink", "URL Schemes", "Ads");
                break;
            case "ehbpedsfixation":
                // A PEDS_FIXATION_SEL of 1 opens the version with sound and 2 the version without.
                // Any other value, including the default 0, opens nothing and leaves this screen
                // open.
                if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 1) {
                    startActivity(new Intent(activity, PedsFixationTargetsWithSoundActivity.class).putExtra("mImage", "blue_butterfly_2").putExtra("mAudio", "cricket.wav"));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 2) {
                    startActivity(new Intent(activity, PedsFixationTargetsWithoutSoundActivity.class).putExtra("mImage", "blue_butterfly_2").putExtra("mAudio", "cricket.wav"));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case "ehbphysicianemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Physician Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, RefActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbplaquenilcalc":
                startActivity(new Intent(activity, PlaquenilDosingCalaculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbpopularforums":
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Forum Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ForumsListActivity.class).putExtra("type", "2").putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbpopularslides":
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Slides Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, SlidesActivity.class).putExtra("filter", "3").putExtra("from", 3));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbpopularvideos":
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Video Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, VideoActivity.class).putExtra("filter", "3").putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Same login rule as "ehbnewpost": when logged in, the thread with id pushId opens;
            // otherwise the recent forum list opens.
            case "ehbparticularforum":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    MyApplication.logGoogleAnalyticEvent("Opened", "Particular Forum Deeplink", "URL Schemes", "Ads");
                    startActivity(new Intent(activity, ForumsDetailListActivity.class).
                            putExtra("questionId", pushId).
                            putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    startActivity(new Intent(activity, ForumsListActivity.class).putExtra("type", "1").putExtra("from", 1));
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case "ehbparticularjob":
                // The id extra is set only when pushId is non-empty. Integer.parseInt throws
                // NumberFormatException for a non-numeric id, and nothing in selectView catches
                // it.
                Intent jobIntent = new Intent(activity, JobCenterDetailActivity.class);
                if (!TextUtils.isEmpty(pushId))
                    jobIntent.putExtra("extra_id", Integer.parseInt(pushId));
                startActivity(jobIntent);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbparticularmed":
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Med Deeplink", "URL Schemes", "Ads");
                Intent medDeeplinkIntent = new Intent(activity, MedsDetailNewActivity.class);
                medDeeplinkIntent.putExtra("title", "Meds Detail");
                // An empty or null pushId sends Id 0. The slide and video cases below follow the
                // same rule.
                if (!TextUtils.isEmpty(pushId))
                    medDeeplinkIntent.putExtra("Id", Integer.parseInt(pushId));
                else
                    medDeeplinkIntent.putExtra("Id", 0);
                medDeeplinkIntent.putExtra("from", 1);
                startActivity(medDeeplinkIntent);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbparticularnews":
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular News Deeplink", "URL Schemes", "Ads");
                // Unlike the other particular cases, pushId is passed as a String under "id"
                // without parsing, so a null id is passed through as null.
                Intent i_news_title = new Intent(activity, NewsWebViewActivity.class);
                i_news_title.putExtra("id", pushId);
                i_news_title.putExtra("title", "News");
                startActivity(i_news_title);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbparticularslide":
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Slide Deeplink", "URL Schemes", "Ads");

                Intent slideIntent = new Intent(activity, SlidesDetailActivity.class);
                if (!TextUtils.isEmpty(pushId))
                    slideIntent.putExtra("Id", Integer.parseInt(pushId));
                else
                    slideIntent.putExtra("Id", 0);
                slideIntent.putExtra("from", 1);
                startActivity(slideIntent);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            case "ehbparticularvideo":
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Video Deeplink", "URL Schemes", "Ads");
                Intent videoIntent = new Intent(activity, VideoDetailActivity.class);
                if (!TextUtils.isEmpty(pushId))
                    videoIntent.putExtra("videoId", Integer.parseInt(pushId));
                else
                    videoIntent.putExtra("videoId", 0);
                videoIntent.putExtra("from", 1);
                startActivity(videoIntent);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbquestionnairesemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Questionnaires Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesQuestionariesActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbredbilateral":
                startActivity(new Intent(activity, RedScreenBilateralActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbredunilateral":
                startActivity(new Intent(activity, RedScreenUnilateralActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbrecentforum":
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Forum Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ForumsListActivity.class).putExtra("type", "1").putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbrecentslides":
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Slides Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, SlidesActivity.class).putExtra("filter", "1").putExtra("from", 3));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbrecentvideos":
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Video Deeplink ", "URL Schemes", "Ads");
                startActivity(new Intent(activity, VideoActivity.class).putExtra("filter", "1").putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbrdogiscorecalc":
                startActivity(new Intent(activity, RDOGIScoreCalcActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // "ehbreference" goes through the home menu, while "ehbreferencesemail" and
            // "ehbphysicianemail" both open RefActivity directly.
            case "ehbreference":
                goToMenuDetailVC(getString(R.string.reference));
                break;
            case "ehbreferencesemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "References Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, RefActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbretinoblastomacalc":
                startActivity(new Intent(activity, RetinoblastomaCalculatorsActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbretinoscopycalc":
                startActivity(new Intent(activity, RetinoscopyActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbrssemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "RSS Deeplink", "URL Schemes", "Ads");
                // Built step by step, but it is equivalent to the one-line intents above, with
                // "from" set to 1.
                Intent i = new Intent(activity, RSSActivity.class);
                i.putExtra("from", 1);
                startActivity(i);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbshorttopicsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Short Topics Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesShortTopicsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbsiacalc":
                startActivity(new Intent(activity, SIACActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbsocietiesemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Societies Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesSocietiesActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbspanishemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Spanish Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesSpanishActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbthyroideugogocalc":
                startActivity(new Intent(activity, EUGOGOActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbthyroidcalc":
                startActivity(new Intent(activity, TEDCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbthyroidclinicalcalc":
                startActivity(new Intent(activity, CASActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbthyroidvisacalc":
                startActivity(new Intent(activity, VISAActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbtools":
                goToMenuDetailVC(getString(R.string.tools));
                break;
            case "ehbtranspositioncalc":
                startActivity(new Intent(activity, TranspositionCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbtreatmentemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Treatment Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, TretmentActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbtesting":
                MyApplication.logGoogleAnalyticEvent("Opened", "Testing Deeplink", "URL Schemes", "Ads");
                goToMenuDetailVC(getString(R.string.testing));
                break;
            case "ehbvertexcalc":
                startActivity(new Intent(activity, VertexConversionActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbvideos":
                goToMenuDetailVC(getString(R.string.videos));
                break;
            case "ehbvisionstandardsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Vision Standards Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, ReferencesVisionStandardsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbvisiontest":
                startActivity(new Intent(activity, VisionTestingActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbvisualacuitycalc":
                startActivity(new Intent(activity, VisualAcuityCalculatorActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbvisionsymptomsemail":
                MyApplication.logGoogleAnalyticEvent("Opened", "Vision Symptoms Deeplink", "URL Schemes", "Ads");
                startActivity(new Intent(activity, VisionSymptomsActivity.class).putExtra("from", 1));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case "ehbworthdot":
                startActivity(new Intent(activity, Worth4DotActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Logged-in users open the profile editor. Others are sent to LoginActivity, with
            // nothing carried over to return them to this destination afterwards.
            case "ehbeditprofile":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    startActivity(new Intent(activity, ProfileOthersActivity.class).putExtra("from", 1));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            // Same login split as "ehbeditprofile", but the logged-in target is the doctor profile
            // editor.
            case "ehbepprofileedit":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    startActivity(new Intent(activity, DoctorEditProfileActivity.class).putExtra("from", 1));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            // Logged-in users reach the doctor profile screen, and others go to login.
            case "ehbepsignup":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    startActivity(new Intent(activity, DoctorProfileActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case "ehboculartraumacalc":
                startActivity(new Intent(activity, OcularTraumaScoreCalcActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    /**
     * Used by menu-level tags. HomeActivity receives the menu title under "extra_menu_title". The
     * title is a localized string resource, so it depends on the device language.
     */
    private void goToMenuDetailVC(String title) {
        Intent i = new Intent(activity, HomeActivity.class);
        i.putExtra("extra_menu_title", title);
        startActivity(i);
        finish();
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Passes "from" as the String "1", whereas the other routes pass the int 1, so the receiving
     * screen must read it as a string.
     */
    private void navigateToEHBRegisterView() {
        Intent mainIntent = new Intent(activity, SignupActivity.class);
        mainIntent.putExtra("from", "1");
        startActivity(mainIntent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends the splash-ad view event with the given content type (appeared, clicked or skipped)
     * and the ad title. An empty title is passed through unchanged.
     */
    private void newLogFcmEvent(AnalyticContentType evenType, String adTitle) {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.splashAdView, evenType, adTitle);
    }
}
