package com.evbevan.shoppingguide.page.point.presenter;

/**
 * Pages the signed-in user's orders of one tab into its list.
 */
public interface MyOrderListPresenter {

    /**
     * Sets the list's adapter, its paging on scroll and the reload button.
     */
    void initListView();

    /**
     * Loads the first page: 70004 the first lazy load and 70002 a reload (both with the loading
     * view), 70001 a pull-to-refresh.
     */
    void loadOrderList(int code);
}
