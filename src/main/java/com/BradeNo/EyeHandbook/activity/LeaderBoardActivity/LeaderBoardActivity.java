/*
 * Shows a two-page leaderboard, World then Country, in a ViewPager driven by a TabLayout with
 * custom tab views. When InternetUtils reports a connection, it also fetches an EP user id and
 * shows a coloured status strip. onCreate runs initView, which builds the pager before the tabs so
 * that each tab position points at the fragment with the same adapter index. selectedTabPosition
 * is the shared state: tab taps write it and move the pager, and page swipes write it and call
 * setSelectedTab to move the tab bar. Both fragments are created once and kept by the adapter for
 * the activity's life.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.fragment.LeaderBoardCountryFragment;
import com.BradeNo.EyeHandbook.fragment.LeaderBoardWorldFragment;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardEpResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends BaseActivity implements View.OnClickListener {
    LeaderBoardWorldFragment worldFragment;
    LeaderBoardCountryFragment countryFragment;
    /**
     * Index of the active page, shared by the tab listener, the page listener and setSelectedTab;
     * 0 is World and 1 is Country.
     */
    int selectedTabPosition = 0;
    public TabLayout tabBotomNavigationBar;
    /**
     * Labels in pager order; setupTabs reads them by index.
     */
    private String[] profileTabTexts = {"World", "Country"};
    private ViewPager _viewpager;
    private TextView textViewStatus;
    private LinearLayout llStatus;
    private Toolbar toolbar;
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        initView();
    }

    private void getData(int userId) {
        // The request is enqueued asynchronously, and both callbacks dismiss this dialog, so it
        // closes whether the call succeeds or fails.
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iGetEpUserID().enqueue(new Callback<CommonResponse<LeaderBoardEpResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<LeaderBoardEpResponse>> call, Response<CommonResponse<LeaderBoardEpResponse>> response) {

                progressUtils.dismissProgressDialog();
                // The strip is made visible only when both the body and its data are present; an
                // empty or error response leaves it as the layout defines it.
                if (response.body() != null) {
                    if (response.body().getData() != null) {

                        String epId = response.body().getData().getLeaderBoardEpData().getEpUserID();
                        llStatus.setVisibility(View.VISIBLE);
                        // Any id above zero counts as linked: "42" shows the green linked message,
                        // while "0" or a negative id shows the red one.
                        if (Integer.parseInt(epId) > 0) {

                            textViewStatus.setText("Your account is linked.");
                            llStatus.setBackgroundColor(getResources().getColor(R.color.leaderboard_green));
                        } else {
                            textViewStatus.setText("Your account is not linked.");
                            llStatus.setBackgroundColor(getResources().getColor(R.color.leaderboard_red));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<LeaderBoardEpResponse>> call, Throwable t) {
                // On failure only the dialog is closed; the status strip is not touched.
                progressUtils.dismissProgressDialog();

            }
        });
    }

    private void initView() {
        llStatus = findViewById(R.id.llStatus);
        textViewStatus = findViewById(R.id.textViewStatus);
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageViewEyePatient).setOnClickListener(this);
        findViewById(R.id.imageViewInfo).setOnClickListener(this);
        tabBotomNavigationBar = findViewById(R.id.tab_bottom_navigation);
        _viewpager = (ViewPager) findViewById(R.id._viewpager);
        // The adapter must exist before the tabs are added and selected, because the listeners and
        // setSelectedTab index tabs and pages by the same positions.
        setupViewPager(_viewpager);
        setupTabs();
        // selectedTabPosition starts at 0, so this highlights the World tab on start.
        setSelectedTab();
        tabBotomNavigationBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before switching pages, every entry on the support fragment manager's back stack
                // is popped. popBackStackImmediate runs synchronously, so the count drops on each
                // pass and the loop ends. Exceptions are printed, and the tab switch still goes
                // ahead.
                Log.e("fragmentCounter", "" + getSupportFragmentManager().getBackStackEntryCount());
                try {
                    while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStackImmediate();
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
                // Tapping the active tab again also empties the back stack, removing anything
                // pushed on top of the current page.
                _viewpager.setCurrentItem(tab.getPosition());
                selectedTabPosition = tab.getPosition();
                Log.e("fragmentCounter", "" + getSupportFragmentManager().getBackStackEntryCount());
                try {
                    while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStackImmediate();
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

        // The status request runs only when a connection is reported; offline, the strip is never
        // updated.
        if (InternetUtils.isNetworkConnected(activity)) {

            // Falls back to 0 when no user id is stored.
            int userId = Pref.getIntValue(activity, PrefKey.USERID, 0);
            getData(userId);

        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // Back closes the activity and plays the reverse slide.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageViewEyePatient:
                // The eye patient screen opens on top, leaving this activity on the stack.
                Intent intent6 = new Intent(activity, EyePatientAppActivity.class);
                startActivity(intent6);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.imageViewInfo:
                Intent intent10 = new Intent(activity, OnboardingActivity.class);
                startActivity(intent10);
                // The onboarding screen replaces this one: this activity is finished, so going
                // back from onboarding does not return here.
                finish();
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


        // World is added first so that tab 0 matches worldFragment at adapter index 0; the first
        // tab added to an empty TabLayout becomes the selected one.
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabHome));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabHome1));


    }

    public void setSelectedTab() {
        // Clears the highlight on the currently selected tab before highlighting
        // selectedTabPosition. When a swipe triggers this, select() fires onTabSelected, whose
        // setCurrentItem targets the page already shown. onPageSelected therefore does not fire
        // again, and the two listeners do not loop.
        tabBotomNavigationBar.getTabAt(tabBotomNavigationBar.getSelectedTabPosition()).getCustomView().setSelected(false);
        tabBotomNavigationBar.getTabAt(selectedTabPosition).getCustomView().setSelected(true);
        tabBotomNavigationBar.getTabAt(selectedTabPosition).select();

    }

    private void setupViewPager(ViewPager viewPager) {
        // Both fragments are built once here with empty arguments, and the adapter hands back
        // these same instances.
        worldFragment = LeaderBoardWorldFragment.newInstance("", "");
        countryFragment = LeaderBoardCountryFragment.newInstance("", "");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(worldFragment, "");

        adapter.addFragment(countryFragment, "");
        viewPager.setAdapter(adapter);
    }


    /**
     * Serves a fixed list of pre-built fragments, with each position following the order of the
     * addFragment calls. Because destroyItem does nothing, the superclass never removes a page or
     * saves its state. Titles are stored, but getPageTitle always returns an empty string.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so the same fragment object
            // backs a position every time.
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
        public void finishUpdate(ViewGroup viewGroup) {
            // A NullPointerException from the superclass's commit of pending fragment changes is
            // caught and printed to standard output instead of propagating.
            try {
                super.finishUpdate(viewGroup);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
