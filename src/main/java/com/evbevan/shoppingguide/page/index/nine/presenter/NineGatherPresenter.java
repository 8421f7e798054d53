package com.evbevan.shoppingguide.page.index.nine.presenter;

/**
 * Drives a gather list of goods.
 */
public interface NineGatherPresenter {

    /** Sets the list up: its goods, floating buttons and error view's reload. */
    void initSettings();

    /** Shows the loading view. */
    void startLoading();

    /** 70002 the first load with the loading view, 70001 a pull to refresh. */
    void loadData(int code);
}
