/*
 * Contract given as the view to NineNewListPresenterImpl. NineNewListFragment implements it by
 * returning its bound views, its tab bean and its stat page name, plus the floating-button views
 * it takes from IndexNineNewFragment.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbevan.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {

	Activity getHostActivity ();

	BetterRecyclerView getRecyclerView ();

	NineNewTabBean getTabBean ();

	String getStatPageName ();

	RelativeLayout getRelativeFloatBtn ();

	LinearLayout getFloatBtnNumLayout ();

	LinearLayout getFloatBtnToTopLayout ();

	NestedScrollView getScrollView ();

	LinearLayout getErrorReloadLayout ();

	LinearLayout getLoadingLayout ();

	Button getErrorReloadButton ();

}
