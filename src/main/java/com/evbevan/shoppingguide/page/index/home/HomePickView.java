package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The goods feed page as HomePickPresenter drives it: its list, pull to refresh and error view, and
 * the home tab's views it shares (the floating "current/total" and back-to-top buttons).
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getBacBanner();

    View getBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getSwipeTargetView();

    View getSnapTopLine();

    View getSnapBottomLine();

    /**
     * Receives the adapter, the load-more listener and the scroll listener when the first page
     * arrives.
     */
    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** Whether the home tab's category grid is open. */
    boolean isCategoryOpen();

    /** The home tab's floating ad. */
    LinearLayout getDragFloatAd();

    /** The home tab's floating buttons. */
    RelativeLayout getFloatBtn();

    /** The floating "current/total" button. */
    LinearLayout getFloatBtnNum();

    /** The floating button's current position. */
    TextView getFloatNumCurrent();

    /** The floating button's total. */
    TextView getFloatNumTotal();

    /** The floating back-to-top button. */
    LinearLayout getFloatBtnToTop();

    RelativeLayout getHomeTitleFind();

    TextView getHomeTitleFindText();

    View getHomeTitleFindLine();

    RelativeLayout getHomeTitlePicked();

    TextView getHomeTitlePickedText();

    View getHomeTitlePickedLine();

    /**
     * Must be the list's manager with at least two spans, because the presenter reads the last
     * visible positions of columns 0 and 1.
     */
    StaggeredGridLayoutManager getLayoutManager();

    /**
     * Shown in place of the swipe layout when any page request fails.
     */
    LinearLayout getErrorView();

    /**
     * Its click asks for the first page again.
     */
    Button getReloadButton();
}
