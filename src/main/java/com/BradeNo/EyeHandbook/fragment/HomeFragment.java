/*
 * Builds a six-tab bottom navigation bar paired with a ViewPager of child fragments, and keeps the
 * selected tab, the visible page and the host toolbar title in step. onCreateView inflates the
 * layout and calls initView, which creates the tabs, fills the pager, wires the tab and page
 * listeners and registers a receiver for the "HomeEHB" action that sends the user back to tab 0.
 * selectedTabIndex is the shared state: both listeners and the receiver write it, and
 * setSelectedTab reads it to move the highlight. The tab order in setupTabs, the fragment order in
 * setupViewPager and the position branches in onPageSelected must all match.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.GetAppParameterResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Index of the tab that should be highlighted, in the range 0 to 5. It is written by tab
     * selection, page selection and the broadcast receiver, and read by setSelectedTab.
     */
    int selectedTabIndex = 0;
    /**
     * Public static badge view set in setupTabs to the count view of the news tab layout. It
     * starts with the text "2" and stays null until a view has been created.
     */
    public static TextView textViewNewsCount;
    /**
     * Icons indexed in tab order: home, eye patient, manual, directory, media, reference.
     */
    private final int[] homeTabIcons = {
            R.drawable.menu_home_tab,
            R.drawable.menu_ep_tab,
            R.drawable.menu_ehb_manual,
            R.drawable.menu_directory_tab,
            R.drawable.menu_media_tab,
            R.drawable.menu_reference_tab
    };

    private GetAppParameterResponse.GetAppParameterData appParameterData;
    private String mParam1;
    private String mParam2;
    /**
     * Created once in initView and unregistered in onDestroy. The null check in initView relies on
     * this field to avoid registering a second time when the view is recreated.
     */
    MyBroadcastReceiver homeEhbReceiver;
    /**
     * Static so other code can reach the tab bar and pager; each onCreateView overwrites them with
     * the newest view's widgets.
     */
    public static TabLayout tabBotomNavigationBar;
    public static ViewPager _viewpager;
    private View rootview;
    /**
     * Host activity cast in onAttach and cleared in onDetach. While it is null, onPageSelected
     * stops early, so no title change, highlight sync or analytics happen.
     */
    private SetOnCustomToolbarTitle setOnCustomToolbarTitleListener;


    /**
     * Shows a progress dialog and fetches app parameters. On a successful response whose body and
     * data are non-null, it stores the result and rebuilds the pager. An HTTP error shows the
     * response message as a toast, and a network failure only dismisses the dialog.
     */
    private void callGetAppParameterApi() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(getContext()).getAppParameter().enqueue(new Callback<CommonResponse<GetAppParameterResponse>>() {
            @Override
            public void onFailure(Call<CommonResponse<GetAppParameterResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<CommonResponse<GetAppParameterResponse>> call, Response<CommonResponse<GetAppParameterResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        appParameterData = response.body().getData().getAppParameterData();
                        setupViewPager();
                    }
                } else {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from onCreateView after rootview is inflated. The tabs must exist before
     * getTabAt(selectedTabIndex) runs, or that call returns null.
     */
    private void initView() {
        tabBotomNavigationBar = rootview.findViewById(R.id.tab_bottom_navigation);
        _viewpager = rootview.findViewById(R.id._viewpager);
        setupTabs();
        // First tab by default
        tabBotomNavigationBar.getTabAt(selectedTabIndex).select();
        _viewpager.setCurrentItem(selectedTabIndex);

        setupViewPager();

        // Selecting a tab first empties the child back stack, so the page opens at its root
        // fragment, and then moves the pager to the matching position.
        tabBotomNavigationBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // Pops one entry at a time until none remain. If a pop throws, the exception
                    // is printed and any remaining entries stay on the stack.
                    while (getChildFragmentManager().getBackStackEntryCount() > 0)
                        getChildFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedTabIndex = tab.getPosition();
                _viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab also resets that page to its root by clearing the
                // child back stack.
                _viewpager.setCurrentItem(tab.getPosition());
                selectedTabIndex = tab.getPosition();
                try {
                    while (getChildFragmentManager().getBackStackEntryCount() > 0)
                        getChildFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Keeps swipes in step with the tab bar and reports each page change to the toolbar and
        // analytics.
        _viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTabIndex = position;
                if (setOnCustomToolbarTitleListener == null)
                    return;
                // Stays empty for page 0, so the home page logs no event. For example, position 3
                // sets the title "Directory" and logs the directory tag value.
                String eventValue = "";
                if (position == 0) {
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("Eye Handbook");
                } else if (position == 1) {
                    eventValue = AnalyticTagValue.eyePatient.getStringValue();
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("Eye Patient");

                } else if (position == 2) {
                    eventValue = AnalyticTagValue.ehbManual.getStringValue();
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("EHB Manual");
                } else if (position == 3) {
                    eventValue = AnalyticTagValue.directory.getStringValue();
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("Directory");
                } else if (position == 4) {
                    eventValue = AnalyticTagValue.media.getStringValue();
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("Media");
                } else if (position == 5) {
                    eventValue = AnalyticTagValue.reference.getStringValue();
                    setOnCustomToolbarTitleListener.setOnToolbarTitle("Reference");
                }

                // After a swipe, moves the highlight and the selected tab to the new page so the
                // bar matches the pager.
                setSelectedTab();
                if (!TextUtils.isEmpty(eventValue))
                    AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, eventValue);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Listens for the app-defined "HomeEHB" action, which resets the selection to the first
        // tab.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("HomeEHB");
            if (homeEhbReceiver == null) {
                homeEhbReceiver = new MyBroadcastReceiver();
                // From API 33 a runtime receiver must declare whether it is exported.
                // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(homeEhbReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(homeEhbReceiver, intentFilter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applies the initial highlight to the custom view of the tab at selectedTabIndex.
        setSelectedTab();
    }


    /**
     * Packs the two strings into the fragment arguments, which onCreate reads back into mParam1
     * and mParam2.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates a custom view for each tab with its icon and label, then adds the tabs. The addTab
     * order fixes the positions: Home 0, Eye Patient 1, EHB Manual 2, Directory 3, Media 4,
     * Reference 5.
     */
    private void setupTabs() {
        //bottom tab
        // create custom layout for tab and add
        View bottomView = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View homeView = bottomView.findViewById(R.id.icon);
        homeView.setBackgroundResource(homeTabIcons[0]);
        ((TextView) bottomView.findViewById(R.id.textView)).setText("Home");

        View news = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home_news, null);
        View updatesView = news.findViewById(R.id.icon);
        updatesView.setBackgroundResource(homeTabIcons[2]);
        ((TextView) news.findViewById(R.id.textView)).setText("Updates");
        //News Count Tab
        textViewNewsCount = news.findViewById(R.id.textViewNewsCount);
        textViewNewsCount.setText("2");

        View directory = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View directoryView = directory.findViewById(R.id.icon);
        directoryView.setBackgroundResource(homeTabIcons[3]);
        ((TextView) directory.findViewById(R.id.textView)).setText("Directory");

        View media = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View mediaView = media.findViewById(R.id.icon);
        mediaView.setBackgroundResource(homeTabIcons[4]);
        ((TextView) media.findViewById(R.id.textView)).setText("Media");

        View reference = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View referenceView = reference.findViewById(R.id.icon);
        referenceView.setBackgroundResource(homeTabIcons[5]);
        ((TextView) reference.findViewById(R.id.textView)).setText("Reference");

        View eyePatientView = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View eyePatient = eyePatientView.findViewById(R.id.icon);
        eyePatient.setBackgroundResource(homeTabIcons[1]);
        ((TextView) eyePatientView.findViewById(R.id.textView)).setText("Eye Patient");

        View ehbManual = getLayoutInflater().inflate(R.layout.custom_bottomtabbar_home, null);
        View ehbManualView = ehbManual.findViewById(R.id.icon);
        ehbManualView.setBackgroundResource(homeTabIcons[2]);
        ((TextView) ehbManual.findViewById(R.id.textView)).setText("EHB Manual");

        // These positions must line up with the fragment order in setupViewPager and with the
        // branches in onPageSelected.
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(bottomView));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(eyePatientView));

        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(ehbManual));

        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(directory));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(media));
        tabBotomNavigationBar.addTab(tabBotomNavigationBar.newTab().setCustomView(reference));
    }

    /**
     * Holds the pages and their titles in two parallel lists, where a list index equals the pager
     * position.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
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
         * Appends to both lists together so that index i refers to the same page in each.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * FragmentStatePagerAdapter normally removes off-screen fragments and saves their state.
         * Skipping super here leaves pages 1 to 5 in the child FragmentManager, so their views and
         * state survive swipes at the cost of memory.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (position == 0) { // only page 0 is destroyed, all other pages are kept
                super.destroyItem(container, 0, object);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.e("Title:", "--" + mFragmentTitleList.get(position));
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Requests an options menu and copies the two factory arguments when arguments exist.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        return rootview;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a new adapter with fresh fragment instances on each call, replacing the current
     * pages. The isAdded check comes first because getChildFragmentManager throws when the
     * fragment is not attached.
     */
    private void setupViewPager() {
        //adding viewpager
        if (!isAdded()) {
            return;
        }
        Log.d("____", HomeFragment.class.getSimpleName() + " setupViewPager() called ");
        HomeBaseFragment newsFragment;
        // Online: feed tab, offline: home tab
        if (InternetUtils.isNetworkConnected(activity)) {
            newsFragment = new TabFeedFragment();
        } else {
            newsFragment = TabHomeFragment.newInstance("", "");
        }

        Fragment eyePatientFragment = TabEyePatientFragmentTemp.newInstance("", "");
        Fragment directoryFragment = TabDirectoryFragment.newInstance("", "");
        Fragment ehbManualFragment = new ManualFragment();
        Fragment mediaFragment = TabMediaFragment.newInstance("", "");
        Fragment referenceFragment = TabReferenceFragment.newInstance("", "");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(newsFragment, "Eye Patient");
        adapter.addFragment(eyePatientFragment, "Eye Patient");
        adapter.addFragment(ehbManualFragment, "EHB Manual");
        adapter.addFragment(directoryFragment, "My Doctor");
        adapter.addFragment(mediaFragment, "Store");
        adapter.addFragment(referenceFragment, "More");
        _viewpager.setAdapter(adapter);
    }

    /**
     * Takes the host activity as the toolbar-title listener. If the activity does not implement
     * the interface, the cast fails, the error is logged and the listener stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            setOnCustomToolbarTitleListener = (SetOnCustomToolbarTitle) context;
        } catch (ClassCastException e) {
            Log.e(HomeFragment.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Drops the activity reference so that later page changes do not call into a detached host.
     */
    @Override
    public void onDetach() {
        setOnCustomToolbarTitleListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Implemented by the host activity to receive the title of each page as it becomes visible.
     */
    public interface SetOnCustomToolbarTitle {
        void setOnToolbarTitle(String title);
    }

    /**
     * Any matching broadcast resets to tab 0. Selecting that tab fires onTabSelected, which clears
     * the child back stack and moves the pager.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectedTabIndex = 0;
            setSelectedTab();
        }
    }

    /**
     * Clears the selected state on the custom view of the currently selected tab, sets it on the
     * tab at selectedTabIndex, and selects that tab. Calling select on a different tab fires the
     * tab listener, while the same tab fires onTabReselected.
     */
    public void setSelectedTab() {
        tabBotomNavigationBar.getTabAt(tabBotomNavigationBar.getSelectedTabPosition()).getCustomView().setSelected(false);
        tabBotomNavigationBar.getTabAt(selectedTabIndex).getCustomView().setSelected(true);
        tabBotomNavigationBar.getTabAt(selectedTabIndex).select();
    }

    /**
     * Unregisters the activity-level receiver so that it does not outlive the fragment. Any
     * failure, such as the receiver not being registered, is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeEhbReceiver != null) {
            try {
                activity.unregisterReceiver(homeEhbReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
