/*
 * Shows a launch-screen advertisement in a WebView, then routes to the screen named by a push tag
 * from the launching intent. onCreate reads the "PushTag" and "PushId" extras and, when online,
 * getallData picks an ad feed from the login state and the stored country or state, converts the
 * XML reply to JSON and gives one random ad to displayAds. A failed request, an unusable feed or a
 * finished page load calls openActivity, which posts selectView on mHandler after 3 s. Touching
 * the ad, tapping skip or coming back from the ad's link page either clears those posts or calls
 * selectView directly. selectView maps the tag to a target activity, logs analytics for most tags
 * and usually finishes this screen.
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
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.EyeNet.EyeNetActivity;
import com.BradeNo.EyeHandbook.activity.KOL.CameraIndirectActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.VisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.audio.AudioActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AMOIOLCalculatorsActivity;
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
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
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
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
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

public class AdsDeeplinkActivity extends BaseActivity implements View.OnTouchListener, Handler.Callback {
    public DBStore dbStore;
    String sessionId;
    WebView webView;
    ProgressBar progressBar;
    private static final String MY_FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";
    String placeholder = "0";
    /**
     * Three parallel lists filled together from the feed, so index i of imageUrls, titles and
     * targetLinks describes the same ad. They are raw ArrayLists, so each read casts its element
     * back to String.
     */
    ArrayList imageUrls = new ArrayList();
    ArrayList targetLinks = new ArrayList();
    ArrayList titles = new ArrayList();
    /**
     * Random position in the three lists, drawn in getallData from the size of imageUrls. It stays
     * at its default of 0 until a parse reaches the nextInt call.
     */
    int adIndex;
    /**
     * Skip label, hidden until displayAds reveals it 1.5 s after the ad starts loading. Tapping it
     * logs a skipped event and routes at once through selectView.
     */
    TextView skipText;
    /**
     * Set on the first ACTION_DOWN on the ad. Once it is true, onPageFinished stops scheduling the
     * timed redirect. Nothing in this class sets it back to false.
     */
    private boolean adLinkOpened;
    /**
     * Holds only the delayed selectView runnables posted by openActivity, so
     * removeCallbacksAndMessages(null) is used as the single "cancel every redirect" call. It is
     * created with the no-argument constructor while the activity is built, so its posts run on
     * that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Copied from the intent extras in onCreate. pushTag picks the destination in selectView, and
     * pushId carries the record id for the tags that open one item, such as a single forum
     * question, video, slide or med.
     */
    String pushTag,pushId;
    /**
     * Message codes for handler. CLICK_ON_WEBVIEW is sent 100 ms after a touch on the web view.
     * CLICK_ON_URL is sent at once when MyBrowser intercepts a navigation.
     */
    private final static int CLICK_ON_WEBVIEW = 1;
    private final static int CLICK_ON_URL = 2;
    /**
     * Passes its messages to this activity's handleMessage, which is why the class implements
     * Handler.Callback. It is kept apart from mHandler, so clearing mHandler's redirect posts
     * never drops these click messages and the reverse.
     */
    private final Handler handler = new Handler(this);
    /**
     * Filled with Settings.Secure.ANDROID_ID in onCreate. It falls back to "0" when that lookup
     * throws.
     */
    private String deviceID = "";

    /*replace & with &amp; */
    private String changeTargetUrl(String url) {
        // For example "a?x=1&y=2" becomes "a?x=1&amp;y=2". An "&amp;" already present becomes
        // "&amp;amp;".
        String query = url.replaceAll("&", "&amp;");
        // replaceAll takes a regular expression, and "&" outside a character class matches only
        // the literal character. "&amp;" contains no "$" or "\", so the replacement is inserted as
        // written.
        return query;
    }

    /**
     * Shows one ad. It records when the ad appeared, logs the appearance to analytics, configures
     * the WebView, loads the ad page with a cache-busting query, then wires the touch, click and
     * skip handling that leads to selectView. It is called only from getallData's onResponse, with
     * the randomly chosen ad's image URL, title and target link.
     */
    private void displayAds(final String iamgUrls, final String title, final String targetLink) {
        // Changes the text of the progress dialog opened by getallData. That dialog is dismissed
        // at the end of onResponse, after this method has returned.
        progressUtils.setMessage("News Loading...");
        // The client has to be in place before loadUrl further down, so that the first page's
        // onPageFinished can schedule the fallback redirect.
        webView.setWebViewClient(new MyBrowser());
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());
        // The pattern gives a two-digit year, month and day, then 24-hour time, and uses the
        // default locale. The formatted string is stored under LASTADSTIME as the time the last ad
        // was shown.
        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String timeStamp = df.format(cal.getTime());
        Pref.setValue(activity, PrefKey.LASTADSTIME, timeStamp);
        /* Log the Flurry Data Event */
        HashMap<String, String> articleParams = new HashMap<>();
        // The parameter key "Appeared" pairs with the key "Clicked" used in the touch handler.
        // Both events share the name "EHB App Launch Splash Ad" and differ only by key.
        articleParams.put("Appeared", title);
        EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", articleParams);
        // The title is appended with no separator. For example, a title "X" gives the event name
        // "EHB App Launch Splash AdX".
        EHBUtil.onGAEvent(this, "EHB App Launch Splash Ad" + title);
        MyApplication.logGoogleAnalyticEvent("Appeared", title, "EHB App Launch Splash Ad",
                "Ads");
        MyApplication.logFirebaseAnalyticEvent("FAAppear", title, "EHB App Launch Splash Ad",
                "Ads");
        MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.appeared, title);
        // Element code "A" marks the appearance. The touch and click handlers pass "C" and the
        // skip handler passes "S".
        sendLogs(title, "A");
        try {
            // Build.PRODUCT names the device's product. It is compared against the four names in
            // the array below.
            String deviceName = Build.PRODUCT;
            String list[] = {"starqltesq", "star2qltesq", "starqlteue", "star2qlteue"};
            // i runs from 0 to 3, matching the array length. A product matches when it is a
            // substring of a listed name, so "star2qlte" matches "star2qltesq" as well as an exact
            // listed name.
            for (int i = 0; i < 4; i++) {
                if (list[i].contains(deviceName)) {
                    // Matching products render the WebView in a software layer. Every other device
                    // keeps the default layer type.
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        } catch (Exception e) {
            // A failure in the device check only prints a trace. The ad still loads with the
            // default layer type.
            e.printStackTrace();
        }
        // The Runnable is posted on skipText rather than mHandler, so clearing redirects with
        // mHandler never cancels the reveal of the skip label.
        skipText.postDelayed(new Runnable() {
            public void run() {
                skipText.setVisibility(View.VISIBLE);
            }
        }, 1500);
        // Ad pages are allowed images, JavaScript and DOM storage, and zoom is enabled with the
        // on-screen controls hidden.
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        // Together with the "?t=" query below, clearing the cache (disk files included, because of
        // true) makes each launch fetch the ad page again rather than reuse a stored copy.
        webView.clearCache(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // FAR is the zoomed-out default density, which fits with the overview-mode settings that
        // follow.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // A wide viewport with overview mode lays the page out at its own declared width, then
        // zooms out so the whole page fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);

        // A plain WebChromeClient lets the page's JavaScript dialogs and progress events be
        // handled by the WebView's stock behaviour.
        webView.setWebChromeClient(new WebChromeClient());
        // The query holds whole seconds. At a clock of 1234567 ms it is "?t=1234". It is appended
        // as-is, so an image URL that already has "?a=1" ends up ending in "?a=1?t=1234".
        String loadUrlStr = "?t=" + String.valueOf(System.currentTimeMillis() / 1000);
        webView.loadUrl(iamgUrls + loadUrlStr);
        // A View holds one OnClickListener, so the listener set further down replaces this one.
        // Only the later listener, which also calls sendLogs, stays in effect.
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeCallbacksAndMessages(null);
                selectView();
            }
        });

        // This replaces the activity-level onTouch set in onCreate, since a View keeps one touch
        // listener. Once an ad is shown, this handler opens the link page instead of posting
        // CLICK_ON_WEBVIEW.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v,
                                   MotionEvent event) {
                // Only ACTION_DOWN acts. Move and up events of the same gesture fall through, so
                // one touch opens the link page once.
                if (event.getAction()
                        == MotionEvent.ACTION_DOWN) {
                    sendLogs(title, "C");
                    // Removing the posts first cancels redirects already queued. Setting
                    // adLinkOpened then stops onPageFinished from queuing new ones, so routing
                    // waits until the link page closes.
                    mHandler.removeCallbacksAndMessages(null);
                    adLinkOpened = true;
                    try {
                        // An empty or null title skips the analytics calls, but the link page
                        // below still opens.
                        if (!TextUtils.isEmpty(title)) {
                            HashMap<String, String> articleParams = new HashMap<>();
                            articleParams.put("Clicked", title);
                            EHBUtil.onFlurryEvent("EHB App Launch Splash Ad", articleParams);
                            MyApplication.logGoogleAnalyticEvent("Clicked", title, "EHB App Launch Splash Ad",
                                    "Ads");
                            MyApplication.logFirebaseAnalyticEvent("FAClick", title, "EHB App Launch Splash Ad",
                                    "Ads");
                            MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, title);
                        }

                        // Request code 200 is matched in onActivityResult, which calls selectView
                        // when the link page closes. The push destination therefore opens after
                        // the user returns from the ad.
                        Intent i = new Intent(activity, WebViewActivity.class);
                        i.putExtra("link", targetLink);
                        i.putExtra("title", title);
                        startActivityForResult(i, 200);
                        // Uses the same slide-in and slide-out animation pair as every screen
                        // change in selectView.
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } catch (Exception e) {
                        // If starting the link page throws, redirects are already cancelled and
                        // adLinkOpened is already true. No selectView runs from this path.
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still handles
                // scrolling and zooming for the same gesture.
                return false;
            }
        });

        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the listener that stays attached. It logs "C", cancels any pending
                // redirect and routes at once.
                sendLogs(title, "C");
                mHandler.removeCallbacksAndMessages(null);
                selectView();
            }
        });


        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the skipped content type alongside the appeared and clicked types used
                // above. It then cancels the timed redirect and routes at once instead of waiting
                // out the 3 s.
                MyApplication.newLogFirebaseEvent(AnalyticEventType.screenClick, AnalyticContentType.skipped, title);
                sendLogs(title, "S");
                mHandler.removeCallbacksAndMessages(null);
                selectView();
            }
        });
    }

    /**
     * Chooses the ad feed endpoint, fetches it asynchronously and passes one random ad to
     * displayAds. The failure, null-body, parse-error and unreadable-body paths each call
     * openActivity, so selectView still runs after 3 s. The progress dialog shown here is
     * dismissed in every callback branch.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        Call<ResponseBody> call;
        LogM.e("Country:"+ RoutingActivity.country);
        LogM.e("Country:::"+ Pref.getValue(activity,PrefKey.COUNTRY,""));
        // Logged-in users are routed by the stored full country name and state. Anonymous users
        // are routed by RoutingActivity.country, which is compared against the short code "US".
        if (Pref.getValueboolean(activity,PrefKey.ISLOGIN,false))
        {
            // Any stored country other than exactly "United States", including the empty default,
            // gets the non-US feed.
            if (!Pref.getValue(activity,PrefKey.COUNTRY,"").equals("United States")) {
                call = ApiClient.getClient().getAdsOthers();
            }
            else {
                Log.e("State",":"+ Pref.getValue(activity,PrefKey.STATE,""));
                // Within the US, only a stored state of exactly "Vermont" selects the Vermont
                // feed. Any other or empty state gets the general US feed.
                if (Pref.getValue(activity,PrefKey.STATE,"").equals("Vermont")){
                    call= ApiClient.getClient().getAdsVermont();
                }
                else {
                    call= ApiClient.getClient().getAds();
                }

            }

        }
        else {
            // The emptiness check comes first because TextUtils.isEmpty also returns true for
            // null, which keeps equals from being called on a null country. Null, empty or any
            // other code falls to the non-US feed.
            if ((!TextUtils.isEmpty(RoutingActivity.country))&&(RoutingActivity.country.equals("US"))) {
                call =  ApiClient.getClient().getAds();
            }
            else {
                call = ApiClient.getClient().getAdsOthers();
            }
        }

        // enqueue runs the request asynchronously and later delivers exactly one of the two
        // callbacks below.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the dialog is dismissed. No ad is shown and the fallback redirect is
                // scheduled.
                progressUtils.dismissProgressDialog();
                // A network failure still leads to routing: selectView runs 3 s later through
                // openActivity.
                openActivity();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for responses that are not successful, such as a
                // 404. Those responses are treated like a failure.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    openActivity();
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                JSONObject json = null;
                try {
                    // string() reads the entire body and closes it. An OkHttp body can be consumed
                    // only once, so it is read a single time here. XmlToJson then turns the XML
                    // root element into a JSON object keyed by element names.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    json = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + json);
                    // A final copy is needed so the anonymous Runnable can capture the parsed
                    // object.
                    final JSONObject finalJson = json;
                    // When this callback is already running on the UI thread, runOnUiThread
                    // executes the block immediately. The lists are then filled before the isEmpty
                    // check that follows the block.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = null;
                                // A single ad converts to an object, not an array, so it is
                                // wrapped. A missing "ad" throws and lands in the catch, which
                                // schedules the fallback redirect.
                                JSONObject adsRoot = finalJson.getJSONObject("EyehandbookAds");
                                // optJSONArray returns null instead of throwing when "ad" holds an
                                // object, which is the single-ad case.
                                jsonArray = adsRoot.optJSONArray("ad");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray().put(adsRoot.getJSONObject("ad"));
                                }
                                // Clearing first keeps a repeated parse from mixing its entries
                                // with those of an earlier feed.
                                imageUrls.clear();
                                targetLinks.clear();
                                titles.clear();
                                // Each ad must carry "imageurl", "title" and "targetlink".
                                // getString throws JSONException on a missing key, and the catch
                                // below schedules the redirect.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    imageUrls.add(jsonObject.getString("imageurl"));
                                    titles.add(jsonObject.getString("title"));
                                    targetLinks.add(jsonObject.getString("targetlink"));
                                }
                                Random random = new Random();
                                // nextInt(n) returns a value from 0 to n-1, so three ads give 0, 1
                                // or 2. An empty "ad" array makes n zero, nextInt throws
                                // IllegalArgumentException, and the catch turns that into the
                                // fallback redirect.
                                adIndex = random.nextInt(imageUrls.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                openActivity();
                            }
                        }
                    });

                    // No ads parsed: the fallback redirect from openActivity() takes over
                    if (!imageUrls.isEmpty()) {
                        // The casts are needed because the lists are raw. adIndex was drawn from
                        // imageUrls.size() in the parse just above.
                        displayAds((String) imageUrls.get(adIndex), (String) titles.get(adIndex), (String) targetLinks.get(adIndex));
                    }
                } catch (IOException e) {
                    // A body that cannot be read leaves no ad shown, so the fallback redirect is
                    // scheduled. The dialog is still dismissed below.
                    e.printStackTrace();
                    openActivity();
                }


                // Runs after a successful display and after an unreadable body alike. The
                // null-body path has already dismissed the dialog before returning.
                progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Opens the sign-up screen with "from" as the String "1", where the other screens here get the
     * int 1, then closes this screen. Its only caller is the logged-out branch of "ehbanswerpost".
     */
    private void navigateToEHBRegisterView() {
        Intent intent = new Intent(activity, SignupActivity.class);
        intent.putExtra("from", "1");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    /**
     * Handler.Callback for handler. It returns true for the two click codes it consumes and false
     * for anything else, which lets Handler fall back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {

        // A navigation inside the ad page removes the pending CLICK_ON_WEBVIEW. The redirects
        // already queued on mHandler stay, and the new page's onPageFinished can add another.
        if (msg.what == CLICK_ON_URL) {
            handler.removeMessages(CLICK_ON_WEBVIEW);
            return true;
        }
        if (msg.what == CLICK_ON_WEBVIEW) {
            // A touch that was not followed by a navigation within 100 ms cancels every pending
            // redirect, so the ad stays on screen.
            mHandler.removeCallbacksAndMessages(null);
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the link page started with code 200 triggers routing. resultCode and data are not
        // read, so closing the page any way at all leads to selectView.
        if (requestCode == 200) {
            selectView();
        }
    }

    // A touch on the web view cancels the pending redirect unless a link is followed within 100 ms
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only touches on the view with id webView post the message. A touch on any other view
        // this listener might be attached to is ignored.
        if (v.getId() == R.id.webView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The 100 ms delay gives shouldOverrideUrlLoading time to send CLICK_ON_URL and
                // remove this message when the touch turns out to follow a link.
                handler.sendEmptyMessageDelayed(CLICK_ON_WEBVIEW, 100);
            }
        }
        // The touch is not consumed, so the WebView still receives it and can follow links.
        return false;
    }

    /**
     * WebViewClient that keeps navigation inside this WebView and feeds page events into the
     * redirect timing used by handler and mHandler.
     */
    private class MyBrowser extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded here and true is returned, so the WebView does not also load it.
            // CLICK_ON_URL then reports the navigation to handleMessage.
            view.loadUrl(url);
            handler.sendEmptyMessage(CLICK_ON_URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Called for each finished page load. Every load posts another delayed redirect until
            // the ad link has been opened. removeCallbacksAndMessages(null) clears all of them
            // together.
            if (!adLinkOpened) {
                openActivity();
            }
            super.onPageFinished(view, url);
            // The spinner is hidden after each finished load, including loads that follow links
            // inside the ad page.
            progressBar.setVisibility(View.GONE);

        }

    }

    /**
     * Schedules selectView 3000 ms later on mHandler. Calls are not merged, so two finished page
     * loads queue two posts and each would call selectView. Every cancel path removes them all at
     * once with removeCallbacksAndMessages(null).
     */
    private void openActivity() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                selectView();

            }
        }, 3000);
    }

    /**
     * Receives the ad title and a one-letter code: "A" from displayAds, "C" from the touch and
     * click handlers, and "S" from skip. Its body does nothing with them.
     */
    private void sendLogs(String title, String element) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_ads);
        try {
            // getExtras() returns null when the intent carries no extras. The NullPointerException
            // that follows is caught and pushTag stays null, so every later selectView call
            // returns without navigating.
            pushTag = getIntent().getExtras().getString("PushTag");
            pushId = getIntent().getExtras().getString("PushId");
            Log.e("PushTag",":"+pushTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the notification-click flag on every launch of this screen.
        Pref.setValueboolean(activity, PrefKey.ISNOTIFICATIONCLICK,false);
        // Reads the stored session id, using the given fallback string when no "SessionID"
        // preference exists.
        sessionId = Pref.getValue(activity, "SessionID", "123456");
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // This activity-level listener handles touches only until displayAds installs its own
        // touch listener on the same view.
        webView.setOnTouchListener(this);
        skipText = findViewById(R.id.textViewSkip);

        // Offline, only a toast is shown. No request runs and openActivity is never called, so no
        // timed redirect is scheduled from here.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

        // Pairs with endFlurrySession in onDestroy, so the analytics session spans the life of
        // this screen.
        EHBUtil.startFlurrySession(activity);
        try {
            // ANDROID_ID is read through the content resolver. Any exception leaves deviceID at
            // "0" instead.
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending redirect posts are dropped before the activity is torn down, so none of them
        // calls selectView or finish on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EHBUtil.endFlurrySession(activity);
    }

    // Opens the screen named by the push tag
    protected void selectView() {
        // A switch on a null String throws NullPointerException, so a missing tag has to return
        // first. Callers are the 3 s redirect, the click and skip handlers, and onActivityResult.
        if (pushTag == null) {
            return;
        }
        // Cases that break leave intent set and reach the shared tail at the end, which starts it,
        // finishes this screen and plays the slide animation. Cases that return either start their
        // own screen or only log analytics.
        Intent intent = null;
        switch (pushTag) {
            // The calculator tags open their screen with no extras and fall through to the shared
            // tail.
            case "ehboculartraumacalc":
                intent = new Intent(activity, OcularTraumaScoreCalcActivity.class);
                break;
            case "ehbiolrefractivecalc":
                // The refractive tag opens an external page in WebViewActivity, using the same
                // "link" and "title" extras the ad's own link page gets.
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "Refractive Calculator");
                intent.putExtra("link", "https://calculator.refractive.app/home");
                break;
            case "ehbiolalconcalc":
                intent = new Intent(activity, ToricCalculatorsActivity.class);
                break;
            // This tag logs analytics and returns without starting or finishing anything, so this
            // screen stays open.
            case "ehbbuzzword":
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("URL Schemes Opened", "OphthalmologyBuzzwords");
                // Most content tags log the same pair: a Flurry event named "EHB Home" keyed "URL
                // Schemes Opened" with a label, and a Google Analytics event passed "Opened", the
                // same label, "URL Schemes" and "Ads".
                EHBUtil.onFlurryEvent("EHB Home", hashMap1);
                MyApplication.logGoogleAnalyticEvent("Opened", "OphthalmologyBuzzwords Deeplink", "URL Schemes",
                        "Ads");
                return;
            case "ehbrssemail":
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("URL Schemes Opened", "RSS Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap2);
                MyApplication.logGoogleAnalyticEvent("Opened", "RSS Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, RSSActivity.class);
                // List screens opened from a deep link get "from" as the int 1. The slides cases
                // pass 3 instead.
                intent.putExtra("from", 1);
                break;
            case "ehbdictionaryemail":
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("URL Schemes Opened", "Dictionary Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap3);
                MyApplication.logGoogleAnalyticEvent("Opened", "Dictionary Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDictionaryActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbmeds":
                HashMap<String, String> hashMap4 = new HashMap<>();
                hashMap4.put("URL Schemes Opened", "Meds Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap4);
                MyApplication.logGoogleAnalyticEvent("Opened", "Meds Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, MedsNewActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbdiabeticcalc":
                intent = new Intent(activity, DRSCalculatorActivity.class);
                break;
            case "ehbglaucomariskcalc":
                intent = new Intent(activity, GlaucomaRiskCalculatorActivity.class);
                break;
            case "ehbpopularforums":
                HashMap<String, String> hashMap14 = new HashMap<>();
                hashMap14.put("URL Schemes Opened", "Popular Forum Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap14);
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Forum Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ForumsListActivity.class);
                // The popular forum list gets type "2", where the recent-forum and logged-out
                // forum cases pass "1".
                intent.putExtra("type", "2");
                intent.putExtra("from", 1);
                break;
            case "ehbsocietiesemail":
                HashMap<String, String> hashMap5 = new HashMap<>();
                hashMap5.put("URL Schemes Opened", "Societies Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap5);
                MyApplication.logGoogleAnalyticEvent("Opened", "Societies Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesSocietiesActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbcoding":
                HashMap<String, String> hashMap6 = new HashMap<>();
                hashMap6.put("URL Schemes Opened", "Coding List Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap6);
                MyApplication.logGoogleAnalyticEvent("Opened", "Coding List Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, CodingActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbvisionsymptomsemail":
                HashMap<String, String> hashMap7 = new HashMap<>();
                hashMap7.put("URL Schemes Opened", "Vision Symptoms Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap7);
                MyApplication.logGoogleAnalyticEvent("Opened", "Vision Symptoms Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, VisionSymptomsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbacronymsemail":
                HashMap<String, String> hashMap8 = new HashMap<>();
                hashMap8.put("URL Schemes Opened", "Acronyms Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap8);
                MyApplication.logGoogleAnalyticEvent("Opened", "Acronyms Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesAcronymsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbthyroidcalc":
                intent = new Intent(activity, TEDCalculatorActivity.class);
                break;
            case "ehbepsignup":
                // The login flag splits this tag: the doctor profile for logged-in users, the
                // login screen otherwise. Both paths finish here and return without reaching the
                // shared tail.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    intent = new Intent(activity, DoctorProfileActivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbeyewikiemail":
                HashMap<String, String> hashMap9 = new HashMap<>();
                hashMap9.put("URL Schemes Opened", "Eye Wiki Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap9);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Wiki Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, EyeWikiActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbmediaemail":
                HashMap<String, String> hashMap10 = new HashMap<>();
                hashMap10.put("URL Schemes Opened", "Media Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap10);
                MyApplication.logGoogleAnalyticEvent("Opened", "Media Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, MediaActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbthyroidclinicalcalc":
                intent = new Intent(activity, CASActivity.class);
                break;
            case "ehbpopularslides":
                HashMap<String, String> hashMap11 = new HashMap<>();
                hashMap11.put("URL Schemes Opened", "Popular Slides Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap11);
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Slides Deeplink", "URL Schemes",
                        "Ads");
                // The popular slides list gets filter "3" and from 3. It returns without finish,
                // so this screen stays in the back stack under the slides list.
                intent = new Intent(activity, SlidesActivity.class);
                intent.putExtra("filter", "3");
                intent.putExtra("from", 3);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbmanual":
                HashMap<String, String> hashMap62 = new HashMap<>();
                hashMap62.put("URL Schemes Opened", "Manual Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap62);
                MyApplication.logGoogleAnalyticEvent("Opened", "Manual Deeplink", "URL Schemes",
                        "Ads");
                // Offline, a toast replaces the navigation and the method returns, leaving this
                // screen open. The same check guards the other manual, eye atlas and equipment
                // tags.
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, ManualActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            // The email variant repeats "ehbmanual" exactly, with the same label and the same
            // network check.
            case "ehbmanualemail":
                HashMap<String, String> hashMap12 = new HashMap<>();
                hashMap12.put("URL Schemes Opened", "Manual Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap12);
                MyApplication.logGoogleAnalyticEvent("Opened", "Manual Deeplink", "URL Schemes",
                        "Ads");
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, ManualActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            // The AAO tags, like the buzzword and patient-email tags, only log analytics and
            // return. This screen stays open.
            case "ehbaao":
                HashMap<String, String> hashMap63 = new HashMap<>();
                hashMap63.put("URL Schemes Opened", "AAO Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap63);
                MyApplication.logGoogleAnalyticEvent("Opened", "AAO Deeplink", "URL Schemes",
                        "Ads");
                return;
            case "ehbaaoemail":
                HashMap<String, String> hashMap13 = new HashMap<>();
                hashMap13.put("URL Schemes Opened", "AAO Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap13);
                MyApplication.logGoogleAnalyticEvent("Opened", "AAO Deeplink", "URL Schemes",
                        "Ads");
                return;
            case "ehbddxemail":
                HashMap<String, String> hashMap15 = new HashMap<>();
                hashMap15.put("URL Schemes Opened", "DDX Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap15);
                MyApplication.logGoogleAnalyticEvent("Opened", "DDX Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDDXActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbpopularvideos":
                HashMap<String, String> hashMap16 = new HashMap<>();
                hashMap16.put("URL Schemes Opened", "Popular Video Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap16);
                MyApplication.logGoogleAnalyticEvent("Opened", "Popular Video Deeplink", "URL Schemes",
                        "Ads");
                // The video lists use filters "3", "2" and "1" like the slides lists, but pass
                // "from" as 1 rather than 3. They also return without finishing this screen.
                intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("filter", "3");
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbeponymsemail":
                HashMap<String, String> hashMap17 = new HashMap<>();
                hashMap17.put("URL Schemes Opened", "Eponyms Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap17);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eponyms Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesEponymsActivity.class);
                intent.putExtra("from", 1);

                break;
            case "ehbthyroideugogocalc":
                intent = new Intent(activity, EUGOGOActivity.class);
                break;
            case "ehbmydownloadsemail":
                HashMap<String, String> hashMap18 = new HashMap<>();
                hashMap18.put("URL Schemes Opened", "My Downloads Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap18);
                MyApplication.logGoogleAnalyticEvent("Opened", "My Downloads Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, MyDownloadActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbvisiontest":
                intent = new Intent(activity, VisionTestingActivity.class);
                break;
            case "ehbmostviewedslides":
                HashMap<String, String> hashMap19 = new HashMap<>();
                hashMap19.put("URL Schemes Opened", "Most Viewed Slides Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap19);
                MyApplication.logGoogleAnalyticEvent("Opened", "Most Viewed Slides Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, SlidesActivity.class);
                // The most-viewed slides list gets filter "2". Recent slides below use "1", with
                // the same from 3 and no finish.
                intent.putExtra("filter", "2");
                intent.putExtra("from", 3);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbmostviewedvideos":
                HashMap<String, String> hashMap20 = new HashMap<>();
                hashMap20.put("URL Schemes Opened", "Most Viewed Video Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap20);
                MyApplication.logGoogleAnalyticEvent("Opened", "Most Viewed Video Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("filter", "2");
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbddx":
                HashMap<String, String> hashMap21 = new HashMap<>();
                hashMap21.put("URL Schemes Opened", "DDX Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap21);
                MyApplication.logGoogleAnalyticEvent("Opened", "DDX Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDDXActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbnewpost":
                // A logged-in user goes to the new-post editor. Otherwise the forum list opens
                // with type "1". Both branches start, finish and return on their own.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    HashMap<String, String> hashMap22 = new HashMap<>();
                    hashMap22.put("URL Schemes Opened", "New Forum Post");
                    EHBUtil.onFlurryEvent("EHB Home", hashMap22);
                    MyApplication.logGoogleAnalyticEvent("Opened", "New Forum Post", "URL Schemes",
                            "Ads");
                    intent = new Intent(activity, AddForumsActivity.class);
                } else {
                    intent = new Intent(activity, ForumsListActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                }
                intent.putExtra("from", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbdirectory":
                HashMap<String, String> hashMap23 = new HashMap<>();
                hashMap23.put("URL Schemes Opened", "Directory Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap23);
                MyApplication.logGoogleAnalyticEvent("Opened", "Directory Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, NewDirectoryActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbiolcalc":
                intent = new Intent(activity, IOLCalculatorListActivity.class);
                break;
            case "ehbeyeatlasemail":
                HashMap<String, String> hashMap24 = new HashMap<>();
                hashMap24.put("URL Schemes Opened", "Eye Atlas Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap24);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Atlas Deeplink", "URL Schemes",
                        "Ads");
                // The email and plain eye atlas tags share this shape: log, check the network,
                // then open the atlas list with from 1.
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, EyeAtlasListNewActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            case "ehbsiacalc":
                intent = new Intent(activity, SIACActivity.class);
                break;
            case "ehb3steptest":
                intent = new Intent(activity, ThreeStepTestActivity.class);
                break;
            case "ehbeditprofile":
                // Logged-in users get ProfileOthersActivity with from 1. Others get the login
                // screen. Either way this screen finishes and the method returns.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    intent = new Intent(activity, ProfileOthersActivity.class);

                } else {
                    Intent nonLoginIntent = new Intent(activity, LoginActivity.class);
                    startActivity(nonLoginIntent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                }
                intent.putExtra("from", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbparticularnews":
                HashMap<String, String> hashMap25 = new HashMap<>();
                hashMap25.put("URL Schemes Opened", "Particular News Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap25);
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular News Deeplink", "URL Schemes",
                        "Ads");
                // The news page gets pushId as a String "id", unparsed, unlike the med, slide and
                // video tags, which convert it to an int.
                intent = new Intent(activity, NewsWebViewActivity.class);
                intent.putExtra("id", pushId);
                intent.putExtra("title", "News");
                activity.startActivity(intent);
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbeyenetemail":
                HashMap<String, String> hashMap26 = new HashMap<>();
                hashMap26.put("URL Schemes Opened", "Eye Net Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap26);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Net Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, EyeNetActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbjournalsandmeetingemail":
                HashMap<String, String> hashMap27 = new HashMap<>();
                hashMap27.put("URL Schemes Opened", "Journals & Meetings Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap27);
                MyApplication.logGoogleAnalyticEvent("Opened", "Journals & Meetings Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesJournalAndMeetingsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbquestionnairesemail":
                HashMap<String, String> hashMap28 = new HashMap<>();
                hashMap28.put("URL Schemes Opened", "Questionnaires Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap28);
                MyApplication.logGoogleAnalyticEvent("Opened", "Questionnaires Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesQuestionariesActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbplaquenilcalc":
                intent = new Intent(activity, PlaquenilDosingCalaculatorActivity.class);
                break;
            case "ehbeponyms":
                HashMap<String, String> hashMap29 = new HashMap<>();
                hashMap29.put("URL Schemes Opened", "Eponyms Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap29);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eponyms Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesEponymsActivity.class);
                intent.putExtra("from", 1);

                break;
            case "ehbphysicianemail":
                HashMap<String, String> hashMap30 = new HashMap<>();
                hashMap30.put("URL Schemes Opened", "Physician Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap30);
                MyApplication.logGoogleAnalyticEvent("Opened", "Physician Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, RefActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbpatienteducationemail":
                HashMap<String, String> hashMap31 = new HashMap<>();
                hashMap31.put("URL Schemes Opened", "Patient Education Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap31);
                MyApplication.logGoogleAnalyticEvent("Opened", "Patient Education Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, PatientEduActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbrecentslides":
                HashMap<String, String> hashMap32 = new HashMap<>();
                hashMap32.put("URL Schemes Opened", "Recent Slides Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap32);
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Slides Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, SlidesActivity.class);
                intent.putExtra("filter", "1");
                intent.putExtra("from", 3);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbtesting":
                HashMap<String, String> hashMap33 = new HashMap<>();
                hashMap33.put("URL Schemes Opened", "Testing Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap33);
                MyApplication.logGoogleAnalyticEvent("Opened", "Testing Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, TestingActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbrecentvideos":
                HashMap<String, String> hashMap34 = new HashMap<>();
                hashMap34.put("URL Schemes Opened", "Recent Video Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap34);
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Video Deeplink ", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("filter", "1");
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbreferencesemail":
                HashMap<String, String> hashMap35 = new HashMap<>();
                hashMap35.put("URL Schemes Opened", "References Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap35);
                MyApplication.logGoogleAnalyticEvent("Opened", "References Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, RefActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbdiabeticmacularcalc":
                intent = new Intent(activity, DMECalculatorActivity.class);
                break;
            case "ehbparticularmed":
                HashMap<String, String> hashMap36 = new HashMap<>();
                hashMap36.put("URL Schemes Opened", "Particular Med Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap36);
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Med Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, MedsDetailNewActivity.class);
                intent.putExtra("title", "Meds Detail");
                // pushId must be a decimal integer string such as "42". parseInt throws
                // NumberFormatException for null or text like "4a", and nothing in this method
                // catches it.
                intent.putExtra("Id", Integer.parseInt(pushId));
                intent.putExtra("from", 1);
                break;
            case "ehbdiagnosisemail":
                HashMap<String, String> hashMap37 = new HashMap<>();
                hashMap37.put("URL Schemes Opened", "Diagnosis Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap37);
                MyApplication.logGoogleAnalyticEvent("Opened", "Diagnosis Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDiagnosisActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbaudio":
                HashMap<String, String> hashMap38 = new HashMap<>();
                hashMap38.put("URL Schemes Opened", "Audio List Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap38);
                MyApplication.logGoogleAnalyticEvent("Opened", "Audio List Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, AudioActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbindirectcamera":
                intent = new Intent(activity, CameraIndirectActivity.class);
                break;
            case "ehbdirectoryemail":
                HashMap<String, String> hashMap39 = new HashMap<>();
                hashMap39.put("URL Schemes Opened", "Directory Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap39);
                MyApplication.logGoogleAnalyticEvent("Opened", "Directory Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, NewDirectoryActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbtreatmentemail":
                HashMap<String, String> hashMap40 = new HashMap<>();
                hashMap40.put("URL Schemes Opened", "Treatment Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap40);
                MyApplication.logGoogleAnalyticEvent("Opened", "Treatment Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, TretmentActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbparticularforum":
                // A logged-in user opens the question whose id is pushId, passed as a String.
                // Others get the recent forum list. Both branches finish and return.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    HashMap<String, String> hashMap41 = new HashMap<>();
                    hashMap41.put("URL Schemes Opened", "Particular Forum Deeplink");
                    EHBUtil.onFlurryEvent("EHB Home", hashMap41);
                    MyApplication.logGoogleAnalyticEvent("Opened", "Particular Forum Deeplink", "URL Schemes",
                            "Ads");
                    intent = new Intent(activity, ForumsDetailListActivity.class);
                    intent.putExtra("questionId", pushId);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;

                } else {
                    intent = new Intent(activity, ForumsListActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                }
            case "ehbparticularslide":
                HashMap<String, String> hashMap42 = new HashMap<>();
                hashMap42.put("URL Schemes Opened", "Particular Slide Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap42);
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Slide Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, SlidesDetailActivity.class);
                // Same integer requirement on pushId as the med tag. The slide detail reads it
                // from the "Id" extra.
                intent.putExtra("Id", Integer.parseInt(pushId));
                intent.putExtra("from", 1);
                break;
            case "ehbparticularvideo":
                HashMap<String, String> hashMap43 = new HashMap<>();
                hashMap43.put("URL Schemes Opened", "Particular Video Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap43);
                MyApplication.logGoogleAnalyticEvent("Opened", "Particular Video Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, VideoDetailActivity.class);
                // The video detail receives the parsed id under "videoId". A non-numeric pushId
                // throws here before any screen starts.
                int id = Integer.parseInt(pushId);
                intent.putExtra("videoId", id);
                intent.putExtra("from", 1);
                break;
            case "ehbvertexcalc":
                intent = new Intent(activity, VertexConversionActivity.class);
                break;
            case "ehbclassificationsemail":
                HashMap<String, String> hashMap44 = new HashMap<>();
                hashMap44.put("URL Schemes Opened", "Classifications Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap44);
                MyApplication.logGoogleAnalyticEvent("Opened", "Classifications Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesClassificationsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbequipment":
                HashMap<String, String> hashMap45 = new HashMap<>();
                hashMap45.put("URL Schemes Opened", "Equipment Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap45);
                MyApplication.logGoogleAnalyticEvent("Opened", "Equipment Deeplink", "URL Schemes",
                        "Ads");
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, EquipmentsActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            case "ehbiopcctcalc":
                intent = new Intent(activity, IOPCCTCalculatorActivity.class);
                break;
            case "ehbpatientemail":
                HashMap<String, String> hashMap46 = new HashMap<>();
                hashMap46.put("URL Schemes Opened", "Patient Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap46);
                MyApplication.logGoogleAnalyticEvent("Opened", "Patient Deeplink", "URL Schemes",
                        "Ads");
                return;
            case "ehbdiagnosis":
                HashMap<String, String> hashMap47 = new HashMap<>();
                hashMap47.put("URL Schemes Opened", "Diagnosis Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap47);
                MyApplication.logGoogleAnalyticEvent("Opened", "Diagnosis Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDiagnosisActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbiolamocalc":
                intent = new Intent(activity, AMOIOLCalculatorsActivity.class);
                break;
            case "ehbdictionary":
                HashMap<String, String> hashMap48 = new HashMap<>();
                hashMap48.put("URL Schemes Opened", "Dictionary Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap48);
                MyApplication.logGoogleAnalyticEvent("Opened", "Dictionary Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesDictionaryActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbacronyms":
                HashMap<String, String> hashMap49 = new HashMap<>();
                hashMap49.put("URL Schemes Opened", "Acronyms Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap49);
                MyApplication.logGoogleAnalyticEvent("Opened", "Acronyms Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesAcronymsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbthyroidvisacalc":
                intent = new Intent(activity, VISAActivity.class);
                break;
            case "ehbophthalmologymeetingemail":
                HashMap<String, String> hashMap50 = new HashMap<>();
                hashMap50.put("URL Schemes Opened", "Ophthalmology Meetings Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap50);
                MyApplication.logGoogleAnalyticEvent("Opened", "Ophthalmology Meetings Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, WebDetailActivity.class);
                // This tag opens a fixed external events page in WebDetailActivity with a "title"
                // and from 1.
                intent.putExtra("link", "https://www.ophthalmologyweb.com/1337-Events/");
                intent.putExtra("title", "Opthalmology Meetings");
                intent.putExtra("from", 1);
                break;
            case "ehbequipmentemail":
                HashMap<String, String> hashMap51 = new HashMap<>();
                hashMap51.put("URL Schemes Opened", "Equipment Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap51);
                MyApplication.logGoogleAnalyticEvent("Opened", "Equipment Deeplink", "URL Schemes",
                        "Ads");
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, EquipmentsActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            case "ehbgeneticsemail":
                HashMap<String, String> hashMap52 = new HashMap<>();
                hashMap52.put("URL Schemes Opened", "Genetics Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap52);
                MyApplication.logGoogleAnalyticEvent("Opened", "Genetics Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesGeneticsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbbuzzwordemail":
                HashMap<String, String> hashMap53 = new HashMap<>();
                hashMap53.put("URL Schemes Opened", "OphthalmologyBuzzwords");
                EHBUtil.onFlurryEvent("EHB Home", hashMap53);
                MyApplication.logGoogleAnalyticEvent("Opened", "OphthalmologyBuzzwords Deeplink", "URL Schemes",
                        "Ads");
                return;
            case "ehbretinoblastomacalc":
                intent = new Intent(activity, RetinoblastomaCalculatorsActivity.class);
                break;
            case "ehbretinoscopycalc":
                intent = new Intent(activity, RetinoscopyActivity.class);
                break;
            case "ehbvisionstandardsemail":
                HashMap<String, String> hashMap54 = new HashMap<>();
                hashMap54.put("URL Schemes Opened", "Vision Standards Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap54);
                MyApplication.logGoogleAnalyticEvent("Opened", "Vision Standards Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesVisionStandardsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbeyeatlas":
                HashMap<String, String> hashMap55 = new HashMap<>();
                hashMap55.put("URL Schemes Opened", "Eye Atlas Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap55);
                MyApplication.logGoogleAnalyticEvent("Opened", "Eye Atlas Deeplink", "URL Schemes",
                        "Ads");
                if (!InternetUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(activity, EyeAtlasListNewActivity.class);
                }
                intent.putExtra("from", 1);
                break;
            case "ehbclassifications":
                HashMap<String, String> hashMap56 = new HashMap<>();
                hashMap56.put("URL Schemes Opened", "Classifications Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap56);
                MyApplication.logGoogleAnalyticEvent("Opened", "Classifications Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesClassificationsActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbtranspositioncalc":
                intent = new Intent(activity, TranspositionCalculatorActivity.class);
                break;
            case "ehbiolsrk1calc":
                // Both SRK tags open the same calculator screen and differ only in the
                // "parentType" extra, "SRK I" or "SRK II".
                intent = new Intent(activity, IOLCalculatorsActivity.class);
                intent.putExtra("parentType", "SRK I");
                break;
            case "ehbiolsrk2calc":
                intent = new Intent(activity, IOLCalculatorsActivity.class);
                intent.putExtra("parentType", "SRK II");
                break;
            case "ehbanswerpost":
                // Logged in, the question thread opens without finishing this screen. Logged out,
                // the forum list starts and this screen finishes, then navigateToEHBRegisterView
                // starts sign-up after it and calls finish again.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    HashMap<String, String> hashMap57 = new HashMap<>();
                    hashMap57.put("URL Schemes Opened", "Reply Forum Post");
                    EHBUtil.onFlurryEvent("EHB Home", hashMap57);
                    MyApplication.logGoogleAnalyticEvent("Opened", "Reply Forum Post", "URL Schemes",
                            "Ads");
                    intent =  new Intent(activity, ForumsDetailListActivity.class);
                    intent.putExtra("questionId", pushId);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                } else {
                    Intent i = new Intent(activity, ForumsListActivity.class);
                    i.putExtra("type", "1");
                    i.putExtra("from", 1);
                    startActivity(i);
                    finish();
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    navigateToEHBRegisterView();
                    return;
                }
            case "ehbdiopterradiuscalc":
                intent = new Intent(activity, DiopterToRadiusConversionActivity.class);
                break;
            case "ehbshorttopicsemail":
                HashMap<String, String> hashMap58 = new HashMap<>();
                hashMap58.put("URL Schemes Opened", "Short Topics Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap58);
                MyApplication.logGoogleAnalyticEvent("Opened", "Short Topics Deeplink", "URL Schemes",
                        "Ads");
                 intent = new Intent(activity, ReferencesShortTopicsActivity.class);
                 intent.putExtra("from", 1);
                 break;
            case "ehbflashcardemail":
                HashMap<String, String> hashMap59 = new HashMap<>();
                hashMap59.put("URL Schemes Opened", "Flash Card Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap59);
                MyApplication.logGoogleAnalyticEvent("Opened", "Flash Card Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, FlashCardListActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbspanishemail":
                HashMap<String, String> hashMap60 = new HashMap<>();
                hashMap60.put("URL Schemes Opened", "Spanish Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap60);
                MyApplication.logGoogleAnalyticEvent("Opened", "Spanish Deeplink", "URL Schemes",
                        "Ads");
                intent = new Intent(activity, ReferencesSpanishActivity.class);
                intent.putExtra("from", 1);
                break;
            case "ehbepprofileedit":
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    // The login check works as in the other profile tags: the edit screen with
                    // from 1 when logged in, the login screen otherwise, finishing in both cases.
                    intent = new Intent(activity, DoctorEditProfileActivity.class);

                } else {
                     Intent i = new Intent(activity, LoginActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    return;
                }
                intent.putExtra("from", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                return;
            case "ehbdryeyecalc":
                intent = new Intent(activity, DryEyeActivity.class);
                break;
            case "ehbrecentforum":
                HashMap<String, String> hashMap61 = new HashMap<>();
                hashMap61.put("URL Schemes Opened", "Recent Forum Deeplink");
                EHBUtil.onFlurryEvent("EHB Home", hashMap61);
                MyApplication.logGoogleAnalyticEvent("Opened", "Recent Forum Deeplink", "URL Schemes",
                        "Ads");
                // The recent forum list uses type "1", the same list the logged-out forum cases
                // fall back to, and goes through the shared tail.
                intent = new Intent(activity, ForumsListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("from", 1);
                break;
            default:
                // An unrecognised tag opens nothing and leaves this screen in place.
                return;
        }
        // Shared tail for every case that breaks: start the chosen screen, close this one so Back
        // skips the ad, then animate the change.
        startActivity(intent);
        finish();
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
