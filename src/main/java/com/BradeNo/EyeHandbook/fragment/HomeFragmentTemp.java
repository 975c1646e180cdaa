package com.BradeNo.EyeHandbook.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Inbox.InboxActivity;
import com.BradeNo.EyeHandbook.activity.OnClearFromRecentService;
import com.BradeNo.EyeHandbook.activity.SearchActivity;
import com.BradeNo.EyeHandbook.adapter.HomeListAdapter;
import com.BradeNo.EyeHandbook.adapter.HomePagerAdapter;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.CountDrawable;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ViewPagerCustomDuration;
import com.urbanairship.UAirship;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.MessageCenter;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentTemp extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ArrayList homeList = new ArrayList();
    ArrayList carouselItems = new ArrayList();
    String versionName = "";
    /**
     * -1 means the version lookup failed. onResume skips the update check entirely while it holds
     * this value.
     */
    int versionCode = -1;
    /**
     * Both update thresholds are 1042, so any versionCode below 1042 takes the force branch in
     * onResume and the soft branch never runs. For example, 1041 forces the update and 1042 shows
     * no dialog. The soft dialog can only appear if softUpdateVersionCode is set above
     * forceUpdateVersionCode.
     */
    int softUpdateVersionCode = 1042;
    int forceUpdateVersionCode = 1042;
    private HomeListAdapter adapter;
    private String mParam1;
    private String mParam2;
    RecyclerView homeGridRecycler;
    LinearLayout carouselContainer;
    HomePagerAdapter carouselPagerAdapter;
    ViewPagerCustomDuration carouselViewPager;
    CircleIndicator carouselIndicator;
    private ViewPager.OnPageChangeListener listener;
    private boolean forceUpdate = false;
    Timer carouselTimer;
    private Toolbar toolbar;

    MyBroadcastReceiver notificationReceiver;
    private int mNotifCount;
    /**
     * This is the page the auto-pager shows on its next tick. Swipes and the nav buttons keep it
     * in step so the auto-play continues from wherever the user left off.
     */
    private int currentPage1 = 0;
    private String uuid="";
    private int userId;
    private static final String APP_PNAME = "com.BradeNo.EyeHandbook";
    private View rootview;

    public HomeFragmentTemp() {
        // Required empty public constructor
    }

    public static HomeFragmentTemp newInstance(String param1, String param2) {
        HomeFragmentTemp fragment = new HomeFragmentTemp();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_home, container, false);

        //Attach a callback for received notifications
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notificationReceived");
        // This is paired with unregisterReceiver in onDestroy, which removes only the instance
        // held in this field.
        if (notificationReceiver == null) {
        notificationReceiver = new MyBroadcastReceiver();
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
            activity.registerReceiver(notificationReceiver, intentFilter);
        }


        // Any exception from starting the service is swallowed so that the view still gets built.
        try {
            activity.startService(new Intent(activity, OnClearFromRecentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();

        return rootview;
    }


    private void initView() {
        // This must run before onResume reads versionCode. View creation precedes onResume, so the
        // order holds.
        getVersionInfo();
        carouselContainer = rootview.findViewById(R.id.llCrousel);
        homeGridRecycler = rootview.findViewById(R.id.rvGrid);

        carouselViewPager = rootview.findViewById(R.id.viewPager);
        carouselViewPager.addOnPageChangeListener(listener);
        carouselIndicator = rootview.findViewById(R.id.indicator);
        carouselViewPager.setScrollDurationFactor(4);
        carouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage1 = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The grid is built before the network check, so it still shows offline; only the carousel
        // is hidden.
        addData();

        if (InternetUtils.isNetworkConnected(activity)) {
            carouselContainer.setVisibility(View.VISIBLE);
            getData();
        } else {
            carouselContainer.setVisibility(View.GONE);
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

        ImageButton leftNav = rootview.findViewById(R.id.left_nav);
        ImageButton rightNav = rootview.findViewById(R.id.right_nav);

        leftNav.setOnClickListener(this);
        rightNav.setOnClickListener(this);
    }

    /**
     * The ids skip 2, 5 and 11, and "EHB Manual" (8) comes after "Videos" (9). Grid position
     * follows the order items are added, not the id. clear() first keeps repeated calls from
     * duplicating entries.
     */
    private void addData() {
        homeList.clear();
        HomeListResponse itemOne = new HomeListResponse();
        itemOne.setId(0);
        itemOne.setTitle("Testing");
        itemOne.setImage(R.drawable.testing);
        homeList.add(itemOne);

        HomeListResponse itemTwo = new HomeListResponse();
        itemTwo.setId(1);
        itemTwo.setTitle("Calculators");
        itemTwo.setImage(R.drawable.calculator);
        homeList.add(itemTwo);
        HomeListResponse itemFour = new HomeListResponse();
        itemFour.setId(3);
        itemFour.setTitle("Coding");
        itemFour.setImage(R.drawable.coding);
        homeList.add(itemFour);

        HomeListResponse itemFive = new HomeListResponse();
        itemFive.setId(4);
        itemFive.setTitle("Media");
        itemFive.setImage(R.drawable.media);
        homeList.add(itemFive);

        HomeListResponse itemSeven = new HomeListResponse();
        itemSeven.setId(6);
        itemSeven.setTitle("References");
        itemSeven.setImage(R.drawable.reference);
        homeList.add(itemSeven);

        HomeListResponse itemEight = new HomeListResponse();
        itemEight.setId(7);
        itemEight.setTitle("Forums");
        itemEight.setImage(R.drawable.forum);
        homeList.add(itemEight);

        HomeListResponse itemNine = new HomeListResponse();
        itemNine.setId(9);
        itemNine.setTitle("Videos");
        itemNine.setImage(R.drawable.video);
        homeList.add(itemNine);

        HomeListResponse itemManual = new HomeListResponse();
        itemManual.setId(8);
        itemManual.setTitle("EHB Manual");
        itemManual.setImage(R.drawable.ehb_manual);
        homeList.add(itemManual);
        HomeListResponse itemten = new HomeListResponse();
        itemten.setId(10);
        itemten.setTitle("Leaderboard");
        itemten.setImage(R.drawable.leader_board);
        homeList.add(itemten);

        HomeListResponse Eyepatient = new HomeListResponse();
        Eyepatient.setId(12);
        Eyepatient.setTitle("Eye Patient");
        Eyepatient.setImage(R.drawable.group_chat);
        homeList.add(Eyepatient);

        // The grid uses two columns.
        homeGridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new HomeListAdapter(activity, activity, homeList);
        homeGridRecycler.setAdapter(adapter);
    }


    /**
     * This appends a fixed leaderboard slide with type "3" and an empty URL. Each call adds
     * another copy.
     */
    private void addLeaderBoardCarousal() {
        HomeAllListResponse.HomeCrousalResponse carousalResponse = new HomeAllListResponse.HomeCrousalResponse();
        carousalResponse.setRelId(1);
        carousalResponse.setId(1);
        carousalResponse.setcURL("");
        carousalResponse.setMessage("Top doctors on EHB leaderboard have the most Eye Patient followers. You can get started with Eye Patient using your Eye Handbook login");
        carousalResponse.setType("3");
        carouselItems.add(carousalResponse);
    }

    /**
     * userId is only read when the user is logged in; otherwise it keeps its previous value, which
     * starts at 0. When the permission has to be requested, the request goes out from the callback,
     * once uuid is filled (it stays "" if the permission is denied).
     */
    private void checkUserProfile() {
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false))
            userId = Pref.getIntValue(activity, PrefKey.USERID, 0);

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Permission[] permissions = {Permission.READ_PHONE_STATE};
            permissionFragment.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean isGranted, List<Permission> grantedPermissions) {
                    if (isGranted) {
                        if (ContextCompat.checkSelfPermission(getContext(),
                                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            //permission not granted
                            LogM.e("Permission:Not");
                        } else {
                            // permission granted
                            TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
                            // getDeviceId can return null, and in that case ANDROID_ID is used
                            // instead.
                            uuid = telephonyManager.getDeviceId();
                            if (uuid == null) {
                                uuid = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                            }
                        }
                    }

                }


                @Override
                public void onPermissionDenied(List<Permission> grantedPermissions, List<Permission> deniedPermissions) {
                    // Called after onPermissionGranted also when all were granted.
                    getUserProfileData(uuid);

                }
            });
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
            uuid = telephonyManager.getDeviceId();
            if (uuid == null) {
                uuid = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            getUserProfileData(uuid);
        }

        Log.d("UserId : :  ", "" + userId);
        Log.d("Uuid : : ", "" + uuid);


    }

    /**
     * If the package lookup fails, versionName stays "" and versionCode stays -1.
     */
    private void getVersionInfo() {
        PackageInfo pInfo = null;
        try {
            pInfo = UAirship.getPackageManager()
                    .getPackageInfo(UAirship.getPackageName(), 0);

            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogM.e("Version:" + versionName + "," + versionCode);
    }

    /**
     * The progress dialog is dismissed at the end of onResponse even if parsing throws, because
     * both exceptions are caught before that line.
     */
    private void getUserProfileData(String uuid) {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceUniqueId", uuid);
        params.put("ehbuserId", String.valueOf(userId));
        Call<ResponseBody> call = ApiClient.getClient().iGetUserAnalytic_up(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response:", "--" + response.body().toString());
                try {
                    // string() consumes the body stream, so the body can only be read once. The
                    // reply is XML and is converted to JSON before the "Results" object is looked
                    // up.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    LogM.e("jsonObject:" + jsonObject);
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Results");
                        LogM.e("boolean:" + jsonObject1.length());

                        if (jsonObject1.length() == 0)
                            Pref.getValueboolean(activity, PrefKey.ISSKIPPROFILE, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * The Timer fires on its own background thread, so each tick is posted through the Handler to
     * touch the views on the UI thread. The no-argument Handler binds to the looper of the thread
     * that calls this method, which therefore has to be the main thread. The first tick comes
     * after 2500 ms and then repeats every 2500 ms.
     */
    private void setupAutoPager() {
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // Shows currentPage1 and then advances it. When currentPage1 equals
                // carouselItems.size(), ViewPager clamps the request to the last page, and the
                // loop then restarts at 0. With 3 items the ticks show pages 0, 1, 2, 2 (clamped)
                // and then start over.
                carouselViewPager.setCurrentItem(currentPage1, true);// slide to next frag
                if (currentPage1 == carouselItems.size()) {
                    currentPage1 = 0;//restart loop
                    // A fresh adapter puts the pager back on its first page. The indicator has to
                    // be rebound to follow the new adapter.
                    carouselPagerAdapter = new HomePagerAdapter(activity, activity, carouselItems);
                    carouselViewPager.setAdapter(carouselPagerAdapter);
                    carouselIndicator.setViewPager(carouselViewPager);
                } else {
                    currentPage1 = currentPage1 + 1;//increment view pager current item by 1
                }
            }
        };

        carouselTimer = new Timer();
        carouselTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);
    }

    public void getData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_nav:
                // Get current page index
                int current1 = carouselViewPager.getCurrentItem();
                // At page 0 the pager stays on 0. Otherwise it steps back one page, and
                // currentPage1 follows it.
                if (current1 > 0) {
                    carouselViewPager.setCurrentItem(current1 - 1);
                    currentPage1 = current1 - 1;
                } else if (current1 == 0) {
                    carouselViewPager.setCurrentItem(current1);
                    currentPage1 = current1;
                }

                break;
            case R.id.right_nav:
                // Get current page index
                currentPage1 = carouselViewPager.getCurrentItem() + 1;
                carouselViewPager.setCurrentItem(currentPage1);

                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check guards against a null item.
        if (item != null && item.getItemId() == R.id.action_inbox) {
            Intent intent = new Intent(activity, InboxActivity.class);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (item != null && item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(activity, SearchActivity.class);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        // The item is always passed to super, even after it has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu must contain action_edit and action_home, because findItem returns null
        // otherwise and setVisible would throw.
        menu.findItem(R.id.action_edit).setVisible(false);
        menu.findItem(R.id.action_home).setVisible(false);
        // The inbox badge is only updated when the notification preference is on.
        if (Pref.getValueboolean(activity, PrefKey.ISSHOWNOTIFICATION, false)) {
            setCount(activity, mNotifCount, menu);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //Detach the receiver for the Device's notifications
        if (notificationReceiver != null) {
            activity.unregisterReceiver(notificationReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is checked on every resume, so the dialog comes back each time the fragment resumes
        // while the version is still below the threshold.
        if (versionCode != -1) {
            if (versionCode < forceUpdateVersionCode) {
                forceUpdate = true;
                showUpdateDialog();
            } else if (versionCode < softUpdateVersionCode) {
                forceUpdate = false;
                showUpdateDialog();
            }
        }
        // If Message Center access throws, mNotifCount keeps its last value. invalidateOptionsMenu
        // re-runs onPrepareOptionsMenu to redraw the badge.
        try {
            Inbox inbox = MessageCenter.shared().getInbox();
            mNotifCount = inbox.getUnreadCount();
            activity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Set the notification count on the action bar
    public void setCount(Context context, int count, Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();

        // Re-use drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        CountDrawable badge;

        if (reuse != null && reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(context);
        }
        if (count != 0) {
            badge.setCount(String.valueOf(count));
            // mutate keeps the badge change from spreading to other drawables that share the same
            // state.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        }

    }

    /**
     * This runs on the main thread and does the same count refresh as onResume.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //Receiving a notification
                Inbox inbox = MessageCenter.shared().getInbox();
                mNotifCount = inbox.getUnreadCount();
                activity.invalidateOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In force mode the dialog cannot be cancelled and only Close shows, which finishes the
     * activity. In soft mode Cancel just dismisses it.
     */
    public void showUpdateDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(!forceUpdate);

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvClose = dialog.findViewById(R.id.tvClose);

        if (forceUpdate) {
            tvCancel.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        TextView tvUpdate = dialog.findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The store page is opened for APP_PNAME, which has to match the published
                // package. In force mode the dialog reappears on the next resume if the version is
                // still below the threshold.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + APP_PNAME)));

                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
