package com.evbevan.shoppingguide.page.index.personal.presenter;

/**
 * Fills the personal centre tab.
 */
public interface IndexPersonalCenterPresenter {

    /**
     * Wires the tab's entries and shows the skeleton until the first answer; once, when first shown.
     */
    void init();

    /**
     * Shows the header of the sign-in state the tab is shown in.
     */
    void onShow();

    /**
     * Asks the server for the user's centre (when signed in) and the tool grids.
     */
    void loadData();
}
