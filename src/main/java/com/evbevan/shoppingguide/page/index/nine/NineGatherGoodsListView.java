/*
 * Contract through which a presenter reaches the goods-list screen and its views: the host
 * activity, the swipe layout and list, the floating button parts, and the error-reload and loading
 * views. NineGatherSnapGoodsListActivity implements it by returning its bound fields.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherGoodsListView {

	Activity getCurrentActivity ();

	SwipeToLoadLayout getSwipeLayout ();

	RecyclerView getRecyclerView ();

	RelativeLayout getRelativeFloatBtn ();

	LinearLayout getFloatBtnNumLayout ();

	TextView getFloatBtnNumCurrent ();

	TextView getFloatBtnNumTotal ();

	LinearLayout getFloatBtnToTopLayout ();

	LinearLayout getErrorReloadLayout ();

	Button getErrorReloadButton ();


	LinearLayout getLoadingLayout();

	TextView getLoadingMessageView();
}
