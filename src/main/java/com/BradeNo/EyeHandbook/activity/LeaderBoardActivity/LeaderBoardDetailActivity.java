/*
 * Shows leaderboard details for one user chosen by the caller, split into Eye Patient and Eye
 * Handbook pages in a ViewPager controlled by a TabLayout with custom tab views. initView first
 * logs an analytics event, then reads userId, userId_ and userName from the launching Intent. Only
 * after that does it build the pager, so that both fragments receive those ids.
 * selectedTabPosition is the shared state: tab taps set it and move the pager, and swipes set it
 * and call setSelectedTab to move the tab bar.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.fragment.LeaderBoardDetailEHBFragment;
import com.BradeNo.EyeHandbook.fragment.LeaderBoardDetailEPFragment;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardDetailActivity extends BaseActivity implements View.OnClickListener {
    LeaderBoardDetailEPFragment epFragment;
    LeaderBoardDetailEHBFragment ehbFragment;
    /**
     * Active page index; 0 is Eye Patient and 1 is Eye Handbook.
     */
    int selectedTabPosition = 0;
    public TabLayout tabBotomNavigationBar;
    private String[] profileTabTexts = {"Eye Patient", "Eye Handbook"};
    private ViewPager _viewpager;
    private TextView textViewTitle;
    private Toolbar toolbar;
    private int from = 0;
    /**
     * These stay empty only if reading the extras throws, for example when the Intent carries no
     * extras; a missing key instead yields null from getString.
     */
    private String userId = "";
    private String userId_ = "";
    private String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_detail);
        initView();
    }

    private void initView() {

        // Logged on every onCreate, including recreation, before any view is set up.
        logAnalyticsEvent();

        // The extras must be read before setupViewPager, because the fragments capture the ids
        // when they are created.
        try {
            userId = getIntent().getExtras().getString("userId");
            userId_ = getIntent().getExtras().getString("userId_");
            userName = getIntent().getExtras().getString("userName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewTitle = findViewById(R.id.textViewTitle);
        // The screen title is the user name passed by the caller.
        textViewTitle.setText(userName);
        findViewById(R.id.imageBack).setOnClickListener(this);
        tabBotomNavigationBar = findViewById(R.id.tab_bottom_navigation);
        _viewpager = (ViewPager) findViewById(R.id._viewpager);
        setupViewPager(_viewpager);
        setupTabs();
        setSelectedTab();
        tabBotomNavigationBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pops every entry from the framework fragment manager's back stack, one
                // synchronous pop per pass, before moving the pager. Exceptions are printed, and
                // the tab switch still goes ahead.
                Log.e("fragmentCounter", "" + getFragmentManager().getBackStackEntryCount());
                try {
                    while (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedTabPosition = tab.getPosition();
                _viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the active tab keeps the same page and also empties that back stack.
                _viewpager.setCurrentItem(tab.getPosition());
                selectedTabPosition = tab.getPosition();
                Log.e("fragmentCounter", "" + getFragmentManager().getBackStackEntryCount());
                try {
                    while (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        _viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; the position is stored first because
                // setSelectedTab reads it.
                selectedTabPosition = position;
                setSelectedTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void logAnalyticsEvent() {
        // Reports this screen as a clicked screen event to the shared analytics helper, using the
        // tag's string value as the event id.
        String eventId = AnalyticTagValue.ehbLeaderboardDetail.getStringValue();
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, eventId);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the activity with the reverse slide.
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageViewEyePatient:
                // The other two targets start their screens on top without finishing this
                // activity.
                Intent intent6 = new Intent(activity, EyePatientAppActivity.class);
                startActivity(intent6);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageViewInfo:
                Intent intent10 = new Intent(activity, OnboardingActivity.class);
                startActivity(intent10);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    private void setupTabs() {
        View tabHome1 = getLayoutInflater().inflate(R.layout.custom_bottomtabbar, null);
        TextView tabTextHome1 = (TextView) tabHome1.findViewById(R.id.title);
        tabTextHome1.setText(profileTabTexts[1]);

        View tabHome = getLayoutInflater().inflate(R.layout.custom_bottomtabbar, null);
        TextView tabTextHome = (TextView) tabHome.findViewById(R.id.title);
        tabTextHome.setText(profileTabTexts[0]);


        // Eye Patient goes first so that tab 0 lines up with epFragment at adapter index 0.
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabHome));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabHome1));


    }

    public void setSelectedTab() {
        // Clears the highlight on the current tab, highlights selectedTabPosition, then selects
        // it. When a swipe triggers this, the pager is already on that page, so onPageSelected
        // does not fire again.
        tabBotomNavigationBar.getTabAt(tabBotomNavigationBar.getSelectedTabPosition()).getCustomView().setSelected(false);
        tabBotomNavigationBar.getTabAt(selectedTabPosition).getCustomView().setSelected(true);
        tabBotomNavigationBar.getTabAt(selectedTabPosition).select();

    }

    private void setupViewPager(ViewPager viewPager) {
        // Both detail fragments receive the same two ids read from the Intent extras.
        epFragment = LeaderBoardDetailEPFragment.newInstance(userId, userId_);
        ehbFragment = LeaderBoardDetailEHBFragment.newInstance(userId, userId_);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(epFragment, "");

        adapter.addFragment(ehbFragment, "");
        viewPager.setAdapter(adapter);
    }


    /**
     * Fixed list of pre-built fragments in the order they were added. The no-op destroyItem means
     * no page is ever removed or has its state saved, and getPageTitle always returns an empty
     * string.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position instead of creating a new fragment.
            return mFragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept; nothing is destroyed.
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
