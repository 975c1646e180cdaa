/*
 * Base activity that first shows a loading view, then builds a tab bar under a content area and
 * swaps the selected tab's view into that area. Call showLoadingScreen, then setTabDataProvider,
 * then hideLoadingScreen; the last builds the layout and runs setupTabs, whose finalizeTabs makes
 * this activity the bar's check listener and selects tab 0. When the provider has more tabs than
 * mMaximumAllowedTabs, the last slot becomes a More tab listing the overflow. Modal views are
 * flipped in over the tabbed layout.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

public abstract class MtTabActivity extends MtActivity implements RadioGroup.OnCheckedChangeListener
{

	/**
	 * Slot limit; beyond it, slot mMaximumAllowedTabs-1 (4 by default) is the More tab. Static, so
	 * it is shared by all instances.
	 */
	public static int mMaximumAllowedTabs = 5;
	
	/**
	 * onCheckedChanged adds one and tabTapped subtracts one; tabTapped skips the pop-to-root when
	 * the result is zero, and otherwise resets it to 0 after popping.
	 */
	int ignoredCheckCount;
	boolean hasMoreTabs;

	ViewFlipper viewFlipper;
	LinearLayout contentLayout; // the main layout holding everything else
	LinearLayout contentContainer; // the area which actually displays the content
	MtTabBar tabBar; // the footer tab bar 
	MtTabDataProvider tabDataProvider; // object responsible for providing the tab data
	MtView currentView; // the current view being displayed
	MtView loadingView;

	public MtMoreTabsController mMoreNavigationController;

	private void createTabViews()
	{
		viewFlipper = new ViewFlipper(this);
		viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		viewFlipper.addView(contentLayout);

		setContentView(viewFlipper);
		
		// Screen height minus the tab bar height converted to pixels, minus the status bar, so the
		// content area and the bar fit on screen together.
		int displayHeight = MtUtils.getDisplay(this).heightPixels - MtUtils.convertDIPToPixels(MtTabBar.TABBAR_HEIGHT, this) - MtUtils.getStatusBarHeight(this);

		contentContainer = new LinearLayout(this);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, displayHeight));
		contentLayout.addView(contentContainer);

		tabBar = new MtTabBar(this);
		tabBar.mActivity = this;
		contentLayout.addView(tabBar);
		
		ignoredCheckCount = 1;
	}
	
	/**
	 * loadingView and the tab data provider are both used here and in setupTabs, so both must be
	 * set first.
	 */
	public void hideLoadingScreen()
	{
		loadingView.viewWillDisappear();
		
		createTabViews();
		loadingView = null;
		setupTabs();
	}

	/**
	 * Grows or shrinks the content area by the tab bar's measured height, so layout must already
	 * have run.
	 */
	public void hideTabBar(boolean hide)
	{
		int currentHeight = contentContainer.getHeight();
		int tabHeight = tabBar.getHeight();
		if (hide)
			contentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, currentHeight + tabHeight));
		else
			contentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, currentHeight - tabHeight));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		ignoredCheckCount++;
		MtView view = null;
		// Other ids are provider indices, since MtTabBar numbers its buttons from 0.
		if (hasMoreTabs && checkedId == (MtTabActivity.mMaximumAllowedTabs - 1))
		{
			view = mMoreNavigationController;
		}
		if (view == null)
		{
			view = tabDataProvider.getViewForTab(checkedId);
		}
		if (currentView != null)
		{
			currentView.viewWillDisappear();
			currentView = null;
		}
		contentContainer.removeAllViews();
		if (view != null)
		{
			currentView = view;
			// A view with a navigation controller is shown through the controller's content, and
			// that controller becomes the foreground one; a bare view is added directly.
			MtNavigationController navigationController = view.mNavigationController;
			if (navigationController != null)
			{
				View content = navigationController.getContent();
				contentContainer.addView(content);
				this.setForegroundNavigationController(view.mNavigationController);
			}
			else
			{
				contentContainer.addView(view);
				this.setForegroundNavigationController(null);
			}
			view.viewWillAppear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Needs createTabViews to have run. Views with a navigation controller don't get
	 * viewWillAppear here.
	 */
	public void presentModalView(MtView view)
	{
		viewFlipper.addView(view);
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		viewFlipper.showNext();
		if (view.mNavigationController == null)
		{
			view.viewWillAppear();
		}
	}

	public void removeModalView(MtView view)
	{
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		viewFlipper.showPrevious();
		view.viewWillDisappear();
		viewFlipper.removeView(view);
	}

	public void setTabDataProvider(MtTabDataProvider tabDataProvider)
	{
		this.tabDataProvider = tabDataProvider;
	}

	public void setupTabs()
	{
		int realTabCount = tabDataProvider.getTabCount();
		// Example: 7 tabs gives tabCount 4, so tabs 0-3 go on the bar, More takes id 4 and tabs
		// 4-6 go to the More controller; with 5 tabs all of them show and there is no More tab.
		int tabCount = (realTabCount > mMaximumAllowedTabs ? mMaximumAllowedTabs - 1 : realTabCount);
		if (realTabCount > MtTabActivity.mMaximumAllowedTabs)
		{
			hasMoreTabs = true;
		}
		else
		{
			hasMoreTabs = false;
		}
		for (int i = 0; i < tabCount; i++)
		{
			MtTabData tabData = tabDataProvider.getTabData(i);
			tabBar.addTab(tabData);
		}

		if (hasMoreTabs)
		{
			mMoreNavigationController = new MtMoreTabsController(this);
			mMoreNavigationController.mTabDataProvider = tabDataProvider;
			
			MtNavigationController navController = new MtNavigationController(this);
			navController.setView(mMoreNavigationController, true);
			
			BitmapDrawable icon = (BitmapDrawable)MtUtils.getDrawable(this.getClass(), "com/mt/mtframework/resources/more.png");

			MtTabData tab1 = new MtTabData();
			tab1.mTitle = "More";
			tab1.mBitmap = icon.getBitmap();
			tabBar.addTab(tab1);

			for (int i = tabCount; i < realTabCount; i++)
			{
				MtTabData tabData = tabDataProvider.getTabData(i);
				mMoreNavigationController.addTab(tabData);
			}
		}
		tabBar.finalizeTabs();
	}
	
	public void showLoadingScreen(MtView loadingView)
	{
		this.loadingView = loadingView;
		loadingView.viewWillAppear();
		this.setContentView(loadingView);
	}

	public void tabTapped(View v)
	{
		int checkedId = v.getId();

		MtNavigationController navigationController = null;
		ignoredCheckCount--;
		if (ignoredCheckCount == 0)
		{
			// This tap switched to another tab, so it is not a re-tap.
			return;
		}

		// The More slot pops the overflow controller's stack; other tabs pop their own navigation
		// controller if they have one.
		if (hasMoreTabs && checkedId == (MtTabActivity.mMaximumAllowedTabs - 1))
		{
			// Do the More tab
			mMoreNavigationController.mNavigationController.popToRoot();
		}
		else
		{
			navigationController = tabDataProvider.getViewForTab(checkedId).mNavigationController;
			if (navigationController != null)
			{
				navigationController.popToRoot();
			}
		}
		
		ignoredCheckCount = 0;
	}
}
