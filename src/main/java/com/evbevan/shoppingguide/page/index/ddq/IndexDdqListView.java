/*
 * Contract for a fragment that shows one round's goods list. It gives its presenter the recycler
 * and its layout manager, the round data, the swipe-refresh layout, and the empty, loading and
 * error panels. It also exposes floating-button and app-bar views, which the implementation shown
 * here borrows from the host fragment's shared static fields rather than owning.
 */
package com.evbevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evbevan.shoppingguide.model.RushBuyRoundBean;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getHostActivity();

    /**
     * 获取Recycler
     **/
    BetterRecyclerView getRecyclerGoodsList();

    /**
     * 获取场次数据对象
     */
    RushBuyRoundBean getRoundBean();

    /**
     * 获取空提示语
     */
    String getEmptyHint();

    /**
     * 获取错误提示语
     */
    String getErrorHint();

    /**
     * 获取加载提示语
     */
    String getLoadingHint();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    /**
     * With that implementation, this and the floating-button getters return null whenever the host
     * fragment has no view.
     */
    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
