package com.evbevan.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evbevan.shoppingguide.page.point.bean.OrderTabBean;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One tab's order list as its presenter sees it: the tab, the list with its pull-to-refresh
 * layout, and the loading and error views.
 */
public interface MyOrderListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Its status goes unchanged into the status parameter of every page asked for.
     */
    OrderTabBean getOrderTab();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Its last visible position decides when the next page is asked for.
     */
    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getRetryButton();
}
