package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evbevan.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * The web column page as its presenter drives it: the column's URL, the web view, pull to refresh,
 * the loading and error views.
 */
public interface WebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    /**
     * Sent to the server, and also used as the base URL the returned HTML loads against.
     */
    String getUrl();

    LinearLayout getLoadingView();

    LinearLayout getErrorView();

    Button getReloadButton();
}
