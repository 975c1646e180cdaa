/*
 * Shows a references screen with two pages, "Top" and "All", held in a ViewPager and driven by a
 * bottom TabLayout. initView builds the pager, then the tabs, then marks the selected tab. It
 * wires two listeners that keep currentTab, the pager page and the highlighted tab view in step: a
 * tab tap moves the pager, and a page swipe calls setSelectedTab. Both tab callbacks also empty
 * the framework fragment back stack. The "from" extra decides where back and up navigation go:
 * with 1 the home screen is started before this one finishes, otherwise it just finishes.
 */
package com.BradeNo.EyeHandbook.activity.reference;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.fragment.RefAllFragment;
import com.BradeNo.EyeHandbook.fragment.RefTopFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RefActivity extends BaseActivity {

    private Toolbar toolbar;
    private ViewPager _viewpager;
    /**
     * Tabs with custom views; positions 0 and 1 must match the adapter's top and all fragments in
     * that order.
     */
    public TabLayout tabBotomNavigationBar;

    private String[] tabTexts = {"Top", "All"};
    RefTopFragment topFragment;
    RefAllFragment allFragment;

    /**
     * Index of the page the UI should show; setSelectedTab reads it to pick the tab to highlight.
     */
    int currentTab = 0;
    private int from = 0;

    private void initView() {
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabBotomNavigationBar = (TabLayout) findViewById(R.id.tab_bottom_navigation);
        _viewpager = findViewById(R.id._viewpager);
        // The pager must exist before the tabs are added, and both tabs must exist before
        // setSelectedTab, which dereferences the tabs at the selected and current positions.
        setupViewPager(_viewpager);
        setupTabs();
        setSelectedTab();

        tabBotomNavigationBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected re-syncs the pager and then unwinds any
                // pushed fragments.
                _viewpager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
                Log.e("fragmentCounter", getFragmentManager().getBackStackEntryCount() + "");
                try {
                    // Pops one entry at a time until getFragmentManager() reports none.
                    // popBackStackImmediate runs each pop synchronously, so the count drops on
                    // every pass. Any exception is printed and ends the loop.
                    while (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("fragmentCounter", getFragmentManager().getBackStackEntryCount() + "");
                try {
                    while (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentTab = tab.getPosition();
                _viewpager.setCurrentItem(tab.getPosition());
            }
        });

        _viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // Updating currentTab first lets setSelectedTab highlight and select the new
                // page's tab. Selecting it fires onTabSelected, which sets the same page again.
                setSelectedTab();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The custom views are built in reverse text order, but the "Top" view (tabTexts[0]) is
     * added first so the tab positions match the adapter order.
     */
    private void setupTabs() {
        View tabBottomAll = getLayoutInflater().inflate(R.layout.custom_bottomtabbar, null);
        TextView textBottomAll = tabBottomAll.findViewById(R.id.title);
        textBottomAll.setText(tabTexts[1]);

        View tabBottomTop = getLayoutInflater().inflate(R.layout.custom_bottomtabbar, null);
        TextView textBottomTop = tabBottomTop.findViewById(R.id.title);
        textBottomTop.setText(tabTexts[0]);

        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabBottomTop));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(tabBottomAll));
    }

    private void setupViewPager(ViewPager _vp) {
        // Both fragments get empty arguments; the order of the addFragment calls below makes page
        // 0 the top fragment and page 1 the all fragment.
        allFragment = RefAllFragment.newInstance("", "");
        topFragment = RefTopFragment.newInstance("", "");

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(topFragment, "");
        adapter.addFragment(allFragment, "");

        _vp.setAdapter(adapter);
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Titles are kept in a parallel list, but getPageTitle returns an empty string for every
         * position, so the tabs show only the custom views' text.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // When from equals 1, HomeActivity is started before this activity finishes; either way
        // the reverse slide animation plays.
        super.onBackPressed();
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ref);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("References");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                if (from == 1) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the selected state on the current tab's custom view, sets it on the view at
     * currentTab, then selects that tab. For example, a swipe from page 0 to page 1 unhighlights
     * "Top" and highlights "All".
     */
    public void setSelectedTab() {
        tabBotomNavigationBar.getTabAt(tabBotomNavigationBar.getSelectedTabPosition()).getCustomView().setSelected(false);
        tabBotomNavigationBar.getTabAt(currentTab).getCustomView().setSelected(true);
        tabBotomNavigationBar.getTabAt(currentTab).select();
    }
}
