/*
 * Contract for a tabbed page's views. It covers the host activity and a fragment manager, a swipe
 * layout and list, an app bar and a frame layout, the custom tab layout with its view pager, and
 * the loading, retry and error-reload views.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evbevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineTabPageView {
	Activity getCurrentActivity ();

	FragmentManager getTabFragmentManager ();

	SwipeToLoadLayout getSwipeLayout ();

	RecyclerView getRecyclerView ();

	AppBarLayout getAppBarLayout ();

	FrameLayout getFrameLayout ();

	CustomTabLayout getTabLayout ();

	ViewPager getViewPager ();

	LinearLayout getLoadingLayout ();

	/**
	 * Retry is exposed as a button of its own, separate from the layout returned by
	 * getErrorReloadLayout.
	 */
	Button getRetryButton ();
	
	LinearLayout getErrorReloadLayout();
}
