package com.evbevan.shoppingguide.page.index.nine.presenter;

/**
 * Drives a 9.9 tab's page of goods.
 */
public interface NineNewListPresenter {

    /** The page the next loadData asks for. */
    void setPage(int page);

    /** Shows the loading view in the list's place. */
    void startLoading();

    /**
     * Asks the server for the page last set by setPage.
     */
    void loadData(int code);

    /** The page shown: the floating buttons its pages share follow this page's list. */
    void updateFloat();
}
