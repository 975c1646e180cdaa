/*
 * Runs the main screen: a toolbar, a navigation drawer with a list of rows, a bottom navigation
 * bar with a menu FAB, and one fragment container that every screen swaps into. The static
 * navItemIndex ties these together: drawer rows and the Home tab set it and call loadHomeFragment,
 * which picks the fragment, the toolbar title and whether the bottom bar shows, while the other
 * bottom tabs set it to 1001 and replace the fragment directly. Taps from the drawer grid, the FAB
 * menu sheet, the toolbar and a launch extra all end in onMenuItemClicked, which dispatches on a
 * numeric item id. The stored login flags decide the drawer rows, the push settings, the drawer
 * header and what logout does.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.DrawerMenuType;
import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeListActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardTempActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.appIntro.AppIntroActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatHomeActivity;
import com.BradeNo.EyeHandbook.activity.chat.ChatLoginActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupInfoActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.activity.feed.helper.HomeMenuHelper;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.profile.EyePatientActivity;
import com.BradeNo.EyeHandbook.activity.reference.RefActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.adapter.DrawerGridMenuAdapter;
import com.BradeNo.EyeHandbook.adapter.DrawerTopMenuAdapter;
import com.BradeNo.EyeHandbook.fragment.CalculatorFragment;
import com.BradeNo.EyeHandbook.fragment.ChangePasswordFragment;
import com.BradeNo.EyeHandbook.fragment.EULAFragment;
import com.BradeNo.EyeHandbook.fragment.HomeBaseFragment;
import com.BradeNo.EyeHandbook.fragment.HomeFragment;
import com.BradeNo.EyeHandbook.fragment.HomeMenuFragment;
import com.BradeNo.EyeHandbook.fragment.InfoFragment;
import com.BradeNo.EyeHandbook.fragment.MyprofileFragment;
import com.BradeNo.EyeHandbook.fragment.SettingFragment;
import com.BradeNo.EyeHandbook.fragment.TabFeedFragment;
import com.BradeNo.EyeHandbook.fragment.TabHomeFragment;
import com.BradeNo.EyeHandbook.fragment.TestingFragment;
import com.BradeNo.EyeHandbook.fragment.ToolsFragment;
import com.BradeNo.EyeHandbook.models.DrawerMenuModel;
import com.BradeNo.EyeHandbook.requestModel.LogOutRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.AppRater;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.urbanairship.UAirship;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for its own views, for the home fragments' badge and title callbacks, for
 * the FAB menu sheet and for both drawer adapters, so all navigation inside this screen passes
 * through the methods below.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeBaseFragment.HomeBaseFragmentListener,
        HomeFragment.SetOnCustomToolbarTitle,
        HomeMenuFragment.HomeMenuFragmentListener,
        DrawerTopMenuAdapter.DrawerTopMenuAdapterListener,
        DrawerGridMenuAdapter.DrawerGridMenuAdapterListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    private TextView tvName, tvEmail, textViewVersion;
    private RecyclerView rvGrid, rvMenu;
    private DrawerLayout drawer;
    public ImageView ivToolbarProfileImg;
    public TextView tvToolbarJob;
    public TextView tvToolbarTitle;
    /**
     * Indexed by navItemIndex in loadHomeFragment, which only runs with indexes 0 to 5, so the
     * array needs at least six entries or loadHomeFragment throws ArrayIndexOutOfBoundsException.
     */
    private String[] activityTitles;
    /**
     * Static, so it outlives the activity; onDestroy clears it only while it still points at this
     * instance's view.
     */
    public static ImageView ivProfile;
    private Toolbar toolbar;
    private BottomNavigationView navView;
    private BottomAppBar bottomAppBar;
    private FloatingActionButton fabMenu;
    private String newString;
    /**
     * Shared screen state. 0 is home, 1 to 5 are the drawer fragments, 1001 marks a bottom tab
     * other than home, and 8 is set by the logout row. Static, so it survives between instances;
     * setUpDrawerRecyclerView resets it to 0 on every create.
     */
    public static int navItemIndex;
    /**
     * Opened in initComponent and read in onResume. It holds the disclaimer flag that
     * disclaimerPopupDismiss writes.
     */
    private SharedPreferences mSharedPreferences;
    public DBStore dbStore;
    /**
     * Raised only around navViewPerformClick's synthetic click, so switches made in code are not
     * logged as user taps.
     */
    boolean suppressAnalytics;

    private DrawerTopMenuAdapter drawerMenuAdapter;
    private DrawerGridMenuAdapter gridMenuAdapter;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Built while the activity is constructed on the main thread, so the deferred menu click it
     * posts also runs on the main thread.
     */
    private final Handler menuHandler = new Handler();
    /**
     * Non-null only while a launch-extra menu click is still waiting to run; the runnable clears
     * it when it fires.
     */
    private Runnable pendingMenuClick;
    /**
     * Keeps the last disclaimer dialog so onResume can tell whether one is already on screen and
     * not stack a second.
     */
    private Dialog disclaimerDialog;


    /**
     * Attach the click and bottom navigation listeners
     */
    private void addComponent() {
        // All three views route to onClick, which tells them apart by reference.
        fabMenu.setOnClickListener(this);
        ivToolbarProfileImg.setOnClickListener(this);
        tvToolbarJob.setOnClickListener(this);

        // Returning true lets the bar show the item as selected. Returning false for an unknown id
        // leaves the old selection in place.
        navView.setOnNavigationItemSelectedListener(item -> {

            if (item.getItemId() == R.id.nav_home) {
                // Home is the only tab that goes through loadHomeFragment, because index 0 maps to
                // the home fragment and shows the bottom bar.
                navItemIndex = 0;
                // Implicit broadcast with action "HomeEHB" and extra Tab = 0, received by any
                // receiver registered for that action.
                Intent mIntent = new Intent();
                mIntent.putExtra("Tab", 0);
                mIntent.setAction("HomeEHB");
                sendBroadcast(mIntent);

                loadHomeFragment();

                // Keeps the drawer's first row, Home in both drawer layouts, marked as the current
                // screen. The null check covers a tab click that arrives before the drawer adapter
                // is built.
                if (drawerMenuAdapter != null)
                    drawerMenuAdapter.selectAndPerformClick(0, false);

                return true;
            }

            // 1001 lies outside 0 to 5. setToolbarProfileImage therefore hides the toolbar image
            // and job link, and onBackPressed treats the screen as not home.
            navItemIndex = 1001;
            // Non-home tabs still keep the bottom bar and FAB visible, unlike drawer fragments,
            // which hide them.
            hideShowBottomAppBar(true);

            // setToolbarTitle reads navItemIndex, so it must run after the 1001 assignment above
            // to hide the home-only toolbar views.
            if (!TextUtils.isEmpty(item.getTitle()))
                setToolbarTitle(item.getTitle().toString());

            if (item.getItemId() == R.id.nav_testing) {
                // Logs nothing when this listener runs from navViewPerformClick.
                logAnalyticsEvent(AnalyticTagValue.testingFooter.toString());
                replaceFragment(new TestingFragment());
                return true;

            } else if (item.getItemId() == R.id.nav_tools) {
                logAnalyticsEvent(AnalyticTagValue.toolsFooter.toString());
                replaceFragment(new ToolsFragment());
                return true;

            } else if (item.getItemId() == R.id.nav_calculator) {
                logAnalyticsEvent(AnalyticTagValue.calculatorsFooter.toString());
                // The calculator fragment gets the calculators string as its title argument.
                replaceFragment(CalculatorFragment.newInstance(getString(R.string.calculators)));
                return true;
            }

            return false;
        });

    }

    /**
     * Builds the drawer rows in a fixed order that goToProfile depends on. A logged-in user gets 9
     * rows: Home, My Profile, Settings, Info, Privacy, Change Password, Share, What's New and
     * Logout. A guest gets 7, without My Profile and Change Password. The last row always has type
     * LOG_OUT_IN, so its handler checks ISLOGIN again instead of trusting the label.
     */
    private ArrayList<DrawerMenuModel> getDrawerMenuList() {


        ArrayList<DrawerMenuModel> arrayList = new ArrayList<>();

        arrayList.add(new DrawerMenuModel(getString(R.string.home), R.drawable.menu_home_tab, DrawerMenuType.HOME));

        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            arrayList.add(new DrawerMenuModel(getString(R.string.my_profile), R.drawable.menu_profile, DrawerMenuType.MY_PROFILE));
        }

        arrayList.add(new DrawerMenuModel(getString(R.string.settings), R.drawable.menu_setting, DrawerMenuType.SETTINGS));
        arrayList.add(new DrawerMenuModel(getString(R.string.info), R.drawable.menu_info, DrawerMenuType.INFO));
        arrayList.add(new DrawerMenuModel(getString(R.string.privacy_policy), R.drawable.ic_eula_menu, DrawerMenuType.EULA_POLICY));

        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            arrayList.add(new DrawerMenuModel(getString(R.string.change_password), R.drawable.menu_change_password, DrawerMenuType.CHANGE_PASS));
        }

        arrayList.add(new DrawerMenuModel(getString(R.string.share), R.drawable.ic_share_color, DrawerMenuType.SHARE));
        arrayList.add(new DrawerMenuModel(getString(R.string.whats_new), R.drawable.ic_whats_new, DrawerMenuType.WHATS_NEW));

        // Only the label differs: with ISLOGINWITHOUT set the last row reads Login, otherwise it
        // reads Logout.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false)) {
            arrayList.add(new DrawerMenuModel(getString(R.string.login), R.drawable.menu_logout, DrawerMenuType.LOG_OUT_IN));

        } else {
            arrayList.add(new DrawerMenuModel(getString(R.string.logout), R.drawable.menu_logout, DrawerMenuType.LOG_OUT_IN));
        }


        return arrayList;
    }

    /**
     * Maps navItemIndex to a new fragment instance. Cases 1 to 5 match the indexes that
     * onDrawerTopMenuAdapterItemClicked assigns for My Profile to Change Password. Any other
     * value, such as 1001 or 8, falls back to a plain HomeFragment.
     */
    private Fragment getFragmentForReplacement() {
        Fragment fragment;
        switch (navItemIndex) {
            case 0:
                // Analytics for home and profile fire here, so they are sent on every load of
                // those screens, whichever control triggered it.
                MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Home", "EHB Home", "Home");
                fragment = getHomeFragment();
                break;

            case 1:
                EHBUtil.onGAEvent(activity, "EHB Profile");
                MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Profile", "EHB Home", "Home");
                fragment = new MyprofileFragment();
                break;

            case 2:
                fragment = new SettingFragment();
                break;

            case 3:
                fragment = new InfoFragment();
                break;

            case 4:
                fragment = new EULAFragment();
                break;

            case 5:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Update Password", "EHB Home:EHB Profile:Profile Settings", "Home");
                fragment = new ChangePasswordFragment();
                break;

            default:
                fragment = new HomeFragment();
        }

        return fragment;
    }

    /**
     * Checks the network at load time. Online users get the feed fragment; offline users get the
     * tab home fragment built with two empty arguments. Reconnecting does not swap it until the
     * next home load.
     */
    private Fragment getHomeFragment() {
        Fragment fragment;
        if (InternetUtils.isNetworkConnected(activity)) {
            fragment = new TabFeedFragment();
        } else {
            fragment = TabHomeFragment.newInstance("", "");
        }
        return fragment;
    }

    private void goToProfile() {
        // Position-based for logged-in users, for whom row 1 is My Profile. getDrawerMenuList
        // leaves that row out for guests, so they get the profile fragment directly.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            drawerMenuAdapter.selectAndPerformClick(1, true);
        } else {
            navItemIndex = 1;
            loadHomeFragment();
        }
    }

    /**
     * The bar and the FAB always change visibility together, because the FAB is the bar's menu
     * button.
     */
    private void hideShowBottomAppBar(boolean show) {
        if (show) {
            bottomAppBar.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            bottomAppBar.setVisibility(View.GONE);
            fabMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize the components of the Home Activity
     */
    private void initComponent() {
        // Same file and key that disclaimerPopupDismiss writes and onResume reads.
        mSharedPreferences = getSharedPreferences("EHBSHARED", Context.MODE_PRIVATE);

        // Logs 0 when no user id is stored, as for a guest.
        LogM.e("UserID:" + Pref.getIntValue(activity, PrefKey.USERID, 0));
        ivToolbarProfileImg = findViewById(R.id.ivToolbarProfileImg);
        tvToolbarJob = findViewById(R.id.tvToolbarJob);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);

        drawer = findViewById(R.id.drawer_layout);
        textViewVersion = findViewById(R.id.textViewVersion);

        rvGrid = findViewById(R.id.rvGrid);
        rvMenu = findViewById(R.id.rvMenu);

        tvName = findViewById(R.id.tvName);
        tvEmail = findViewById(R.id.tvEmail);
        ivProfile = findViewById(R.id.ivProfile);

        navView = findViewById(R.id.navView);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        fabMenu = findViewById(R.id.fabMenu);

        // Must be loaded before loadHomeFragment below, which indexes it straight away.
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        initPushAndAnalytics();
        // Needs the toolbar field, which initToolbar sets in onCreate before this method runs.
        initDrawerToggle();

        // Besides building the drawer list, this resets navItemIndex to 0, so the first
        // loadHomeFragment always shows home even if an earlier instance left the static field
        // elsewhere.
        setUpDrawerRecyclerView();

        loadNavHeader();

        {
            // The rated flag lives in its own "apprater" file. Once it is true, AppRater is not
            // consulted at all.
            SharedPreferences preferences = getSharedPreferences("apprater", Context.MODE_PRIVATE);
            boolean rated_already = preferences.getBoolean(PrefKey.ISRATED, false);

            if (!rated_already) {
                AppRater.app_launched(activity); // checking status for app rater
            }
        }

        // The version label is a fixed string, not read from the package info.
        textViewVersion.setText("EyeHandbook V 10.8.2");

        loadHomeFragment(); // Load initial home fragment

        // Open the requested menu item when launched with a menu title extra
        if (getIntent().hasExtra("extra_menu_title")) {
            // Deferred by 3000 ms once the activity is resumed, and held back while it is paused.
            // onMenuItemClicked dereferences the item, so the title in the extra must match an
            // entry that HomeMenuHelper can find.
            pendingMenuClick = () -> {
                // Cleared before dispatch so a later onResume does not post the same click again.
                pendingMenuClick = null;
                // The title is read when the runnable runs, from the intent the activity holds at
                // that moment.
                String title = getIntent().getStringExtra("extra_menu_title");
                HomeListResponse item = new HomeMenuHelper(this).getMenuItemFromMenu(title);
                onMenuItemClicked(item);
            };
        }
    }

    /**
     * Binds the toolbar's navigation icon to the drawer. The overridden callbacks only delegate to
     * super, so opening and closing have no extra side effects here.
     */
    private void initDrawerToggle() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(HomeActivity.this, drawer, toolbar, R.string.openDrawer,
                R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // This older API keeps a single drawer listener, so the toggle replaces any set earlier.
        drawer.setDrawerListener(mDrawerToggle);
        // Syncs the icon with the drawer's current open or closed state, which matters when the
        // activity is recreated with the drawer open.
        mDrawerToggle.syncState();
    }

    private void initPushAndAnalytics() {
        String screenName = Pref.getValue(activity, PrefKey.SCREENNAME, "");
        // An empty screen name leaves the named-user id unset.
        if (!Objects.equals(screenName, "")) {

            UAirship.shared().getNamedUser().setId(screenName);
        }
        UAirship.shared().getPushManager().setQuietTimeEnabled(false);
        // Push and user notifications follow the login flag: guests get neither; logged-in users get
        // push, and user notifications as stored by Settings (on when never set). Quiet time is
        // turned off for everyone.
        if (!Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            UAirship.shared().getPushManager().setPushEnabled(false);
            UAirship.shared().getPushManager().setUserNotificationsEnabled(false);

        } else {
            UAirship.shared().getPushManager().setPushEnabled(true);
            UAirship.shared().getPushManager().setUserNotificationsEnabled(Pref.getValueboolean(activity, PrefKey.ISPUSHON, true));
        }

        // Logged on every create of this screen, including recreation.
        MyApplication.logGoogleAnalyticEvent("Appeared", "EHB Home", "EHB Home", "Home");
        EHBUtil.onGAEvent(activity, "EHB Home");
    }

    /**
     * Must run first in onCreate, because the drawer toggle is built from this toolbar.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Writes the agreed flag with apply(), which updates the in-memory preferences at once and the
     * file in the background, then closes the dialog. onResume reads the flag, so the disclaimer
     * does not come back after this.
     */
    private void disclaimerPopupDismiss(Dialog dialog) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PrefKey.HOMeDISCLAIMERDISPLAYED, true);
        editor.apply();
        dialog.dismiss();
    }

    /***
     * Load default fragment at home screen
     */
    private void loadHomeFragment() {
        // Callers set navItemIndex first, so the title, fragment and bar visibility all follow the
        // same index.
        setToolbarTitle(activityTitles[navItemIndex]);
        replaceFragment(getFragmentForReplacement());

        // Closes the drawer because drawer rows are one of the main callers.
        drawer.closeDrawers();
        invalidateOptionsMenu();

        // For example, navItemIndex 2 gives false, so Settings shows with the bottom bar and FAB
        // hidden; only index 0 shows them.
        boolean hideShow = navItemIndex == 0;

        hideShowBottomAppBar(hideShow);
    }

    /***
     * Load navigation menu header information
     * like name, profession and profile image
     */
    private void loadNavHeader() {
        Log.d("____", HomeActivity.class.getSimpleName() + " loadNavHeader() --> profile image : " + Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""));
        // Logged-in header shows name and profession. Missing values fall back to the literal
        // defaults, for example "FIRSTNAME LASTNAME".
        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            tvEmail.setVisibility(View.VISIBLE);
            ivProfile.setVisibility(View.VISIBLE);
            tvName.setText(Pref.getValue(activity, PrefKey.FIRSTNAME, "FIRSTNAME") + " " + Pref.getValue(activity, PrefKey.LASTNAME, "LASTNAME"));
            tvEmail.setText(Pref.getValue(activity, PrefKey.PROFESSION, "Profession"));

            // An empty stored URL skips Glide and sets the person icon as the view background.
            if (TextUtils.isEmpty(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))) {
                ivProfile.setBackgroundResource(R.drawable.ic_person_white);
            } else {
                if (!Pref.getValue(activity, PrefKey.PROFILEIMAGE, "").contains("https")) {
                    newString = "";
                    String http = "http";
                    String https = "https";
                    newString = Pref.getValue(activity, PrefKey.PROFILEIMAGE, "").replace(http, https);
                }

                // Circle-cropped, with the person icon shown while loading and when the load
                // fails. Decoded results are cached on disk so reopening the drawer reuses them.
                RequestOptions myOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_person_white)
                        .error(R.drawable.ic_person_white)
                        .transform(new CircleTrans())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                // Glide.with(activity) ties the request to this activity's lifecycle, so it is
                // dropped when the activity is destroyed.
                Glide.with(activity)
                        .load(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))
                        .apply(myOptions)
                        .into(ivProfile);

            }
        } else {
            // Guest header shows the profession line hidden. Tapping the name opens login and
            // signup and finishes this screen, so back does not return to the guest home.
            tvName.setText("Guest User");
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoginSignupActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
            tvEmail.setVisibility(View.GONE);

            // Guests get the menu person icon as both placeholder and error image.
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_person_menu_)
                    .error(R.drawable.ic_person_menu_);
            Glide.with(activity)
                    .load("")
                    .apply(myOptions)
                    .into(ivProfile);
        }
    }

    private void logAnalyticsEvent(String value) {
        // One-shot flag. The first call during navViewPerformClick's synthetic click consumes it
        // and logs nothing. Every later call logs normally.
        if (suppressAnalytics) {
            suppressAnalytics = false;
            return;
        }

        // Every logged click uses the screenClick event type and the clicked content type; only
        // the tag value differs.
        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                value);
    }

    /**
     * Logs the user out on the server first. Local login state is only cleared after a successful
     * reply, and the progress dialog blocks the screen until then.
     */
    private void logout() {

        progressUtils.showProgressDialog("Please wait...");

        // The device's ANDROID_ID is the only data sent to the server in the logout request.
        @SuppressLint("HardwareIds") String iAndroidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        LogOutRequest mLogOutRequest = new LogOutRequest();

        mLogOutRequest.setAiUDID(iAndroidId);


        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so they can touch views and start activities.
        ApiClient.getClientEHB(this).iLogOut(mLogOutRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The dialog is dismissed before any other check, so it never stays up, even for a
                // null body.
                progressUtils.dismissProgressDialog();

                // A null body, which Retrofit returns for a non-2xx status, keeps the user logged
                // in on this screen.
                if (response.body() == null) return;

                // isErrorCode false is the success case that clears local login state.
                if (!response.body().isErrorCode()) {
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                    Pref.setValueboolean(activity, PrefKey.ISLOGINWITHOUT, false);
                    Pref.setValueboolean(activity, PrefKey.ISCHATLOGIN, false);
                    Pref.setClear(activity);

                    // Resets the leaderboard intro flag, the same "MyPref" key that item id 10
                    // reads, so the leaderboard onboarding shows again at the next login.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("intro", false);
                    // commit() writes synchronously, so the flag is stored before the login screen
                    // starts.
                    editor.commit();

                    // Leaves push in the same state initPushAndAnalytics gives guests.
                    UAirship.shared().getPushManager().setPushEnabled(false);
                    UAirship.shared().getPushManager().setUserNotificationsEnabled(false);

                    MyApplication.logGoogleAnalyticEvent("Clicked", "Logout", "EHB Home:EHB Profile:Profile Settings", "Home");
                    Intent intent = new Intent(HomeActivity.this, LoginSignupActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from login does not return to a
                    // logged-in home.
                    finish();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On failure only the dialog is closed; the user stays logged in and can retry
                // from the drawer.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Switches tabs in code through the same path as a tap. The item view whose id equals the menu
     * item id is clicked on the spot, so the tab listener runs before the flag is lowered.
     */
    private void navViewPerformClick(int menuItemId) {
        suppressAnalytics = true;
        navView.findViewById(menuItemId).performClick();
        // Lowering the flag here matters for the Home tab, whose branch never calls
        // logAnalyticsEvent. Without this the next real tap would go unlogged.
        suppressAnalytics = false;
    }

    /**
     * The toolbar profile image and job link appear only on home (index 0). Every other index
     * hides both, which is why setToolbarTitle calls this on each title change.
     */
    private void setToolbarProfileImage() {

        if (navItemIndex == 0) {
            ivToolbarProfileImg.setVisibility(View.VISIBLE);
            tvToolbarJob.setVisibility(View.VISIBLE);
            Log.d("____", HomeActivity.class.getSimpleName() + " getProfileImage() --> profile image : " + Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""));

            // With no stored image, the placeholder becomes the view background and Glide is
            // skipped.
            if (TextUtils.isEmpty(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))) {
                ivToolbarProfileImg.setBackgroundResource(R.drawable.img_user_placeholder);
            } else {
                if (!Pref.getValue(activity, PrefKey.PROFILEIMAGE, "").contains("https")) {
                    newString = "";
                    String http = "http";
                    String https = "https";
                    newString = Pref.getValue(activity, PrefKey.PROFILEIMAGE, "").replace(http, https);
                    LogM.e("Profile Image:" + newString);
                }

                // Same loading rules as the drawer header except there is no circle transform.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.img_user_placeholder)
                        .error(R.drawable.img_user_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide
                        .with(activity)
                        .load(Pref.getValue(activity, PrefKey.PROFILEIMAGE, ""))
                        .apply(options)
                        .into(ivToolbarProfileImg);

            }
        } else {
            ivToolbarProfileImg.setVisibility(View.GONE);
            tvToolbarJob.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the action bar's own title so only the custom TextView shows, then refreshes the
     * home-only toolbar views for the current navItemIndex.
     */
    private void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        tvToolbarTitle.setText(title);

        setToolbarProfileImage();
    }

    /**
     * Builds the drawer list once per activity instance from the login flags at that moment.
     * Changing login state needs a new HomeActivity, as the login and logout paths do by finishing
     * this one.
     */
    private void setUpDrawerRecyclerView() {
        navItemIndex = 0;
        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        drawerMenuAdapter = new DrawerTopMenuAdapter(activity, getDrawerMenuList());
        drawerMenuAdapter.setListener(this);
        rvMenu.setAdapter(drawerMenuAdapter);
    }

    /**
     * Rebuilds two grid entries to carry new badge counts. Forums (id 7) is put back at position 5
     * and Eye Updates (id 16) at 11, which needs the grid adapter to already hold items at both
     * positions. Counts are parsed with Integer.parseInt, so "3" gives a badge of 3 and a
     * non-numeric string throws NumberFormatException. Ids 7 and 16 match onMenuItemClicked's
     * branches, so the rebuilt tiles still open forums and news.
     */
    private void updateGridItems(String forumCount, String recentNewsCount) {
        {
            // Update Menu > Forums
            HomeListResponse item = new HomeListResponse();
            item.setId(7);
            item.setTitle("Forums");
            item.setImage(R.drawable.forum);
            item.setBedgeCount(Integer.parseInt(forumCount));
            item.setAnalyticContentValue(AnalyticTagValue.forums.getStringValue());
            gridMenuAdapter.deleteItem(5);
            gridMenuAdapter.insertItem(item, 5);
        }

        {
            // Update Menu > Eye Updates
            HomeListResponse item = new HomeListResponse();
            item.setId(16);
            item.setTitle("Eye Updates");
            item.setImage(R.drawable.eye_news);
            item.setBedgeCount(Integer.parseInt(recentNewsCount));
            item.setAnalyticContentValue(AnalyticTagValue.news.getStringValue());
            gridMenuAdapter.deleteItem(11);
            gridMenuAdapter.insertItem(item, 11);
        }
    }

    /**
     * Shows the agreement as a blocking dialog. It is not cancelable, so back and outside taps
     * cannot close it; only the agree button can, and that also stores the agreed flag.
     */
    public void disclaimerPopup() {
        Dialog dialog;
        dialog = new Dialog(activity);
        // Saved before show so a resume during display finds it showing.
        disclaimerDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_disclaimer);
        dialog.setCancelable(false);
        WebView webview;
        Button agree_btn;
        webview = dialog.findViewById(R.id.webview);
        agree_btn = dialog.findViewById(R.id.agree_btn);
        AssetManager assetManager = activity.getAssets();
        String str = "";
        try {
            InputStream in = assetManager.open("eula.htm", AssetManager.ACCESS_BUFFER);
            str = MtUtils.StreamToString(in);
            in.close();
            webview.loadDataWithBaseURL("file:///android_asset/", str, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        agree_btn.setOnClickListener(v -> disclaimerPopupDismiss(dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, and nothing else happens on that press.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // This code loads home fragment when back key is pressed
        // when user is on other fragment than home
        if (navItemIndex != 0) {

            // Goes through the synthetic tab click, so the broadcast, home fragment and drawer
            // highlight update as for a tap, but nothing is logged.
            navViewPerformClick(R.id.nav_home);

        } else {
            // Only on home does back reach the default handling and leave the screen.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fabMenu) {
            // The FAB opens the menu sheet as a dialog fragment; its choice comes back through
            // onHomeMenuFragmentCallback.
            HomeMenuFragment mHomeMenuFragment = new HomeMenuFragment();
            mHomeMenuFragment.show(getSupportFragmentManager(), mHomeMenuFragment.getTag());

        } else if (v == ivToolbarProfileImg) {
            logAnalyticsEvent(AnalyticTagValue.myProfileHeader.toString());
            goToProfile();

        } else if (v == tvToolbarJob) {
            logAnalyticsEvent(AnalyticTagValue.jobsHeader.toString());
            // Finds the jobs item by its localized title and dispatches it like a menu tap.
            // onMenuItemClicked dereferences the item, so the title must match an entry the helper
            // knows.
            HomeMenuHelper helper = new HomeMenuHelper(this);
            HomeListResponse menuItem = helper.getMenuItemFromMenu(getString(R.string.jobs));
            onMenuItemClicked(menuItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Layout first, then the toolbar, then the views and drawer, and last the listeners, since
        // each step uses fields the one before it sets.
        setContentView(R.layout.activity_home);

        initToolbar();
        initComponent();
        addComponent();
    }

    @Override
    public void onDrawerGridMenuAdapterItemClicked(HomeListResponse item) {
        onMenuItemClicked(item);
    }

    @Override
    public void onDrawerTopMenuAdapterItemClicked(DrawerMenuModel item) {
        // Indexes 1 to 5 set here line up with getFragmentForReplacement's cases. Home goes
        // through the bottom bar instead, so the tab selection stays in step.
        switch (item.getMenuType()) {
            case HOME:
                navViewPerformClick(R.id.nav_home);
                break;

            case MY_PROFILE:
                navItemIndex = 1;
                loadHomeFragment();
                break;

            case SETTINGS:
                navItemIndex = 2;
                loadHomeFragment();
                break;

            case INFO:
                navItemIndex = 3;
                loadHomeFragment();
                break;

            case EULA_POLICY:
                navItemIndex = 4;
                loadHomeFragment();
                break;

            case CHANGE_PASS:
                navItemIndex = 5;
                loadHomeFragment();
                break;

            case SHARE:
                // Sends a plain-text share intent directly, without a chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "I recommend Eye Handbook. Download for free.\nhttp://applink.example/download");
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case WHATS_NEW:
                startActivity(new Intent(this, AppIntroActivity.class));
                // Closed here because this branch does not go through loadHomeFragment, which is
                // what closes the drawer for the other rows.
                drawer.closeDrawers();
                break;

            case LOG_OUT_IN:
                // Set before the confirmation. If the user cancels, the index stays 8, so the next
                // back press switches to the Home tab instead of leaving.
                navItemIndex = 8;

                // Logged-in users confirm, then the server logout runs. Guests are cleared locally
                // at once with no server call.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Eye Handbook");
                    builder.setMessage("Sign out?");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogM.e("LoginWith:" + Pref.getValue(activity, PrefKey.LOGINWITH, "0"));
                            // When LOGINWITH is "20", the Google sign-in client is signed out
                            // before the server logout starts.
                            if (Pref.getValue(activity, PrefKey.LOGINWITH, "0").equals("20")) {
                                if (mGoogleApiClient == null) {
                                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .requestEmail()
                                            .build();
                                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                                    mGoogleSignInClient.signOut();
                                }
                            }
                            logout();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    if (Pref.getValue(activity, PrefKey.LOGINWITH, "0").equals("20")) {
                        if (mGoogleApiClient == null) {
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestEmail()
                                    .build();
                            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
                            mGoogleSignInClient.signOut();
                        }
                    }
                    // Guest cleanup resets only the two login flags before clearing prefs, then
                    // swaps this screen for login.
                    Pref.setValueboolean(activity, PrefKey.ISLOGIN, false);
                    Pref.setValueboolean(activity, PrefKey.ISLOGINWITHOUT, false);
                    Pref.setClear(activity);
                    startActivity(new Intent(this, LoginSignupActivity.class));
                    finish();
                }
                break;

            default:
                // Unknown row types reset the index to home without loading a fragment.
                navItemIndex = 0;
                break;
        }
    }

    @Override
    public void onHomeBaseFragmentBadgeCount(HomeAllListResponse.HomeBadgeCount badgeCountResponse) {
        // Badge counts are only logged here; nothing on screen changes.
        Log.d(TAG, " onHomeBaseFragmentBadgeCount : badgeCountResponse : " + badgeCountResponse.getUnreadForums());
    }

    @Override
    public void onHomeApiCallSuccess(HomeAllListResponse response) {
    }

    @Override
    public void onHomeMenuFragmentCallback(HomeListResponse item) {
        onMenuItemClicked(item);
    }

    /**
     * Dispatches a home menu item by id. Ids 0, 1 and 14 switch bottom tabs through
     * navViewPerformClick, 15 does nothing, and 22 goes to the profile. The other listed ids open
     * activities, many only when the network is up, otherwise showing a toast. Ids not listed only
     * get the analytics event. The item must be non-null, because its title is read first.
     */
    public void onMenuItemClicked(HomeListResponse mResponse) {
        // Sent for every item, including ids that then do nothing.
        MyApplication.logFirebaseAnalyticEvent("FAAppear", mResponse.getTitle(), "Home Menu", mResponse.getTitle());

        if (mResponse.getId() == 0) {
            //Testing
            MyApplication.logGoogleAnalyticEvent("Clicked", mResponse.getTitle(), "EHB Home:EHB Patient :Testing View", "Testing View");
            navViewPerformClick(R.id.nav_testing);

        } else if (mResponse.getId() == 1) {

            // Calculator

            MyApplication.logGoogleAnalyticEvent("Clicked", "Calculators", "EHB Home:EHB Physician", "Calculators");
            EHBUtil.onGAEvent(activity, "EHB Physician:Calculators");
            navViewPerformClick(R.id.nav_calculator);

        } else if (mResponse.getId() == 15) {

            // No action for this item

        } else if (mResponse.getId() == 3) {

            // Coding
            Intent intent = new Intent(activity, CodingActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (mResponse.getId() == 4) {

            // Meds
            if (InternetUtils.isNetworkConnected(activity)) {
                Intent intent = new Intent(activity, MedsNewActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 5) {

            // videos
            if (InternetUtils.isNetworkConnected(activity)) {
                Intent intent = new Intent(activity, VideoActivity.class);
                // Items 5 and 9 open the same video screen with the same "filter" value of "1".
                intent.putExtra("filter", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 6) {

            // Eye Atlas
            if (InternetUtils.isNetworkConnected(activity)) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Eye Atlas", "EHB Home:EHB Physician", "Eye Atlas");
                EHBUtil.onGAEvent(activity, "EHB Physician:Eye Atlas");
                Intent intent = new Intent(activity, EyeAtlasListNewActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 7) {

            // ******** Forum ********
            if (InternetUtils.isNetworkConnected(activity)) {
                EHBUtil.onGAEvent(activity, "EHB Forum");
                MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Forum", "EHB Home", "EHB Forum");
                Intent intent = new Intent(activity, ForumsListActivity.class);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 8) {

            // EHB Manual
            if (InternetUtils.isNetworkConnected(activity)) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Manual", "EHB Home:EHB Physician", "EHB Manual");
                EHBUtil.onGAEvent(activity, "EHB Physician:EHB Manual");
                Intent intent = new Intent(activity, ManualActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 9) {

            // EP videos
            if (InternetUtils.isNetworkConnected(activity)) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Videos", "EHB Home:EHB Patient ", "Videos");
                EHBUtil.onGAEvent(activity, "EHB Patient:Videos");
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("filter", "1");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 10) {

            // Leaderboard
            if (InternetUtils.isNetworkConnected(activity)) {
                // Leaderboard needs both network and login. The "MyPref" intro flag, which logout
                // resets to false, picks the leaderboard itself over its onboarding screen.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {

                    SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    boolean intro = pref.getBoolean("intro", false);
                    if (intro) {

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

        } else if (mResponse.getId() == 11) {

            // Chat
            if (InternetUtils.isNetworkConnected(activity)) {
                // With ISCHATLOGIN set, chat opens with the stored full name and user id as a
                // string, for example "42". Missing values give "Name Last" and "0". Otherwise the
                // chat login screen opens.
                if (Pref.getValueboolean(activity, PrefKey.ISCHATLOGIN, false)) {

                    Intent intent = new Intent(activity, ChatHomeActivity.class);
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

        } else if (mResponse.getId() == 12) {

            // EP leaderboard
            if (InternetUtils.isNetworkConnected(activity)) {

                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    // Logged-in users use a separate "MyPrefEP" intro flag, so this onboarding is
                    // tracked apart from the id 10 leaderboard. "from" 0 marks this entry, while
                    // the guest signup below passes 1.
                    boolean isIntro = getApplicationContext().getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE).getBoolean("intro", false);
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
                    // Guests with IsEPInfoUser set go to the patient app screen; others first get
                    // the signup info page.
                    if (Pref.getValueboolean(activity, PrefKey.IsEPInfoUser, false)) {
                        Intent intent = new Intent(activity, EyePatientAppActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        startActivity(new Intent(activity, SignupInfoActivity.class)
                                .putExtra("webUrl", "http://leaderboard.example/patient.html")
                                .putExtra("from", 1));
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            } else
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();

        } else if (mResponse.getId() == 13) {

            // 3D Library
            if (InternetUtils.isNetworkConnected(activity)) {

                MyApplication.logGoogleAnalyticEvent("Clicked", "3D Library", "EHB Home:3D Library", "3D Library");
                EHBUtil.onGAEvent(activity, "3D Library");
                Intent intent = new Intent(activity, ThreeDLibraryActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            } else {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        } else if (mResponse.getId() == 14) {

            // Tools
            navViewPerformClick(R.id.nav_tools);

        } else if (mResponse.getId() == 16) {

            // News
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("title", "Eye Updates");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (mResponse.getId() == 21) {

            startActivity(new Intent(activity, RefActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (mResponse.getId() == 22) {

            // Same profile path as the toolbar image: the drawer row for logged-in users, the
            // fragment directly for guests.
            goToProfile();
        } else if (mResponse.getId() == 23) {

            startActivity(new Intent(activity, EyePatientActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (mResponse.getId() == 24) {
            // Opens the link in the in-app web view with an empty title and an analytics tag
            // passed as an extra.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("link", "https://partner.example");
            intent.putExtra("title", "");
            intent.putExtra(EHBConstants.EXTRA_ANALYTIC_VALUE, AnalyticTagValue.docApp.getStringValue());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (mResponse.getId() == 25) {
            startActivity(new Intent(activity, GraderTypeListActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (mResponse.getId() == 26) {
            startActivity(new Intent(activity, JobCenterListActivity.class));
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the navigation-icon tap and returns false, reporting the event as not consumed
        // here.
        if (item.getItemId() == android.R.id.home) {
            MyApplication.logGoogleAnalyticEvent("Clicked", "Right Swipe Menu", "EHB Home:", "Home");

            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets ISINBACKGROUND to true on every resume.
        Pref.setValueboolean(activity, PrefKey.ISINBACKGROUND, true);

        // Shown on every resume, unless already showing, until the user has agreed. The flag is
        // read from the same "EHBSHARED" file that disclaimerPopupDismiss writes.
        if (!mSharedPreferences.getBoolean(PrefKey.HOMeDISCLAIMERDISPLAYED, false)
                && (disclaimerDialog == null || !disclaimerDialog.isShowing())) {
            disclaimerPopup();
        }

        if (pendingMenuClick != null) {
            // onPause removes this post, so every resume restarts the full 3000 ms wait. A pause
            // at 2 s and a resume give a fresh 3000 ms, and the click never fires while the
            // activity is not in the foreground.
            menuHandler.postDelayed(pendingMenuClick, 3000);
        }
    }

    @Override
    protected void onPause() {
        if (pendingMenuClick != null) {
            // Removing the post here means a deferred click cannot reach replaceFragment after the
            // state is saved, where commit() would throw IllegalStateException.
            menuHandler.removeCallbacks(pendingMenuClick);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the static field still holds this instance's view. A newer HomeActivity
        // that has already set its own view keeps it.
        if (ivProfile == findViewById(R.id.ivProfile)) {
            ivProfile = null;
        }
        // Every exception from closing the databases is swallowed, so super.onDestroy always runs.
        try {
            if (dbStore != null) {
                dbStore.mDatabase.close();
                dbStore.mMediaDatabase.close();
                dbStore.mMVideoDatabase.close();
                dbStore.customHomeScreenDatabase.close();
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Swaps whatever is in R.id.frame for the given fragment without adding to the back stack, so
     * back is handled by onBackPressed instead of popping fragments. commit() is asynchronous and
     * throws IllegalStateException if called after the state is saved.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Fragments call this to set their own title. Unlike setToolbarTitle it leaves the toolbar
     * profile views alone, and it changes nothing when there is no action bar.
     */
    @Override
    public void setOnToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            tvToolbarTitle.setText(title);
        } else {
            Log.d("____", "actionbar is null");
        }
    }

}
