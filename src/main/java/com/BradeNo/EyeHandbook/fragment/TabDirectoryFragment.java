/*
 * Shows a paged, searchable list of directory users in a RecyclerView, with three ordering tabs
 * (recent, A to Z, near me), a filter that arrives by local broadcast, and location taken from a
 * bound LocationUpdatesService. Tab clicks, search, the filter broadcast and location fixes all
 * change shared state (orderBy, isNearMe, page, directoryFilterRequest, StartLat/StartLng) and
 * then call getAllData. getAllData builds the request from that state, picks an endpoint by login
 * state and order, and appends the returned rows; the adapter's load-more callback calls it again
 * for the next page. A location request goes from permission check to startLocation to the
 * service, and the fix comes back through MyReceiver, which either uploads it or reloads the
 * near-me list and then stops updates. The service is bound in onStart and unbound in onStop; the
 * location receiver is registered in onResume and removed in onPause; the filter receiver is
 * registered in initView and removed in onDestroyView.
 */
package com.BradeNo.EyeHandbook.fragment;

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
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.InfoDirectory;
import com.BradeNo.EyeHandbook.activity.directory.DirectoryFilterActivity;
import com.BradeNo.EyeHandbook.adapter.DirectoryListAdapter;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.requestModel.DirectoryListRequest;
import com.BradeNo.EyeHandbook.requestModel.UpdateLocationRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.services.AnalyticsLogService;
import com.BradeNo.EyeHandbook.services.LocationUpdatesService;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabDirectoryFragment extends BaseFragment implements View.OnClickListener {

    private final int from = 0;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView directoryList;

    /**
     * Rows the adapter shows; a null entry at the end is the loading row during a load-more, and
     * an initial load swaps in a fresh list once the adapter exists.
     */
    ArrayList directoryEntries = new ArrayList<>();
    /**
     * "1" for the recent and near-me tabs, "2" for A to Z; sent as aiOrderBy and also used by
     * getAllData to choose the endpoint.
     */
    String orderBy = "1";

    /**
     * Zero-based page index sent as aiPageStart: reset to 0 by an initial load, raised before a
     * load-more and lowered again if that load-more fails or returns no data.
     */
    private int page = 0;
    /**
     * Taken from each response's pagination data; while true, scrolling to the end asks for no
     * more pages.
     */
    private boolean isResultEnded = false;
    /**
     * True while the near-me tab is chosen; adds coordinates to the request and selects the
     * near-me endpoint for logged-in users.
     */
    private boolean isNearMe = false;
    /**
     * Set by the update-location menu item so the next location fix is uploaded instead of
     * reloading the list; cleared by MyReceiver once used.
     */
    private boolean isUpdateLocation = false;
    /**
     * Last known coordinates, from preferences or from a service fix; a value of 0 is treated as
     * unknown and keeps coordinates out of the request.
     */
    private double StartLat = 0;
    private double StartLng = 0;

    /**
     * Set only between onServiceConnected and onServiceDisconnected, so calls on it need the
     * service to be bound.
     */
    private LocationUpdatesService mService = null;
    private boolean mBound = false;

    LinearLayout recentTab;

    LinearLayout atoZTab;

    LinearLayout nearMeTab;

    TextView recentLabel;

    TextView atoZLabel;

    TextView nearMeLabel;

    EditText searchEdit;

    /**
     * Created in initView and registered only while the fragment is resumed.
     */
    private MyReceiver myReceiver;
    /**
     * Read in onResume; falls back to "0" if the lookup throws, and is passed to the logging
     * service by sendLogs.
     */
    private String deviceID = "";
    /**
     * Filter fields received from the filter screen; copied into every request while set, and
     * dropped when getAllData runs an initial load with isRequestFromFilterActivity true.
     */
    private DirectoryListRequest directoryFilterRequest;

    private View rootview;
    /**
     * Stays null until the first successful list response creates it.
     */
    DirectoryListAdapter directoryAdapter;

    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because LocationUpdatesService hands out its LocalBinder to clients
            // in the same process.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    public TabDirectoryFragment() {
        // Required empty public constructor
    }

    /**
     * Used when location permission is denied: the dialog cannot be dismissed by touching outside,
     * so the user must choose; Permit Manually opens this app's system details page, where the
     * permission can be turned on, and Cancel just closes it.
     */
    private void displayNeverAskAgainDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("We need to get Location for performing necessary task. Please permit the permission through "
                + "Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name tells the settings screen which
                // app's details to open.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Loads one page of the list. An initial call starts over at page 0 and clears rows; a
     * load-more call asks for the next page and shows a loading row meanwhile. The flag only
     * matters for an initial load: true drops the saved filter (tabs, search, clearing the search
     * box), false keeps it, which is how the filter broadcast applies the filter it just stored.
     */
    private void getAllData(ApiCallType apiCallType, boolean isRequestFromFilterActivity) {

        progressUtils.showProgressDialog("Please wait...");

        // The page is advanced before the request is built, so getDirectoryListRequest sends the
        // next index, e.g. page 0 becomes 1.
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            // The null row is the loading indicator; it is taken back out in both callbacks.
            directoryAdapter.getList().add(null);
            directoryAdapter.notifyItemInserted(directoryEntries.size() - 1);
        } else {
            page = 0;
            isResultEnded = false;
            directoryEntries.clear();
            if (isRequestFromFilterActivity) {
                directoryFilterRequest = null;
            }
            // Before the first response there is no adapter, so only the cleared list is kept;
            // afterwards the adapter gets the new empty list and its loading state is reset.
            if (directoryAdapter != null) {
                directoryEntries = new ArrayList<>();
                directoryAdapter.setList(directoryEntries);
                directoryAdapter.setLoaded();
            }
        }

        Call<CommonResponse<DirectoryListResponse>> call = null;
        DirectoryListRequest directoryListRequest = getDirectoryListRequest();
        // Endpoint choice, case by case: logged out with order "1" or "2" (including near me,
        // which uses "1") uses getUserList; logged in with "2" uses iUserListNew; logged in with
        // "1" and near me uses iUserListNewNearMe; logged in with "1" otherwise uses
        // iUserListNewGoodProfile.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) == false && (orderBy.equals("1") || orderBy.equals("2"))) {
            call = ApiClient.getClientEHB(getContext()).getUserList(directoryListRequest);
        } else if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) || !orderBy.equals("1") || isNearMe) {
            if (orderBy.equals("2")) {
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false) != false) {
                    call = ApiClient.getClientEHB(getContext()).iUserListNew(directoryListRequest);
                }
            } else if (isNearMe) {
                call = ApiClient.getClientEHB(getContext()).iUserListNewNearMe(directoryListRequest);
            }
        } else {
            call = ApiClient.getClientEHB(getContext()).iUserListNewGoodProfile(directoryListRequest);
        }

        // No endpoint matched this combination of login state and order, so nothing is sent.
        if (call == null) {
            return;
        }

        call.enqueue(new Callback<CommonResponse<DirectoryListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<DirectoryListResponse>> call, Response<CommonResponse<DirectoryListResponse>> response) {
                progressUtils.dismissProgressDialog();

                // A missing body or data returns before any rows are added or isResultEnded is
                // changed; a load-more takes its loading row back out, as on a failure.
                if ((response.body() == null) || (response.body().getData() == null)) {
                    // remove(null) returns true only if the loading row was still there, so page
                    // is lowered at most once per load-more.
                    if (apiCallType == ApiCallType.loadMore && directoryAdapter.getList().remove(null)) {
                        page--;
                        // Once the last row is removed, the list size equals the index that row
                        // held, e.g. 20 rows plus the loading row at index 20 leave size 20.
                        directoryAdapter.notifyItemRemoved(directoryEntries.size());
                        directoryAdapter.setLoaded();
                    }
                    return;
                }

                // The loading row comes out before the new rows are appended, so it never ends up
                // in the middle of the list.
                if (apiCallType == ApiCallType.loadMore) {
                    directoryAdapter.getList().remove(null);
                    directoryAdapter.notifyItemRemoved(directoryEntries.size());
                    directoryAdapter.setLoaded();
                }

                isResultEnded = response.body().getData().getPaginationData().isResultEnded();
                directoryEntries.addAll(response.body().getData().getUserListData());

                // The first successful response creates the layout manager and adapter around the
                // shared row list; later responses only hand the list to the existing adapter.
                if (directoryAdapter == null) {
                    directoryList.setLayoutManager(new LinearLayoutManager(activity));
                    directoryAdapter = new DirectoryListAdapter(activity, activity, directoryEntries, directoryList);
                    directoryList.setAdapter(directoryAdapter);

                } else {
                    directoryAdapter.setList(directoryEntries);
                }

                // The listener is set again after each response; a load-more keeps the current
                // filter because that branch ignores the flag.
                directoryAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if (!isResultEnded) {
                            getAllData(ApiCallType.loadMore, true);
                        }
                    }

                    @Override
                    public void noDataAvailable() {

                    }
                });

                directoryList.setHasFixedSize(true);
            }

            @Override
            public void onFailure(Call<CommonResponse<DirectoryListResponse>> call, Throwable e) {
                progressUtils.dismissProgressDialog();
                // A failed load-more takes its loading row back out and lets the next scroll
                // ask for the same page again.
                if (apiCallType == ApiCallType.loadMore && directoryAdapter.getList().remove(null)) {
                    page--;
                    directoryAdapter.notifyItemRemoved(directoryEntries.size());
                    directoryAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Either fine or coarse location is enough to start; only when both are missing are both
     * requested through permissionFragment, and startLocation runs from the grant callback.
     */
    private void getDeviceLocation() {

        boolean accessFineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean accessCoarseLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!accessFineLocation && !accessCoarseLocation) {
            Permission[] permissions = new Permission[] {Permission.FINE_LOCATION, Permission.COARSE_LOCATION};
            permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> deniedList, List<Permission> neverAskList) {
                    // Without even coarse location the settings dialog is shown, because the
                    // permission cannot be re-requested from here.
                    if (deniedList.contains(Permission.COARSE_LOCATION)) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean isAllGranted, List<Permission> list) {
                    // Location starts when at least coarse location was granted.
                    if (isAllGranted || list.contains(Permission.COARSE_LOCATION)) {
                        startLocation();
                    }
                }
            });

        } else {
            startLocation();
        }
    }

    /**
     * Builds the request from the fragment's current state, so every page of one listing uses the
     * same order, search text and filter, with only the page index changing.
     */
    private DirectoryListRequest getDirectoryListRequest() {
        DirectoryListRequest directoryListRequest = new DirectoryListRequest();
        directoryListRequest.setAiList(1);
        directoryListRequest.setAiOrderBy(orderBy);
        directoryListRequest.setAiPageStart(page);
        directoryListRequest.setAiPageSize(0);
        // The search text is read on every call, so a load-more repeats the search that is in the
        // box at that moment; searchEdit must already be bound by initView.
        directoryListRequest.setAsSearchString(searchEdit.getText().toString().trim());

        if (directoryFilterRequest != null) {
            directoryListRequest.setAsCountry(directoryFilterRequest.getAsCountry());
            directoryListRequest.setAsState(directoryFilterRequest.getAsState());
            directoryListRequest.setAsCity(directoryFilterRequest.getAsCity());
            directoryListRequest.setAsProfession(directoryFilterRequest.getAsProfession());
            directoryListRequest.setAsProfile(directoryFilterRequest.getAsProfile());
        }

        // Both coordinates must be non-zero, so a location that was never set (0, 0) sends no
        // coordinates; the values go out as decimal strings.
        if (isNearMe && StartLat != 0 && StartLng != 0) {
            directoryListRequest.setAsLatitude(String.valueOf(StartLat));
            directoryListRequest.setAsLongitude(String.valueOf(StartLng));
        }
        return directoryListRequest;
    }

    /**
     * Runs on every view creation: logs the screen event, registers the filter receiver that
     * onDestroyView removes, binds the tabs and search box to their handlers, and loads the first
     * page.
     */
    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.directory.getStringValue());

        // The filter screen's result arrives on this local broadcast and is handled by
        // directoryFilterReceiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(directoryFilterReceiver, new IntentFilter("action_directory_filter"));

        myReceiver = new MyReceiver();
        directoryList = rootview.findViewById(R.id.rvList);
        recentTab = rootview.findViewById(R.id.llRecent);
        recentTab.setOnClickListener(this);

        atoZTab = rootview.findViewById(R.id.llAtoZ);
        atoZTab.setOnClickListener(this);

        nearMeTab = rootview.findViewById(R.id.llNearMe);
        nearMeTab.setOnClickListener(this);

        recentLabel = rootview.findViewById(R.id.textViewRecent);
        atoZLabel = rootview.findViewById(R.id.textViewAtoZ);
        nearMeLabel = rootview.findViewById(R.id.textViewNearMe);

        searchEdit = rootview.findViewById(R.id.edtTextSearch);
        // Typing alone does not search; only clearing the box to empty reloads the list without a
        // search string.
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable s) {
                if (s.toString().length() == 0) {
                    getAllData(ApiCallType.initial, true);
                }
            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard's search action starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Search Button", "EHB Home:EHB Directory", "Search");
                    MyApplication.logGoogleAnalyticEvent(
                            "Searched", searchEdit.getText().toString(),
                            "EHB Home:EHB Directory", "Search"
                    );

                    getAllData(ApiCallType.initial, true);
                    // Returning true consumes the search action; any other action is left to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        getAllData(ApiCallType.initial, true);
    }

    /**
     * Stores both values in the arguments Bundle so they survive re-creation of the fragment and
     * are read in onCreate.
     */
    public static TabDirectoryFragment newInstance(String param1, String param2) {
        TabDirectoryFragment fragment = new TabDirectoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts AnalyticsLogService with the device id and fixed screen and flag values for this
     * screen.
     */
    private void sendLogs() {
        Intent intent = new Intent(activity, AnalyticsLogService.class);
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("ScreenName", "Directory");
        intent.putExtra("ActionFlag", "A");
        intent.putExtra("AdsFlag", "0");
        activity.startService(intent);
    }

    /**
     * Shows a progress dialog, then checks that GPS is on. If it is off, a dialog offers the
     * location settings screen, and on return onActivityResult calls this again; Cancel only
     * closes the progress dialog. If GPS is on, the bound service is asked for updates, and the
     * fix arrives through MyReceiver.
     */
    private void startLocation() {
        progressUtils.showProgressDialog("Getting current location...");
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        // An exception from the provider check leaves gps_enabled false, so it is treated like GPS
        // being off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setMessage(R.string.gps_network_not_enabled)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    // Request code 102 is matched in onActivityResult to retry
                                    // startLocation.
                                    startActivityForResult(new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    progressUtils.dismissProgressDialog();
                                }
                            })
                    .show();
        } else {
            mService.requestLocationUpdates();
        }
    }

    /**
     * Explains why location is needed, once: both preference flags are set as soon as it shows, so
     * later near-me or update-location requests go straight to getDeviceLocation. The dialog
     * cannot be cancelled, so OK is the only way on and it starts the location request.
     */
    public  void locationPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_location_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Pref.setValueboolean(activity, PrefKey.LocationPopupSettings, true);
        Pref.setValueboolean(activity, PrefKey.LocationPopupDirectory, true);
        TextView dialogButton = dialog.findViewById(R.id.btnOk);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getDeviceLocation();
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            startLocation();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRecent:
                orderBy = "1";
                isNearMe = false;
                recentLabel.setTextColor(getResources().getColor(R.color.white));
                recentTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                atoZLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                atoZTab.setBackgroundResource(R.drawable.forum_tab_bg);

                nearMeLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                nearMeTab.setBackgroundResource(R.drawable.forum_tab_bg);

                getAllData(ApiCallType.initial, true);
                break;
            case R.id.llAtoZ:
                orderBy = "2";
                isNearMe = false;
                recentLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                recentTab.setBackgroundResource(R.drawable.forum_tab_bg);

                atoZLabel.setTextColor(getResources().getColor(R.color.white));
                atoZTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                nearMeLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                nearMeTab.setBackgroundResource(R.drawable.forum_tab_bg);
                getAllData(ApiCallType.initial, true);
                break;
            case R.id.llNearMe: {
                orderBy = "1";
                isNearMe = true;
                recentLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                recentTab.setBackgroundResource(R.drawable.forum_tab_bg);

                atoZLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                atoZTab.setBackgroundResource(R.drawable.forum_tab_bg);

                nearMeLabel.setTextColor(getResources().getColor(R.color.white));
                nearMeTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                boolean isLoggedIn = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);
                if (!isLoggedIn) {
                    getAllData(ApiCallType.initial, true);
                } else {
                    // A missing preference falls back to "0.0", which parses to 0 and counts as no
                    // saved location.
                    double latitude = Double.parseDouble(Pref.getValue(activity, PrefKey.LATITUDE, "0.0"));
                    double longitude = Double.parseDouble(Pref.getValue(activity, PrefKey.LONGITUDE, "0.0"));

                    if (latitude != 0 && longitude != 0) {
                        StartLat = Double.parseDouble(Pref.getValue(activity, PrefKey.LATITUDE, "0.0"));
                        StartLng = Double.parseDouble(Pref.getValue(activity, PrefKey.LONGITUDE, "0.0"));
                        getAllData(ApiCallType.initial, true);

                    } else {
                        boolean locationPopup = Pref.getValueboolean(activity, PrefKey.LocationPopupDirectory, false);
                        if (locationPopup) {
                            getDeviceLocation();
                        } else {
                            locationPopup();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_directory, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept because initView looks up every child view through it.
        rootview = inflater.inflate(R.layout.fragment_tab_directory, container, false);
        setHasOptionsMenu(true);
        initView();
        return rootview;
    }

    @Override
    public void onDestroyView() {
        // Removing the filter receiver here pairs with its registration in initView, so each
        // created view registers it once.
        super.onDestroyView();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(directoryFilterReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == R.id.action_filter) {
            MyApplication.logGoogleAnalyticEvent("Clicked", "Filter Button", "EHB Home:EHB Directory", "Filter Button");

            if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                Intent intent = new Intent(activity, DirectoryFilterActivity.class);
                intent.putExtra("orderby", orderBy);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, R.string.toast_please_login, Toast.LENGTH_SHORT).show();
            }
        } else if (item != null && item.getItemId() == R.id.action_info) {
            startActivity(new Intent(activity, InfoDirectory.class));
        } else if (item != null && item.getItemId() == R.id.action_update_location) {
            isUpdateLocation = true;
            boolean locationPopup = Pref.getValueboolean(activity, PrefKey.LocationPopupDirectory, false);
            if (locationPopup) {
                getDeviceLocation();
            } else {
                locationPopup();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private final BroadcastReceiver directoryFilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter model comes from the "extra_model" extra, and the load passes false so
            // the filter just stored is kept.
            directoryFilterRequest = (DirectoryListRequest) intent.getSerializableExtra("extra_model");
            getAllData(ApiCallType.initial, false);
        }
    };

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so location fixes are only handled while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(myReceiver);
        super.onPause();
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onResume() {
        super.onResume();

        try {
            deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(activity).registerReceiver(myReceiver, new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
    }

    /**
     * Receiver for broadcasts sent by {@link LocationUpdatesService}.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
            if (location != null) {
                StartLat = location.getLatitude();
                StartLng = location.getLongitude();
                if (isUpdateLocation){
                    uploadLocation();
                    isUpdateLocation = false;
                }else if (isNearMe) {
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        getAllData(ApiCallType.initial, true);
                    } else {
                        isNearMe = false;
                        getAllData(ApiCallType.initial, true);
                    }
                    mService.removeLocationUpdates();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // BIND_AUTO_CREATE creates the service if needed; mService and mBound are set only when
        // onServiceConnected runs.
        super.onStart();
        activity.bindService(new Intent(activity, LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE
        );
    }

    @Override
    public void onStop() {
        // Unbinding only while bound, then clearing mBound, keeps a second stop from unbinding
        // twice.
        if (mBound) {
            activity.unbindService(mServiceConnection);
            mBound = false;
        }

        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity();
        }
    }

    /**
     * Sends the stored coordinates to the location update endpoint. The response and failure paths
     * close the progress dialog, and both stop location updates once the upload has been answered;
     * a response without a body returns first.
     */
    public void uploadLocation() {
        progressUtils.showProgressDialog("Getting current location...");

        UpdateLocationRequest updateLocationRequest = new UpdateLocationRequest();
        updateLocationRequest.setAsUserLatitude(StartLat);
        updateLocationRequest.setAsUserLongitude(StartLng);

        Call<CommonResponse> call = ApiClient.getClientEHB(getContext())
                .postUpdateLatLong(updateLocationRequest);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();

                if (response.body() == null) {
                    return;
                }

                // A false error code means success: the analytics event is logged and the server's
                // message is shown as a toast.
                if (!response.body().isErrorCode()) {

                    MyApplication.logGoogleAnalyticEvent("Clicked", "Update Location", "EHB Home:EHB Profile:Profile Settings", "Update Location");

                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();

                }
                mService.removeLocationUpdates();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable e) {
                progressUtils.dismissProgressDialog();
                mService.removeLocationUpdates();
            }
        });
    }
}
