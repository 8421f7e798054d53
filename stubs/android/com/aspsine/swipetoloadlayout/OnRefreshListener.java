package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for OnRefreshListener of SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout), which
 * no registry serves here: told when the user starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
