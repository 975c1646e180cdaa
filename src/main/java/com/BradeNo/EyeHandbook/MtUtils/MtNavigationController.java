/*
 * Keeps a stack of MtView screens as the children of one ViewFlipper, with the last child on top,
 * inside a vertical LinearLayout that can also hold an MtTitleBar above it. setView or setHomeView
 * must run first, because they build contentLayout and place the root view. pushView, popView and
 * popToRoot then add or remove flipper children, calling viewWillDisappear on the view that leaves
 * and viewWillAppear on the view that arrives. A Hashtable maps each view to its title so the
 * title bar can follow the stack, falling back to homeTitle. Views flagged mHidesTabbarWhenPushed
 * hide an MtTabActivity's tab bar while they are pushed.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import java.util.Hashtable;

public class MtNavigationController {
	MtTitleBar titleBar;
	/**
	 * Keyed by MtView instance; a view with no entry shows homeTitle when popView returns to it.
	 */
	Hashtable viewTitles = new Hashtable();
	ViewFlipper flipper;
	LinearLayout contentLayout;
	MtActivity activity;
	
	TranslateAnimation slideOutLeft;
	TranslateAnimation slideInRight;
	TranslateAnimation slideOutTop;
	TranslateAnimation slideInBottom;
	TranslateAnimation slideOutRight;
	TranslateAnimation slideInLeft;
	
	String homeTitle;
	
	public MtNavigationController(MtActivity activity) {
		this.activity = activity;
		
		// Offsets are fractions of the parent's size, so slideOutLeft moves from 0 to -1.0 of the
		// parent width, fully past the left edge, over 200 ms with deceleration.
		slideOutLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
		
		slideOutLeft.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
		slideOutLeft.setDuration(200);
		
        slideInRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        slideInRight.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
        slideInRight.setDuration(200);

        slideOutTop = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
		slideOutTop.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
		slideOutTop.setDuration(200);

        slideInBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        slideInBottom.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
        slideInBottom.setDuration(200);

        slideOutRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutRight.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
		slideOutRight.setDuration(200);

        slideInLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        slideInLeft.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
        slideInLeft.setDuration(200);
		
		// Only the flipper is built here; contentLayout stays null until setView or setHomeView,
		// so getContent and clear need one of those to have run.
		flipper = new ViewFlipper(activity);
	}
	
	/**
	 * Empties both the stack and the surrounding layout; with titleBar null, later title updates
	 * are skipped.
	 */
	public void clear() {
		this.flipper.removeAllViews();
		this.contentLayout.removeAllViews();
		this.titleBar = null;
		
	}
	
	public void finish() {
		this.activity.finish();
	}
	
	public ViewGroup getContent() {
		return this.contentLayout;
		
	}
	public MtTitleBar getToolbar() {
		return this.titleBar;
		
	}
	
	/**
	 * Goes through getToolbar, so it needs a layout built with hasTitleBar true.
	 */
	public void hideBackButton() {
		this.getToolbar().hideBackButton();
		
	}
	
	public void popToRoot() {
		// With one view or none there is nothing above the root to drop.
		if(this.flipper.getChildCount() <= 1) return;
		
		MtView currentView = (MtView)this.flipper.getCurrentView();
		currentView.viewWillDisappear();
		MtView rootView = (MtView)this.flipper.getChildAt(0);
		// The tab bar is shown again once if any view above the root had hidden it on push.
		boolean restoreTabBar = false;
		for (int i = 1; i < this.flipper.getChildCount(); i++) {
			if (((MtView)this.flipper.getChildAt(i)).mHidesTabbarWhenPushed)
				restoreTabBar = true;
		}
		// Views above the root are dropped without animation; only the top one got
		// viewWillDisappear, and the title bar is not changed here.
		this.flipper.removeAllViews();
		this.flipper.addView(rootView);
		if (restoreTabBar && this.activity instanceof MtTabActivity)
			((MtTabActivity)this.activity).hideTabBar(false);
		rootView.viewWillAppear();
		
	}
	
	public void popView(boolean animated) {
		
		MtView currentView = (MtView)this.flipper.getCurrentView();
		currentView.viewWillDisappear();
		
		// The view below the top is second to last, e.g. with three children it is index 1; with a
		// single child the index is -1 and no view or title is updated.
		int nextChildIndex = (this.flipper.getChildCount() - 2);
		if (nextChildIndex >= 0) {
			
			MtView nextView = (MtView)this.flipper.getChildAt(nextChildIndex);
			nextView.viewWillAppear();
			
			String title = (String)this.viewTitles.get(nextView);
			if (this.titleBar != null) {
				if (title != null)
					this.titleBar.setTitle(title);
				else
					this.titleBar.setTitle(this.homeTitle);
				
			}
			
		}
		
		// Undoes the hide done in pushView for this view.
		if(currentView.mHidesTabbarWhenPushed){
			if (this.activity instanceof MtTabActivity)
				((MtTabActivity)this.activity).hideTabBar(false);
			
		}
		
		// The display moves to the view below before the top is removed, so the flipper is never
		// left showing a detached child.
		this.flipper.showPrevious();
		this.flipper.removeView(currentView);
		
		this.flipper.getChildCount();
		
	}
	
	/**
	 * Pops and returns false while more than one view is stacked; returns true at the root,
	 * leaving the back key to the caller.
	 */
	public boolean processBackKey() {
		int num = this.flipper.getChildCount();
		if(num > 1) {
			this.popView(true);
			return false;
			
		}
		return true;
		
	}
	
	public void pushView(MtView view, boolean animated) {
		// A view belongs to one controller at a time; an owner other than this one is cleared
		// entirely, its views and layout included, before the view is adopted.
		if(view.mNavigationController != null && view.mNavigationController != this){
			view.mNavigationController.clear();
			view.mNavigationController = null;
			
		}
		
		if (view.mHidesTabbarWhenPushed) {
			if (this.activity instanceof MtTabActivity)
				((MtTabActivity)this.activity).hideTabBar(true);
			
		}
		
		view.setNavigationController(this);
		
		// Null when the flipper is empty, in which case there is no view to notify and no title to
		// inherit.
		MtView currentView = (MtView)this.flipper.getCurrentView();
		String title = null;
		if (currentView != null) {
			currentView.viewWillDisappear();
			title = (String)this.viewTitles.get(currentView);
		}
		
		// Added as the last child, so the showNext at the end advances from the old top to this
		// view.
		this.flipper.addView(view);
		
		view.viewWillAppear();
		
		// A view pushed without a title is stored under the previous view's title, and the bar
		// keeps its text; a view with a title updates the bar.
		if (this.titleBar != null) {
			String newViewTitle = (String)this.viewTitles.get(view);
			
			if (newViewTitle != null)
				this.titleBar.setTitle(newViewTitle);
			else {
				// inherit the previous view's title
				if (title != null) {
					viewTitles.put(view, title);
				}
			}
			
		}
		
		this.flipper.showNext();
		
	}
	
	public void removeCustomTitleView() {
		this.getToolbar().removeCustomTitleView();
		
	}
	
	public void setCustomTitleView(View view) {
		this.getToolbar().setCustomTitleView(view);
		
	}
	
	/**
	 * Stored for popView, which shows it when the view returned to has no title of its own.
	 */
	public void setHomeTitle(String title) {
		this.homeTitle = title;
		if (this.titleBar != null) {
			this.titleBar.setTitle(title);
		}
		
	}
	
	/**
	 * Unlike setView, existing flipper children are not removed before the root view is added.
	 */
	public void setHomeView(MtView view, boolean hasTitleBar) {
		
		// TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so it fits the
		// vertical contentLayout.
		this.flipper.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		if (this.contentLayout != null) {
			this.contentLayout.removeAllViews();
			
		} else {
			this.contentLayout = new LinearLayout(this.activity);
			this.contentLayout.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			this.contentLayout.setOrientation(LinearLayout.VERTICAL);
			
		}
		
		// Each call with hasTitleBar true creates a new title bar placed above the flipper.
		if (hasTitleBar) {
			this.titleBar = new MtTitleBar(this.activity);
			this.contentLayout.addView(this.titleBar);
			
		}
		
		this.contentLayout.addView(this.flipper);
		this.flipper.addView(view);
		view.setNavigationController(this);
		
		// Inside an MtTabActivity the first viewWillAppear is not sent from here.
		if((this.activity instanceof MtTabActivity) == false) {
			view.viewWillAppear();
			
		}
			
	}
	
	/**
	 * Records the title for the last child; this needs at least one stacked view, since Hashtable
	 * rejects the null key getChildAt(-1) would give.
	 */
	public void setTitle(String title) {
		MtView currentView = (MtView)this.flipper.getChildAt(this.flipper.getChildCount() - 1);
		viewTitles.put(currentView, title);
		
		if (this.titleBar != null){
			this.titleBar.setTitle(title);
			
		}
	}
	
	/**
	 * Clears the stack first, so the given view becomes the only child and the root.
	 */
	public void setView(MtView view, boolean hasTitleBar) {
		
		this.flipper.removeAllViews();
		this.flipper.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		if (this.contentLayout != null) {
			this.contentLayout.removeAllViews();
			
		} else {
			this.contentLayout = new LinearLayout(this.activity);
			this.contentLayout.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			this.contentLayout.setOrientation(LinearLayout.VERTICAL);
			
		}
		
		if (hasTitleBar) {
			this.titleBar = new MtTitleBar(this.activity);
			this.contentLayout.addView(this.titleBar);
			
		}
		
		this.contentLayout.addView(this.flipper);
		this.flipper.addView(view);
		view.setNavigationController(this);
		
		if((this.activity instanceof MtTabActivity) == false) {
			view.viewWillAppear();
			
		}
			
	}
	
	public Button showBackButton(int drawableId) {
		return this.showBackButton(drawableId, true);
		
	}
	
	/**
	 * Rebuilds contentLayout with or without the title bar above the flipper; it does nothing when
	 * no title bar exists.
	 */
	public void showHeader(boolean show) {
		if (show) {
			if (this.titleBar != null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.titleBar);
				this.contentLayout.addView(this.flipper);
				this.flipper.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
				
			}
		} else {
			if (this.titleBar != null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.flipper);
				this.flipper.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
				
			}
		}
	}
	
	/**
	 * Passes this controller to the title bar, or null when createBackView is false.
	 */
	public Button showBackButton(int drawableId, boolean createBackView) {
		return this.getToolbar().showBackButton((createBackView)?this:null, drawableId);
		
	}
	
}
