/*
 * Lists doctors from a remote directory in three modes: All, Recent (sent with a count of "10")
 * and Near Me. Opening the screen or tapping Near Me runs a location chain: a one-time info popup,
 * then the runtime permission request, then a GPS-enabled check, then location updates from a
 * bound LocationUpdatesService. Those updates come back through a local broadcast to MyReceiver,
 * which moves the map and starts a paged position search. All and Recent instead start a paged
 * list search directly. Both searches share doctorList, currentPage and TOTAL_PAGES, and each
 * adapter's load-more callback fetches the next page while currentPage is below TOTAL_PAGES.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorListAdapter;
import com.BradeNo.EyeHandbook.adapter.DoctorSearchListAdapter;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.services.LocationUpdatesService;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for its own views and the map-ready callback, and implements a shared-preference
 * listener whose callback is empty.
 */
public class SearchDoctorDirectoryActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shows whichever of the two adapters the latest successful first-page search installed. Each
     * All, Recent or Near Me tap hides it, and a successful response shows it again.
     */
    RecyclerView listRecyclerView;
    private GoogleMap mMap;

    private Button buttonAll, buttonRecent, buttonNearMe;
    private LinearLayout llMap;
    /**
     * Sent to the server as strings. searchDistance is only ever "0" in this class, while
     * recentCount is "0" after All and "10" after Recent.
     */
    String searchDistance = "0", recentCount = "0";
    /**
     * Sent as the showAll flag; it becomes true only after the All button.
     */
    boolean showAll = false;
    /**
     * Adapter for All and Recent results. Each successful non-empty first-page response replaces
     * it, and callListAPILoadMore adds to it.
     */
    DoctorListAdapter doctorListAdapter;

    /**
     * Backing list handed to whichever adapter is current, so both searches read and write the
     * same items. While a next page loads, a null placeholder sits at its end, and the response
     * and failure handlers take it out with remove(null), which drops the first null found.
     */
    List doctorList = new ArrayList<DoctorListResponse>();
    /**
     * Read from the "from" intent extra in initView. It stays 0 when the extra is absent, and also
     * when there is no extras bundle, because the resulting exception is caught.
     */
    private int from = 0;

    /**
     * Adapter for position searches, created by the six-argument callListAPI and extended by
     * callListAPIMore.
     */
    DoctorSearchListAdapter doctorSearchListAdapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Pages are numbered from 1; currentPage grows in the load-more methods and is reset to
     * PAGE_START by each new search.
     */
    private final int PAGE_START = 1;
    int currentPage = PAGE_START;
    /**
     * Page count that the server reports in the first item of a response. Load-more runs only
     * while it is above 1 and above currentPage: with TOTAL_PAGES 3, pages 2 and 3 are fetched,
     * and once currentPage reaches 3 further scrolls request nothing.
     */
    int TOTAL_PAGES;

    private final String LAT = "0.0";
    private final String LANG = "0.0";
    /**
     * Last position received from the location service; it is sent as decimal strings to the
     * position search.
     */
    private double StartLat = 0.0;
    private double StartLng = 0.0;
    private boolean isClear = false;
    /**
     * True while the location info popup is open. onServiceConnected checks it so the permission
     * request and progress dialog do not start on top of the popup; the popup's OK button starts
     * location itself.
     */
    private boolean locationPopupShowing = false;

    // The BroadcastReceiver used to listen from broadcasts from the service.
    private MyReceiver myReceiver;
    // A reference to the service used to get location updates.
    private LocationUpdatesService mService = null;
    // Tracks the bound state of the service.
    private boolean mBound = false;

    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service handing back its LocalBinder for the bindService call
            // made in onStart.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Binding completes after onCreate has already run initView, so this is where location
            // usually starts on first open. While the popup is up, its OK button does this
            // instead.
            if (!locationPopupShowing) {
                getDeviceLocation();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs only when the connection is lost while still bound.
            mService = null;
            mBound = false;
        }
    };

    /**
     * Shown when location permission is refused. The positive button opens this app's system
     * details page, where the user can grant the permission by hand. Cancel retries nothing, so
     * location stays off until getDeviceLocation runs again, for example on Near Me or on the next
     * bind.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("We need to get Location for performing necessary task. " +
                "Please permit the permission through " +
                "Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme together with this app's package name points the settings
                // screen at this app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Returns a round copy of the bitmap: the largest centred square is cut out, then drawn
     * through a filled oval mask. For a 200x100 input, min is 100, the crop is the middle 100x100,
     * and the output is a 100x100 circle with transparent corners.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        // crop to a centered square first
        final int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        final Bitmap cropImage = ThumbnailUtils.extractThumbnail(bitmap, min, min);
        final Bitmap output = Bitmap.createBitmap(cropImage.getWidth()
                , cropImage.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, cropImage.getWidth(), cropImage.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Clears the new bitmap to fully transparent, so pixels outside the oval stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The oval's colour never shows in the result; only the area it covers matters, because of
        // the SRC_IN mode set below.
        canvas.drawOval(rectF, paint);

        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // SRC_IN keeps the image only where the oval already drew, which cuts the square down to a
        // circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropImage, rect, rect, paint);
        return output;
    }

    /**
     * Starts location at once when either location permission is held. Only when both are missing
     * does it ask for both, and then it starts on a grant. A coarse-only grant therefore goes
     * straight to startLocation.
     */
    private void getDeviceLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionActivity.requestPermissions(new Permission[]{Permission.FINE_LOCATION, Permission.COARSE_LOCATION}, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> denied, List<Permission> gpsDenied) {

                    // Any denial, including the gpsDenied list, sends the user to the app's system
                    // settings screen unless coarse location was granted.
                    if ((denied.size() > 0 || gpsDenied.size() > 0) && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        displayNeverAskAgainDialog();
                    }

                }

                @Override
                public void onPermissionGranted(boolean allGranted, List<Permission> grantedList) {
                    // Location starts when every requested permission, or either location
                    // permission alone, was granted.
                    if (allGranted || grantedList.contains(Permission.COARSE_LOCATION) || grantedList.contains(Permission.FINE_LOCATION)) {
                        startLocation();
                    }
                }
            });
        } else {
            startLocation();
        }
    }

    /**
     * Wires the views and the asynchronous map, then starts the location chain. If the info popup
     * was shown before (its preference flag is set), it goes straight to getDeviceLocation;
     * otherwise the popup comes first.
     */
    private void initView() {
        try {
            Bundle bd = getIntent().getExtras();
            from = bd.getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        ImageView imageHome = findViewById(R.id.imageHome);
        imageHome.setOnClickListener(this);

        llMap = (LinearLayout) findViewById(R.id.llMap);
        buttonAll = (Button) findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);
        buttonRecent = (Button) findViewById(R.id.buttonRecent);
        buttonRecent.setOnClickListener(this);
        buttonNearMe = (Button) findViewById(R.id.buttonNearMe);
        buttonNearMe.setOnClickListener(this);

        listRecyclerView = (RecyclerView) findViewById(R.id.rvList);
        listRecyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(activity);
        listRecyclerView.setLayoutManager(linearLayoutManager);
        listRecyclerView.setItemAnimator(new DefaultItemAnimator());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap is assigned only in onMapReady; MyReceiver later uses it to move the camera.
        mapFragment.getMapAsync(this);

        if (Pref.getValueboolean(activity, PrefKey.LocationPopupSearchDoctorDir, false)) {
            getDeviceLocation();
        } else {
            locationPopup();
        }
    }

    /**
     * Location needs GPS enabled. If it is off, a dialog offers the location settings screen with
     * request code 103, and onActivityResult then repeats the whole check through
     * getDeviceLocation.
     */
    private void startLocation() {
        // This dialog stays up until MyReceiver gets a non-null location or the GPS prompt is
        // cancelled.
        progressUtils.showProgressDialog("Getting current location...");
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            // Any exception from isProviderEnabled is swallowed, which leaves gps_enabled false so
            // the settings prompt appears.
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialog.setMessage(R.string.gps_network_not_enabled);
            dialog.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            //get gps
                            Intent myIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(myIntent, 103);
                        }
                    });
            dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // Cancel closes the progress dialog opened above, and no location is
                    // requested.
                    progressUtils.dismissProgressDialog();
                }
            });
            dialog.show();
        } else {
            // If the service is not bound yet, no updates are requested here; onServiceConnected
            // calls getDeviceLocation again once the binding completes.
            if (mService != null) {
                mService.requestLocationUpdates();
            }
        }
    }

    /**
     * Loads the first page of the All or Recent list. It resets currentPage and clears doctorList,
     * then installs a new DoctorListAdapter for a non-empty response. An empty response keeps the
     * old adapter attached, now showing no rows.
     */
    public void callListAPI(String search, final String distance, final String recent, final boolean showAll) {
        currentPage = PAGE_START;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), search, recent, distance, showAll, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    listRecyclerView.setVisibility(View.VISIBLE);
                    doctorList.clear();
                    // The old adapter is notified right after the clear, so it never renders items
                    // that have left the shared list.
                    if (listRecyclerView.getAdapter() != null) {
                        listRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    if (response.body().size() > 0) {

                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                        doctorListAdapter = new DoctorListAdapter(activity, SearchDoctorDirectoryActivity.this.activity, listRecyclerView, doctorList);
                        // The new adapter starts with its isLastpage and loading flags cleared and
                        // setLoaded called, the same state the load-more handlers return it to.
                        doctorListAdapter.isLastpage = false;
                        doctorListAdapter.loading = false;
                        doctorListAdapter.setLoaded();
                        doctorListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Guard examples: TOTAL_PAGES 1 never loads more, while
                                // TOTAL_PAGES 4 with currentPage 2 fetches page 3.
                                if (TOTAL_PAGES != 0) {
                                    if (TOTAL_PAGES > 1 && TOTAL_PAGES > currentPage) {
                                        // Later pages send empty search text. distance, recent and
                                        // showAll are the values this first-page call was made
                                        // with, so a later button tap does not change this
                                        // adapter's paging.
                                        callListAPILoadMore("", distance, recent, showAll);
                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });
                        listRecyclerView.setNestedScrollingEnabled(false);
                        listRecyclerView.setAdapter(doctorListAdapter);
                    }
                }
                // Dismissed on every response, whether successful or not.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the next page for the same list. currentPage advances before the request, and a null
     * placeholder is appended and reported at its index, for example index 20 when 20 doctors are
     * shown.
     */
    public void callListAPILoadMore(String search, String distance, final String recent, final boolean showAll) {
        currentPage++;
        doctorList.add(null);
        doctorListAdapter.notifyItemInserted(doctorList.size() - 1);
        ApiClient.getClientEP().getAndSearchDoctor(Pref.getValue(activity, PrefKey.EHBGID, "0"), search, recent, distance, showAll, currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    // An empty page keeps the previous TOTAL_PAGES, since it has no first item to
                    // read the count from.
                    TOTAL_PAGES = response.body().isEmpty() ? TOTAL_PAGES : response.body().get(0).getPagesCount();
                    // remove loading view
                    doctorList.remove(null);
                    doctorList.addAll(response.body());
                    doctorListAdapter.notifyDataSetChanged();
                    doctorListAdapter.setLoaded();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                // Rolling currentPage back makes the next onLoadMore retry the same page: after a
                // failed page 3, currentPage returns to 2 and page 3 is requested again.
                currentPage--;
                doctorList.remove(null);
                doctorListAdapter.notifyDataSetChanged();
                doctorListAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the next page of a position search. It is built like callListAPILoadMore, but calls
     * searchDoctorV2 and uses the search adapter, sending the same fixed arguments as the
     * first-page call.
     */
    public void callListAPIMore(String name, String degree, String city, String state, final String latitude, final String longitude) {
        currentPage++;
        doctorList.add(null);
        doctorSearchListAdapter.notifyItemInserted(doctorList.size() - 1);
        ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), name, degree, city, state, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        listRecyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each non-empty page refreshes TOTAL_PAGES from its first item, so the
                        // count can change between pages.
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.remove(null);
                        doctorList.addAll(response.body());
                        doctorSearchListAdapter.notifyDataSetChanged();
                        doctorSearchListAdapter.setLoaded();

                    } else {
                        // An empty page removes the placeholder and shows a toast; TOTAL_PAGES and
                        // currentPage keep their values.
                        doctorList.remove(null);
                        doctorSearchListAdapter.notifyDataSetChanged();
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                currentPage--;
                doctorList.remove(null);
                doctorSearchListAdapter.notifyDataSetChanged();
                doctorSearchListAdapter.setLoaded();
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a dialog that the back button and outside taps cannot close; only its OK button
     * dismisses it.
     */
    public void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_invite);
        dialog.setCancelable(false);

        Button imageOk = (Button) dialog.findViewById(R.id.imageOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Explains location use before the permission request. The preference flag is written when the
     * popup opens, not when OK is tapped, so the popup appears at most once while that preference
     * persists. Later opens and Near Me taps go straight to getDeviceLocation.
     */
    public void locationPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_location_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Pref.setValueboolean(activity, PrefKey.LocationPopupSearchDoctorDir, true);

        TextView imageOk = (TextView) dialog.findViewById(R.id.btnOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                locationPopupShowing = false;
                getDeviceLocation();
            }
        });
        // Set before show, so an onServiceConnected that arrives while the popup is up skips
        // getDeviceLocation.
        locationPopupShowing = true;
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the code the GPS prompt in startLocation uses. The result code is ignored, so the
        // GPS check runs again whether or not the user turned GPS on.
        if (requestCode == 103) {
            getDeviceLocation();
        }
    }

    /**
     * finish and the transition run after the default back handling, so the closing animation is
     * the back slide.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the three mode buttons and the two toolbar images that initView registers.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageHome:
                // Opens the search screen on top of this one without finishing this activity.
                Intent i2 = new Intent(activity, SearchDoctorActivity.class);
                startActivity(i2);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // All sends recentCount "0" with showAll true. The list and map are hidden until a
            // response shows the list again, and the chosen button gets the filled style while the
            // others get the border style.
            case R.id.buttonAll:
                recentCount = "0";
                showAll = true;
                listRecyclerView.setVisibility(View.GONE);
                llMap.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.bg_border_button);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.bg_button);
                buttonAll.setTextColor(getResources().getColor(R.color.white));
                buttonNearMe.setBackgroundResource(R.drawable.bg_border_button);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                // With no connection nothing is requested, so the list stays hidden.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchDistance, recentCount, showAll);
                }
                break;
            // Recent sends recentCount "10" with showAll false; otherwise it behaves like All.
            case R.id.buttonRecent:
                recentCount = "10";
                showAll = false;
                listRecyclerView.setVisibility(View.GONE);
                llMap.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.bg_button);
                buttonRecent.setTextColor(getResources().getColor(R.color.white));
                buttonAll.setBackgroundResource(R.drawable.bg_border_button);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.bg_border_button);
                buttonNearMe.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (InternetUtils.isNetworkConnected(activity)) {
                    callListAPI("", searchDistance, recentCount, showAll);
                }
                break;
            // Near Me does not call the list API itself. It reruns the location chain, and the
            // search starts from MyReceiver once a position arrives.
            case R.id.buttonNearMe:
                listRecyclerView.setVisibility(View.GONE);
                llMap.setVisibility(View.GONE);
                buttonRecent.setBackgroundResource(R.drawable.bg_border_button);
                buttonRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonAll.setBackgroundResource(R.drawable.bg_border_button);
                buttonAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                buttonNearMe.setBackgroundResource(R.drawable.bg_button);
                buttonNearMe.setTextColor(getResources().getColor(R.color.white));
                isClear = false;
                //zoom to current position:
                if (Pref.getValueboolean(activity, PrefKey.LocationPopupSearchDoctorDir, false)) {
                    getDeviceLocation();
                } else {
                    locationPopup();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here; onResume and onPause register and unregister this same instance.
        myReceiver = new MyReceiver();
        setContentView(R.layout.activity_search_doctor_directory);
        initView();
    }

    /**
     * The my-location layer is enabled on API 23 and later only when both location permissions are
     * held. Below 23, permissions are granted at install, so it is enabled unconditionally.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Location Permission already granted
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onPause() {
        // Because the receiver is unregistered here, locations broadcast while the screen is
        // paused are not handled.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(myReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter action has to match the action the service broadcasts with, or MyReceiver
        // never runs.
        LocalBroadcastManager.getInstance(activity).registerReceiver(myReceiver,
                new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop ties the service to the time the screen is started.
        if (!mBound) {
            // Bind to the location service.
            activity.bindService(new Intent(activity, LocationUpdatesService.class),
                    mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        if (mBound) {
            // Unbind from the location service.
            unbindService(mServiceConnection);
            // Reset by hand, because unbindService does not trigger onServiceDisconnected.
            mBound = false;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Fresh search by name, degree, city, state and position. It replaces the list and the
     * adapter, so earlier pages are discarded; the first page is requested.
     */
    public void callListAPI(String name, String degree, String city, String state, final String latitude, final String longitude) {
        currentPage = PAGE_START;
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().searchDoctorV2(Pref.getValue(activity, PrefKey.EHBGID, "0"), name, degree, city, state, latitude, longitude, "0", "0", currentPage).enqueue(new Callback<List<DoctorListResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        listRecyclerView.setVisibility(View.VISIBLE);
                        try {
                            KeyboardUtils.hideKeyboard(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doctorList.clear();
                        TOTAL_PAGES = response.body().get(0).getPagesCount();
                        doctorList.addAll(response.body());
                        // Each search creates a new adapter, which drops any load-more listener
                        // bound to the previous latitude and longitude.
                        doctorSearchListAdapter = new DoctorSearchListAdapter(activity, SearchDoctorDirectoryActivity.this.activity, listRecyclerView, doctorList);
                        doctorSearchListAdapter.isLastpage = false;
                        doctorSearchListAdapter.loading = false;
                        doctorSearchListAdapter.setLoaded();
                        doctorSearchListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (TOTAL_PAGES != 0) {
                                    if (TOTAL_PAGES > 1 && TOTAL_PAGES > currentPage) {
                                        // Load-more requests send the same position as the
                                        // first page of this search.
                                        callListAPIMore("", "", "", "", latitude, longitude);
                                    }
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });
                        listRecyclerView.setNestedScrollingEnabled(false);
                        listRecyclerView.setAdapter(doctorSearchListAdapter);
                    } else {
                        // Unlike the list search, an empty position search hides the list and
                        // shows a toast instead of clearing doctorList.
                        listRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Location updates stop after each position search completes or fails, so a new
                // search needs another Near Me tap or another run of the location chain.
                mService.removeLocationUpdates();
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                mService.removeLocationUpdates();
            }
        });
    }

    /**
     * Receiver for broadcasts sent by {@link LocationUpdatesService}.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a Location extra is ignored and leaves the progress dialog open.
            Location location = (Location) intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
            if (location != null) {
                progressUtils.dismissProgressDialog();
                StartLat = location.getLatitude();
                StartLng = location.getLongitude();
                LatLng latLng = new LatLng(StartLat, StartLng);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // The zoom is applied after the camera has been centred on the new position.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(12f));            //zoom level
                if (InternetUtils.isNetworkConnected(activity)) {
                    StartLat = location.getLatitude();
                    StartLng = location.getLongitude();
                    // The search runs only when both the connectivity check and checkAndShowAlert
                    // pass. The coordinates reach the server as String.valueOf output, for example
                    // 12.5 becomes "12.5".
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callListAPI("", "", "", "", String.valueOf(StartLat), String.valueOf(StartLng));
                    }
                } else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
