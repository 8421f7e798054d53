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

    View getIndexFindTab();

    View getIndexPickedTab();

    View getIndexSearchView();

    View getIndexMenuView();

    View getPickBackground();

    View getSwipeTargetView();

    View getIndexBannerView();

    View getIndexNavView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /** Whether the home tab's category grid is open. */
    boolean isIndexTopShown();

    /** The home tab's floating ad. */
    LinearLayout getIndexTabBar();

    /** The home tab's floating buttons. */
    RelativeLayout getIndexFindTitle();

    /** The floating "current/total" button. */
    LinearLayout getIndexPickedTabBar();

    /** The floating button's current position. */
    TextView getIndexFindText();

    /** The floating button's total. */
    TextView getIndexPickedText();

    /** The floating back-to-top button. */
    LinearLayout getIndexTitleBar();

    RelativeLayout getHomeTitleFind();

    TextView getHomeTitleFindText();

    View getHomeTitleFindLine();

    RelativeLayout getHomeTitlePicked();

    TextView getHomeTitlePickedText();

    View getHomeTitlePickedLine();

    StaggeredGridLayoutManager getLayoutManager();

    LinearLayout getErrorView();

    Button getReloadButton();
}
