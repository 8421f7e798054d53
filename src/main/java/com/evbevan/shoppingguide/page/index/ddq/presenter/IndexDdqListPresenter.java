package com.evbevan.shoppingguide.page.index.ddq.presenter;

/**
 * Lists the goods of one flash-sale round.
 */
public interface IndexDdqListPresenter {

    /**
     * Sets the list's adapter, the floating buttons' following of its scroll and the reload button.
     */
    void initList();

    /**
     * Asks for the round's goods: 70004 the first lazy load and 70002 a reload (both with the loading
     * view), 70001 a pull-to-refresh.
     */
    void loadGoodsList(int code);

    /**
     * Shows the parent's floating buttons for the goods scrolled to: none near the top,
     * "current/total" while scrolling, back to top when still.
     */
    void setCurrentPosition(int position);
}
