/*
 * Home-screen fragment that, when created, listens for "notificationReceived" broadcasts, reads
 * the installed version code and, if no country is stored yet, gets location permission and one
 * device fix whose reverse-geocoded country and state are saved to preferences. Callers drive the
 * rest: callHomeApi fetches the home payload, passes it to the given listener and to the host's
 * listener, then asks for notification permission, compares the installed version with the
 * server's minimum and latest, and stores unread counts and email prompts. onMenuItemClicked sends
 * a home tile to its screen by numeric id, with many tiles gated on network and login state. The
 * inbox menu icon carries a badge with the unread message count, redrawn through
 * invalidateOptionsMenu.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Inbox.InboxActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardTempActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.NewsActivity;
import com.BradeNo.EyeHandbook.activity.SearchActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.ThreeDLibraryActivity;
import com.BradeNo.EyeHandbook.activity.Tools.ToolsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CalculatorActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatHomeActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatLoginActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupInfoActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.activity.forums.AddForumsActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.CountDrawable;
import com.BradeNo.EyeHandbook.utils.EmailVerifyReminder;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.urbanairship.UAirship;
import com.urbanairship.messagecenter.MessageCenter;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the activity, progressUtils and permissionFragment fields it inherits from BaseFragment.
 * The host context is expected to implement HomeBaseFragmentListener if it wants the badge counts
 * from each home response.
 */
public class HomeBaseFragment extends BaseFragment {

    /**
     * Request code passed to startResolutionForResult when the location settings check asks the
     * user to change settings.
     */
    private final int RC_GPS = 123;
    /**
     * Public request code for AddForumsActivity, started from the add menu action, so other code
     * can match that result.
     */
    public static final int RC_ADD_FORUM = 1001;
    /**
     * Package id used to build both the market: link and the web store link in the update dialog.
     */
    private static final String APP_PNAME = "com.BradeNo.EyeHandbook";
    private final String TAG = HomeBaseFragment.class.getSimpleName();

