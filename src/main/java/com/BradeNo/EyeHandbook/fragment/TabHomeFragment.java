/*
 * Builds the home tab: a carousel in a ViewPager with a circle indicator, above a 3-column grid of
 * menu tiles. When online, view creation calls getData, whose callback rebuilds the carousel
 * (fixed leaderboard card, an optional profile card, then the server's cards), starts the auto
 * pager, updates the news badge and finally builds the grid. When offline, the carousel is hidden
 * and only the grid is built. currentPage1 is shared by the page listener, the nav buttons and the
 * timer-driven runnable. The timer is cancelled in onDestroyView.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.OnClearFromRecentService;
import com.BradeNo.EyeHandbook.activity.feed.helper.HomeMenuHelper;
import com.BradeNo.EyeHandbook.adapter.HomeListAdapter;
import com.BradeNo.EyeHandbook.adapter.HomePagerAdapter;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ViewPagerCustomDuration;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class TabHomeFragment extends HomeBaseFragment implements View.OnClickListener, HomeListAdapter.HomeListAdapterListener {

    /**
     * Menu tiles for the grid. addData replaces this list with a fresh one from HomeMenuHelper on
     * every call.
     */
    ArrayList menuItems = new ArrayList();
    /**
     * Carousel cards in display order: leaderboard first, then the optional profile card, then the
     * server cards. The auto pager compares its index against this list's size.
     */
    ArrayList carouselItems = new ArrayList();

    RecyclerView gridRecycler;

    LinearLayout carouselLayout;

    HomePagerAdapter pagerAdapter;
    ViewPagerCustomDuration viewPager;
    private ViewPager.OnPageChangeListener listener;
    CircleIndicator indicator;
    /**
     * Index of the next page the auto pager will show. It is written by the page-change listener,
     * by the nav buttons and by the auto pager's own runnable.
     */
    private int currentPage1 = 0;

    private View rootview;

    private HomeListAdapter adapter;

    /**
     * Holds at most one repeating timer: setupAutoPager cancels any earlier timer before
     * scheduling a new one, and onDestroyView cancels and clears it.
     */
    Timer autoPagerTimer;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public TabHomeFragment() {
    }


    /**
     * Builds the 3-column grid from HomeMenuHelper's list (requested with false) and a new adapter
     * on each call. This fragment is the adapter's listener, so tile taps reach onMenuItemClicked.
     */
    private void addData() {
        menuItems.clear();
        HomeMenuHelper menuHelper =  new HomeMenuHelper(getContext());
        menuItems = menuHelper.getHomeMenuList(false);

        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new HomeListAdapter(activity, activity, menuItems);
        adapter.setListener(this);
        gridRecycler.setAdapter(adapter);
    }

    /**
     * Fixed card built locally: type "3", ids of 1 and an empty URL. getData clears the list
     * before adding it, so after a successful call it is page 0.
     */
    private void addLeaderBoardCarousal() {
        HomeAllListResponse.HomeCrousalResponse crousalResponse = new HomeAllListResponse.HomeCrousalResponse();
        crousalResponse.setRelId(1);
        crousalResponse.setId(1);
        crousalResponse.setcURL("");
        crousalResponse.setMessage("Top doctors on EHB leaderboard have the most Eye Patient followers. You can get started with Eye Patient using your Eye Handbook login");
        crousalResponse.setType("3");
        carouselItems.add(crousalResponse);
    }

    /**
     * The role string is parsed into the rel id, so a non-numeric role throws
     * NumberFormatException. The only caller runs this inside a try, so that failure drops just
     * this card. The profile index travels in the URL slot, and the card uses type "4" with id 2.
     */
    private void addProfileCarousal(String title, String message, String index, String role, String epUserID) {
        HomeAllListResponse.HomeCrousalResponse crousalResponse = new HomeAllListResponse.HomeCrousalResponse();
        crousalResponse.setRelId(Integer.parseInt(role));
        crousalResponse.setId(2);
        crousalResponse.setcURL(index);
        crousalResponse.setMessage(message);
        crousalResponse.setType("4");
        crousalResponse.setFromTitle(title);
        crousalResponse.setFromEpUserId(epUserID);
        carouselItems.add(crousalResponse);
    }

    private void initView() {
        carouselLayout = rootview.findViewById(R.id.llCrousel);
        gridRecycler = rootview.findViewById(R.id.rvGrid);
        viewPager = rootview.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(listener);
        indicator = rootview.findViewById(R.id.indicator);
        viewPager.setScrollDurationFactor(4);

        // Keeps currentPage1 in step with swipes, so the auto pager continues from the page the
        // user chose.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage1 = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Online, the grid is built later, inside getData's callback. Offline, the carousel area
        // is hidden and the grid is built at once from local data.
        if (InternetUtils.isNetworkConnected(activity)) {
            carouselLayout.setVisibility(View.VISIBLE);
            getData();
        } else {
            carouselLayout.setVisibility(View.GONE);
            Toast.makeText(activity,"Please check your internet connection!",Toast.LENGTH_SHORT).show();
            addData();
        }


        ImageButton left_nav = rootview.findViewById(R.id.left_nav);
        ImageButton right_nav = rootview.findViewById(R.id.right_nav);

        left_nav.setOnClickListener(this);
        right_nav.setOnClickListener(this);
    }

    public static TabHomeFragment newInstance(String param1, String param2) {
        TabHomeFragment fragment = new TabHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Advances the carousel every 5 seconds, starting after a 5 second delay. The Timer fires on
     * its own thread, so it only posts the runnable to a Handler created here, and the pager work
     * runs on the thread that called this method.
     */
    private void setupAutoPager() {
        final Handler handler = new Handler();
        final Runnable refreshRunnable = new Runnable() {

            @Override
            public void run() {
                // Shows currentPage1, then advances it. When the index has run one past the last
                // card, the pager stays on the last page and rebuilding the adapter returns it to
                // page 0. Example with 3 cards: ticks show pages 0, 1 and 2; at index 3 the
                // adapter is rebuilt and the index reset to 0, which the next tick shows.
                viewPager.setCurrentItem(currentPage1, true);
                if (currentPage1 == carouselItems.size()) {
                    currentPage1 = 0;
                    pagerAdapter = new HomePagerAdapter(activity, activity, carouselItems);
                    viewPager.setAdapter(pagerAdapter);
                    indicator.setViewPager(viewPager);
                } else {
                    currentPage1++;
                }

            }
        };
        // Cancelling first stops a refresh from onResume from stacking a second timer, which would
        // advance the pager twice per period.
        if (autoPagerTimer != null) {
            autoPagerTimer.cancel();
        }
        autoPagerTimer = new Timer();
        autoPagerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 5000, 5000);
    }

    /**
     * Requests the home data through callHomeApi. All view updates happen in the success callback,
     * in this order: carousel, auto pager, news badge, then grid.
     */
    public void getData() {
        callHomeApi(new HomeBaseFragmentListener() {
            @Override
            public void onHomeApiCallSuccess(HomeAllListResponse allListResponse) {
                gridRecycler.setVisibility(View.VISIBLE);
                // A failed call hands over null: the tiles still show, without the carousel.
                if (allListResponse == null) { addData(); return; }
                HomeAllListResponse.HomeUserInfo userInfo = allListResponse.getHomeUserInfo();
                ArrayList<HomeAllListResponse.HomeCrousalResponse> crousalResponses = allListResponse.getHomeCrousalResponses();
                // Cleared before rebuilding, so repeated calls such as the refresh in onResume
                // don't append duplicate cards.
                carouselItems.clear();

                addLeaderBoardCarousal();

                // Missing user info or a failing parse here only drops the profile card; the
                // leaderboard and server cards are still shown. The profile card needs all three
                // conditions: the login flag set, an eHBgID other than "notfound", and role "5".
                try {
                    Pref.setValue(activity, PrefKey.RoleIDHome, userInfo.getRoleID());
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        if (!userInfo.geteHBgID().equals("notfound")) {
                            if (userInfo.getRoleID().equals("5")) {
                                String userName = userInfo.getEpUserName();
                                String profileIndex = userInfo.getEpProfileIndex();
                                String messageText = userInfo.getUserProfileMsg();
                                String doctorRole = userInfo.getRoleID();
                                String epUserID = userInfo.getEpUserID();
                                addProfileCarousal(userName, messageText, profileIndex, doctorRole, epUserID);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                carouselItems.addAll(crousalResponses);

                pagerAdapter = new HomePagerAdapter(activity, activity, carouselItems);
                viewPager.setAdapter(pagerAdapter);
                indicator.setViewPager(viewPager);

                setupAutoPager();
                // The unread count arrives as a string. A value of 0 hides HomeFragment's shared
                // badge, and any other number shows the badge with that text. A non-numeric value
                // throws and leaves the badge as it was. The static view is null-checked because
                // it can be null.
                try{
                    if(Integer.parseInt(getUnreadNews())==0){
                        if(HomeFragment.textViewNewsCount!=null){
                            HomeFragment.textViewNewsCount.setVisibility(View.GONE);
                        }
                    }else{
                        if(HomeFragment.textViewNewsCount!=null){
                            HomeFragment.textViewNewsCount.setVisibility(View.VISIBLE);
                            HomeFragment.textViewNewsCount.setText(getUnreadNews());
                        }
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                addData();
            }

            @Override
            public void onHomeBaseFragmentBadgeCount(HomeAllListResponse.HomeBadgeCount homeBadgeCount) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Left steps back one page and stays put on page 0. Right asks for the next page with no
        // bound check, and the pager clamps that to the last page. Both set currentPage1 to the
        // requested page, so the next auto tick shows that page again before advancing.
        switch (view.getId()) {
            case R.id.left_nav:
                int pos = viewPager.getCurrentItem();
                if (pos > 0) {
                    currentPage1 = pos - 1;
                    viewPager.setCurrentItem(pos - 1);
                } else if (pos == 0) {
                    currentPage1 = pos;
                    viewPager.setCurrentItem(pos);
                }

                break;
            case R.id.right_nav:
                currentPage1 = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(currentPage1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_tab_home, container, false);
        try {
            // Starts OnClearFromRecentService on every view creation. A failure to start is
            // printed, and the screen still loads.
            activity.startService(new Intent(activity, OnClearFromRecentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before initView so that onCreateOptionsMenu inflates menu_dashboard for this tab.
        setHasOptionsMenu(true);
        initView();
        return rootview;
    }

    @Override
    public void onHomeListAdapterItemClicked(HomeListResponse listResponse) {
        onMenuItemClicked(listResponse);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the ISHOMEREFRESH flag is set and checkAndShowAlert reports a
        // connection. The flag is read here but not reset.
        boolean isHomeRefresh = Pref.getValueboolean(activity, "ISHOMEREFRESH", false);
        if(isHomeRefresh && InternetUtils.checkAndShowAlert(activity)){
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer together with the view, so later ticks don't touch the destroyed pager.
        // Nulling the field lets setupAutoPager skip the cancel for the next view.
        if (autoPagerTimer != null) {
            autoPagerTimer.cancel();
            autoPagerTimer = null;
        }
        super.onDestroyView();
    }
}
