package com.evbevan.shoppingguide.page.favorite.presenter;

/**
 * Drives the favourites tab.
 */
public interface CollectPresenter {

    /** Wires the tab's views: the list, the manage mode and its bar, reload and login. */
    void initViewState();

    /** Lists the signed-in user's favourites (the request code tells how), or shows the not-signed-in view. */
    void requestData(int code);
}