    /**
     * Created and registered in initReceiver and unregistered in onDestroy, so it lives exactly as
     * long as this fragment instance.
     */
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Host context cast in onAttach and cleared in onDetach. When it is null, the badge callback
     * in callHomeApi is skipped.
     */
    private HomeBaseFragmentListener globalListener;
    /**
     * Unread counts arrive from the server as strings. They stay "0" until the first home response
     * that carries data reaches setBadgeDetails.
     */
    private String unreadForums = "0";
    private String unreadNews = "0";
    /**
     * Chosen in checkVersionAndShowDialog just before showAppUpdateDialog. It decides whether the
     * dialog can be cancelled and which of the Cancel and Close buttons is shown.
     */
    private boolean forceUpdate = false;
    /**
     * Fallback thresholds, used when the server sends an empty minimum or latest version. With
     * both at 1092, an installed version code of 1090 gets the forced dialog and 1092 gets none.
     */
    private int iAndroidLatestVersion = 1092, iAndroidMinimumVersion = 1092;
    /**
     * Unread inbox count drawn on the badge. It is refreshed on each notification broadcast and
     * reset to 0 when the inbox is opened.
     */
    private int notificationCount = 0;
    /**
     * -1 means the version lookup has not succeeded. checkVersionAndShowDialog then skips the
     * comparison entirely.
     */
    private int versionCode = -1;
    /**
     * Built in initLocationUI and rebuilt in getDeviceLocation if it is null. The same client both
     * registers and removes mLocationCallback.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener, the cast fails, the error is only
            // logged, and globalListener stays null.
            globalListener = (HomeBaseFragmentListener) context;
        } catch (ClassCastException castException) {
            Log.e(TAG, castException.getMessage());
        }
    }

    @Override
    public void onDetach() {
        // Cleared here so a network callback that finishes after detach cannot report badge counts
        // to a host that is gone.
        globalListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, " onCreate() -> versionCode : " + versionCode);
        // Runs once per fragment instance. This pairs the receiver registration and location
        // updates with the cleanup in onDestroy.
        initComponent();
    }

    private void initComponent() {
        // Registers the receiver first, so notification broadcasts are caught even before the home
        // data arrives. The version code is read before any home response can need it.
        initReceiver();
        getMyVersionInfo();
        initLocationUI();
    }

    private void initLocationUI() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        // Takes the first fix whose latitude and longitude are both non-zero (0.0 on either axis
        // counts as no fix). It stops further updates and hands the coordinates to the geocoder,
        // so one good fix ends the location session.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    if (location != null && location.getLatitude()!= 0.0 && location.getLongitude() != 0.0) {
                        Log.e(TAG, "onLocationResult " + location.getLatitude() + "," + location.getLongitude());

                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                       Log.e("latitude_longitude: ", latitude+","+longitude);

                        stopLocationUpdates();
                        setAddressFromLocation(latitude, longitude);
                    }
                }
            }
        };

        // Returns early when a country name is already stored, so the device is located only until
        // one fix has been geocoded and saved.
        requestLocationPermission ();
    }

    private void getDeviceLocation() {
        if (!isAdded() && getActivity() == null)
            return;

        // Goes on only if at least one of fine or coarse location has been granted. With neither,
        // it quietly does nothing.
        if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
            return;

        // High-accuracy request every 10 s, allowing updates as often as every 5 s, with batched
        // delivery held at most 5 s. It does not wait for an accurate first fix.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000)
                .setWaitForAccurateLocation(false)
                .setMinUpdateIntervalMillis(5000)
                .setMaxUpdateDelayMillis(5000)
                .build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow makes the settings resolution ask the user directly whenever location
        // settings do not meet the request.
        builder.setAlwaysShow(true);
        SettingsClient client = LocationServices.getSettingsClient(requireContext());
        // The device settings are checked against this request first. Updates are requested only
        // if the check succeeds; otherwise the failure goes to the catch below.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        if (mFusedLocationClient == null)
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());

        // Task listeners added without an executor run on the main thread. The location callback
        // is registered from there with a null Looper, so its results are also delivered on that
        // thread.
        task.addOnCompleteListener(
                task1 -> {
                    try {
                        LocationSettingsResponse response = task1.getResult(ApiException.class);
                        // Permission is checked again inside the callback because it could change
                        // between the settings check and its completion, and
                        // requestLocationUpdates requires it.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
                        }
                    } catch (ApiException exception) {
                        // Only RESOLUTION_REQUIRED is handled. Any other status code ends this
                        // attempt without a fix, and the next try happens when the fragment is
                        // created again while no country is stored.
                        switch (exception.getStatusCode()) {

                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                // Ask the user to turn on location settings
                                try {
                                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                                    // Shows the system dialog for turning on location. Its result
                                    // goes to the activity under RC_GPS.
                                    resolvable.startResolutionForResult(requireActivity(), RC_GPS);
                                } catch (IntentSender.SendIntentException | ClassCastException ex) {

                                }
                                break;
                        }
                    }
                }
        );

    }

    private void initReceiver() {
        IntentFilter notificationIntentFilter = new IntentFilter();
        // Only broadcasts whose action is exactly "notificationReceived" reach the receiver, so
        // the sender must use the same string.
        notificationIntentFilter.addAction("notificationReceived");
        myBroadcastReceiver = new MyBroadcastReceiver();
        // From API 33, registration takes an export flag. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(myBroadcastReceiver, notificationIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(myBroadcastReceiver, notificationIntentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same activity it registered on, balancing the single registration
        // made in onCreate.
        if (myBroadcastReceiver != null) {
            activity.unregisterReceiver(myBroadcastReceiver);
        }
        // Removes the location callback so a fix that arrives after destruction does not reach
        // this fragment.
        stopLocationUpdates();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Adding a forum needs a stored login flag. Without it, only a toast is shown.
        if (item.getItemId() == R.id.action_add) {

            final boolean isLogin = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);

            if (isLogin) {
                startActivityForResult(new Intent(activity, AddForumsActivity.class), RC_ADD_FORUM);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {

                Toast.makeText(activity, "Please login for Add forum!", Toast.LENGTH_SHORT).show();
            }

        } else if (item.getItemId() == R.id.action_inbox) {
            startActivity(new Intent(activity, InboxActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Opening the inbox zeroes the badge count and rebuilds the menu so the badge reflects
            // that.
            resetNotificationCount();
        } else if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(activity, SearchActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

        // Returns the superclass result even for items handled above, so this method never reports
        // consumption on its own.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The badge is drawn only once a notification broadcast has set ISSHOWNOTIFICATION. Before
        // that, the count is ignored.
        boolean issetnotification = Pref.getValueboolean(activity, PrefKey.ISSHOWNOTIFICATION, false);
        if (issetnotification) {
            setCount(activity, notificationCount, menu);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setCount(Context context, int count, Menu menu) {
        // Requires the inbox icon to be a LayerDrawable with an ic_group_count layer. It reuses
        // the CountDrawable already in that layer, or makes a new one, and writes the count as
        // text, e.g. 3 becomes "3".
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        LayerDrawable icon = null;
        if (menuItem != null) {
            icon = (LayerDrawable) menuItem.getIcon();
        }
        // Returns early when the menu has no inbox item or its icon is missing.
        if (icon == null) return;

        // Update LayerDrawable's BadgeDrawable
        Drawable drawable = icon.findDrawableByLayerId(R.id.ic_group_count);
        CountDrawable badge;

        if (drawable instanceof CountDrawable) {
            badge = (CountDrawable) drawable;
        } else {
            badge = new CountDrawable(context);

        }
        // A count of 0 returns before touching the icon, so whatever badge the layer already holds
        // is left as it was.
        if (count == 0) {
            return;
        }
        badge.setCount(String.valueOf(count));
        // mutate gives this icon its own drawable state before the layer is replaced, so other
        // users of the same drawable resource are not changed.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
    }

    private void resetNotificationCount() {
        notificationCount = 0;
        updateMenu();
    }

    private void updateNotificationCount() {
        try {

            // Reads the unread total from the message center inbox. Any exception is only printed,
            // and the previous count and menu stay as they were.
            notificationCount = MessageCenter.shared().getInbox().getUnreadCount();
            updateMenu();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }


    private void updateMenu() {
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, which is where
        // the badge is actually redrawn.
        activity.invalidateOptionsMenu();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the flag first, so the onPrepareOptionsMenu triggered by
            // updateNotificationCount draws the badge.
            Pref.setValueboolean(activity, PrefKey.ISSHOWNOTIFICATION, true);
            updateNotificationCount();

        }
    }


    /**
     * Loads the home data from the EHB client and hands it to the given listener.
     *
     * @param homeBaseFragmentListener callback
     */
    public void callHomeApi(final HomeBaseFragmentListener homeBaseFragmentListener) {
        // A progress dialog covers the request and is dismissed in both callbacks before any other
        // handling.
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(getContext()).iGetUpdates_with_SlideWithImg_with_EHBgID().enqueue(new Callback<CommonResponse<HomeAllListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse<HomeAllListResponse>> call, @NonNull Response<CommonResponse<HomeAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A response without a body or data returns here. The listener is not called at
                // all, unlike onFailure, which calls it with null.
                if (response.body() == null || response.body().getData() == null)
                    return;

                // Skips every further step, including the listener, when the fragment is no longer
                // usable.
                if (!isAdded() && getActivity() == null)
                    return;

                // Home-Api response to the caller
                if (homeBaseFragmentListener != null) {
                    homeBaseFragmentListener.onHomeApiCallSuccess(response.body().getData());
                }

                // BadgeCount call back to the attached context
                if (globalListener != null)
                    globalListener.onHomeBaseFragmentBadgeCount(response.body().getData().getHomeBadgeCount());


                // Order after delivering the data: notification permission request, then version
                // check (may show the update dialog), then badge details (may show the email
                // popup). setVersion and setBadgeDetails assume the version and badge objects are
                // non-null.
                checkNotificationPermission();
                setVersion(response.body().getData().getHomeVersion());
                setBadgeDetails(response.body().getData().getHomeBadgeCount());
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse<HomeAllListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
                if (homeBaseFragmentListener != null) {
                    // On failure the listener receives null, so every listener must handle a null
                    // response.
                    homeBaseFragmentListener.onHomeApiCallSuccess(null);
                }
            }
        });
    }

    private void setBadgeDetails(HomeAllListResponse.HomeBadgeCount badgeCount) {
        // Both counts are replaced on every successful response, and only unreadNews is readable
        // from outside through getUnreadNews.
        unreadForums = badgeCount.getUnreadForums();
        unreadNews = badgeCount.getUnreadNews();
        checkAndUpdateEmail(badgeCount);

    }

    private void checkAndUpdateEmail(HomeAllListResponse.HomeBadgeCount badgeCount) {


        String getEmail = badgeCount.getGetEmail();
        String email = badgeCount.getEmail();
        String getEmailMsg = badgeCount.getGetEmailMsg();


        // An email is asked for only when getEmail is "Y". The first time, the popup is shown;
        // once the user has cancelled it (which sets EmailVerifyPopupFirsttime), the reminder in
        // EmailVerifyReminder is used instead.
        if (getEmail.equals("Y")) {
            final boolean isFlag = Pref.getValueboolean(activity, PrefKey.EmailVerifyPopupFirsttime, false);
            if (isFlag == false) {
                addMyEmailPopup(getEmailMsg);
            } else {
                EmailVerifyReminder.emailVerify(email,getEmailMsg, activity);
            }
        }
    }

    /**
     * Implemented by the host context for badge counts, and passed to callHomeApi by whoever wants
     * the home payload.
     */
    public interface HomeBaseFragmentListener {

        void onHomeApiCallSuccess(HomeAllListResponse response);

        void onHomeBaseFragmentBadgeCount(HomeAllListResponse.HomeBadgeCount badgeCount);
    }

    public void onMenuItemClicked(HomeListResponse response) {
        // An analytics event is logged for every tile before routing, including ids that open
        // nothing.
        MyApplication.logFirebaseAnalyticEvent("FAAppear",response.getTitle(), "Home Menu", response.getTitle());

        // Routing is by numeric id. No branch matches id 2 or any id above 16, so those tiles only
        // log the event. Ids 0, 1, 3, 14 and 16 open without a network check; the others show a
        // connection toast when offline.
        if (response.getId() == 0) {
            //Testing
            MyApplication.logGoogleAnalyticEvent("Clicked",response.getTitle(),"EHB Home:EHB Patient :Testing View","Testing View");
            Intent it = new Intent(activity, TestingActivity.class);
            it.putExtra("from", 0);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (response.getId() == 1) {
            //Calculator
            MyApplication.logGoogleAnalyticEvent("Clicked","Calculators","EHB Home:EHB Physician","Calculators");
            EHBUtil.onGAEvent(activity,"EHB Physician:Calculators");
            Intent intent = new Intent(activity, CalculatorActivity.class);
            intent.putExtra("title", response.getTitle());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (response.getId() == 15) {
            // Nothing to open for this item
        } else if (response.getId() == 3) {
            //Coding
            Intent intent = new Intent(activity, CodingActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (response.getId() == 4) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Meds
                MyApplication.logGoogleAnalyticEvent("Clicked","Meds","EHB Home:EHB Physician","Meds");
                EHBUtil.onGAEvent(activity,"EHB Physician:Meds");
                Intent intent = new Intent(activity, MedsNewActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 5) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Videos
                Intent intent = new Intent(activity, VideoActivity.class);
                // Ids 5 and 9 both open VideoActivity with filter "1"; they differ only in the
                // analytics they log.
                intent.putExtra("filter", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 6) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Eye Atlas
                MyApplication.logGoogleAnalyticEvent("Clicked","Eye Atlas","EHB Home:EHB Physician","Eye Atlas");
                EHBUtil.onGAEvent(activity,"EHB Physician:Eye Atlas");
                Intent intent = new Intent(activity, EyeAtlasListNewActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 7) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Forum
                EHBUtil.onGAEvent(activity,"EHB Forum");
                MyApplication.logGoogleAnalyticEvent("Clicked","EHB Forum","EHB Home","EHB Forum");
                Intent intent = new Intent(activity, ForumsListActivity.class);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 8) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //EHB Manual
                MyApplication.logGoogleAnalyticEvent("Clicked","EHB Manual","EHB Home:EHB Physician","EHB Manual");
                EHBUtil.onGAEvent(activity,"EHB Physician:EHB Manual");
                Intent intent = new Intent(activity, ManualActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 9) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Eye-Patient-Videos
                MyApplication.logGoogleAnalyticEvent("Clicked","Videos","EHB Home:EHB Patient ","Videos");
                EHBUtil.onGAEvent(activity,"EHB Patient:Videos");
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("filter", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 10) {
            if (InternetUtils.isNetworkConnected(activity)) {
                // Leader-board
                final boolean isLogin = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);
                if (isLogin) {
                    SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    boolean isIntro = settings.getBoolean("intro", false);
                    if (isIntro) {
                        Intent intent = new Intent(activity, LeaderBoardTempActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent = new Intent(activity, OnboardingActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else {
                    Toast.makeText(activity, "Please Login to access Leaderboard!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 11) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //ChatRoom
                final boolean isLogin = Pref.getValueboolean(activity, PrefKey.ISCHATLOGIN, false);

                if (isLogin) {
                    Intent intent = new Intent(activity, ChatHomeActivity.class);
                    // The display name joins stored first and last names, defaulting to "Name" and
                    // "Last". The user id is passed as a string and is "0" when none is stored.
                    intent.putExtra("mUsername", Pref.getValue(activity, PrefKey.FIRSTNAME, "Name") + " " + Pref.getValue(activity, PrefKey.LASTNAME, "Last"));
                    intent.putExtra("mUserId", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Intent intent = new Intent(activity, ChatLoginActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 12) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //Dr-Profile
                final boolean isLogin = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);
                if (isLogin) {
                    // The profile onboarding flag lives in a separate "MyPrefEP" preferences file,
                    // read through UAirship's application context.
                    SharedPreferences settings = UAirship.getApplicationContext().getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE);
                    boolean isIntro = settings.getBoolean("intro", false);
                    if (!isIntro) {

                        Intent intent = new Intent(activity, OnboardingEPActivity.class);
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        Intent intent = new Intent(activity, DoctorProfileActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else {
                    //Dr-Profile-Login
                    final boolean isInfoUser = Pref.getValueboolean(activity, PrefKey.IsEPInfoUser, false);
                    if (isInfoUser) {
                        Intent intent = new Intent(activity, EyePatientAppActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent = new Intent(activity, SignupInfoActivity.class);
                        String webUrl = "http://app.example/EHBweb/Account/EHBLeaderboard/patient.html";
                        intent.putExtra("webUrl", webUrl);
                        intent.putExtra("from", 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 13) {
            if (InternetUtils.isNetworkConnected(activity)) {
                //3D Library
                MyApplication.logGoogleAnalyticEvent("Clicked","3D Library","EHB Home:3D Library","3D Library");
                EHBUtil.onGAEvent(activity,"3D Library");
                Intent intent = new Intent(activity, ThreeDLibraryActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else if (response.getId() == 14) {
            //Tools
            Intent intent = new Intent(activity, ToolsActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        else if (response.getId() == 16) {
            //News
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("title", "Eye Updates");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }


    }

    /**
     * Reverse-geocodes to the first matching address and stores only its country and state. On
     * IOException or an empty result nothing is stored, so the next fragment creation locates the
     * device again.
     */
    private void setAddressFromLocation(double lat, double log) {
        if (!isAdded() && getActivity() == null)
            return;

        try {
            Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
            // Asks for at most one address for the given coordinates.
            List<Address> addresses = geocoder.getFromLocation(lat, log, 1);


            if (addresses == null || addresses.isEmpty()) {
                return;
            }

            String location_address = addresses.get(0).getAddressLine(0);
            String location_country = addresses.get(0).getCountryName();
            String location_stste = addresses.get(0).getAdminArea();

            Log.d("location_address", location_address);
            Log.e("location_country",":"+location_country);
            Log.e("location_state",":" +location_stste);

            Pref.setValue(activity, PrefKey.current_loc_country_name, location_country);
            Pref.setValue(activity, PrefKey.current_loc_state_name, location_stste);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestLocationPermission() {
        // A stored, non-empty country name means location was resolved before, so no permission
        // prompt or location request happens.
        final String countryName =
                Pref.getValue(activity, PrefKey.current_loc_country_name, "");

        if (!TextUtils.isEmpty(countryName))
            return;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        } else {

            Permission[] permissions = {Permission.FINE_LOCATION, Permission.COARSE_LOCATION};
            // Location is requested only if both fine and coarse permissions are granted in this
            // request. A partial grant leaves the country unset.
            permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean isAllPermissionGranted, List<Permission> permissionGranted) {
                    if (isAllPermissionGranted) {
                        getDeviceLocation();
                    }
                }

                @Override
                public void onPermissionDenied(List<Permission> permissionDenied, List<Permission> deniedForeverPermission) {
                    if (permissionDenied.size() > 0 || deniedForeverPermission.size() > 0) {
                    }
                }
            });
        }
    }


    public String getUnreadNews() {
        return unreadNews;
    }

    /**
     * Compares the installed version code with the thresholds. For example, with minimum 1092 and
     * latest 1100: 1090 gets a forced dialog, 1095 an optional one, and 1100 none.
     */
    private void checkVersionAndShowDialog() {
        Log.d(TAG, " checkAndShowDialog() -> iAndroidMinimumVersion : " + iAndroidMinimumVersion + " iAndroidLatestVersion : " + iAndroidLatestVersion);

        if (versionCode == -1) {
            return;
        }

        if (versionCode < iAndroidMinimumVersion) {
            forceUpdate = true;
            showAppUpdateDialog();
        } else if (versionCode < iAndroidLatestVersion) {
            forceUpdate = false;
            showAppUpdateDialog();
        }

    }

    private void setVersion(HomeAllListResponse.HomeVersion homeVersion) {

        // Both server values must be non-empty to replace the current thresholds, and each must be
        // a decimal integer for Integer.parseInt. If either is empty, the previous thresholds
        // stay.
        if (!TextUtils.isEmpty(homeVersion.getiAndroidLatestVersion()) && !TextUtils.isEmpty(homeVersion.getiAndroidMinimumVersion())) {
            iAndroidMinimumVersion = Integer.parseInt(homeVersion.getiAndroidMinimumVersion());
            iAndroidLatestVersion = Integer.parseInt(homeVersion.getiAndroidLatestVersion());
        }

        checkVersionAndShowDialog();

        Log.d(TAG, " setVersion() -> iAndroidMinimumVersion : " + iAndroidMinimumVersion + " iAndroidLatestVersion : " + iAndroidLatestVersion);
    }

    public void getMyVersionInfo() {
        try {
            // Reads this app's own package info through UAirship's package manager. If the lookup
            // fails, versionCode stays -1 and no update dialog is ever shown.
            PackageInfo pInfo = UAirship.getPackageManager().getPackageInfo(UAirship.getPackageName(), 0);
            String version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void showAppUpdateDialog() {
        Log.d(TAG, " showAppUpdateDialog() ");

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        // A forced update cannot be cancelled by back or outside taps. Its only exits are Update
        // or Close, and Close finishes the whole activity.
        dialog.setCancelable(!forceUpdate);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);

        if (forceUpdate) {
            tvCancel.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvClose.setOnClickListener(v -> activity.finish());

        dialog.findViewById(R.id.tvUpdate).setOnClickListener(v -> {
            try {
                // Tries the store app's market: link first and falls back to the web store page
                // when no activity handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME)));
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    public void checkNotificationPermission() {
        Log.d(TAG, " checkNotificationPermission() ");

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                Permission[] permissions = {Permission.POST_NOTIFICATIONS};
                permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionGranted(boolean isAllPermissionGranted, List<Permission> permissionGranted) {

                    }

                    @Override
                    public void onPermissionDenied(List<Permission> permissionDenied, List<Permission> deniedForeverPermission) {
                        if (permissionDenied.size() > 0 || deniedForeverPermission.size() > 0) {

                        }
                    }
                });
            }
        }
    }


    // Popup asking the user to enter an email
    public void addMyEmailPopup(String msg) {
        // The OK button needs non-empty text and a network check that passes. Only then does the
        // dialog close and the email go out through updateMyEmail. The address format is not
        // checked.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email_update);
        EditText edtEmail = dialog.findViewById(R.id.edt_email);

        TextView text = (TextView) dialog.findViewById(R.id.textViewMessage);
        text.setText(msg);
        dialog.findViewById(R.id.tvOk).setOnClickListener(v -> {

            if (TextUtils.isEmpty(edtEmail.getText().toString())) {
                Toast.makeText(activity, "Please enter email!", Toast.LENGTH_SHORT).show();
            } else {
                boolean isConnected = InternetUtils.checkAndShowAlert(activity);
                if (isConnected) {
                    dialog.dismiss();
                    updateMyEmail(edtEmail.getText().toString());
                }
            }



        });
        //cancel
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> {
           dialog.dismiss();
            // Cancelling marks the first-time popup as done and stores the cancel time under
            // "date_firstlaunch_email" in the "emailVerify" preferences. Later home responses take
            // the reminder path instead of the popup.
            Pref.setValueboolean(activity, PrefKey.EmailVerifyPopupFirsttime, true);
            long currentTime = System.currentTimeMillis();
            SharedPreferences emailVerifyPrefs = activity.getSharedPreferences("emailVerify", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = emailVerifyPrefs.edit();
            editor.putLong("date_firstlaunch_email", currentTime);
            editor.apply();
        });
        dialog.show();
    }

    //update Email
    public void updateMyEmail(String email) {
        progressUtils.showProgressDialog("Please wait...");

        // Sends the stored user id ("0" if none) with the entered email.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        params.put("email", String.valueOf(email));
        ApiClient.getClient().iEditLatLong(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null)
                    return;


                // A toast is shown only when the response has a body and a success code. Failures
                // just close the progress dialog.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, "Your location updated successfully", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();

            }
        });
    }

    //check UserProfile

    public void checkMyUserProfile() {

        // A one-element array lets the permission callback below fill in the device id that the
        // request later reads.
        final String[] deviceId = {""};
        int userId = 0;
        // The user id stays 0 unless the login flag is set.
        boolean isLogin = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);
        if (isLogin) {
            userId = Pref.getIntValue(activity, PrefKey.USERID, 0);
        }
        final int profileUserId = userId;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            Permission[] permissions = {Permission.READ_PHONE_STATE};
            permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean isAllPermissionGranted, List<Permission> permissionGranted) {
                    if (isAllPermissionGranted) {
                        // Permission is checked again before touching TelephonyManager, because
                        // getDeviceId requires READ_PHONE_STATE.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            LogM.e("Permission:Not");
                            return;
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        deviceId[0] = telephonyManager.getDeviceId();

                        // A null device id falls back to Settings.Secure.ANDROID_ID.
                        if (deviceId[0] == null) {
                            deviceId[0] = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        }

                    }
                }

                @Override
                public void onPermissionDenied(List<Permission> permissionDenied, List<Permission> deniedForeverPermission) {
                    // Called after onPermissionGranted also when all were granted, so the request
                    // goes out once, with the id read there if the permission was granted.
                    getUserProfileData(profileUserId, deviceId[0]);
                }
            });
        } else {
            // Permission is already held, so the id is read and the profile is requested directly,
            // without the callback path.
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId[0] = telephonyManager.getDeviceId();

            if (deviceId[0] == null) {
                deviceId[0] = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            getUserProfileData(userId, deviceId[0]);
        }

    }

    /**
     * Sends the device id and user id, converts the XML reply to JSON and logs its "Results"
     * object. The progress dialog is dismissed on every path, including an empty body, a parse
     * failure or a network failure.
     */
    private void getUserProfileData(int userId, String deviceId) {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceUniqueId", deviceId);
        params.put("ehbuserId", String.valueOf(userId));

        ApiClient.getClient().iGetUserAnalytic_up(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                try {
                    // Reading the body with string() can throw IOException, which is caught by the
                    // outer handler. A JSONException from a missing "Results" object is caught by
                    // the inner one.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    LogM.e("jsonObject:" + jsonObject);
                    try {
                        JSONObject results = jsonObject.getJSONObject("Results");
                        LogM.e("boolean:" + results.length());
                        if (results.length() == 0) {
                            Pref.getValueboolean(activity, PrefKey.ISSKIPPROFILE, false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
